/*
 * Hashes a string with MD5 into 32 lowercase hex characters, or returns an empty string if MD5 is
 * unavailable.
 */
package com.bradavex.truefreesports.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /*** 使用md5的算法进行加密*/
    public static String encryption(String plainText) {
        String re_md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; a null plainText throws, uncaught.
            byte b[] = md.digest(plainText.getBytes());

            int i;
            StringBuilder buf = new StringBuilder("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Maps the signed byte to 0..255, then pads: -1 becomes ff, 10 becomes 0a.
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                    buf.append(Integer.toHexString(i));
            }
                re_md5 = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
            return re_md5;
    }

}

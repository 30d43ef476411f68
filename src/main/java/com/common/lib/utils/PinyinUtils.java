/*
 * Turns Chinese text into pinyin with the pinyin4j library and leaves characters with codes up to
 * 128 unchanged. converterToFirstSpell keeps the lowercase first letter of each Chinese character.
 * getFirstSpell calls it and returns a single initial. converterToSpell writes whole syllables in
 * uppercase, without tones.
 */
package com.common.lib.utils;

import android.text.TextUtils;
import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * 获取第一个字的首字母
     *
     * @param name 汉字
     */
    public static String getFirstSpell(String name) {
        String pinyinName = converterToFirstSpell(name);
        if (TextUtils.isEmpty(pinyinName)) {
            return null;
        }
        // For "科学" the converted text is "kx", so this returns "k"; input that converts to an
        // empty string gives null.
        return pinyinName.substring(0, 1);
    }

    /**
     * 汉字转换为汉语拼音首字母，英文字符不变 -
     * /xxx/xxx/emmm/xx/科学的孤独.mp3
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String converterToFirstSpell(String chines) {

        if (TextUtils.isEmpty(chines)) {
            return null;
        }

        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Codes 0 to 128 are appended as they are, so "/music/科学.mp3" becomes "/music/kx.mp3";
            // higher characters that have no pinyin reading get null from the helper and are
            // dropped.
            if (nameChar[i] > 128) {
                try {
                    // A character with several readings yields several strings, and only the first
                    // reading is used.
                    String[] tempStrs = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    if (tempStrs != null) {
                        pinyinName += tempStrs[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }
    /**
     * 将字符串转移为拼音
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String converterToSpell(String chines) {
        String pinyinName = "";
        // chines must not be null, because it is dereferenced without the empty check that
        // converterToFirstSpell has; an empty string returns "".
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] tempStrs = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    if (tempStrs != null) {
                        // The whole syllable of the first reading is appended, so "科学" becomes
                        // "KEXUE" with no separator between syllables.
                        pinyinName += tempStrs[0];
                    }
                } catch (Exception e) {
                    Log.e("PinyinUtils", "汉语转换时出现错误:" + e.getMessage());
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }


}

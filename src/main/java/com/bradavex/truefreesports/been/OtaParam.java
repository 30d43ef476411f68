/*
 * Public fields only, all starting at 0 or null. totalFileSize is an int, so sizes above
 * Integer.MAX_VALUE bytes cannot be held.
 */
package com.bradavex.truefreesports.been;

/**
 * A file transfer step sent from a screen to the watch service (firmware, dial or AGPS file):
 * the file, its total size, the file index or CRC that opens the transfer, and the byte offset the
 * watch has received so far when data is sent.
 */
public class OtaParam {
    public String filePath;
    public int totalFileSize;
    public int fileIndex;
    public int hasReceive;
}

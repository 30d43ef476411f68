/*
 * Serializable, but imageFile and imagePath are typed Object, so serializing fails with
 * NotSerializableException if either holds a value that is not serializable.
 */
package com.bradavex.truefreesports.been;

import java.io.Serializable;

/**
 * A dial handed to the install screen: its id and name, the preview (resource id or URL) and
 * where the dial comes from (a built-in dial number, or the download URL of an online dial).
 */
public class DialTrans implements Serializable {
    public int dialId;
    public String dialName;
    public Object imageFile;
    public Object imagePath;
}

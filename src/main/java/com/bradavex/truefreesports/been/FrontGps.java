package com.bradavex.truefreesports.been;

import java.io.Serializable;

/**
 * The AGPS request a download was started for; it travels with the download's success broadcast.
 */
public class FrontGps implements Serializable {
}

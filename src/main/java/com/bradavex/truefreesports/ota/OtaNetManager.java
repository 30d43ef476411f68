package com.bradavex.truefreesports.ota;

/**
 * Network side of the AGPS file transfer, held by AgpsUpdateUtils.
 */
public class OtaNetManager {
}

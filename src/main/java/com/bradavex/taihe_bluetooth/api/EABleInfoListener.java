package com.bradavex.taihe_bluetooth.api;

/**
 * Receives a device address as a String.
 */
public interface EABleInfoListener {

   void  infoListener(String mac);

}

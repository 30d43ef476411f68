/*
 * Holds a Bluetooth device address and name as two public strings with no checks.
 */
package com.bradavex.truefreesports.service.blue_service;

public class ApexBlue {
    public String apexBlueAddr;
    public String apexBlueName;
}

/*
 * Holds one int size value, stored and returned unchecked.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Packet size the watch asks for.
 */
public class EABleMtu {
    private int mtu;

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }
}

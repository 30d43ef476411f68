/*
 * Describes one transfer announcement as plain fields: an enum type, a version string, two size
 * counters, a 16-bit CRC, an address, a block size and two int flags. Every setter stores its
 * value unchecked.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.OtaRequestType;

/**
 * Announces a file transfer: type, version, sizes in bytes, 16-bit CRC and the block size the watch waits for.
 */
public class EABleOtaRequest {
    private OtaRequestType e_type;
    private String version;
    /**
     * current_size and total_size are not checked against each other; 4096 of 65536 means one
     * sixteenth has been sent.
     */
    private int current_size;
    private int total_size;
    /**
     * Held as a signed short, so a CRC of 0x8000 or more reads back negative; mask it with 0xFFFF
     * to get the unsigned 16-bit value.
     */
    private short crc;
    private int res_addr;
    /**
     * Block size in bytes; nothing keeps it positive or below total_size.
     */
    private int wait_bytes;
    /**
     * pop_up_interface and is_test_mode are int flags stored as given.
     */
    private int pop_up_interface;
    private int is_test_mode;

    public OtaRequestType getE_type() {
        return e_type;
    }

    public void setE_type(OtaRequestType e_type) {
        this.e_type = e_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCurrent_size() {
        return current_size;
    }

    public void setCurrent_size(int current_size) {
        this.current_size = current_size;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public short getCrc() {
        return crc;
    }

    public void setCrc(short crc) {
        this.crc = crc;
    }

    public int getRes_addr() {
        return res_addr;
    }

    public void setRes_addr(int res_addr) {
        this.res_addr = res_addr;
    }

    public int getWait_bytes() {
        return wait_bytes;
    }

    public void setWait_bytes(int wait_bytes) {
        this.wait_bytes = wait_bytes;
    }

    public int getPop_up_interface() {
        return pop_up_interface;
    }

    public void setPop_up_interface(int pop_up_interface) {
        this.pop_up_interface = pop_up_interface;
    }

    public int getIs_test_mode() {
        return is_test_mode;
    }

    public void setIs_test_mode(int is_test_mode) {
        this.is_test_mode = is_test_mode;
    }
}

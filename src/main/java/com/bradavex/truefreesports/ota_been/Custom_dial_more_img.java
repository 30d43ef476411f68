/*
 * Plain mutable holder for one multi-image element of a custom dial, which places an image block
 * at an on-screen point. Values pass in and out through paired setters and getters with no checks.
 */
package com.bradavex.truefreesports.ota_been;

public class Custom_dial_more_img {

    private byte type;//组件的类型 1字节
    private byte data_type;//数据类别 1字节
    private short x;//屏幕X坐标 2字节
    private short y;//屏幕Y坐标 2字节
    /**
     * A Java int is signed, so an address at or above 2^31 is stored and returned as a negative
     * value.
     */
    private int img_addr;//图片的起始地址 4字节
    private byte data_mode;//显示数据的模式 1字节

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getData_type() {
        return data_type;
    }

    public void setData_type(byte data_type) {
        this.data_type = data_type;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public int getImg_addr() {
        return img_addr;
    }

    public void setImg_addr(int img_addr) {
        this.img_addr = img_addr;
    }

    public byte getData_mode() {
        return data_mode;
    }

    public void setData_mode(byte data_mode) {
        this.data_mode = data_mode;
    }
}

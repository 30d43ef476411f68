/*
 * Plain mutable holder for one arc progress-bar element of a custom watch dial. Callers fill each
 * field through its setter and read it back through its getter, and the class itself does no
 * packing, validation or drawing.
 */
package com.bradavex.truefreesports.ota_been;

public class Custom_dial_arc_bar {
    private byte type;//组件的类型 1字节
    private byte data_type;//数据类别 1字节
    private short x;//屏幕X坐标 2字节
    private short y;//屏幕Y坐标 2字节
    private short width;//进度条宽度 2字节
    /**
     * Nothing here checks that the array is two bytes long; its length is whatever the caller
     * supplies.
     */
    private byte[] bar_rgb;//进度条颜色 2字节
    private byte diamater;//进度条整体半径 1字节
    private short start_arc;//进度条开始角度 2字节
    private short max_angle;//最大角度 2字节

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

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public byte[] getBar_rgb() {
        return bar_rgb;
    }

    /**
     * Stores the caller's array itself, so later writes to that array show through getBar_rgb.
     */
    public void setBar_rgb(byte[] bar_rgb) {
        this.bar_rgb = bar_rgb;
    }

    public byte getDiamater() {
        return diamater;
    }

    public void setDiamater(byte diamater) {
        this.diamater = diamater;
    }

    public short getStart_arc() {
        return start_arc;
    }

    public void setStart_arc(short start_arc) {
        this.start_arc = start_arc;
    }

    public short getMax_angle() {
        return max_angle;
    }

    public void setMax_angle(short max_angle) {
        this.max_angle = max_angle;
    }
}

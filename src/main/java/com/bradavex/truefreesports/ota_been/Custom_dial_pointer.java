/*
 * Plain mutable holder for one rotating pointer element of a dial: an image at an address with its
 * size, an angle range and a rotation center. Each field has a matching getter and setter, and
 * none of them clamps or checks values. For example, an end angle smaller than the start angle is
 * kept as given.
 */
package com.bradavex.truefreesports.ota_been;

public class Custom_dial_pointer {
    private byte type;//组件的类型 1字节
    private byte data_type;//数据类别 1字节
    private short x;//屏幕X坐标 2字节
    private short y;//屏幕Y坐标 2字节
    private int img_addr;//图片的起始地址 4字节
    /**
     * Spelled img_heigth in the field, getter and setter alike, so any code calling these must use
     * that spelling.
     */
    private short img_heigth;//图片的高度 2字节
    private short img_width;//图片的宽度 2字节
    private short start_arc;//起始角度 2字节
    private short end_arc;//结束角度 2字节
    /**
     * The rotation center is stored apart from x and y, so moving the pointer with setX or setY
     * leaves the center unchanged.
     */
    private short rotation_center_x;//旋转中心坐标x 2字节
    private short rotation_center_y;//旋转中心坐标y 2字节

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

    public short getImg_heigth() {
        return img_heigth;
    }

    public void setImg_heigth(short img_heigth) {
        this.img_heigth = img_heigth;
    }

    public short getImg_width() {
        return img_width;
    }

    public void setImg_width(short img_width) {
        this.img_width = img_width;
    }

    public short getStart_arc() {
        return start_arc;
    }

    public void setStart_arc(short start_arc) {
        this.start_arc = start_arc;
    }

    public short getEnd_arc() {
        return end_arc;
    }

    public void setEnd_arc(short end_arc) {
        this.end_arc = end_arc;
    }

    public short getRotation_center_x() {
        return rotation_center_x;
    }

    public void setRotation_center_x(short rotation_center_x) {
        this.rotation_center_x = rotation_center_x;
    }

    public short getRotation_center_y() {
        return rotation_center_y;
    }

    public void setRotation_center_y(short rotation_center_y) {
        this.rotation_center_y = rotation_center_y;
    }
}

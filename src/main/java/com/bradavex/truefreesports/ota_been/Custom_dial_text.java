/*
 * Plain mutable holder for one text element of a dial: position, width, color, alignment, size and
 * the raw text bytes. Getters and setters pass values through without conversion or checks.
 */
package com.bradavex.truefreesports.ota_been;

public class Custom_dial_text {
    private byte type;//组件的类型 1字节
    private byte data_type;//数据类别 1字节
    private short x;//屏幕X坐标 2字节
    private short y;//屏幕Y坐标 2字节
    private byte text_width;//字体的宽度 1字节
    /**
     * Held as an array; nothing here enforces the two-byte length that the RGB565 note describes.
     */
    private byte[] text_rgb;//字体的颜色 2字节,RGB565格式;
    private byte text_align;//横向对齐 1字节; 0x00表示左对齐;0x01表示屏幕居中
    private byte text_size;//字体大小 1字节;
    /**
     * Stored as raw bytes, so the character encoding is fixed by whoever builds the array, not by
     * this class.
     */
    private byte[] text_custom;//字数不固定 文字 n字节;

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

    public byte getText_width() {
        return text_width;
    }

    public void setText_width(byte text_width) {
        this.text_width = text_width;
    }

    public byte[] getText_rgb() {
        return text_rgb;
    }

    public void setText_rgb(byte[] text_rgb) {
        this.text_rgb = text_rgb;
    }

    public byte getText_align() {
        return text_align;
    }

    public void setText_align(byte text_align) {
        this.text_align = text_align;
    }

    public byte getText_size() {
        return text_size;
    }

    public void setText_size(byte text_size) {
        this.text_size = text_size;
    }

    public byte[] getText_custom() {
        return text_custom;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * here.
     */
    public void setText_custom(byte[] text_custom) {
        this.text_custom = text_custom;
    }
}

/*
 * Names the dial element kinds, each with a fixed int code from 0 to 7 returned by getValue; each
 * code equals its declaration position.
 */
package com.bradavex.truefreesports.ota_been;

public enum Enum_custom_dial_type {
    dial_type_null(0), dial_type_image(1), dial_type_pointer(2),
    dial_type_arc_bar(3), dial_type_chart_bar(4), dial_type_text(5),
    dial_type_more_img(6), dial_type_gif(7);

    private int value = 0;

    Enum_custom_dial_type(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }


}

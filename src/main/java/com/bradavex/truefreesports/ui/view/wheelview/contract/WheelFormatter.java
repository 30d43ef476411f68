/*
 * WheelView calls formatItem for every entry it draws, passing the raw list element.
 */
package com.bradavex.truefreesports.ui.view.wheelview.contract;

/**
 * Turns a wheel entry into the text shown for it.
 */
public interface WheelFormatter {
    String formatItem(Object item);
}

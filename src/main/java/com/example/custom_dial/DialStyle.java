/*
 * Plain constants with no fields or methods of their own; each one's ordinal follows its place in
 * this list.
 */
package com.example.custom_dial;

/**
 * The custom dial styles: digital time in black or white text, or hands (with text, a scale or a
 * cloud scale) in black or white.
 */
public enum DialStyle {
    blackTxt,
    whiteTxt,
    blackPointer,
    whitePointer,
    blackPointerWithBlackTxt,
    whitePointerWithWhiteTxt,
    blackPointerWithBlackScale,
    whitePointerWithWhiteScale,
    whiteCloudKeDuPoint,
    blackCloudKeDuPoint
}

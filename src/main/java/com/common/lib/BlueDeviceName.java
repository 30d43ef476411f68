/*
 * Holds, as string constants, the exact device names that the supported watch models advertise
 * over Bluetooth, one constant per model or variant. The values are plain text, so a name
 * comparison succeeds only on an exact string, including spaces, underscores and prefix.
 */
package com.common.lib;

/**
 * 蓝牙广播中的手环名称
 */

public class BlueDeviceName {
    /**
     * E03W and E03 differ only in the separator, a space or an underscore, so they are two
     * distinct names and a string equal to one never equals the other.
     */
    public static final String E03W = "APEX E03";
    public static final String E03 ="APEX_E03";
    public static final String G01 = "APEX G01";

    //G07
    public static final String G07 = "APEX G07";
    public static final String G07A = "APEX G07A";

    public static final String G06A = "APEX G06A";
    public static final String G06B = "APEX G06B";
    public static final String G06 = "APEX G06";
    public static final String M02 = "APEX M02";
    public static final String M02L = "APEX M02L";
    public static final String M51 = "APEX M51";
    public static final String G04 = "APEX G04";
    public static final String G05A = "APEX G05A";
    public static final String G01A = "APEX G01A";
    public static final String G04A = "APEX G04A";
    public static final String G03A = "APEX G03A";
    public static final String G02 = "APEX G02";
    public static final String G02A = "APEX G02A";
    /**
     * These variants reuse the model codes of the constants above but carry a different prefix, so
     * each prefix needs its own constant.
     */
    public static final String G06_3PLUS = "3PLUS G06";
    public static final String M51_3PLUS = "3PLUS M51";
    public static final String G02_3PLUS = "3PLUS G02";
    public static final String A02 = "APEX A02";
    public static final String CTC = "Apex Fit Plus Smart Watch";
    public static final String M52 = "APEX M52";
    public static final String G03 = "APEX G03";

    /**
     * The underscore forms G_05 and S_01 are separate from the plain G05 and S01 further down.
     */
    public static final String G_05 = "G_05";
    public static final String S_01 = "S_01";

    /**
     * The value has no prefix, so it differs from the G03A constant's value even though the model
     * code is the same.
     */
    public static final String MG03A = "G03A";
    /**
     * Here and in FIT, SMART, G08L, CTC and FLEX_G06B the value is a full descriptive name rather
     * than the code in the field name.
     */
    public static final String G03W = "Ranger Smart";
    public static final String G03X = "Wanderer Smart";
    public static final String FIT = "Love & Sports Fit";
    public static final String STRIDE_VOICE = "STRIDE VOICE";
    public static final String SMART = "Love & Sports Smartwatch";

    public static final String LEAP_CALL = "LEAP CALL";
    public static final String G09 = "APEX G09";
    public static final String G10 = "APEX G10";
    public static final String M53 = "M53";
    public static final String G05 = "G05";
    public static final String G08 = "G08";
    public static final String M54 = "M54";
    public static final String G08L = "QCY Watch GTR";
    public static final String S51 = "S51";
    public static final String S01 = "S01";

    public static final String S52 = "S52";
    public static final String S53 = "S53";
    public static final String SOLAR_LITE = "Solar Lite";
    public static final String LCALL_ACE = "LCALL ACE";

    public static final String FLEX_G06B = "FLEX CONNECT";
    public static final String FLEX = "iTouch Flex";
    public static final String S02 = "S02";
    public static final String M55 = "M55";
    public static final String M56 = "M56";
}

/*
 * Receives the watch's description of itself as a mutable bean: the bound user id, two firmware
 * version strings, a few int flags and settings, and the geometry of the full screen and of a
 * preview area. Every numeric field is a plain int taken as received, with no unit conversion or
 * range check; the getters and setters only copy values in and out.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Identity and screen of the watch; agps_update_timestamp in seconds.
 */
public class EABleWatchInfo {
    private String userId;
    private String firmwareVersion;
    private String custom_firmware_version;
    /**
     * An int flag rather than a boolean, so callers compare it against a number themselves.
     */
    private int is_wait_for_binding;
    private int proj_settings;
    /**
     * Seconds in a signed int, with no conversion to milliseconds here; multiply by 1000L, not
     * 1000, because 3,000,000 times the int 1000 already overflows int.
     */
    private int agps_update_timestamp;
    /**
     * lcd_full_type and lcd_pixel_type are raw codes passed through as numbers; nothing here maps
     * them to a meaning.
     */
    private int lcd_full_type;
    private int lcd_full_w;
    private int lcd_full_h;
    private int lcd_pixel_type;
    /**
     * The preview width, height and radius are kept apart from the full screen size, so code that
     * sizes a preview reads these three rather than lcd_full_w and lcd_full_h.
     */
    private int lcd_preview_w;
    private int lcd_preview_h;
    private int lcd_preview_radius;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getCustom_firmware_version() {
        return custom_firmware_version;
    }

    public void setCustom_firmware_version(String custom_firmware_version) {
        this.custom_firmware_version = custom_firmware_version;
    }

    public int getIs_wait_for_binding() {
        return is_wait_for_binding;
    }

    public void setIs_wait_for_binding(int is_wait_for_binding) {
        this.is_wait_for_binding = is_wait_for_binding;
    }

    public int getProj_settings() {
        return proj_settings;
    }

    public void setProj_settings(int proj_settings) {
        this.proj_settings = proj_settings;
    }

    public int getAgps_update_timestamp() {
        return agps_update_timestamp;
    }

    public void setAgps_update_timestamp(int agps_update_timestamp) {
        this.agps_update_timestamp = agps_update_timestamp;
    }

    public int getLcd_full_type() {
        return lcd_full_type;
    }

    public void setLcd_full_type(int lcd_full_type) {
        this.lcd_full_type = lcd_full_type;
    }

    public int getLcd_full_w() {
        return lcd_full_w;
    }

    public void setLcd_full_w(int lcd_full_w) {
        this.lcd_full_w = lcd_full_w;
    }

    public int getLcd_full_h() {
        return lcd_full_h;
    }

    public void setLcd_full_h(int lcd_full_h) {
        this.lcd_full_h = lcd_full_h;
    }

    public int getLcd_pixel_type() {
        return lcd_pixel_type;
    }

    public void setLcd_pixel_type(int lcd_pixel_type) {
        this.lcd_pixel_type = lcd_pixel_type;
    }

    public int getLcd_preview_w() {
        return lcd_preview_w;
    }

    public void setLcd_preview_w(int lcd_preview_w) {
        this.lcd_preview_w = lcd_preview_w;
    }

    public int getLcd_preview_h() {
        return lcd_preview_h;
    }

    public void setLcd_preview_h(int lcd_preview_h) {
        this.lcd_preview_h = lcd_preview_h;
    }

    public int getLcd_preview_radius() {
        return lcd_preview_radius;
    }

    public void setLcd_preview_radius(int lcd_preview_radius) {
        this.lcd_preview_radius = lcd_preview_radius;
    }
}

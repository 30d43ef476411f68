/*
 * Plain holder for one row of the notification-switch list. Only the two-argument constructor and
 * the setters fill it, and fields left unset keep Java's defaults of null, 0 and false.
 */
package com.common.lib.base.been;

/**
 * One app in the notification list: its name, package and icon, whether its notifications go to the
 * watch, whether the switch can be used, and its slot number in the watch's switch list (1 to 49).
 */
public class AppPush {
    private String appName;
    private String packageName;
    private int appIcon;
    private boolean push;
    private boolean enable;
    private int index;

    public AppPush() {
    }

    /**
     * Sets only push and index; name, package, icon and enable keep their defaults.
     */
    public AppPush(boolean push, int index) {
        this.push = push;
        this.index = index;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

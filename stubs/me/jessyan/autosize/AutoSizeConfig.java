// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: keeps the
// screen-adaptation settings. The design width and height come from the manifest's
// <meta-data android:name="design_width_in_dp"/"design_height_in_dp">, when it has them.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    /**
     * Only stored here; in the library, true makes fragments adapt as well.
     */
    private boolean mCustomFragment;
    private boolean mExcludeFontScale;
    private onAdaptListener mOnAdaptListener;
    private boolean mBaseOnWidth = true;
    private boolean mUseDeviceSize;
    /**
     * The screen size stays 0 until the app sets it, so adapt scales nothing; the library reads
     * the device's screen size when it sets up.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mDesignWidthInDp;
    private int mDesignHeightInDp;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return mCustomFragment;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return mExcludeFontScale;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        mOnAdaptListener = listener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        mBaseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isBaseOnWidth() {
        return mBaseOnWidth;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        mUseDeviceSize = useDeviceSize;
        return this;
    }

    public boolean isUseDeviceSize() {
        return mUseDeviceSize;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
        return this;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
        return this;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    AutoSizeConfig setDesignSize(int widthInDp, int heightInDp) {
        mDesignWidthInDp = widthInDp;
        mDesignHeightInDp = heightInDp;
        return this;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }
}

// Stand-in for MobTech ShareSDK (cn.sharesdk), not rebuilt: the name of the Facebook share target.
package cn.sharesdk.facebook;

public final class Facebook {

    public static final String NAME = "Facebook";

    private Facebook() {
    }
}

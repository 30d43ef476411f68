// Stand-in for MobTech ShareSDK (cn.sharesdk), not rebuilt: the name of the Wechat share target.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}

// Stand-in for MobTech ShareSDK (cn.sharesdk), not rebuilt: hands out the share targets by name.
package cn.sharesdk.framework;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

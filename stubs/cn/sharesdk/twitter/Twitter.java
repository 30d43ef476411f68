// Stand-in for MobTech ShareSDK (cn.sharesdk), not rebuilt: the name of the Twitter share target.
package cn.sharesdk.twitter;

public final class Twitter {

    public static final String NAME = "Twitter";

    private Twitter() {
    }
}

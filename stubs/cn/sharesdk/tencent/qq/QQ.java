// Stand-in for MobTech ShareSDK (cn.sharesdk), not rebuilt: the name of the QQ share target.
package cn.sharesdk.tencent.qq;

public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}

/*
 * Gathers constants as static fields in a class with no methods: a bind flag, action strings, and
 * package names of chat, mail, travel, media and other apps. Most action strings and every package
 * name carry exactly the values of same-named AppCommon constants, so code comparing strings
 * treats the two classes alike only while both copies stay equal. Only isBindSuccess can change at
 * run time; every other field is final.
 */
package com.common.lib.common;

public class BackCommon {
    /**
     * Distinct from AppCommon.isBindSuccess: a write to one is never seen through the other. It
     * starts false, and nothing in this class sets it.
     */
    public static boolean isBindSuccess = false;

    /**
     * UPDATA_OTA_AGPS, KEEP_LIVE, NOTIFY_BK_CONNECT and SERVICE_DESTROY_DISCONNECT have no
     * same-named field in AppCommon. Most other actions in this block match AppCommon's values
     * exactly.
     */
    public static final String UPDATA_OTA_AGPS = "com.east.apex.bluetooth.update.agps";
    /**
     * Same value as AppCommon.SYNC_DATA_COMPLETE_FROM_SERVICE. String comparison treats the two as
     * equal, so a change here must be copied there.
     */
    public static final String SYNC_DATA_COMPLETE_FROM_SERVICE = "com.east.apex.bluetooth.sync.data.complete.from.service";
    public static final String KEEP_LIVE = "com.east.apex.service.live";
    public static final String NOTIFY_BK_CONNECT = "com.east.apex.bk.connect";
    public static final String SERVICE_STOP = "com.east.apex.stop.service";

    public static final String CONNECT_ERROR = "com.east.apex.connect.error";
    public static final String CLOSE_SERVICE = "com.east.apex.bluetooth.state.disconnect.blue";
    public static final String DATA_UPDATE_COMPLETE = "com.east.apex.data.complete";
    public static final String BIND_BLUETOOTH_SUCCESS = "com.east.apex.bluetooth.bind.success";
    public static final String SERVICE_DESTROY_DISCONNECT = "com.east.apex.service.destroy.disconnect";
    public static final String DOWN_AGPS_FAIL = "com.east.apex.bluetooth.agps.fail";
    public static final String DOWN_AGPS_SUCCESS = "com.east.apex.bluetooth.agps.success";
    public static final String DIFFERENT_ID = "com.east.apex.bluetooth.state.open.id.different";
    public static final String UNSUPORT_BLE = "com.east.apex.unsuport.ble";
    /**
     * These OTA strings differ only in their last segment, e.g. ota.no versus ota.net, so they
     * must be matched as whole strings.
     */
    public static final String UPDATE_OTA_RUNNING = "com.east.apex.bluetooth.update.ota.running";
    public static final String UPDATE_OTA_VERSION_PARAM_ERROR = "com.east.apex.bluetooth.update.ota.param.error";
    public static final String UPDATE_OTA_VERSION_RESULT = "com.east.apex.bluetooth.update.ota.version.result";
    public static final String UPDATE_OTA_VERSION_FAIL = "com.east.apex.bluetooth.update.ota.version.fail";
    public static final String UPDATE_OTA_VERSION_NO_UPDATE = "com.east.apex.bluetooth.update.ota.no";
    public static final String UPDATE_OTA_VERSION_NO_NET = "com.east.apex.bluetooth.update.ota.net";
    public static final String UPDATE_OTA_VERSION_PARSE_ERROR = "com.east.apex.bluetooth.update.ota.parse.error";
    /**
     * Same text as AppCommon.TOURIST_ID, so a value written under either key is read back under
     * the other.
     */
    public static final String TOURIST_ID = "tourist_id";
    public static final String REFUSE_PAIR_BROADCAST = "com.east.apex.bluetooth.refuse.pair";
    public static final String EABLE_STATE_UNOPENED_BROADCAST = "com.east.apex.bluetooth.state.unopened";
    public static final String EABLE_STATE_DISCONNECT_BROADCAST = "com.east.apex.bluetooth.state.disconnect";
    public static final String EABLE_STATE_NOT_FIND_DEVICE_BROADCAST = "com.east.apex.bluetooth.state.no.device";

    /**
     * Same values as the same-named AppCommon constants. Package-name matching is exact and
     * case-sensitive, so SLACK matches only com.Slack with that capital letter.
     */
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WECHAT = "com.tencent.mm";
    public static final String BOOKING = "com.booking";
    public static final String AIRBNB = "com.airbnb.android";
    public static final String DELIVEROO = "com.samsung.android.permissioncontroller";
    public static final String WAZE = "com.samsung.android.permissioncontroller";
    public static final String GRUB_HUB = "com.grubhub.search";
    public static final String DOOR_DASH = "doordash.DoorDashtapex.com";
    public static final String POST_MATES = "com.postmates.android";
    public static final String UBER = "com.didi.echo";
    public static final String LYFT = "me.lyft.android";
    public static final String INSTACART = "com.instacart";
    public static final String GOOGLE_MAP = "com.google.android.apps.maps";
    public static final String UBER_EATS = "com.ubercab.eats";

    /**
     * Mail app names are kept as plain text like the rest. NET_MAIL_126, NET_MAIL_163 and
     * SINA_MAIL still match only on exact equality.
     */
    public static final String E_MAIL = "com.android.email";
    public static final String GMAIL = "com.google.android.gm";
    public static final String NET_MAIL = "com.netease.mobimail";
    public static final String NET_MAIL_126 = "mail.126.com";
    public static final String NET_MAIL_163 = "mail.163.com";
    public static final String SINA_MAIL = "mail.sina.com.free";
    public static final String QQ_MAIL = "com.tencent.androidqqmail";
    public static final String ALI_MAIL = "com.alibaba.cloudmail";
    public static final String MAIL_189 = "com.corp21cn.mail189";
    public static final String MAIL_139 = "cn.cj.pe";
    public static final String CORE_MAIL = "cn.lunkr.android";
    public static final String WAN_MEI_MAIL = "com.wanmei.mail";
    public static final String KINGSOFT_MAIL = "com.kingsoft.email";
    public static final String LENOVO_MAIL = "com.zui.email";
    public static final String SONY_MAIL = "com.sonymobile.email";
    public static final String ZOHO_MAIL = "com.zoho.mail";


    public static final String KAKAOTALK = "com.kakao.talk";
    public static final String VKONTAKTE = "com.vkontakte.android";
    public static final String INSTAGRAM = "com.instagram.android";

    public static final String FACEBOOK = "com.facebook.katana";
    public static final String LINKEDIN = "com.linkedin.android";
    public static final String DROPBOX = "com.dropbox.android";
    public static final String SKYPE = "com.skype.raider";
    public static final String SHAZAM = "com.shazam.android";
    public static final String SNAPCHAT = "com.snapchat.android";
    public static final String TELEGRAM = "org.telegram.messenger";
    public static final String LINE = "jp.naver.line.android";
    public static final String TUMBLR = "com.tumblr";
    public static final String TWITTER = "com.twitter.android";
    public static final String VIBER = "com.viber.voip";
    /**
     * From here on the fields are declared final static rather than static final. The modifiers
     * mean the same, so these are constants like the ones above.
     */
    public final static String WHATSAPP = "com.whatsapp";
    public final static String YOUTUBE = "com.google.android.youtube";
    public final static String MESSENGER = "com.facebook.orca";
    public final static String PINTEREST = "com.pinterest";
    public final static String SLACK = "com.Slack";
    public final static String HANGOUTS = "com.google.android.talk";
    public final static String SPOTIFY = "com.spotify.music";
    public final static String FLIPBOARD = "flipboard.app";
    public final static String PANDORA = "com.pandora.android";
    public final static String OUTLOOK = "com.microsoft.office.outlook";
    public final static String AMAZON = "cn.amazon.mShop.android";
    public final static String DISCORD = "com.discord";
    public final static String GITHUB = "com.github.android";
    public final static String NEWS_BREAK = "com.particlenews.newsbreak";
    public final static String REDDIT = "com.reddit.frontpage";
    public final static String TEAMS = "com.microsoft.teams";
    public final static String TIKTOK = "com.zhiliaoapp.musically";
    public final static String TWITCH = "tv.twitch.android.app";
    public final static String ZOOM = "us.zoom.videomeetings";

    /**
     * No same-named field exists in AppCommon. AppCommon's MUSIC_QUERY holds different text, so
     * the two never compare equal.
     */
    public static final String QUERY_MUSIC_INFO = "com.east.apex.query.music.info";
    
}

/*
 * Holds the app's shared constants as static fields of a class with no methods. These include
 * Android package names of phone, mail, chat, travel and media apps, some of them gathered into
 * one array, plus action and key strings, unit conversion factors, content provider URIs and
 * integer request codes. Most fields are final. A bind flag and three doubles are plain public
 * statics, shared by all code in the process, which can read or write them at any time. Many
 * action strings repeat, value for value, the same-named constants in BackCommon, so a value
 * edited in one class must be edited in the other.
 */
package com.common.lib.common;

import android.net.Uri;
import android.provider.CallLog;

/**
 * Every member is static and is reached through the class name, so the class keeps no per-instance
 * state.
 */
public class AppCommon {


    public static final String CLIENT_CODE = "EastApex";

    /**
     * Process-wide flag that starts false, and nothing in this class sets it, so its value depends
     * on whichever code writes it. It is a different field from BackCommon.isBindSuccess, so
     * setting one leaves the other unchanged.
     */
    public static boolean isBindSuccess = false;

    /**
     * 服务的id
     */
    public static final int SERVICE_ID = 1;
    public static final int EABLE_INIT_COMPLETE = 241;
    public static final int LIMIT_SHOW_PACE = 7;

    /**
     * Inches per centimetre. Multiplying a length in centimetres by it gives inches, e.g. 170 ×
     * 0.39370078 ≈ 66.93. The cast narrows the double literal to float, so results carry float
     * precision.
     */
    public final static float CMIN = (float) 0.39370078;

    /**
     * Package names are kept as plain strings. Comparing them against a package name matches only
     * on exact, case-sensitive equality of every character.
     */
    public static final String KAKAOTALK = "com.kakao.talk";
    public static final String HUAWEI_PHONE = "com.android.incallui";
    public static final String GOOGLE_PHONE = "com.google.android.dialer";
    public static final String SAMSUNG_PHONE = "com.samsung.android.incallui";
    public static final String SONY_PHONE = "com.sonymobile.android.dialer";
    public static final String THINK_PHONE = "com.android.dialer";
    public static final String E_MAIL = "com.android.email";
    public static final String GMAIL = "com.google.android.gm";
    public static final String HOT_MAIL = "";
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
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WECHAT = "com.tencent.mm";
    public static final String BOOKING = "com.booking";
    public static final String AIRBNB = "com.airbnb.android";
    public static final String GRUB_HUB = "com.grubhub.search";
    public static final String DOOR_DASH = "doordash.DoorDashtapex.com";
    public static final String POST_MATES = "com.postmates.android";
    public static final String UBER = "com.didi.echo";
    public static final String LYFT = "me.lyft.android";
    public static final String INSTACART = "com.instacart";
    public static final String DELIVEROO = "com.samsung.android.permissioncontroller";
    public static final String WAZE = "com.samsung.android.permissioncontroller";
    public static final String GOOGLE_MAP = "com.google.android.apps.maps";
    public static final String UBER_EATS = "com.ubercab.eats";

    /**
     * Grams per pound, rounded to a whole number, e.g. 2 lb × 454 = 908 g. Divide grams by it to
     * go back to pounds.
     */
    public final static float POUNDGRAM = 454;
    /**
     * Miles per kilometre: 10 km × 0.621 = 6.21 mi. Dividing miles by it gives kilometres, e.g.
     * 6.21 / 0.621 = 10.
     */
    public final static float MILES2KILOMETERS = (float) 0.621;
    /**
     * Address of the SMS content provider, parsed once when the class is first loaded. Querying it
     * through a ContentResolver needs the READ_SMS permission.
     */
    public static final Uri SMS_DB = Uri.parse("content://sms/");
    /**
     * Call log table of the platform CallLog provider. Queries against it need the READ_CALL_LOG
     * permission.
     */
    public static final Uri CALL_DB = CallLog.Calls.CONTENT_URI;
    /**
     * Same text as the platform's SMS-received broadcast action, so an IntentFilter built with it
     * matches incoming-SMS broadcasts. Receiving them also needs the RECEIVE_SMS permission.
     */
    public static final String RECEIVED_SMS = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * These package names feed the APP_PACKAGE array below along with the ones above.
     */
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
    public static final String WHATSAPP = "com.whatsapp";
    public static final String YOUTUBE = "com.google.android.youtube";
    public static final String MESSENGER = "com.facebook.orca";
    public static final String PINTEREST = "com.pinterest";
    public static final String SLACK = "com.Slack";
    public static final String HANGOUTS = "com.google.android.talk";
    public static final String SPOTIFY = "com.spotify.music";
    public static final String FLIPBOARD = "flipboard.app";
    public static final String PANDORA = "com.pandora.android";
    public static final String OUTLOOK = "com.microsoft.office.outlook";
    public static final String AMAZON = "cn.amazon.mShop.android";
    public static final String DISCORD = "com.discord";
    public static final String GITHUB = "com.github.android";
    public static final String NEWS_BREAK = "com.particlenews.newsbreak";
    public static final String REDDIT = "com.reddit.frontpage";
    public static final String DEEZER_MUSIC = "deezer.android.app";
    public static final String APPLE_MUSIC = " com.apple.android.music";
    public static final String SPOTIFY_MUSIC = "com.spotify.music";
    public static final String TEAMS = "com.microsoft.teams";
    public static final String TIKTOK = "com.zhiliaoapp.musically";
    public static final String TWITCH = "tv.twitch.android.app";
    /**
     * Feet per mile, e.g. 1.5 mi × 5280 = 7920 ft.
     */
    public static final float MILE_TO_FOOT = 5280;
    /**
     * These three are public and not final, so any code in the process can reassign them, and
     * every later reader sees the new value. The pi literal carries more digits than a double
     * holds and rounds to the same double as Math.PI.
     */
    public static double pi = 3.14159265358979324;
    public static double a = 6378245.0;
    public static double ee = 6.69342162296594323e-3;
    /**
     * The array reference is final, but its slots are not, so any code can overwrite an entry and
     * all users of the array see the change. Entries keep the order written here, so a scan by
     * index meets them in that order.
     */
    public static final String[] APP_PACKAGE = {WECHAT, AIRBNB, DELIVEROO, HANGOUTS, GMAIL, KAKAOTALK,
            INSTAGRAM, BOOKING, FACEBOOK, LINKEDIN, DROPBOX, LYFT, SKYPE, QQ, SHAZAM, SNAPCHAT,
            TELEGRAM, LINE, TUMBLR, TWITTER, VIBER, DELIVEROO, WHATSAPP, YOUTUBE, MESSENGER,
            PINTEREST, SLACK, SPOTIFY, VKONTAKTE, FLIPBOARD, PANDORA, OUTLOOK, AMAZON, DISCORD,
            GITHUB, GOOGLE_MAP, NEWS_BREAK, REDDIT, TEAMS, TIKTOK, TWITCH, UBER_EATS};

    /**
     * Three distinct flag keys. Each value is the constant's own name in lower case, and reads and
     * writes must use the same key to meet.
     */
    public static final String FLAG_DELETE_DEVICE = "flag_delete_device";
    public static final String FLAG_DELETE_TOURIST = "flag_delete_tourist";
    public static final String FLAG_UNBIND_DEVICE = "flag_unbind_device";


    /**
     * Each action string below must match character for character between the code that sends it
     * and the code that listens for it. Many share their exact value with a same-named constant in
     * BackCommon, so editing only one side breaks the pairing.
     */
    public static final String BACK_ACTION = "com.east.apex.bluetooth.back.running";
    public static final String FRONT_ACTION = "com.east.apex.bluetooth.front.running";
    public static final String BT_CONNECT = "com.bt.auto.connect.failed";
    public static final String MUSIC_QUERY = "com.east.apex.music.query";
    public static final String MUSIC_CONTROL = "com.east.apex.music.control";
    public static final String E03_MUSIC_PLAY_CONTROL = "com.e03.music.play.control";
    public static final String EABLE_RECONNECT_ADDRESS = "connect_address";
    public static final String EABLE_CONNECT_EXTRA = "connect_extra";
    public static final String EABLE_STATE = "eable_state";
    public static final String EABLE_BIND_BROADCAST = "com.east.apex.bluetooth.reconnect";
    public static final String EABLE_STATE_UNOPENED_BROADCAST = "com.east.apex.bluetooth.state.unopened";
    public static final String EABLE_STATE_DISCONNECT_BROADCAST = "com.east.apex.bluetooth.state.disconnect";
    public static final String EABLE_STATE_NOT_FIND_DEVICE_BROADCAST = "com.east.apex.bluetooth.state.no.device";
    public static final String EABLE_DATA_CHANGE_BROADCAST = "com.east.apex.bluetooth.data.change";
    public static final String EABLE_CONNECT_COMPLETE_BROADCAST = "com.east.apex.bluetooth.init.complete";
    public static final String HOME_PAGE_INIT = "com.east.apex.bluetooth.home.init.complete";
    public static final String DATA_UPDATE_COMPLETE = "com.east.apex.data.complete";
    public static final String SYNC_DATA_START_FROM_SERVICE = "com.east.apex.bluetooth.sync.data.start.from.service";
    public static final String SYNC_DATA_COMPLETE_FROM_SERVICE = "com.east.apex.bluetooth.sync.data.complete.from.service";
    public static final String BIND_BLUETOOTH_SUCCESS = "com.east.apex.bluetooth.bind.success";
    public static final String REFUSE_PAIR_BROADCAST = "com.east.apex.bluetooth.refuse.pair";
    public static final String START_CAMERA = "com.east.apex.start.camera";
    public static final String START_TAKE_PHOTO = "com.east.apex.start.take.photo";
    public static final String END_TAKE_PHOTO = "com.east.apex.end.take.photo";
    public static final String START_SEARCH_PHONE = "com.east.apex.start.search.phone";
    public static final String END_SEARCH_PHONE = "com.east.apex.end.search.phone";
    public static final String SERVICE_STOP = "com.east.apex.stop.service";
    public static final String CURRENT_MISS_PHONE = "com.east.apex.miss.phone";
    public static final String CONNECT_ERROR = "com.east.apex.connect.error";
    public static final String GET_DATA_COMPLETE = "Com.east.apex.get.data.complete";
    public static final String CLOSE_SERVICE = "com.east.apex.bluetooth.state.disconnect.blue";
    public static final String CLOSE_PUSH_SERVICE = "com.east.apex.close.push.service";
    /**
     * Holds the same text as CLOSE_PUSH_SERVICE, so wherever strings are compared the two
     * constants are interchangeable.
     */
    public static final String CLOSE_PUSH_BROADCAST = "com.east.apex.close.push.service";
    public static final String START_LOGIN_SOCKET = "com.east.apex.start.login.socket";
    public static final String LOGIN_RECONNECT = "com.east.apex.login.reconnect";

    public static final String BLUE_SCAN_END = "com.east.apex.blue.scan.end";
    public static final String BLUETOOTH_CONNECT_FAIL = "com.east.apex.bluetooth.connect.fails";
    public static final String BLUETOOTH_CONNECTING_OR_END = "com.east.apex.bluetooth.connecting.or.end";
    public static final String START_CONNECT = "com.east.apex.start.connect";
    public static final String DOWN_AGPS_FAIL = "com.east.apex.bluetooth.agps.fail";
    public static final String DOWN_AGPS_SUCCESS = "com.east.apex.bluetooth.agps.success";
    public static final String DIFFERENT_ID = "com.east.apex.bluetooth.state.open.id.different";
    public static final String CHECK_OTA_UPDATE = "com.east.apex.bluetooth.check.ota.update";
    public static final String DISCONNECT_BLUETOOTH = "com.east.apex.disconnect.bluetooth";
    public static final String UNSUPORT_BLE = "com.east.apex.unsuport.ble";
    public static final String START_UPDATE_DIAL = "com.east.apex.start.update.dial";
    public static final String END_UPDATE_DIAL = "com.east.apex.end.update.dial";
    /**
     * The OTA result strings share one prefix and differ only in the last segment, e.g. ota.no
     * versus ota.net. Matching has to use the whole string, not a prefix.
     */
    public static final String UPDATE_OTA_RUNNING = "com.east.apex.bluetooth.update.ota.running";
    public static final String UPDATE_OTA_VERSION_PARAM_ERROR = "com.east.apex.bluetooth.update.ota.param.error";
    public static final String UPDATE_OTA_VERSION_RESULT = "com.east.apex.bluetooth.update.ota.version.result";
    public static final String UPDATE_OTA_VERSION_FAIL = "com.east.apex.bluetooth.update.ota.version.fail";
    public static final String UPDATE_OTA_VERSION_NO_UPDATE = "com.east.apex.bluetooth.update.ota.no";
    public static final String UPDATE_OTA_VERSION_NO_NET = "com.east.apex.bluetooth.update.ota.net";
    public static final String UPDATE_OTA_VERSION_PARSE_ERROR = "com.east.apex.bluetooth.update.ota.parse.error";
    public static final String BIND_END = "com.east.apex.bind.end";
    public static final String READ_DATA_COMPLETE = "com.east.apex.bluetooth.read.data.complete";
    public static final String BACK_UPDATE_WEATHER_AGPS = "com.east.apex.back.update.weather.agps";
    public static final String HANDLER_SELECT_CITY = "com.east.apex.select.city";
    public static final String OPEN_FIND_PHONE_PAGE = "com.open.find.phone.page";
    public static final String SHUT_DEFAULT_SET_PAGE = "com.east.apex.shut.default.set.page";
    public static final String OPEN_CAMERA_PAGE = "com.camera.page";
    public static final String GPS_UPDATE = "com.east.apex.gps.update";
    public static final String LOCATION_UNOPEN = "com.east.apex.location.unopen";
    /**
     * Per-measurement flag keys. Case matters in any lookup: BMI_FLAG begins in upper case, unlike
     * its neighbours.
     */
    public static final String BLOOD_FLAG = "bloodFlag";
    public static final String HEART_RATE_FLAG = "heartRateFlag";
    public static final String SLEEP_FLAG = "sleepFlag";
    public static final String PRESS_FLAG = "pressFlag";
    public static final String STEP_FLAG = "stepFlag";
    public static final String WEIGHT_FLAG = "weightFlag";
    public static final String BMI_FLAG = "BMIFlag";
    public static final String FIRMWARE_UPDATE = "com.east.apex.firmware.update";
    public static final String ZOOM = "us.zoom.videomeetings";
    /**
     * Sort and rank keys. All of them, together with IS_CHANGE and WORKOUT_RECORDS_ORDER, hold
     * different text, so values stored under them never collide.
     */
    public static final String HEART_RATE_ORDER = "heart_rate_order";
    public static final String SLEEP_ORDER = "sleep_order";
    public static final String MULTI_SPORT_ORDER = "multi_sport_order";
    public static final String DISTANCE_RANK = "distance_rank";
    public static final String STRESS_ORDER = "stress_order";
    public static final String WEIGHT_ORDER = "weight_order";
    public static final String WEIGHT_STRESS_ORDER = "weight_stress_order";
    public static final String PERIOD_ORDER = "period_order";
    public static final String BLOOD_OXYGEN_ORDER = "blood_oxygen_order";
    public static final String STEP_RANK = "step_rank";
    public static final String IS_CHANGE = "is_change";
    public static final String EXIT_DEVICE_ACCOUNT = "com.east.apex.bluetooth.exit.device.account";
    public static final String DELETE_ACCOUNT = "com.east.apex.delete.account";
    public static final String DELETE_DEVICE = "com.east.apex.delete.device";


    /**
     * One key per handset maker. Every value differs, so they can sit side by side in one map or
     * preference file.
     */
    public static final String IS_HUAWEI = "isHuawei";
    public static final String IS_XIAOMI = "isXiaomi";
    public static final String IS_LETV = "isLetv";
    public static final String IS_OPPO = "isOppo";
    public static final String IS_MEIZU = "isMeizu";
    public static final String IS_VIVO = "isVivo";
    public static final String IS_SAMSUNG = "isSamsung";
    public static final String IS_SMARTISAN = "isSmartisan";

    public static final int JOB_ID = 205;


    public static final String WORKOUT_RECORDS_ORDER = "workout_records";

    /**
     * Request codes are returned in result and permission callbacks. Every code in this group and
     * LOCATION_CODE differs from the others, so a callback can tell which request finished. All
     * are below 0x100 (the largest, 0xF2, is 242), well within the 16-bit limit that
     * FragmentActivity places on request codes.
     */
    public static final int REQUEST_CODE = 0x60;
    public static final int REQUEST_REMIND_CIRCLE = 0x90;
    public static final int REQUEST_REMIND_METHOD = 0x91;
    public static final int REQUEST_CROP = 0x81;
    public static final int REQUEST_EVENT_TYPE = 0x80;
    public static final int REQUEST_ADDRESS = 0x66;
    public static final int REQUEST_SCAN = 0x70;
    public static final int REQUEST_CHANGE = 0xF2;
    public static final int REQUEST_BLUETOOTH = 0x52;
    public static final int REQUEST_PERMISSION = 0xE0;
    public static final int REQUEST_ALBUM = 0x51;
    public static final int REQUEST_TAKE = 0x50;
    public static final int REQUEST_NOTIFY = 0x22;

    public static final int LOCATION_CODE = 0x32;

    /**
     * Same text as BackCommon.TOURIST_ID, so data stored under either constant is found under the
     * other.
     */
    public static final String TOURIST_ID = "tourist_id";
}

/*
 * Decides whether a phone notification or an incoming call goes to the watch, and builds what is
 * sent. getSocialMessage drops this app's own notifications, the dialers' notifications and apps
 * switched off in the stored "app_push" list, then picks the sms, email or social type by package.
 * getIncomingCallNotice looks the number up in the contacts. getPushInfo matches the app's label
 * against the E03 watch's supported list and checks the switch rows stored through
 * GreenDaoManager. Every call builds a new object and keeps no state beyond the constant package
 * lists. A null return is the only signal that a message is dropped.
 */
package com.bradavex.truefreesports.service.push_service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.text.TextUtils;

import com.bradavex.taihe_bluetooth.model.EABleSocialContact;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactOps;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactType;
import com.bradavex.truefreesports.R;
import com.common.lib.base.been.AppPush;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.E03_db.E03PushSwitchState;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.SharedUtils;
import com.e03.bluetooth.model.E03PushInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns a phone notification or an incoming call into the message the watch shows: for the
 * watches of this SDK an EABleSocialContact (SMS, e-mail, incoming call or app message), for E03
 * watches an E03PushInfo of one of the apps the watch supports.
 */
public class MessageUtils {
    /**
     * Packages that get the email type. This list is checked after the SMS test, so an app that is
     * also the default SMS app is typed sms.
     */
    private static final List<String> MAIL_PACKAGES = Arrays.asList(AppCommon.E_MAIL, AppCommon.GMAIL,
            AppCommon.NET_MAIL, AppCommon.NET_MAIL_126, AppCommon.NET_MAIL_163, AppCommon.SINA_MAIL,
            AppCommon.QQ_MAIL, AppCommon.ALI_MAIL, AppCommon.MAIL_189, AppCommon.MAIL_139, AppCommon.CORE_MAIL,
            AppCommon.WAN_MEI_MAIL, AppCommon.KINGSOFT_MAIL, AppCommon.LENOVO_MAIL, AppCommon.SONY_MAIL,
            AppCommon.ZOHO_MAIL, "com.microsoft.office.outlook");
    /**
     * Calls reach the watch through the call receiver, so the dialers' own notifications are not
     * passed on.
     */
    private static final List<String> PHONE_PACKAGES = Arrays.asList(AppCommon.HUAWEI_PHONE, AppCommon.GOOGLE_PHONE,
            AppCommon.SAMSUNG_PHONE, AppCommon.SONY_PHONE, AppCommon.THINK_PHONE, "com.android.server.telecom");
    /**
     * Fixed SMS apps. The phone's default SMS app is also matched at run time in isSmsPackage.
     */
    private static final List<String> SMS_PACKAGES = Arrays.asList("com.android.mms",
            "com.google.android.apps.messaging", "com.samsung.android.messaging");
    /**
     * The apps of the notification page (NotifySwitchActivity) in the order of its list, which is
     * the order of the watch's slots; the list's last entry, Other, stands for every app not here.
     */
    private static final List<String> SWITCH_PACKAGES = Arrays.asList(AppCommon.WECHAT, AppCommon.QQ,
            AppCommon.FACEBOOK, AppCommon.TWITTER, AppCommon.MESSENGER, AppCommon.HANGOUTS, AppCommon.GMAIL,
            AppCommon.VIBER, AppCommon.SNAPCHAT, AppCommon.WHATSAPP, AppCommon.INSTAGRAM, AppCommon.LINKEDIN,
            AppCommon.LINE, AppCommon.SKYPE, AppCommon.BOOKING, AppCommon.AIRBNB, AppCommon.FLIPBOARD,
            AppCommon.SPOTIFY, AppCommon.PANDORA, AppCommon.TELEGRAM, AppCommon.DROPBOX, AppCommon.WAZE,
            AppCommon.LYFT, AppCommon.SLACK, AppCommon.SHAZAM, AppCommon.DELIVEROO, AppCommon.KAKAOTALK,
            AppCommon.PINTEREST, AppCommon.TUMBLR, AppCommon.VKONTAKTE, AppCommon.YOUTUBE, AppCommon.OUTLOOK,
            AppCommon.AMAZON, AppCommon.DISCORD, AppCommon.GITHUB, AppCommon.GOOGLE_MAP, AppCommon.NEWS_BREAK,
            AppCommon.REDDIT, AppCommon.TEAMS, AppCommon.TIKTOK, AppCommon.TWITCH, AppCommon.UBER_EATS,
            AppCommon.DOOR_DASH, AppCommon.GRUB_HUB, AppCommon.INSTACART, AppCommon.POST_MATES, AppCommon.ZOOM,
            AppCommon.UBER);

    /**
     * The message for a notification of the given app, or null for one that does not go to the
     * watch (this app's own, the phone app's, and those of an app switched off on the
     * notification page).
     */
    public EABleSocialContact getSocialMessage(String packageName, String title, String content, Context context, String timeString) {
        // The checks run cheapest first. isSwitchedOff parses stored JSON on every call, so it
        // comes last.
        if (TextUtils.isEmpty(packageName) || packageName.equals(context.getPackageName()) || PHONE_PACKAGES.contains(packageName)
                || isSwitchedOff(packageName, context)) {
            return null;
        }
        SocialContactType type;
        // SMS is tested before email, so it wins when both could match.
        if (isSmsPackage(packageName, context)) {
            type = SocialContactType.sms;
        } else if (MAIL_PACKAGES.contains(packageName)) {
            type = SocialContactType.email;
        } else {
            type = SocialContactType.social;
        }
        EABleSocialContact contact = new EABleSocialContact();
        contact.seteType(type);
        contact.setE_ops(SocialContactOps.add);
        // An empty title falls back to the app's label, or to the package name when the label
        // can't be read.
        contact.setTitle(TextUtils.isEmpty(title) ? getAppName(packageName, context) : title);
        contact.setContent(content);
        // timeString is passed through as given. getIncomingCallNotice builds its own date in
        // yyyyMMdd'T'HHmmss form.
        contact.setDate(timeString);
        return contact;
    }

    /**
     * An incoming call: the caller's name from the contacts when it is there, else the number.
     * Null without a number.
     */
    public EABleSocialContact getIncomingCallNotice(String phoneNum, long time, Context context) {
        if (TextUtils.isEmpty(phoneNum)) {
            return null;
        }
        // Null when the number has no contact or the lookup fails, so the title falls back to the
        // number itself.
        String name = getContactName(phoneNum, context);
        EABleSocialContact contact = new EABleSocialContact();
        contact.seteType(SocialContactType.incomingcall);
        contact.setE_ops(SocialContactOps.add);
        contact.setTitle(TextUtils.isEmpty(name) ? phoneNum : name);
        contact.setContent(phoneNum);
        // Formatted in the device's default time zone. Locale.ENGLISH keeps the digits ASCII
        // whatever the phone's language.
        contact.setDate(new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH).format(new Date(time)));
        return contact;
    }

    /**
     * The push for an E03 watch, or null when the watch supports neither this app (by its name)
     * nor other apps, or when the user switched it off. The flag is the app's place in the
     * watch's list; other apps come after the list.
     */
    public E03PushInfo getPushInfo(String title, String content, String packageName, String[] supportApp, boolean isSupportOther, Context context) {
        // Matching uses the app's visible label, ignoring case, not the package name. The label
        // comes from the package manager and can depend on the phone's language.
        String appName = getAppName(packageName, context);
        int flag = -1;
        if (supportApp != null) {
            // The first match wins, and null entries in the watch's list are skipped.
            for (int i = 0; i < supportApp.length; i++) {
                if (supportApp[i] != null && supportApp[i].equalsIgnoreCase(appName)) {
                    flag = i;
                    break;
                }
            }
            // Example: with 5 supported names and other apps allowed, an unlisted app gets flag 5,
            // one past the last named slot.
            if (flag < 0 && isSupportOther) {
                flag = supportApp.length;
            }
        }
        // flag also stays -1 when supportApp is null, whatever isSupportOther says.
        if (flag < 0) {
            return null;
        }
        // An app (or "Other") switched off on the E03 notification screen is not pushed.
        String row = flag < supportApp.length ? supportApp[flag] : context.getString(R.string.Other);
        for (E03PushSwitchState state : GreenDaoManager.getInstance().getAllE03SwitchState()) {
            // Only a stored state of 0 blocks the push. An app with no stored row is pushed.
            if (state.getState() == 0 && row.equalsIgnoreCase(state.getPName())) {
                return null;
            }
        }
        E03PushInfo pushInfo = new E03PushInfo();
        // Example: title "Ann" and content "Hi" give "Ann:Hi". An empty title sends the content
        // alone.
        pushInfo.setPushContent(TextUtils.isEmpty(title) ? content : title + ":" + content);
        pushInfo.setPushExtra(appName);
        pushInfo.setPushFlag(flag);
        return pushInfo;
    }

    /**
     * Whether the app's switch on the notification page, which keeps its list under "app_push", is
     * off. Before the page has kept its list every app goes to the watch.
     */
    private boolean isSwitchedOff(String packageName, Context context) {
        try {
            List<AppPush> switches = new Gson().fromJson(SharedUtils.getString("app_push", context), new TypeToken<List<AppPush>>() {
            }.getType());
            // The stored list must hold one entry per SWITCH_PACKAGES app plus the trailing Other
            // entry. With the 48 apps here it needs at least 49 entries; a shorter list is ignored
            // rather than read at the wrong places.
            if (switches == null || switches.size() <= SWITCH_PACKAGES.size()) {
                return false;
            }
            int index = SWITCH_PACKAGES.indexOf(packageName);
            // An app missing from SWITCH_PACKAGES reads the last stored entry, which is the Other
            // switch.
            return !switches.get(index < 0 ? switches.size() - 1 : index).isPush();
        } catch (RuntimeException e) {
            // Just after a change the page keeps the watch's own form there for a moment.
            return false;
        }
    }

    private boolean isSmsPackage(String packageName, Context context) {
        // getDefaultSmsPackage can return null, and equals(null) is then simply false.
        return SMS_PACKAGES.contains(packageName) || packageName.equals(Telephony.Sms.getDefaultSmsPackage(context));
    }

    private String getAppName(String packageName, Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return String.valueOf(packageManager.getApplicationLabel(info));
        } catch (Exception e) {
            return packageName;
        }
    }

    private String getContactName(String phoneNum, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum));
        // try-with-resources closes the cursor on every path. Only the display name of the first
        // match is used.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Without contacts permission only the number is shown.
        }
        return null;
    }
}

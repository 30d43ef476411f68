/*
 * Builds the list of app notification entries that the app shows. Each entry gets a display name,
 * a push flag and an icon. The 49 names are read from string resources once, when an instance is
 * created. getPushAppInfo then walks them in order and wraps each in a new AppPush with push
 * turned on. It picks the icon by comparing the name, ignoring case, against the same resources
 * read again at call time. A name that matches no branch, which normally means the trailing
 * R.string.Other entry, gets app_other_icon. The array order is the same as the slot order used by
 * AppPushUtils.getAppNameIcon, so index i means the same app in both.
 */
package com.bradavex.truefreesports.utils;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.AppPush;
import com.bradavex.truefreesports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no static state, so each new instance reads its own copy of the name array, and each call
 * to getPushAppInfo builds a fresh list from it.
 */
public class AppInfoUtils {

    /**
     * Resolved once per instance, while the instance is being constructed, so construction needs
     * WatchApplication.getmContext() to return a usable Context. Every element calls getString on
     * it. There are 49 entries: 48 named apps followed by R.string.Other, in the same order as the
     * else-if chain below and as indices 0 to 48 in AppPushUtils.getAppNameIcon. To add an app,
     * put it in the same position in all three places, keep Other last, and update the hard-coded
     * 49 in AppPushUtils.
     */
    final String[] appName = new String[]{
            WatchApplication.getmContext().getString(R.string.App_name_wechart),
            WatchApplication.getmContext().getString(R.string.App_name_qq),
            WatchApplication.getmContext().getString(R.string.App_name_facebook),
            WatchApplication.getmContext().getString(R.string.App_name_twitter),
            WatchApplication.getmContext().getString(R.string.App_name_messenger),
            WatchApplication.getmContext().getString(R.string.App_name_HANGOUTS),
            WatchApplication.getmContext().getString(R.string.App_name_gmail),
            WatchApplication.getmContext().getString(R.string.App_name_viber),
            WatchApplication.getmContext().getString(R.string.App_name_snapchat),
            WatchApplication.getmContext().getString(R.string.App_name_whatsapp),
            WatchApplication.getmContext().getString(R.string.App_name_instagram),
            WatchApplication.getmContext().getString(R.string.App_name_linkedin),
            WatchApplication.getmContext().getString(R.string.App_name_line),
            WatchApplication.getmContext().getString(R.string.App_name_skype),
            WatchApplication.getmContext().getString(R.string.App_name_booking),
            WatchApplication.getmContext().getString(R.string.App_name_airbnb),
            WatchApplication.getmContext().getString(R.string.App_name_flipboard),
            WatchApplication.getmContext().getString(R.string.App_name_spotify),
            WatchApplication.getmContext().getString(R.string.App_name_pandora),
            WatchApplication.getmContext().getString(R.string.App_name_telegram),
            WatchApplication.getmContext().getString(R.string.App_name_dropbox),
            WatchApplication.getmContext().getString(R.string.App_name_waze),
            WatchApplication.getmContext().getString(R.string.App_name_lyft),
            WatchApplication.getmContext().getString(R.string.App_name_slack),
            WatchApplication.getmContext().getString(R.string.App_name_shazam),
            WatchApplication.getmContext().getString(R.string.App_name_deliveroo),
            WatchApplication.getmContext().getString(R.string.App_name_KAKAOTALK),
            WatchApplication.getmContext().getString(R.string.App_name_PINTEREST),
            WatchApplication.getmContext().getString(R.string.App_name_tumblr),
            WatchApplication.getmContext().getString(R.string.App_name_VKONTAKTE),
            WatchApplication.getmContext().getString(R.string.App_name_youtube),
            WatchApplication.getmContext().getString(R.string.App_name_outlook),
            WatchApplication.getmContext().getString(R.string.App_name_amazon),
            WatchApplication.getmContext().getString(R.string.App_name_discord),
            WatchApplication.getmContext().getString(R.string.App_name_github),
            WatchApplication.getmContext().getString(R.string.App_name_google_map),
            WatchApplication.getmContext().getString(R.string.App_name_news_break),
            WatchApplication.getmContext().getString(R.string.App_name_reddit),
            WatchApplication.getmContext().getString(R.string.App_name_teams),
            WatchApplication.getmContext().getString(R.string.App_name_tiktok),
            WatchApplication.getmContext().getString(R.string.App_name_twitch),
            WatchApplication.getmContext().getString(R.string.App_name_uber_eats),
            WatchApplication.getmContext().getString(R.string.App_name_door_dash),
            WatchApplication.getmContext().getString(R.string.App_name_grub_hub),
            WatchApplication.getmContext().getString(R.string.App_name_instacart),
            WatchApplication.getmContext().getString(R.string.App_name_post_mates),
            WatchApplication.getmContext().getString(R.string.App_name_zoom),
            WatchApplication.getmContext().getString(R.string.App_name_uber),
            WatchApplication.getmContext().getString(R.string.Other),
    };

    /**
     * Returns one AppPush per entry of appName, in array order, so the result has 49 elements.
     * Entry 0 is the App_name_wechart label with push_weichart_icon, and entry 48 is the Other
     * label with app_other_icon. Every entry has push set to true, and callers change the flags
     * afterwards.
     */
    public List<AppPush> getPushAppInfo() {

        if (appName != null) {
            // A new list is built on every call, so a caller may edit or reorder its copy without
            // affecting other callers.
            List<AppPush> appPushList = new ArrayList<>();
            // The loop index is the array index, so result position i always corresponds to
            // appName[i].
            for (int i = 0; i < appName.length; i++) {
                // The localized label does two jobs here: it becomes the entry's name, and it is
                // the key used to choose the icon in the chain below.
                String appIconName = appName[i];
                AppPush appPush = new AppPush();
                appPush.setAppName(appIconName);
                // Every entry starts with push enabled. No app is switched off here.
                appPush.setPush(true);

                // The chain fetches each label again from the current context and compares it with
                // equalsIgnoreCase, and the first match wins. For example, the App_name_whatsapp
                // entry matches on the 10th comparison. The Other entry fails all 48 comparisons
                // and falls to the else branch. One full call therefore does 1 + 2 + … + 48 = 1176
                // lookups for the named apps, plus 48 for Other, which is 1224 getString calls.
                // Two cases can change the icon an entry gets. If the resources now resolve to
                // different text than when appName was built, the entry falls to the default icon.
                // If two labels are equal ignoring case, both entries get the icon of the earlier
                // branch.
                if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_wechart))) {
                    // The drawable is named push_weichart_icon while the string key is
                    // App_name_wechart, so search for both spellings when renaming either one.
                    appPush.setAppIcon(R.drawable.push_weichart_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_qq))) {

                    appPush.setAppIcon(R.drawable.push_qq_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_facebook))) {

                    appPush.setAppIcon(R.drawable.push_facebook_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_twitter))) {

                    appPush.setAppIcon(R.drawable.push_twitter_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_messenger))) {

                    appPush.setAppIcon(R.drawable.push_messenger_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_HANGOUTS))) {

                    appPush.setAppIcon(R.drawable.push_hangouts_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_gmail))) {

                    appPush.setAppIcon(R.drawable.push_gmail_icon);

                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_viber))) {

                    appPush.setAppIcon(R.drawable.push_viber_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_snapchat))) {
                    appPush.setAppIcon(R.drawable.push_snapchat_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_whatsapp))) {
                    // The drawable name push_whats_icon does not follow the key name, so it cannot
                    // be derived from App_name_whatsapp.
                    appPush.setAppIcon(R.drawable.push_whats_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_instagram))) {
                    appPush.setAppIcon(R.drawable.push_instagram_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_linkedin))) {
                    appPush.setAppIcon(R.drawable.push_linkedin_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_line))) {

                    appPush.setAppIcon(R.drawable.push_line_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_skype))) {

                    appPush.setAppIcon(R.drawable.push_skype_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_booking))) {
                    appPush.setAppIcon(R.drawable.push_booking_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_airbnb))) {
                    appPush.setAppIcon(R.drawable.push_airbnb_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_flipboard))) {
                    appPush.setAppIcon(R.drawable.push_flipboard_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_spotify))) {
                    appPush.setAppIcon(R.drawable.push_spotify_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_pandora))) {

                    appPush.setAppIcon(R.drawable.push_pandora_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_telegram))) {

                    appPush.setAppIcon(R.drawable.push_telegram_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_dropbox))) {

                    appPush.setAppIcon(R.drawable.push_dropbox_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_waze))) {

                    appPush.setAppIcon(R.drawable.push_waze_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_lyft))) {
                    appPush.setAppIcon(R.drawable.push_lyft_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_slack))) {
                    appPush.setAppIcon(R.drawable.push_slack_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_shazam))) {

                    appPush.setAppIcon(R.drawable.push_shazam_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_deliveroo))) {
                    appPush.setAppIcon(R.drawable.push_deliveroo_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_KAKAOTALK))) {
                    appPush.setAppIcon(R.drawable.push_kakaotalk_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_PINTEREST))) {

                    appPush.setAppIcon(R.drawable.push_pinterest_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_tumblr))) {

                    appPush.setAppIcon(R.drawable.push_tumblr_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_VKONTAKTE))) {
                    appPush.setAppIcon(R.drawable.push_vkontakte_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_youtube))) {

                    appPush.setAppIcon(R.drawable.push_youtube_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_outlook))) {

                    appPush.setAppIcon(R.drawable.push_outlook_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_amazon))) {

                    appPush.setAppIcon(R.drawable.push_amazon_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_discord))) {

                    appPush.setAppIcon(R.drawable.push_discord_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_github))) {

                    appPush.setAppIcon(R.drawable.push_github_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_google_map))) {

                    // The drawable push_googlemaps_icon has no underscore, unlike the key
                    // App_name_google_map. The same applies to push_newsbreak_icon and
                    // push_ubereats_icon below.
                    appPush.setAppIcon(R.drawable.push_googlemaps_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_news_break))) {

                    appPush.setAppIcon(R.drawable.push_newsbreak_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_reddit))) {

                    appPush.setAppIcon(R.drawable.push_reddit_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_teams))) {

                    appPush.setAppIcon(R.drawable.push_teams_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_tiktok))) {

                    appPush.setAppIcon(R.drawable.push_tiktok_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_twitch))) {

                    appPush.setAppIcon(R.drawable.push_twitch_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_uber_eats))) {

                    // The uber_eats branch comes before the plain uber branch. Because
                    // equalsIgnoreCase compares whole strings rather than prefixes, swapping the
                    // two would not change which icon either entry gets.
                    appPush.setAppIcon(R.drawable.push_ubereats_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_door_dash))) {

                    appPush.setAppIcon(R.drawable.push_door_dash_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_grub_hub))) {

                    appPush.setAppIcon(R.drawable.push_grub_hub_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_instacart))) {

                    appPush.setAppIcon(R.drawable.push_instacart_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_post_mates))) {

                    appPush.setAppIcon(R.drawable.push_post_mates_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_zoom))) {

                    appPush.setAppIcon(R.drawable.push_zoom_icon);
                } else if (appIconName.equalsIgnoreCase(WatchApplication.getmContext()
                        .getString(R.string.App_name_uber))) {

                    // This is the last named branch. Any app added to appName needs its own branch
                    // above the else, or it will show the generic icon.
                    appPush.setAppIcon(R.drawable.push_uber_icon);
                } else {
                    // The default branch catches the R.string.Other entry and any label that
                    // matched nothing above, giving them the generic app icon.
                    appPush.setAppIcon(R.drawable.app_other_icon);
                }

                // Entries are appended in loop order, which keeps the list aligned with the array
                // positions.
                appPushList.add(appPush);
            }
            // This is the filled list of 49 entries, each with a name, an icon and push enabled.
            return appPushList;
        }
        return null;
    }

}

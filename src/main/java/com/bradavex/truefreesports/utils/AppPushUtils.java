/*
 * Supplies the fixed set of 49 app notification slots in two steps. getAppPush creates bare
 * AppPush entries. getAppNameIcon then writes a localized name and an icon into each slot by
 * position, changing the list in place. Callers reach both methods through a lazily created shared
 * instance from getInstance. The slot order, index 0 to 48, matches the name array in
 * AppInfoUtils, ending with the Other slot at index 48.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;

import com.common.lib.base.been.AppPush;
import com.bradavex.truefreesports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the default public one exists. getInstance shares one instance
 * but does not stop other code from creating more.
 */
public class AppPushUtils {

    /**
     * volatile makes sure a thread that sees a non-null reference also sees the fully constructed
     * object. Without it, the unlocked check in getInstance could hand out an instance that is not
     * fully built.
     */
    private static volatile AppPushUtils appPushUtils = null;

    /**
     * Uses double-checked locking. After the first creation, calls return through the unlocked
     * null check without synchronizing.
     */
    public static AppPushUtils getInstance() {
        if (appPushUtils == null) {
            synchronized (AppPushUtils.class) {
                // The check is repeated inside the lock because two threads can both pass the
                // outer check. Only the first one to take the lock creates the instance, and the
                // second sees it and skips creation.
                if (appPushUtils == null) {
                    appPushUtils = new AppPushUtils();
                }
            }
        }
        return appPushUtils;
    }


    /**
     * Returns 49 new entries with no name or icon yet. Each is built with false and i + 1, so the
     * second constructor argument runs from 1 to 49 while list indices run from 0 to 48. Pass the
     * result to getAppNameIcon to fill in labels and drawables.
     */
    public List<AppPush> getAppPush() {
        List<AppPush> appPushList = new ArrayList<>();
        // The count 49 must match the size guard in getAppNameIcon and its highest written index,
        // 48. If it were lower, getAppNameIcon would leave every slot unfilled.
        for (int i = 0; i < 49; i++) {
            appPushList.add(new AppPush(false, i + 1));
        }
        return appPushList;
    }

    /**
     * 设置应用名称和图标
     */
    public List<AppPush> getAppNameIcon(Context context, List<AppPush> appPushList) {

        // Slots are filled only when the list has at least 49 entries. A shorter list is returned
        // untouched rather than partly filled. A longer list has only its first 49 slots written,
        // and the rest keep what they had. A null list throws at size(), and context is used only
        // inside this branch.
        if (appPushList.size() >= 49) {
            // Each index is tied to one app in the same order as AppInfoUtils. For example, index
            // 9 is App_name_whatsapp with push_whats_icon. Changing an entry here without changing
            // the other file would leave the two lists describing different apps at the same
            // position.
            appPushList.get(0).setAppName(context.getString(R.string.App_name_wechart));
            // Indices 0 to 3 use the *_login drawables, while AppInfoUtils gives the same four
            // names push_* icons. The two lists therefore show different icons for these slots.
            appPushList.get(0).setAppIcon(R.drawable.wechat_login);
            appPushList.get(1).setAppName(context.getString(R.string.App_name_qq));
            appPushList.get(1).setAppIcon(R.drawable.qq_login);
            appPushList.get(2).setAppName(context.getString(R.string.App_name_facebook));
            appPushList.get(2).setAppIcon(R.drawable.facebook_login);
            appPushList.get(3).setAppName(context.getString(R.string.App_name_twitter));
            appPushList.get(3).setAppIcon(R.drawable.twitter_login);
            appPushList.get(4).setAppName(context.getString(R.string.App_name_messenger));
            // From index 4 onward the drawables are the same push_* resources that AppInfoUtils
            // chooses for these names.
            appPushList.get(4).setAppIcon(R.drawable.push_messenger_icon);
            appPushList.get(5).setAppName(context.getString(R.string.App_name_HANGOUTS));
            appPushList.get(5).setAppIcon(R.drawable.push_hangouts_icon);
            appPushList.get(6).setAppName(context.getString(R.string.App_name_gmail));
            appPushList.get(6).setAppIcon(R.drawable.push_gmail_icon);
            appPushList.get(7).setAppName(context.getString(R.string.App_name_viber));
            appPushList.get(7).setAppIcon(R.drawable.push_viber_icon);
            appPushList.get(8).setAppName(context.getString(R.string.App_name_snapchat));
            appPushList.get(8).setAppIcon(R.drawable.push_snapchat_icon);
            appPushList.get(9).setAppName(context.getString(R.string.App_name_whatsapp));
            appPushList.get(9).setAppIcon(R.drawable.push_whats_icon);
            appPushList.get(10).setAppName(context.getString(R.string.App_name_instagram));
            appPushList.get(10).setAppIcon(R.drawable.push_instagram_icon);
            appPushList.get(11).setAppName(context.getString(R.string.App_name_linkedin));
            appPushList.get(11).setAppIcon(R.drawable.push_linkedin_icon);
            appPushList.get(12).setAppName(context.getString(R.string.App_name_line));
            appPushList.get(12).setAppIcon(R.drawable.push_line_icon);
            appPushList.get(13).setAppName(context.getString(R.string.App_name_skype));
            appPushList.get(13).setAppIcon(R.drawable.push_skype_icon);
            appPushList.get(14).setAppName(context.getString(R.string.App_name_booking));
            appPushList.get(14).setAppIcon(R.drawable.push_booking_icon);
            appPushList.get(15).setAppName(context.getString(R.string.App_name_airbnb));
            appPushList.get(15).setAppIcon(R.drawable.push_airbnb_icon);
            appPushList.get(16).setAppName(context.getString(R.string.App_name_flipboard));
            appPushList.get(16).setAppIcon(R.drawable.push_flipboard_icon);
            appPushList.get(17).setAppName(context.getString(R.string.App_name_spotify));
            appPushList.get(17).setAppIcon(R.drawable.push_spotify_icon);
            appPushList.get(18).setAppName(context.getString(R.string.App_name_pandora));
            appPushList.get(18).setAppIcon(R.drawable.push_pandora_icon);
            appPushList.get(19).setAppName(context.getString(R.string.App_name_telegram));
            appPushList.get(19).setAppIcon(R.drawable.push_telegram_icon);
            appPushList.get(20).setAppName(context.getString(R.string.App_name_dropbox));
            appPushList.get(20).setAppIcon(R.drawable.push_dropbox_icon);
            appPushList.get(21).setAppName(context.getString(R.string.App_name_waze));
            appPushList.get(21).setAppIcon(R.drawable.push_waze_icon);
            appPushList.get(22).setAppName(context.getString(R.string.App_name_lyft));
            appPushList.get(22).setAppIcon(R.drawable.push_lyft_icon);
            appPushList.get(23).setAppName(context.getString(R.string.App_name_slack));
            appPushList.get(23).setAppIcon(R.drawable.push_slack_icon);
            appPushList.get(24).setAppName(context.getString(R.string.App_name_shazam));
            appPushList.get(24).setAppIcon(R.drawable.push_shazam_icon);
            appPushList.get(25).setAppName(context.getString(R.string.App_name_deliveroo));
            appPushList.get(25).setAppIcon(R.drawable.push_deliveroo_icon);
            appPushList.get(26).setAppName(context.getString(R.string.App_name_KAKAOTALK));
            appPushList.get(26).setAppIcon(R.drawable.push_kakaotalk_icon);
            appPushList.get(27).setAppName(context.getString(R.string.App_name_PINTEREST));
            appPushList.get(27).setAppIcon(R.drawable.push_pinterest_icon);
            appPushList.get(28).setAppName(context.getString(R.string.App_name_tumblr));
            appPushList.get(28).setAppIcon(R.drawable.push_tumblr_icon);
            appPushList.get(29).setAppName(context.getString(R.string.App_name_VKONTAKTE));
            appPushList.get(29).setAppIcon(R.drawable.push_vkontakte_icon);
            appPushList.get(30).setAppName(context.getString(R.string.App_name_youtube));
            appPushList.get(30).setAppIcon(R.drawable.push_youtube_icon);
            appPushList.get(31).setAppName(context.getString(R.string.App_name_outlook));
            appPushList.get(31).setAppIcon(R.drawable.push_outlook_icon);
            appPushList.get(32).setAppName(context.getString(R.string.App_name_amazon));
            appPushList.get(32).setAppIcon(R.drawable.push_amazon_icon);
            appPushList.get(33).setAppName(context.getString(R.string.App_name_discord));
            appPushList.get(33).setAppIcon(R.drawable.push_discord_icon);
            appPushList.get(34).setAppName(context.getString(R.string.App_name_github));
            appPushList.get(34).setAppIcon(R.drawable.push_github_icon);
            appPushList.get(35).setAppName(context.getString(R.string.App_name_google_map));
            appPushList.get(35).setAppIcon(R.drawable.push_googlemaps_icon);
            appPushList.get(36).setAppName(context.getString(R.string.App_name_news_break));
            appPushList.get(36).setAppIcon(R.drawable.push_newsbreak_icon);
            appPushList.get(37).setAppName(context.getString(R.string.App_name_reddit));
            appPushList.get(37).setAppIcon(R.drawable.push_reddit_icon);
            appPushList.get(38).setAppName(context.getString(R.string.App_name_teams));
            appPushList.get(38).setAppIcon(R.drawable.push_teams_icon);
            appPushList.get(39).setAppName(context.getString(R.string.App_name_tiktok));
            appPushList.get(39).setAppIcon(R.drawable.push_tiktok_icon);
            appPushList.get(40).setAppName(context.getString(R.string.App_name_twitch));
            appPushList.get(40).setAppIcon(R.drawable.push_twitch_icon);
            appPushList.get(41).setAppName(context.getString(R.string.App_name_uber_eats));
            appPushList.get(41).setAppIcon(R.drawable.push_ubereats_icon);
            appPushList.get(42).setAppName(context.getString(R.string.App_name_door_dash));
            appPushList.get(42).setAppIcon(R.drawable.push_door_dash_icon);
            appPushList.get(43).setAppName(context.getString(R.string.App_name_grub_hub));
            appPushList.get(43).setAppIcon(R.drawable.push_grub_hub_icon);
            appPushList.get(44).setAppName(context.getString(R.string.App_name_instacart));
            appPushList.get(44).setAppIcon(R.drawable.push_instacart_icon);
            appPushList.get(45).setAppName(context.getString(R.string.App_name_post_mates));
            appPushList.get(45).setAppIcon(R.drawable.push_post_mates_icon);
            appPushList.get(46).setAppName(context.getString(R.string.App_name_zoom));
            appPushList.get(46).setAppIcon(R.drawable.push_zoom_icon);
            appPushList.get(47).setAppName(context.getString(R.string.App_name_uber));
            appPushList.get(47).setAppIcon(R.drawable.push_uber_icon);
            // The final slot holds the Other label and app_other_icon, which is the same pair
            // AppInfoUtils gives its catch-all entry.
            appPushList.get(48).setAppName(context.getString(R.string.Other));
            appPushList.get(48).setAppIcon(R.drawable.app_other_icon);
        }
        // The same list object passed in is returned after being changed in place, not a copy.
        return appPushList;
    }

}

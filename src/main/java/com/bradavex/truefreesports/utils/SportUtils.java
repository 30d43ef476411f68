/*
 * Sport names and pick-list groups come from string resources found by name through
 * Resources.getIdentifier, which gives 0 for a missing name and leads to a generic fallback
 * string. Record types are folded down to sport types with getSportType before a name is looked
 * up. The singleton keeps the parsed sport list from the assets file after the first call and
 * shares it with every caller.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;

import com.bradavex.truefreesports.R;
import com.common.lib.WatchApplication;
import com.bradavex.truefreesports.been.ShowSportData;

import java.util.List;

/**
 * Names, icons and shown figures of the sport types. A sport record's type is the sport type,
 * plus 1000 when the watch recorded it or 5000 when the app did; types from 32769 up are kept
 * as they are. Names are the strings Sport_name_&lt;type&gt;.
 */
public class SportUtils {
    private static SportUtils sportUtils;
    private List<ShowSportData> showSportData;

    public static synchronized SportUtils getInstance() {
        if (sportUtils == null) {
            sportUtils = new SportUtils();
        }
        return sportUtils;
    }

    /**
     * The sport type of a record type, for example 1003 and 5003 give 3.
     */
    public int getSportType(int type) {
        // Types of 32769 and above pass through unchanged; for example 32770 stays 32770 instead
        // of becoming 770.
        if (type >= 32769) {
            return type;
        }
        // For example, 5003 % 1000 = 3, and a plain sport type below 1000 comes back as it is.
        return type % 1000;
    }

    /**
     * The name of a sport; a type without a name of its own is a Workout.
     */
    public String getSportName(Context context, int type) {
        int resId = getNameId(context, getSportType(type));
        return context.getString(resId != 0 ? resId : R.string.Workout);
    }

    /**
     * A sport is left out of the pick list when it has no name of its own.
     */
    public boolean isDelete(int sportId) {
        // Takes a sport type directly, with no getSportType folding, and uses the application
        // context so no screen is needed.
        return getNameId(WatchApplication.getInstance(), sportId) == 0;
    }

    /**
     * The name of a group of the sport pick list (strings Sport_sort_name_&lt;typeSort&gt;).
     */
    public String getSportSortName(Context context, int typeSort) {
        // getIdentifier gives 0 when no such string exists, and the generic group name is used
        // instead.
        int resId = context.getResources().getIdentifier("Sport_sort_name_" + typeSort, "string", context.getPackageName());
        return context.getString(resId != 0 ? resId : R.string.sort_by_sport_type);
    }

    public int getSportImage(Context context, int type) {
        return R.mipmap.sport_icon;
    }

    /**
     * The shown figures of every sport type, in type order (entry type - 1), from the assets file
     * movement_type.json. It is read once.
     */
    public List<ShowSportData> getShowSportData(Context context, int type) {
        if (showSportData == null) {
            // Parsed only on the first call; later calls return the same list object whatever
            // context is passed, so a change a caller makes to the list is seen by every caller.
            showSportData = JsonToEntity.jsonToEntity(context, "movement_type.json", ShowSportData.class);
        }
        return showSportData;
    }

    private int getNameId(Context context, int sportType) {
        return context.getResources().getIdentifier("Sport_name_" + sportType, "string", context.getPackageName());
    }
}

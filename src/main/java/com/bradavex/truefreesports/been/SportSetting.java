/*
 * Holds a user's sport preferences as a plain mutable object graph: flags for voice broadcast and
 * an always-on screen, a map choice, and nested groups for reminders and heart-rate limits.
 * SportSetting holds one SportReminder and one SportHeartRate by reference, and a SportReminder
 * holds a list of ReminderCycle entries. Each level is filled only through setters, with nothing
 * validated, so the nested objects stay null until they are set.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

public class SportSetting {

    /**
     * These are the two values named for mapSelection, but setMapSelection stores any int; a fresh
     * object reads MAP_AMAP because an int field starts at 0.
     */
    public static final int MAP_AMAP = 0;
    public static final int MAP_GOOGLE = 1;

    private boolean voiceBroadcast;
    private boolean screenAlwaysOn;
    private int mapSelection;
    private SportReminder sportReminder;
    private SportHeartRate sportHeartRate;

    public boolean isVoiceBroadcast() {
        return voiceBroadcast;
    }

    public void setVoiceBroadcast(boolean voiceBroadcast) {
        this.voiceBroadcast = voiceBroadcast;
    }

    public boolean isScreenAlwaysOn() {
        return screenAlwaysOn;
    }

    public void setScreenAlwaysOn(boolean screenAlwaysOn) {
        this.screenAlwaysOn = screenAlwaysOn;
    }

    public int getMapSelection() {
        return mapSelection;
    }

    public void setMapSelection(int mapSelection) {
        this.mapSelection = mapSelection;
    }

    public SportReminder getSportReminder() {
        return sportReminder;
    }

    public void setSportReminder(SportReminder sportReminder) {
        this.sportReminder = sportReminder;
    }

    public SportHeartRate getSportHeartRate() {
        return sportHeartRate;
    }

    public void setSportHeartRate(SportHeartRate sportHeartRate) {
        this.sportHeartRate = sportHeartRate;
    }


    /**
     * Static nested, so it can be built without a SportSetting; reminderTime is kept as a raw
     * String and no format is checked here.
     */
    public static class SportReminder {

        private String reminderTime;
        private boolean turnOnReminder;
        /**
         * The getter returns this same list reference, so changes made through it alter this
         * reminder directly.
         */
        private List<ReminderCycle> reminderCycle;

        public boolean isTurnOnReminder() {
            return turnOnReminder;
        }

        public void setTurnOnReminder(boolean turnOnReminder) {
            this.turnOnReminder = turnOnReminder;
        }

        public String getReminderTime() {
            return reminderTime;
        }

        public void setReminderTime(String reminderTime) {
            this.reminderTime = reminderTime;
        }

        public List<ReminderCycle> getReminderCycle() {
            return reminderCycle;
        }

        public void setReminderCycle(List<ReminderCycle> reminderCycle) {
            this.reminderCycle = reminderCycle;
        }


    }

    public static class ReminderCycle {
        /**
         * Leaves isSelect false and name null, for code that fills the entry through setters.
         */
        public ReminderCycle() {

        }

        public ReminderCycle(boolean isSelect, String name) {
            this.isSelect = isSelect;
            this.name = name;
        }

        private boolean isSelect;
        /**
         * 名字
         */
        private String name;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class SportHeartRate {

        private boolean maxHeart;
        /**
         * Stored as given with no range check; nothing here ties it to the maxHeart flag.
         */
        private int upperHeartRate;

        public boolean isMaxHeart() {
            return maxHeart;
        }

        public void setMaxHeart(boolean maxHeart) {
            this.maxHeart = maxHeart;
        }

        public int getUpperHeartRate() {
            return upperHeartRate;
        }

        public void setUpperHeartRate(int upperHeartRate) {
            this.upperHeartRate = upperHeartRate;
        }
    }
}

/*
 * Mutable bean for a habit command: the outer object holds an id, an operation and two lists, one
 * of ids to delete and one of nested habit items. Nothing here ties a list to an operation, so
 * either list may stay null whatever e_ops says. The setters keep the caller's list references
 * rather than copying them, so later changes to those lists show through the getters. Each
 * HabitItem keeps its time window as separate hour and minute ints and its colour as three channel
 * ints, plus enums for action, state and icon.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.HabitualOperation;
import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;
import java.util.List;

/**
 * A habit command: add or edit its items, or delete habits by id.
 */
public class EABleHabit {
    /**
     * Defaults to 0 until set, as do all the int fields in this file.
     */
    private int id;
    /**
     * Null until set; no default operation is chosen.
     */
    private HabitualOperation e_ops;
    /**
     * Ids of habits to remove; the caller's list is stored as is, and it may be null or empty.
     */
    private List<Integer> deleteList;
    /**
     * Items to add or edit; the same reference is kept, so editing the list after setting it
     * changes this command.
     */
    private List<HabitItem> itemList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HabitualOperation getE_ops() {
        return e_ops;
    }

    public void setE_ops(HabitualOperation e_ops) {
        this.e_ops = e_ops;
    }

    public List<Integer> getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(List<Integer> deleteList) {
        this.deleteList = deleteList;
    }

    public List<HabitItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<HabitItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * One habit: its time window, colour, alert, state and icon.
     */
    public static class HabitItem {
        private int id;
        private String content;
        /**
         * Start and end are each split into hour and minute with no range check, so 25 or 61 are
         * stored as given.
         */
        private int begin_hour;
        private int begin_minute;
        private int end_hour;
        private int end_minute;
        private int duration;
        private int cycle;
        /**
         * Colour is split into three channel ints stored as given, with no limit applied to their
         * range.
         */
        private int redColor;
        private int greenColor;
        private int blueColor;
        private CommonAction e_action;
        /**
         * Enum fields in an item stay null until set.
         */
        private HabitState habitState;
        private HabitIcon e_icon_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getBegin_hour() {
            return begin_hour;
        }

        public void setBegin_hour(int begin_hour) {
            this.begin_hour = begin_hour;
        }

        public int getBegin_minute() {
            return begin_minute;
        }

        public void setBegin_minute(int begin_minute) {
            this.begin_minute = begin_minute;
        }

        public int getEnd_hour() {
            return end_hour;
        }

        public void setEnd_hour(int end_hour) {
            this.end_hour = end_hour;
        }

        public int getEnd_minute() {
            return end_minute;
        }

        public void setEnd_minute(int end_minute) {
            this.end_minute = end_minute;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getRedColor() {
            return redColor;
        }

        public void setRedColor(int redColor) {
            this.redColor = redColor;
        }

        public int getGreenColor() {
            return greenColor;
        }

        public void setGreenColor(int greenColor) {
            this.greenColor = greenColor;
        }

        public int getBlueColor() {
            return blueColor;
        }

        public void setBlueColor(int blueColor) {
            this.blueColor = blueColor;
        }

        public CommonAction getE_action() {
            return e_action;
        }

        public void setE_action(CommonAction e_action) {
            this.e_action = e_action;
        }

        public HabitState getHabitState() {
            return habitState;
        }

        public void setHabitState(HabitState habitState) {
            this.habitState = habitState;
        }

        public HabitIcon getE_icon_id() {
            return e_icon_id;
        }

        public void setE_icon_id(HabitIcon e_icon_id) {
            this.e_icon_id = e_icon_id;
        }
    }
}

/*
 * Plain public fields with no logic. The nested HabitItem has a cycle field that the top-level
 * HabitItem class lacks, so the two cannot stand in for each other without copying fields.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * A habit change as it travels from the screens to the watch service, with every enumeration as
 * its numeric value: the operation, the habit id, the ids to delete and the habits.
 */
public class Habit {
    public int e_ops;
    public int id;
    /**
     * Both lists are null until assigned, since nothing here creates them.
     */
    public List<Integer> deleteList;
    public List<HabitItem> itemList;

    /**
     * One habit.
     */
    public static class HabitItem {
        public int id;
        public String content;
        public int begin_hour;
        public int begin_minute;
        public int end_hour;
        public int end_minute;
        public int duration;
        public int cycle;
        public int redColor;
        public int greenColor;
        public int blueColor;
        public int e_action;
        public int habitState;
        public int e_icon_id;
    }
}

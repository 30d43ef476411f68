/*
 * Lists the twenty habit icons, each tied to a number from 0 to 19 in declaration order, so
 * getValue equals ordinal() for every constant; e.g. drink_06 holds 5.
 */
package com.common.lib.model.emun;

/**
 * 习惯图标
 * The value is the icon id the habit screens compare with, 0 for the first icon.
 */
public enum HabitIcon {
    study_01(0),
    sleep_02(1),
    study_03(2),
    chores_04(3),
    havefun_05(4),
    drink_06(5),
    sun_07(6),
    teeth_08(7),
    calendar_09(8),
    piano_10(9),
    fruit_11(10),
    medicine_12(11),
    draw_13(12),
    target_14(13),
    dog_15(14),
    exercise_16(15),
    bed_17(16),
    tidyup_18(17),
    eat_food_19(18),
    pack_your_bag_20(19);

    private int value;

    HabitIcon(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

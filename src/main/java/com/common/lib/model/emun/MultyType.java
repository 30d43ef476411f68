/*
 * Lists the fifteen sport types with numbers 1 to 15; unlike HabitIcon there is no 0, so getValue
 * is ordinal() plus one, e.g. outdoor_walk at ordinal 0 holds 1.
 */
package com.common.lib.model.emun;

/**
 * 多运动类型
 * The values are the sport types of the Sport_name_&lt;type&gt; strings.
 */
public enum MultyType {
    outdoor_walk(1),
    outdoor_run(2),
    mountain_climbing(3),
    trail_run(4),
    hiking(5),
    outdoor_cycling(6),
    swimming(7),
    indoor_walk(8),
    treadmill(9),
    indoor_cycling(10),
    elliptical(11),
    rowing_machine(12),
    yoga(13),
    basketball(14),
    football(15);

    private int value;

    MultyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

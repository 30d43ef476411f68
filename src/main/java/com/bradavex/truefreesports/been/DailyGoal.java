/*
 * Only public int fields, each goal paired with its switch, and all of them start at 0. An
 * unfilled instance therefore reads as switch 0 and goal 0 for every goal.
 */
package com.bradavex.truefreesports.been;

/**
 * The watch's daily goals and their goal-achieved reminder switches: steps, calories (cal),
 * distance, sleep and sport time.
 */
public class DailyGoal {
    public int stepSwitch;
    public int stepGoal;
    public int calorieSwitch;
    public int calorieGoal;
    public int distanceSwitch;
    public int distanceGoal;
    public int sleepSwitch;
    public int sleepGoal;
    public int durationSwitch;
    public int durationGoal;
}

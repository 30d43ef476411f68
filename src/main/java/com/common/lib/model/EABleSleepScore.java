/*
 * Holds the score of one night's sleep together with when sleep began and ended, in seconds.
 * compareTo orders scores by startTime ascending.
 */
package com.common.lib.model;

/**
 * 睡眠评估分数模型
 */
public class EABleSleepScore implements Comparable<EABleSleepScore> {

    private long startTime;// 入睡时间(秒)
    private long endTime;// 出睡时间(秒)
    private int sleepScore;// 睡眠得分

    public EABleSleepScore() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    @Override
    public int compareTo(EABleSleepScore o) {
        if (o == null) {
            return 0;
        }
        // endTime plays no part in ordering, so two scores with the same start compare equal; a
        // null argument also gives 0.
        return Long.compare(startTime, o.startTime);
    }
}

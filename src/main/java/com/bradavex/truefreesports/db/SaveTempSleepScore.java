/*
 * Converts sleep score records into TempSleepScore rows and stores them with one batch insert
 * through GreenDaoManager. Each row holds the start and end times, the score, the user id, the
 * serial number and the device code. Any exception ends the save without a log entry or any report
 * to the caller.
 */
package com.bradavex.truefreesports.db;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.temp.temp_score.TempSleepScore;
import com.common.lib.model.EABleSleepScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：保存睡眠分数
 */
public class SaveTempSleepScore {
    private final String TAG = getClass().getSimpleName();

    String blueName, deviceCode, snNo, userId;

    List<EABleSleepScore> sleepScoreList;

    public SaveTempSleepScore(String blueName, String deviceCode, String snNo, String userId,
                              List<EABleSleepScore> sleepScoreList) {
        this.blueName = blueName;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
        this.userId = userId;
        this.sleepScoreList = sleepScoreList;
    }

    public void saveTempSleepScore() {
        try {
            // Null or empty input returns before any row is built.
            if (sleepScoreList == null || sleepScoreList.isEmpty()) return;

            List<TempSleepScore> tempSleepScoreList = new ArrayList<>();

            for (int i = 0; i < sleepScoreList.size(); i++) {
                TempSleepScore tempSleepScore = new TempSleepScore();
                tempSleepScore.setSleepScore(sleepScoreList.get(i).getSleepScore());
                // End and start times are each multiplied by 1000L, so a window from 1700000000 to
                // 1700028800 is stored as 1700000000000 to 1700028800000.
                long endTimeStamp = sleepScoreList.get(i).getEndTime() * 1000L;
                tempSleepScore.setEndTimeStamp(endTimeStamp);
                tempSleepScore.setSnNo(snNo);
                long startTimeStamp = sleepScoreList.get(i).getStartTime() * 1000L;
                tempSleepScore.setStartTimeStamp(startTimeStamp);
                tempSleepScore.setUserId(userId);
                tempSleepScore.setWatchCode(deviceCode);

                tempSleepScoreList.add(tempSleepScore);
            }

            // All rows go to the database in a single batch call.
            if (!tempSleepScoreList.isEmpty()) {
                GreenDaoManager.getInstance().insertBatchTempSleepScore(tempSleepScoreList);
            }
        } catch (Exception e) {
        }
    }
}

/*
 * Turns each batch of watch records into one log line, a tag, a colon and the batch as JSON, and
 * hands all lines to EABleFileUtils.saveLog. A single shared instance is built lazily by
 * getInstance and reused for every call, so the Gson object is created once.
 */
package com.common.lib.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Keeps a trail of what the app did and of the raw data it got from the watch, written through
 * EABleFileUtils' log queue.
 */
public class LogData2File {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LogData2File logData2File;
    private final Gson gson = new Gson();

    public static LogData2File getInstance() {
        if (logData2File == null) {
            synchronized (LogData2File.class) {
                if (logData2File == null) {
                    logData2File = new LogData2File();
                }
            }
        }
        return logData2File;
    }

    public void saveLogData(String text) {
        EABleFileUtils.getEaBleFileUtils().saveLog(text);
    }

    private void saveOriginal(String name, List<?> list) {
        // A null list logs the word null instead of JSON; an empty list becomes [], so
        // saveOriginalDailyData with an empty list writes daily:[].
        saveLogData(name + ":" + (list == null ? "null" : gson.toJson(list)));
    }

    /**
     * The public saveOriginal methods differ only in the tag, which marks the kind of data a line
     * holds.
     */
    public void saveOriginalDailyData(List<?> list) {
        saveOriginal("daily", list);
    }

    public void saveOriginalSleepData(List<?> list) {
        saveOriginal("sleep", list);
    }

    public void saveOriginalHeartData(List<?> list) {
        saveOriginal("heart", list);
    }

    public void saveOriginalGpsData(List<?> list) {
        saveOriginal("gps", list);
    }

    public void saveOriginalMultiData(List<?> list) {
        saveOriginal("multi", list);
    }

    public void saveOriginalSpo2Data(List<?> list) {
        saveOriginal("spo2", list);
    }

    public void saveOriginalStressData(List<?> list) {
        saveOriginal("stress", list);
    }

    public void saveOriginalStepFreqData(List<?> list) {
        saveOriginal("step_freq", list);
    }

    public void saveOriginalPaceData(List<?> list) {
        saveOriginal("pace", list);
    }

    public void saveOriginalRestingHeartData(List<?> list) {
        saveOriginal("resting_heart", list);
    }

    public void saveOriginalSleepScoreData(List<?> list) {
        saveOriginal("sleep_score", list);
    }

    public void saveOriginalMotionHeartData(List<?> list) {
        saveOriginal("motion_heart", list);
    }
}

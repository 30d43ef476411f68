/*
 * Loads heart rate records for four chart ranges off the main thread and hands them to the screens
 * through LiveData. Each range pairs one volatile Thread field with one MutableLiveData. A call
 * interrupts and drops that range's worker, then starts a new one that runs
 * UIDataProvider.queryHeart. The worker posts its list only if the field still refers to it.
 * Ranges never share a field, so a week query never cancels a day query.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.hr.HeartDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.List;

/**
 * Heart rate records for the heart rate screens, one query per range (day, week, month, year).
 * A new call for a range stops the previous query of that range, which then posts nothing.
 */
public class RateFragmentModel extends ViewModel {
    /**
     * Filled from worker threads with postValue, so observers get the list on the main thread; if
     * two lists are posted before the main thread runs, observers see only the later one.
     */
    public MutableLiveData<List<HeartDataCache>> heartMutable = new MutableLiveData<>();
    public MutableLiveData<List<HeartDataCache>> weekHeartMutable = new MutableLiveData<>();
    public MutableLiveData<List<HeartDataCache>> monthHeartMutable = new MutableLiveData<>();
    public MutableLiveData<List<HeartDataCache>> yearHeartMutable = new MutableLiveData<>();

    /**
     * Volatile so a worker's check of the field sees the latest thread assigned on the calling
     * thread; the field holds the only worker whose result may reach heartMutable.
     */
    volatile Thread mThread;
    volatile Thread weekThread;
    volatile Thread monthThread;
    volatile Thread yearThread;

    public void getLastHeartInfo(String userId, long startTime, long endTime) {
        if (mThread != null) {
            // interrupt only flags the old worker; what keeps its late list off the screen is the
            // identity check in run.
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<HeartDataCache> list = UIDataProvider.queryHeart(startTime, endTime, userId);
                // Example: a call for one day starts worker A, and a call for the next day then
                // starts B; if A's query ends last, A sees mThread == B and drops its list, so the
                // later pick stays shown.
                if (heartMutable != null && mThread == this) {
                    heartMutable.postValue(list);
                }
            }
        };
        mThread.start();
    }

    public void getWeekHeartInfo(String userId, long startTime, long endTime) {
        if (weekThread != null) {
            weekThread.interrupt();
            weekThread = null;
        }
        weekThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<HeartDataCache> list = UIDataProvider.queryHeart(startTime, endTime, userId);
                if (weekHeartMutable != null && weekThread == this) {
                    weekHeartMutable.postValue(list);
                }
            }
        };
        weekThread.start();
    }

    public void getMonthHeartInfo(String userId, long startTime, long endTime) {
        if (monthThread != null) {
            monthThread.interrupt();
            monthThread = null;
        }
        monthThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<HeartDataCache> list = UIDataProvider.queryHeart(startTime, endTime, userId);
                if (monthHeartMutable != null && monthThread == this) {
                    monthHeartMutable.postValue(list);
                }
            }
        };
        monthThread.start();
    }

    public void getYearHeartInfo(String userId, long startTime, long endTime) {
        if (yearThread != null) {
            yearThread.interrupt();
            yearThread = null;
        }
        yearThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<HeartDataCache> list = UIDataProvider.queryHeart(startTime, endTime, userId);
                if (yearHeartMutable != null && yearThread == this) {
                    yearHeartMutable.postValue(list);
                }
            }
        };
        yearThread.start();
    }

    @Override
    protected void onCleared() {
        // Setting each field to null after interrupting makes the identity check fail in every
        // running worker, so none posts once the ViewModel is cleared.
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        if (weekThread != null) {
            weekThread.interrupt();
            weekThread = null;
        }
        if (monthThread != null) {
            monthThread.interrupt();
            monthThread = null;
        }
        if (yearThread != null) {
            yearThread.interrupt();
            yearThread = null;
        }
        super.onCleared();
    }
}

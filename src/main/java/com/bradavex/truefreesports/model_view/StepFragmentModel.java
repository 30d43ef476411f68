/*
 * Loads daily step records for the day, week, month and year charts through
 * UIDataProvider.queryDaily on background threads and delivers them through four MutableLiveData
 * fields. Each range keeps its latest worker in a volatile field. Starting a range interrupts and
 * forgets the previous worker, and a worker posts only while it is still the one in the field. All
 * ranges use the same query with the caller's time window, so the range methods differ only in
 * which field and LiveData they use.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.sport.SportDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.List;

/**
 * Daily step records for the step screens, one query per range (day, week, month, year). A new
 * call for a range stops the previous query of that range, which then posts nothing.
 */
public class StepFragmentModel extends ViewModel {
    /**
     * Posted from worker threads; observers receive values on the main thread, and a value not yet
     * delivered is replaced by a newer post.
     */
    public MutableLiveData<List<SportDataCache>> sportMutable = new MutableLiveData<>();
    public MutableLiveData<List<SportDataCache>> weekSportMutable = new MutableLiveData<>();
    public MutableLiveData<List<SportDataCache>> monthSportMutable = new MutableLiveData<>();
    public MutableLiveData<List<SportDataCache>> yearSportMutable = new MutableLiveData<>();

    /**
     * The one day worker allowed to publish; volatile so workers see reassignments made on the
     * calling thread.
     */
    volatile Thread mThread;
    volatile Thread weekThread;
    volatile Thread monthThread;
    volatile Thread yearThread;

    public void getLastStepInfo(String userId, long startTime, long endTime) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // startTime, endTime and userId are captured when the call is made, so a running
                // worker keeps its own window even after a newer call.
                List<SportDataCache> list = UIDataProvider.queryDaily(startTime, endTime, userId);
                if (sportMutable != null && mThread == this) {
                    sportMutable.postValue(list);
                }
            }
        };
        mThread.start();
    }

    public void getWeekStepInfo(String userId, long startTime, long endTime) {
        if (weekThread != null) {
            weekThread.interrupt();
            weekThread = null;
        }
        weekThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<SportDataCache> list = UIDataProvider.queryDaily(startTime, endTime, userId);
                // Example: if the user moves from last week to this week before the first query
                // returns, the first worker finds weekThread holding the second and drops its
                // list.
                if (weekSportMutable != null && weekThread == this) {
                    weekSportMutable.postValue(list);
                }
            }
        };
        weekThread.start();
    }

    public void getMonthStepInfo(String userId, long startTime, long endTime) {
        if (monthThread != null) {
            monthThread.interrupt();
            monthThread = null;
        }
        monthThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<SportDataCache> list = UIDataProvider.queryDaily(startTime, endTime, userId);
                if (monthSportMutable != null && monthThread == this) {
                    monthSportMutable.postValue(list);
                }
            }
        };
        monthThread.start();
    }

    public void getYearStepInfo(String userId, long startTime, long endTime) {
        if (yearThread != null) {
            yearThread.interrupt();
            yearThread = null;
        }
        yearThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<SportDataCache> list = UIDataProvider.queryDaily(startTime, endTime, userId);
                if (yearSportMutable != null && yearThread == this) {
                    yearSportMutable.postValue(list);
                }
            }
        };
        yearThread.start();
    }

    @Override
    protected void onCleared() {
        // interrupt alone would not stop a post; clearing the field is what fails the workers'
        // checks.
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

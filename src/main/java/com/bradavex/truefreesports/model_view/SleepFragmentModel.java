/*
 * Loads sleep records for four chart ranges, the latest sleep record and the user's profile on
 * background threads, and publishes each through its own MutableLiveData. Every range owns one
 * volatile Thread field: a call interrupts and drops that range's worker and starts a new one
 * running UIDataProvider.querySleep, and only a worker still held by the field posts its list.
 * getNearestSleep and queryPerson start threads kept in no field, so each call posts once when its
 * query returns, and overlapping calls post in the order their queries finish.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.List;

/**
 * Sleep records for the sleep screens, one query per range (day, week, month, year), and the
 * user's profile. A new call for a range stops the previous query of that range, which then posts
 * nothing. The watch code is not needed for the query: records are kept per user.
 */
public class SleepFragmentModel extends ViewModel {
    public MutableLiveData<List<SleepDataCache>> sleepMutable = new MutableLiveData<>();
    public MutableLiveData<List<SleepDataCache>> weekSleepMutable = new MutableLiveData<>();
    public MutableLiveData<List<SleepDataCache>> monthSleepMutable = new MutableLiveData<>();
    public MutableLiveData<List<SleepDataCache>> yearSleepMutable = new MutableLiveData<>();
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();
    /**
     * Receives the result of getNearestSleep; a null posted here means the user has no sleep
     * record.
     */
    public MutableLiveData<SleepDataCache> nearestMutable = new MutableLiveData<>();
    /**
     * Volatile so the identity check in a worker reads the thread most recently assigned by a
     * caller.
     */
    volatile Thread mThread;
    volatile Thread weekThread;
    volatile Thread monthThread;
    volatile Thread yearThread;

    public void getLastSleepInfo(String userId, long startTime, long endTime, String deviceCode) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<SleepDataCache> list = UIDataProvider.querySleep(startTime, endTime, userId);
                // Example: picking one day and then another starts two workers; if the first
                // finishes after the second has started, mThread no longer equals it and its list
                // is dropped, so the chart keeps the later pick.
                if (sleepMutable != null && mThread == this) {
                    sleepMutable.postValue(list);
                }
            }
        };
        mThread.start();
    }

    public void getWeekSleepInfo(String userId, long startTime, long endTime, String deviceCode) {
        if (weekThread != null) {
            weekThread.interrupt();
            weekThread = null;
        }
        weekThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<SleepDataCache> list = UIDataProvider.querySleep(startTime, endTime, userId);
                // The same guard per range: a stale week worker cannot overwrite a newer week, and
                // it never touches the day, month or year results.
                if (weekSleepMutable != null && weekThread == this) {
                    weekSleepMutable.postValue(list);
                }
            }
        };
        weekThread.start();
    }

    public void getMonthSleepInfo(String userId, long startTime, long endTime, String deviceCode) {
        if (monthThread != null) {
            monthThread.interrupt();
            monthThread = null;
        }
        monthThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<SleepDataCache> list = UIDataProvider.querySleep(startTime, endTime, userId);
                if (monthSleepMutable != null && monthThread == this) {
                    monthSleepMutable.postValue(list);
                }
            }
        };
        monthThread.start();
    }

    public void getYearSleepInfo(String userId, long startTime, long endTime, String deviceCode) {
        if (yearThread != null) {
            yearThread.interrupt();
            yearThread = null;
        }
        yearThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<SleepDataCache> list = UIDataProvider.querySleep(startTime, endTime, userId);
                if (yearSleepMutable != null && yearThread == this) {
                    yearSleepMutable.postValue(list);
                }
            }
        };
        yearThread.start();
    }

    /**
     * The user's latest sleep record (null when there is none).
     */
    public void getNearestSleep(String userId) {
        // Not stored in a field, so a new call never stops an earlier one and onCleared does not
        // reach it; the post happens whenever the query returns.
        new Thread() {
            @Override
            public void run() {
                super.run();
                SleepDataCache last = UIDataProvider.queryNearestSleep(userId);
                if (nearestMutable != null) {
                    nearestMutable.postValue(last);
                }
            }
        }.start();
    }

    public void queryPerson() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Takes no user id, so which profile it returns rests on UIDataProvider's own
                // state, such as the id LoginActivity sets with setUserId.
                Person person = UIDataProvider.getUserInfo();
                if (personMutable != null) {
                    personMutable.postValue(person);
                }
            }
        }.start();
    }

    @Override
    protected void onCleared() {
        // Nulling the fields after interrupting fails the identity check in every tracked worker;
        // the untracked nearest and profile threads are not affected.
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

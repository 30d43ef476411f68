/*
 * Runs blood-oxygen queries for one user and time range on background threads and posts the
 * results to four LiveData streams: latest, week, month and year. Each stream owns one volatile
 * thread field. A new request on a stream interrupts and replaces the old thread, and a thread
 * posts only while it is still the one stored in its field. This drops a superseded query's list,
 * and nothing is posted once onCleared has nulled the fields.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.List;

public class BloodFragmentModel extends ViewModel {
    public MutableLiveData<List<BloodOxygenCache>> bloodMutable = new MutableLiveData<>();
    public MutableLiveData<List<BloodOxygenCache>> weekBloodMutable = new MutableLiveData<>();
    public MutableLiveData<List<BloodOxygenCache>> monthBloodMutable = new MutableLiveData<>();
    public MutableLiveData<List<BloodOxygenCache>> yearBloodMutable = new MutableLiveData<>();

    /**
     * These fields are written on the caller's thread and read by the workers. volatile makes each
     * replacement visible when a worker compares the field with itself.
     */
    volatile Thread mThread;
    volatile Thread weekThread;
    volatile Thread monthThread;
    volatile Thread yearThread;

    /**
     * Suppose this is called twice in quick succession. The first thread is interrupted and the
     * field now holds the second, so if the first finishes later, its check mThread == this is
     * false. Only the second list reaches bloodMutable.
     */
    public void getLastBloodInfo(String userID, long startTime, long endTime) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<BloodOxygenCache> list = UIDataProvider.queryOxygen(startTime, endTime, userID);
                // If queryOxygen returns null, null is posted as is, so observers must handle it.
                if (bloodMutable != null && mThread == this) {
                    bloodMutable.postValue(list);
                }
            }
        };
        mThread.start();
    }

    /**
     * Same pattern as getLastBloodInfo, but with its own thread field and stream, so week, month,
     * year and latest queries do not cancel each other.
     */
    public void getWeekBloodInfo(String userID, long startTime, long endTime) {
        if (weekThread != null) {
            weekThread.interrupt();
            weekThread = null;
        }

        weekThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<BloodOxygenCache> list = UIDataProvider.queryOxygen(startTime, endTime, userID);
                if (weekBloodMutable != null && weekThread == this) {
                    weekBloodMutable.postValue(list);
                }
            }
        };
        weekThread.start();
    }

    /**
     * Month variant, with its own thread field and stream.
     */
    public void getMonthBloodInfo(String userID, long startTime, long endTime) {
        if (monthThread != null) {
            monthThread.interrupt();
            monthThread = null;
        }

        monthThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<BloodOxygenCache> list = UIDataProvider.queryOxygen(startTime, endTime, userID);
                if (monthBloodMutable != null && monthThread == this) {
                    monthBloodMutable.postValue(list);
                }
            }
        };
        monthThread.start();
    }

    /**
     * Year variant, with its own thread field and stream.
     */
    public void getYearBloodInfo(String userID, long startTime, long endTime) {
        if (yearThread != null) {
            yearThread.interrupt();
            yearThread = null;
        }

        yearThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<BloodOxygenCache> list = UIDataProvider.queryOxygen(startTime, endTime, userID);
                if (yearBloodMutable != null && yearThread == this) {
                    yearBloodMutable.postValue(list);
                }

            }
        };
        yearThread.start();
    }

    /**
     * Nulling each field makes any worker still running fail its identity check, so no value is
     * posted after the model is cleared.
     */
    @Override
    protected void onCleared() {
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

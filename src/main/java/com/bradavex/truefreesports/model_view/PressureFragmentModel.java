/*
 * Loads stress records for four ranges (latest, week, month and year). Each range has its own
 * worker thread and its own LiveData, so the ranges can load side by side without cancelling each
 * other. Starting a range again interrupts and replaces only that range's thread. A worker posts
 * only if its field still points at itself, so a superseded or cleared query drops its result.
 * onCleared interrupts and nulls all four threads, which makes every pending worker's check fail.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.pressure.PressDataCache;
import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.List;

public class PressureFragmentModel extends ViewModel {
    public MutableLiveData<List<PressDataCache>> pressMutable = new MutableLiveData<>();
    public MutableLiveData<List<PressDataCache>> weekPressMutable = new MutableLiveData<>();
    public MutableLiveData<List<PressDataCache>> monthPressMutable = new MutableLiveData<>();
    public MutableLiveData<List<PressDataCache>> yearPressMutable = new MutableLiveData<>();
    /**
     * personMutable is not posted by this class.
     */
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();
    /**
     * These fields are volatile so that a worker's identity check sees the newest thread assigned
     * from the calling thread.
     */
    volatile Thread mThread;
    volatile Thread weekThread;
    volatile Thread monthThread;
    volatile Thread yearThread;

    public void getLastPressInfo(final String userId, final long startTime, final long endTime) {
        if (mThread != null) {
            // The old thread is interrupted, but its result is held back by the identity check
            // below, not by the interrupt.
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // queryStress takes start, end, then user id, which differs from this method's own
                // parameter order.
                List<PressDataCache> list = UIDataProvider.queryStress(startTime, endTime, userId);
                // Example: if the method is called twice, mThread is replaced by thread B. When
                // thread A finishes, mThread == this is false for A, so only B's list is posted.
                if (pressMutable != null && mThread == this) {
                    pressMutable.postValue(list);
                }
            }
        };
        mThread.start();
    }

    /**
     * The week, month and year methods repeat the same query, each with its own field and
     * LiveData; only the caller's time range differs.
     */
    public void getWeekPressInfo(final String userId, final long startTime, final long endTime) {
        if (weekThread != null) {
            weekThread.interrupt();
            weekThread = null;
        }
        weekThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<PressDataCache> list = UIDataProvider.queryStress(startTime, endTime, userId);
                if (weekPressMutable != null && weekThread == this) {
                    weekPressMutable.postValue(list);
                }
            }
        };
        weekThread.start();
    }

    public void getMonthPressInfo(final String userId, final long startTime, final long endTime) {
        if (monthThread != null) {
            monthThread.interrupt();
            monthThread = null;
        }
        monthThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<PressDataCache> list = UIDataProvider.queryStress(startTime, endTime, userId);
                if (monthPressMutable != null && monthThread == this) {
                    monthPressMutable.postValue(list);
                }
            }
        };
        monthThread.start();
    }

    public void getYearPressInfo(final String userId, final long startTime, final long endTime) {
        if (yearThread != null) {
            yearThread.interrupt();
            yearThread = null;
        }
        yearThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<PressDataCache> list = UIDataProvider.queryStress(startTime, endTime, userId);
                if (yearPressMutable != null && yearThread == this) {
                    yearPressMutable.postValue(list);
                }
            }
        };
        yearThread.start();
    }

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

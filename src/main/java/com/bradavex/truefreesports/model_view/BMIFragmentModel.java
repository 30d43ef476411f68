/*
 * Runs weight queries for one user and time range on background threads and posts the results to
 * four LiveData streams: latest, week, month and year. A separate call looks up the Person. Each
 * stream has its own thread field, and a new query on a stream interrupts and replaces that
 * stream's previous thread. A finished thread posts only if it is still the one stored in its
 * field. As a result, only the most recent query on each stream reaches observers, and after
 * onCleared none do.
 */
package com.bradavex.truefreesports.model_view;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

import java.util.List;

public class BMIFragmentModel extends ViewModel {
    final String TAG = getClass().getSimpleName();
    public MutableLiveData<List<WeightDataCache>> weightMutable = new MutableLiveData<>();
    public MutableLiveData<List<WeightDataCache>> weekWeightMutable = new MutableLiveData<>();
    public MutableLiveData<List<WeightDataCache>> monthWeightMutable = new MutableLiveData<>();
    public MutableLiveData<List<WeightDataCache>> yearWeightMutable = new MutableLiveData<>();
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();

    /**
     * volatile makes a replaced or cleared field visible to the running thread when it compares
     * the field with itself before posting.
     */
    volatile Thread mThread;
    volatile Thread weekThread;
    volatile Thread monthThread;
    volatile Thread yearThread;
    Thread personThread;

    /**
     * userID, startTime and endTime go unchanged to UIDataProvider.queryWeight. If this is called
     * twice in a row, the first thread is interrupted and the field then holds the second. When
     * the first thread finishes, mThread == this is false, so its list is dropped.
     */
    public void getLastWeightInfo(String userID, long startTime, long endTime) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<WeightDataCache> list = UIDataProvider.queryWeight(startTime, endTime, userID);
                // The whole result is serialised to JSON only for this log line, which adds a Gson
                // pass over every row fetched.
                Log.e(TAG, "查询出来的体重数据:" + new Gson().toJson(list));
                // This identity check is what discards stale results. Because onCleared sets the
                // field to null, a thread that finishes after clearing also skips posting.
                if (weightMutable != null && mThread == this) {
                    weightMutable.postValue(list);
                }
            }
        };
        mThread.start();
    }

    /**
     * Same pattern as getLastWeightInfo, but on weekThread and weekWeightMutable. The four streams
     * are independent, so queries on them can run at the same time without cancelling each other.
     */
    public void getWeekWeightInfo(String userID, long startTime, long endTime) {
        if (weekThread != null) {
            weekThread.interrupt();
            weekThread = null;
        }

        weekThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<WeightDataCache> list = UIDataProvider.queryWeight(startTime, endTime, userID);
                Log.e(TAG, "查询出来的体重数据:" + new Gson().toJson(list));
                if (weekWeightMutable != null && weekThread == this) {
                    weekWeightMutable.postValue(list);
                }
            }
        };
        weekThread.start();
    }

    /**
     * Month variant, with its own thread field and stream.
     */
    public void getMonthWeightInfo(String userID, long startTime, long endTime) {
        if (monthThread != null) {
            monthThread.interrupt();
            monthThread = null;
        }

        monthThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<WeightDataCache> list = UIDataProvider.queryWeight(startTime, endTime, userID);
                Log.e(TAG, "查询出来的体重数据:" + new Gson().toJson(list));
                if (monthWeightMutable != null && monthThread == this) {
                    monthWeightMutable.postValue(list);
                }
            }
        };
        monthThread.start();
    }

    /**
     * Year variant, with its own thread field and stream.
     */
    public void getYearWeightInfo(String userID, long startTime, long endTime) {
        if (yearThread != null) {
            yearThread.interrupt();
            yearThread = null;
        }

        yearThread = new Thread() {
            @Override
            public void run() {
                super.run();
                List<WeightDataCache> list = UIDataProvider.queryWeight(startTime, endTime, userID);
                Log.e(TAG, "查询出来的体重数据:" + new Gson().toJson(list));
                if (yearWeightMutable != null && yearThread == this) {
                    yearWeightMutable.postValue(list);
                }

            }
        };
        yearThread.start();
    }

    /**
     * personThread is not volatile, and its run has no identity check, so every started lookup
     * posts its Person.
     */
    public void queryPerson() {
        if (personThread != null) {
            personThread.interrupt();
            personThread = null;
        }
        personThread = new Thread() {
            @Override
            public void run() {
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if (personMutable != null) {
                    personMutable.postValue(person);
                }
            }
        };
        personThread.start();
    }

    /**
     * Interrupts and clears all five thread fields. Nulling the four weight fields is what makes
     * their identity checks fail, so nothing posts after the model is cleared.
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

        if (personThread != null) {
            personThread.interrupt();
            personThread = null;
        }
        super.onCleared();
    }
}

/*
 * Saves profile data on a background thread and builds the number lists for the birthday wheels.
 * The three save methods differ only in which LiveData announces completion. The wheel lists are
 * set with setValue, so the get*Data methods must run on the main thread.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;

import java.util.Calendar;

/**
 * First-run profile: saves the profile of a tourist or a registered user and the default goals,
 * and gives the birthday wheels their years, months and days. No date after today can be picked.
 */
public class GenderModel extends ViewModel {
    /**
     * The first year the birthday wheel offers.
     */
    private static final int FIRST_YEAR = 1900;
    public MutableLiveData<Person> saveTouristMutable = new MutableLiveData<>();
    public MutableLiveData<Person> saveRegisterMutable = new MutableLiveData<>();
    public MutableLiveData<Person> saveDailyMutable = new MutableLiveData<>();
    public MutableLiveData<int[]> yearMutable = new MutableLiveData<>();
    public MutableLiveData<int[]> monthMutable = new MutableLiveData<>();
    public MutableLiveData<int[]> dayMutable = new MutableLiveData<>();

    public void saveTouristInfo(Person person) {
        save(person, saveTouristMutable);
    }

    public void saveRegisterInfo(Person person) {
        save(person, saveRegisterMutable);
    }

    public void saveDaily(Person person) {
        save(person, saveDailyMutable);
    }

    /**
     * Runs the write off the calling thread and posts the same person once it is stored, so
     * observers receive it only after saveUserInfo returns.
     */
    private void save(Person person, MutableLiveData<Person> result) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                UIDataProvider.saveUserInfo(person);
                result.postValue(person);
            }
        }.start();
    }

    public void getYearData() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearMutable.setValue(range(FIRST_YEAR, thisYear));
    }

    public void getMonthData(int year) {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. In the current year, if today is in March,
        // the wheel offers 1 to 3.
        int last = year == today.get(Calendar.YEAR) ? today.get(Calendar.MONTH) + 1 : 12;
        monthMutable.setValue(range(1, last));
    }

    public void getDayData(int year, int month) {
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // clear drops the time of day, so getActualMaximum sees only the year and month; February
        // of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1) {
            last = today.get(Calendar.DAY_OF_MONTH);
        }
        dayMutable.setValue(range(1, last));
    }

    private static int[] range(int first, int last) {
        // Both ends are inclusive. Math.max keeps a last before first from making a negative array
        // size and yields an empty list instead.
        int[] values = new int[Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i;
        }
        return values;
    }
}

/*
 * Stores and reloads a Person through UIDataProvider and gives each screen its own result channel.
 * The three save methods write on the caller's thread, then post the same Person to their own
 * LiveData, so an observer can tell which save finished. The two query methods read the stored
 * Person on a new worker thread and post it to personMutable or registerPersonMutable. Each query
 * keeps only its latest thread in its field, and onCleared interrupts both.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.provider.UIDataProvider;

public class UnitModel extends ViewModel {
    public MutableLiveData<Person> saveTouristMutable = new MutableLiveData<>();
    public MutableLiveData<Person> saveRegisterMutable = new MutableLiveData<>();
    public MutableLiveData<Person> saveDailyMutable = new MutableLiveData<>();
    Thread mThread;
    Thread registerThread;
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();
    public MutableLiveData<Person> registerPersonMutable = new MutableLiveData<>();
    /**
     * The write finishes before postValue runs, so observers only see the Person after it is
     * stored. postValue may be called from any thread and delivers on the main thread.
     */
    public void saveTouristInfo(Person person) {
        UIDataProvider.saveUserInfo(person);
        if (saveTouristMutable != null) {
            saveTouristMutable.postValue(person);
        }
    }
    /**
     * Same write as saveTouristInfo, but the result goes to saveRegisterMutable.
     */
    public void saveRegisterInfo(Person person) {
        UIDataProvider.saveUserInfo(person);
        if (saveRegisterMutable != null) {
            saveRegisterMutable.postValue(person);
        }
    }
    /**
     * Same write again, reported on saveDailyMutable.
     */
    public void saveDaily(Person person) {
        UIDataProvider.saveUserInfo(person);
        if (saveDailyMutable != null) {
            saveDailyMutable.postValue(person);
        }
    }
    /**
     * Interrupts and drops any earlier query thread, then reads the stored Person off the main
     * thread.
     */
    public void queryPerson(){
        if (mThread!=null){
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if(personMutable!=null)
                    personMutable.postValue(person);
            }
        };
        mThread.start();
    }
    /**
     * Works like queryPerson but has its own thread field and LiveData, so its result never lands
     * in personMutable.
     */
    public void queryRegisterPerson(){
        if (registerThread!=null){
            registerThread.interrupt();
            registerThread = null;
        }
        registerThread = new Thread(){
            @Override
            public void run() {
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if(registerPersonMutable!=null)
                    registerPersonMutable.postValue(person);
            }
        };
        registerThread.start();
    }
    /**
     * Interrupts both query threads and drops their references when the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        if (mThread!=null){
            mThread.interrupt();
            mThread = null;
        }
        if (registerThread!=null){
            registerThread.interrupt();
            registerThread = null;
        }
        super.onCleared();
    }
}

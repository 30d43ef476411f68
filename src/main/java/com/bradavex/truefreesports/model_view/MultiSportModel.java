/*
 * Loads the user's stored multi-sport records on a background thread, either all of them or those
 * between two times, sorts them newest end time first and posts the list into queryMutable. Both
 * overloads run the same interrupt-replace-start sequence on the shared mThread field, and
 * onCleared interrupts and clears it.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.multi.MultiDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @ClassName MultiSportModel
 */
public class MultiSportModel extends ViewModel {

    final String TAG=getClass().getSimpleName();
    /**
     * Both queryMultiSport overloads share this thread, so calling either one interrupts a pending
     * load from the other; a load that is no longer this thread posts nothing.
     */
    volatile Thread mThread;
    //查询历史数据
    public MutableLiveData<List<MultiDataCache>> queryMutable=new MutableLiveData<List<MultiDataCache>>();

    /**
     * @Title: queryMultiSport
     * @Description: 查询所有多运动数据
     * @return: void
     **/
    public void queryMultiSport(String userId){

        if(mThread!=null){
            mThread.interrupt();
            mThread=null;
        }

        mThread=new Thread(){
            @Override
            public void run() {
                super.run();

                List<MultiDataCache> cacheList=UIDataProvider.queryAllMulti(userId);

                // A null provider result is not sorted and is still posted as null.
                if(cacheList!=null){
                    Collections.sort(cacheList, new Comparator<MultiDataCache>() {
                        @Override
                        public int compare(MultiDataCache multiDataCache, MultiDataCache t1) {
                            // Arguments are compared in reverse, giving descending end timestamps:
                            // records ending at 300, 100 and 200 come out as 300, 200, 100.
                            return Long.compare(t1.getEnd_time_stamp(),multiDataCache.getEnd_time_stamp());
                        }
                    });
                }

                //发送到主线程
                if(mThread==this){
                    queryMutable.postValue(cacheList);
                }

            }
        };
        mThread.start();
    }

    /**
     * @Title: queryMultiSport
     * @Description: 查询时间段内的多运动数据
     * @return: void
     **/
    public void queryMultiSport(String userId,long startTime,long endTime){

        if(mThread!=null){
            mThread.interrupt();
            mThread=null;
        }

        mThread=new Thread(){
            @Override
            public void run() {
                super.run();

                // The range query passes startTime and endTime to the provider unchanged, with no
                // widening to whole days.
                List<MultiDataCache> cacheList=UIDataProvider.queryListMulti(userId,startTime, endTime);

                if(cacheList!=null){
                    Collections.sort(cacheList, new Comparator<MultiDataCache>() {
                        @Override
                        public int compare(MultiDataCache multiDataCache, MultiDataCache t1) {
                            // Same newest-first ordering as the full query, so observers see one
                            // order from either overload.
                            return Long.compare(t1.getEnd_time_stamp(),multiDataCache.getEnd_time_stamp());
                        }
                    });
                }

                //发送到主线程
                if(mThread==this){
                    queryMutable.postValue(cacheList);
                }

            }
        };
        mThread.start();
    }

    @Override
    protected void onCleared() {
        // Setting mThread to null here also makes a loader still running fail its identity check,
        // so it posts nothing after the ViewModel is cleared.
        if(mThread!=null){
            mThread.interrupt();
            mThread=null;
        }
        super.onCleared();
    }
}

/*
 * Delivers device health and activity records through one method per record kind, each handing
 * over a list of model objects plus a separate int size. Because it extends EABleResponse, an
 * implementation must also provide that interface's methods. The record types passed here do not
 * share one order: blood oxygen sorts newest first, while heart rate, sleep, step frequency and
 * pace sort oldest first, and motion heart rate has no natural order at all.
 */
package com.common.lib.listener;

import com.common.lib.base.callback.EABleResponse;
import com.common.lib.model.EABleBloodOxygen;
import com.common.lib.model.EABleGpsData;
import com.common.lib.model.EABleHabitRecord;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleMotionHeart;
import com.common.lib.model.EABleMultiData;
import com.common.lib.model.EABleRestingRateData;
import com.common.lib.model.EABleSleepData;
import com.common.lib.model.EABleSleepScore;
import com.common.lib.model.EABleSportData;
import com.common.lib.model.EABleStepData;
import com.common.lib.model.EABleStepPaceData;
import com.common.lib.model.EABleStressData;

import java.util.List;

/**
 * The size argument is passed apart from the list, so an implementation should check it against
 * list.size() rather than assume the two are equal.
 */
public interface EABleSportDataCallback extends EABleResponse {

    /**
     * description 获取运动数据
     */
    void getSportData(List<EABleSportData> eaBleSportDataList, int size);

    /**
     * description 获取心率数据
     */
    void getHeartData(List<EABleHeartData> eaBleHeartDataList, int size);

    /**
     * description 获取血氧数据
     */
    void getOxygenData(List<EABleBloodOxygen> eaBleBloodOxygenList, int size);

    /**
     * description 获取静息心率数据
     */
    void getRestingData(List<EABleRestingRateData> eaBleRestingRateDataList, int size);

    /**
     * description 获取压力值
     */
    void getPressureData(List<EABleStressData> eaBleStressDataList, int size);

    /**
     * description 获取睡眠数据
     */
    void getSleepData(List<EABleSleepData> eaBleSleepDataList, int size);

    /**
     * description 获取睡眠评估分数
     */
    void getSleepScore(List<EABleSleepScore> eaBleSleepScoreList, int size);


    /**
     * description 获取GPS数据
     */
    void getGpsData(List<EABleGpsData> eaBleGpsDataList, int size);

    /**
     * description 获取步频数据
     */
    void getStepFreqData(List<EABleStepData> eaBleStepDataList, int size);

    /**
     * description 获取配速数据
     */
    void getPaceData(List<EABleStepPaceData> eaBleStepPaceDataList, int size);

    /**
     * description 获取多运动列表
     */
    void getMultiData(List<EABleMultiData> eaBleMultiDataList, int size);

    /**
     * description 获取习惯数据
     */
    void getHabitData(List<EABleHabitRecord> eaBleHabitRecordList, int size);

    /**
     * description 获取运动中的心率
     */
    void getMotionHeart(List<EABleMotionHeart> eaBleMotionHeartList, int size);
}

/*
 * Runs one sync pass. The step-frequency, GPS and pace converters first rewrite old-format rows.
 * Then ten per-type syncers each report the same startTime to endTime window, one after another on
 * the calling thread. The shared SyncService holds no data of its own, and every converter and
 * syncer is created fresh for each call.
 */
package com.common.lib.green_db;

import com.common.lib.green_db.freq.ConvertFreq2NewStructure;
import com.common.lib.green_db.freq.StepSync;
import com.common.lib.green_db.gps.ConvertGps2NewStructure;
import com.common.lib.green_db.gps.GpsSync;
import com.common.lib.green_db.hr.HeartSync;
import com.common.lib.green_db.multi.MultiSync;
import com.common.lib.green_db.oxygen.OxygenSync;
import com.common.lib.green_db.pace.ConvertPace2NewStructure;
import com.common.lib.green_db.pace.PaceSync;
import com.common.lib.green_db.pressure.PressureSync;
import com.common.lib.green_db.resting.RestingSync;
import com.common.lib.green_db.sleep.SleepSync;
import com.common.lib.green_db.sport.SportSync;

/**
 * All callers share one instance and syncData is synchronized on it, so overlapping calls run one
 * at a time.
 */
public class SyncService {
    private static SyncService instance;

    /**
     * Lazily creates the shared instance. The null check is repeated inside the class lock so that
     * two threads racing on first use create only one object.
     */
    public static SyncService getInstance(){
        if(instance == null){
            synchronized (SyncService.class){
                if(instance == null){
                    instance = new SyncService();
                }
            }
        }
        return instance;
    }

    /**
     * 先将旧结构的数据转换为新结构，再对各类数据进行整理上报
     */
    public synchronized void syncData(String startTime, String endTime){
        //先做数据转换，将老的数据格式为新的数据格式---------开始
        ConvertFreq2NewStructure freq2NewStructure = new ConvertFreq2NewStructure();
        // Conversion runs to the end before any report starts. A failed step-frequency save leaves
        // the old rows in place for the next call's conversion.
        freq2NewStructure.convertStructure();

        ConvertGps2NewStructure gps2NewStructure = new ConvertGps2NewStructure();
        gps2NewStructure.convertStructure();

        ConvertPace2NewStructure pace2NewStructure = new ConvertPace2NewStructure();
        pace2NewStructure.convertStructure();

        //老数据转换结束----------------------------------------结束


        //下面为新的数据整理方式------------------------------开始
        SportSync sportSync = new SportSync();
        // The window strings are passed unchanged to every syncer; nothing here parses or checks
        // them, and the reports run in this fixed order.
        sportSync.reportData(startTime, endTime);

        SleepSync sleepSync = new SleepSync();
        sleepSync.reportData(startTime, endTime);

        HeartSync heartSync = new HeartSync();
        heartSync.reportData(startTime, endTime);

        OxygenSync oxygenSync = new OxygenSync();
        oxygenSync.reportData(startTime, endTime);

        PressureSync pressureSync = new PressureSync();
        pressureSync.reportData(startTime, endTime);

        RestingSync restingSync = new RestingSync();
        restingSync.reportData(startTime, endTime);

        MultiSync multiSync = new MultiSync();
        multiSync.reportData(startTime, endTime);

        GpsSync gpsSync = new GpsSync();
        gpsSync.reportData(startTime, endTime);

        PaceSync paceSync = new PaceSync();
        paceSync.reportData(startTime, endTime);

        StepSync stepSync = new StepSync();
        stepSync.reportData(startTime, endTime);
    }
}

package com.common.lib.green_db.motion_hr;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * 运动心率数据缓存
 */
@Entity
public class MotionHrCache implements Comparable<MotionHrCache> {
    @Id
    private long start_time;
    private long end_time;

    private String watchCode;

    private String snNo;

    private String userId;//用户id

    private boolean isSync;

    @Convert(columnType = String.class, converter = MotionHrConvert.class)
    List<MotionHrData> dataList;

    @Generated(hash = 1681617859)
    public MotionHrCache(long start_time, long end_time, String watchCode,
            String snNo, String userId, boolean isSync,
            List<MotionHrData> dataList) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.watchCode = watchCode;
        this.snNo = snNo;
        this.userId = userId;
        this.isSync = isSync;
        this.dataList = dataList;
    }

    @Generated(hash = 46244663)
    public MotionHrCache() {
    }

    @Override
    public int compareTo(MotionHrCache o) {
        if (o != null) {
            if (this.start_time > o.start_time)
                return 1;
            else if (this.start_time == o.start_time)
                return 0;
            else return -1;
        }else{
            return 0;
        }
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getWatchCode() {
        return watchCode;
    }

    public void setWatchCode(String watchCode) {
        this.watchCode = watchCode;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsSync() {
        return this.isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public List<MotionHrData> getDataList() {
        return dataList;
    }

    public void setDataList(List<MotionHrData> dataList) {
        this.dataList = dataList;
    }
}

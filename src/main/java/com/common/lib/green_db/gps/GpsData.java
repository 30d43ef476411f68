/*
 * Value object for one location point with its millisecond timestamp, plus the snNo, watchCode and
 * userId it belongs to and a flag for whether it has been sent. Sorting a list of these orders it
 * by time, oldest first.
 */
package com.common.lib.green_db.gps;

import java.io.Serializable;

public class GpsData implements Serializable, Comparable<GpsData> {

	private String snNo;//所属数据多对应的数据归属为哪个表盘

	private String watchCode;//所属数据多对应的数据归属为哪个表盘

	private String userId;//数据所属的用户

	/**
	 * Conversion sets this to true once a point's owner ids have been filled in.
	 */
	private boolean isSync;//此条数据是否已经同步到服务器

	private double latitude = 0;// 纬度
	private double longitude = 0;// 经度
	private long currentTime = 0;// 时间戳


	public boolean isSync() {
		return isSync;
	}

	public void setSync(boolean sync) {
		isSync = sync;
	}

	public String getSnNo() {
		return snNo;
	}

	public void setSnNo(String snNo) {
		this.snNo = snNo;
	}

	public String getWatchCode() {
		return watchCode;
	}

	public void setWatchCode(String watchCode) {
		this.watchCode = watchCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public GpsData() {
	}

	public GpsData(double latitude, double longitude, long currentTime) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.currentTime = currentTime;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * Covers only coordinates and time, not the owner ids or the sync flag.
	 */
	@Override
	public String toString() {
		return "GpsData{" +
				"latitude=" + latitude +
				", longitude=" + longitude +
				", currentTime=" + currentTime +
				'}';
	}

	/**
	 * Compares timestamps alone, so two points at the same millisecond compare equal whatever
	 * their coordinates; a null argument also yields 0.
	 */
	@Override
	public int compareTo(GpsData o) {
		if (o != null) {
			if (currentTime > o.currentTime) {
				return 1;
			} else if (currentTime == o.currentTime) {
				return 0;
			} else {
				return -1;
			}
		}
		return 0;
	}

}

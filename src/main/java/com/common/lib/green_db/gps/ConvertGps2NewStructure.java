/*
 * Migrates old GPS cache rows into one cache per calendar day and deletes the old rows after the
 * new ones are saved. convertStructure takes every point out of the old caches and buckets it
 * under the local midnight of its timestamp. It skips points whose timestamp is already in that
 * day's bucket and fills in serial number, watch code and user id. These come from the multi table
 * when the old cache has no SnNo. Each bucket then becomes one new cache spanning the whole day,
 * and deletion runs only after SaveFixGpsData reports success.
 */
package com.common.lib.green_db.gps;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.utils.LogData2File;
import com.common.lib.green_db.freq.SaveFixFreqData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvertGps2NewStructure {

	final String TAG = getClass().getSimpleName();

	private List<GpsDataCache> queryAllOldData() {
		return GreenDaoManager.getInstance().queryOldGps();
	}

	public void convertStructure() {
		List<GpsDataCache> oldList = queryAllOldData();
		if (oldList == null || oldList.isEmpty()) {
			Log.e(TAG, "没有旧的GPS数据需要转换");
			return;
		}
		//key:当前天的零点时间戳 value：gps数据
		Map<Long, List<GpsData>> map = new HashMap<>();
		Log.e(TAG, "转换旧的GPS数据");
		for (GpsDataCache gpsDataCache : oldList) {
			if (gpsDataCache == null) {
				continue;
			}
			List<GpsData> gpsDataList = gpsDataCache.getGpsDataList();
			if (gpsDataList == null || gpsDataList.isEmpty()) {
				continue;
			}
			//查询出来缓存对象以及其包含的gps数据集合
			Log.e(TAG, "查询出来的旧数据:" + JSONObject.toJSONString(gpsDataCache));
			//将gps数据根据当前时间转换为当前天的零点时间戳
			int len = gpsDataList.size();
			// Zeroing hour, minute, second and millisecond in the default time zone gives local
			// midnight: a point at 14:30:15.250 is keyed under 00:00:00.000 of the same day, so
			// all points of one day share a key.
			for (int i = 0; i < len; i++) {
				GpsData gpsData = gpsDataList.get(i);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(gpsData.getCurrentTime());
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				long timestamp = calendar.getTimeInMillis();
				if (!map.keySet().contains(timestamp)) {
					map.put(timestamp, new ArrayList<>());
				}
				List<GpsData> gpsData2NeedSaveList = map.get(timestamp);
				if (gpsData2NeedSaveList == null) {
					gpsData2NeedSaveList = new ArrayList<>();
					map.put(timestamp, gpsData2NeedSaveList);
				}
				// Points are compared only by exact millisecond timestamp; when several old caches
				// hold the same time, the first point seen is kept.
				boolean isExist = false;
				for (int k = 0; k < gpsData2NeedSaveList.size(); k++) {
					if (gpsData.getCurrentTime() == gpsData2NeedSaveList.get(k).getCurrentTime()) {
						isExist = true;
						break;
					}
				}
				if (!isExist) {
					//如果缓存对象中缺失了watchcode、userid、snno字段,从multi表中查询
					if (TextUtils.isEmpty(gpsDataCache.getSnNo())) {
						List<MultiDataCache> multiDataCaches = GreenDaoManager.getInstance().queryMultiById(gpsDataCache.getStart_time(), gpsDataCache.getEnd_time());
						if (multiDataCaches != null && !multiDataCaches.isEmpty()) {
							gpsDataCache.setSnNo(multiDataCaches.get(0).getSnNo());
							gpsDataCache.setWatchCode(multiDataCaches.get(0).getWatchCode());
							gpsDataCache.setUserId(multiDataCaches.get(0).getUserId());
							gpsData.setSnNo(multiDataCaches.get(0).getSnNo());
							gpsData.setWatchCode(multiDataCaches.get(0).getWatchCode());
							gpsData.setUserId(multiDataCaches.get(0).getUserId());
							gpsData.setSync(true);
						}
					} else {
						//缓存对象中有这些字段，那么gps对象中也设置
						gpsData.setSnNo(gpsDataCache.getSnNo());
						gpsData.setWatchCode(gpsDataCache.getWatchCode());
						gpsData.setUserId(gpsDataCache.getUserId());
						gpsData.setSync(true);
					}
					gpsData2NeedSaveList.add(gpsData);
				}
			}
		}
		// The map is empty only when every old cache was null or had no points, and in that case
		// the old rows are left in place.
		if (map.isEmpty()) {
			return;
		}
		//将转换好的数据存入表中
		List<GpsDataCache> newDataList = new ArrayList<>();
		for (Long gpsDataTime : map.keySet()) {
			List<GpsData> gpsData2NeedSaveList = map.get(gpsDataTime);
			if (gpsData2NeedSaveList == null || gpsData2NeedSaveList.isEmpty()) {
				continue;
			}
			GpsDataCache gpsDataCache = new GpsDataCache();
			// New caches get flag and isNewSync "1" and isSync false.
			gpsDataCache.setFlag("1");
			gpsDataCache.setIsNewSync("1");
			gpsDataCache.setStart_time(gpsDataTime);
			gpsDataCache.setGpsDataList(gpsData2NeedSaveList);
			gpsDataCache.setIsSync(false);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(gpsDataTime);
			// Adding a day through Calendar and subtracting 1 ms ends the cache at 23:59:59.999 of
			// that day, also on days that daylight saving time makes shorter or longer.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			gpsDataCache.setEnd_time(calendar.getTimeInMillis() - 1);
			// Identifiers are merged into comma-separated lists, and a value is appended only when
			// SaveFixFreqData.containsId does not find it. For example, SnNo "A" then "B" gives
			// "A,B", and null values are skipped.
			for (GpsData gpsData : gpsData2NeedSaveList) {
				if (TextUtils.isEmpty(gpsDataCache.getSnNo())) {
					gpsDataCache.setSnNo(gpsData.getSnNo());
				} else if (gpsData.getSnNo() != null) {
					if (!SaveFixFreqData.containsId(gpsDataCache.getSnNo(), gpsData.getSnNo())) {
						gpsDataCache.setSnNo(gpsDataCache.getSnNo() + "," + gpsData.getSnNo());
					}
				}
				if (TextUtils.isEmpty(gpsDataCache.getWatchCode())) {
					gpsDataCache.setWatchCode(gpsData.getWatchCode());
				} else if (gpsData.getWatchCode() != null) {
					if (!SaveFixFreqData.containsId(gpsDataCache.getWatchCode(), gpsData.getWatchCode())) {
						gpsDataCache.setWatchCode(gpsDataCache.getWatchCode() + "," + gpsData.getWatchCode());
					}
				}
				if (TextUtils.isEmpty(gpsDataCache.getUserId())) {
					gpsDataCache.setUserId(gpsData.getUserId());
				} else if (gpsData.getUserId() != null) {
					if (!SaveFixFreqData.containsId(gpsDataCache.getUserId(), gpsData.getUserId())) {
						gpsDataCache.setUserId(gpsDataCache.getUserId() + "," + gpsData.getUserId());
					}
				}
			}
			Log.e(TAG, "转换出来的新数据:" + JSONObject.toJSONString(gpsDataCache));
			LogData2File.getInstance().saveLogData("GPS转换出来的新数据:" + JSONObject.toJSONString(gpsDataCache));
			newDataList.add(gpsDataCache);
		}
		if (!newDataList.isEmpty()) {
			// 先保存修正数据
			SaveFixGpsData saveFixGpsData = new SaveFixGpsData(newDataList);
			// On a failed save the method returns before deleting, so the old rows are kept.
			if (!saveFixGpsData.saveData()) {
				return;
			}
		}
		//删除old数据
		GreenDaoManager.getInstance().deleteOldGpsData(oldList);
	}
}

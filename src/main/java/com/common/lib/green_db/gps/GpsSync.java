/*
 * Uploads cached GPS points for one user and marks the cached rows as synced once the server
 * confirms. packageSendData stores the pending caches in the gpsDataCacheList field and builds one
 * upload bean per cache and serial number, with comma-separated timestamp, latitude and longitude
 * strings. reportData posts the beans as a JSON array with the token header and hands the same
 * field to modifySyncGpsResult. Because of this, packaging must run first within the same call.
 */
package com.common.lib.green_db.gps;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.LogData2File;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.GpsUploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GpsSync {
	private final String TAG = getClass().getSimpleName();
	/**
	 * Holds every cache row from the latest query, including rows skipped during packaging, and
	 * all of them are marked after a successful upload.
	 */
	List<GpsDataCache> gpsDataCacheList;

	/**
	 * 对外提供的上传接口
	 */
	public void reportData(String userId, String token) {
		// Null means the query or packaging threw; an empty list means no cache yielded a bean,
		// for example when no point has a SnNo.
		List<com.veldenix.been.GpsData> gpsData = packageSendData(userId);
		if (gpsData == null || gpsData.isEmpty()) {
			Log.e(TAG, "没有GPS数据需要同步");
			return;
		}
		JSONArray list = new JSONArray();
		list.addAll(gpsData);
		Log.e(TAG, "GPS同步数据:" + list.toJSONString());
		LogData2File.getInstance().saveLogData("开始上传GPS数据到服务器");
		try {
			Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
					.createRequestBuilder("https://203.0.113.10:8080/watch/client/dataGps/add", null)
					.addHeader("SATOKEN", token)
					.post(RequestBody.create(list.toJSONString(), MediaType.parse("application/json; charset=utf-8")))
					.build();
			// The call is synchronous and blocks the calling thread until a response or an
			// exception.
			Response response = EasyConfig.getInstance().getClient().newCall(request).execute();
			if (response == null) {
				return;
			}
			if (response.isSuccessful()) {
				//返回的数据
				String result = response.body().string();
				//解析GPS上传返回结果
				if (!TextUtils.isEmpty(result)) {
					GpsUploadInfo freqInfo = JSONObject.parseObject(result, GpsUploadInfo.class);
					if (freqInfo != null) {
						// Only a status that parseHttpStatus maps to 0 counts as success; any
						// other value is used as a string resource id for the logged message.
						int errorResult = HttpStatusParse.getInstance().parseHttpStatus(freqInfo.getStatus());
						if (errorResult == 0) {
							//上传成功,修改本地数据
							Log.e(TAG, "gps与服务端通讯成功 " + list.toJSONString() + " \n---  " + JSONObject.toJSONString(gpsDataCacheList));
							if (gpsDataCacheList != null && !gpsDataCacheList.isEmpty()) {
								// Rows are marked only here, so any failure, empty body or
								// exception leaves them unmarked.
								GreenDaoManager.getInstance().modifySyncGpsResult(gpsDataCacheList, userId);
							}
							return;
						} else {
							//服务器返回错误
							LogData2File.getInstance().saveLogData("GPS上传服务器失败,错误信息:" + WatchApplication.getmContext().getString(errorResult));
						}
					}
				}
			}
		} catch (Exception e) {
			// Network, body-read and JSON errors all end here and fall through to the failure log.
			LogData2File.getInstance().saveLogData("GPS上传服务器失败,返回结果解析异常:" + e.getMessage());
		}
		Log.e(TAG, "gps与服务端通讯失败");
	}

	/**
	 * 筛选满足上传条件的数据并且处理为需要上传的格式
	 */
	private List<com.veldenix.been.GpsData> packageSendData(String userId) {
		List<com.veldenix.been.GpsData> sendData;
		try {
			// The field is set before packaging so that the rows marked after upload are exactly
			// the ones read here.
			gpsDataCacheList = GreenDaoManager.getInstance().queryUpdate2ServiceGps(userId);
			if (gpsDataCacheList != null && !gpsDataCacheList.isEmpty()) {
				sendData = new ArrayList<>();
				for (int i = 0; i < gpsDataCacheList.size(); i++) {
					GpsDataCache gpsDataCache = gpsDataCacheList.get(i);
					List<GpsData> gpsDatas = gpsDataCache.getGpsDataList();
					if (gpsDatas == null || gpsDatas.isEmpty()) {
						continue;
					}
					//将数据根据SnNo分组
					Map<String, List<GpsData>> map = new HashMap<>();
					// Points with a null or empty SnNo are dropped, and each remaining serial
					// number gets its own bean.
					for (int j = 0; j < gpsDatas.size(); j++) {
						String snNo = gpsDatas.get(j).getSnNo();
						if (TextUtils.isEmpty(snNo)) {
							continue;
						}
						if (map.keySet().contains(snNo)) {
							map.get(snNo).add(gpsDatas.get(j));
						} else {
							List<GpsData> s = new ArrayList();
							s.add(gpsDatas.get(j));
							map.put(snNo, s);
						}
					}
					//上传的时候，按照SnNo分割包上传
					if (map.isEmpty()) {
						continue;
					}
					//map转为list
					for (String SnNo : map.keySet()) {
						List<GpsData> gpsDataList = map.get(SnNo);
						if (gpsDataList != null && !gpsDataList.isEmpty()) {
							String timestampArr = "";
							String latitudeArr = "";
							String longitudeArr = "";
							// All three strings grow in the same order, so position n in each
							// describes the same point. For example, points at 5000 ms and 65000
							// ms give "5,65" once the trailing comma is cut.
							for (int j = 0; j < gpsDataList.size(); j++) {
								timestampArr = timestampArr + (gpsDataList.get(j).getCurrentTime() / 1000) + ",";
								latitudeArr = latitudeArr + gpsDataList.get(j).getLatitude() + ",";
								longitudeArr = longitudeArr + gpsDataList.get(j).getLongitude() + ",";
							}
							com.veldenix.been.GpsData gpsData = new com.veldenix.been.GpsData();
							gpsData.setSnNo(SnNo);
							// The first point's watch code stands for the whole group.
							gpsData.setCode(gpsDataList.get(0).getWatchCode());
							// Every bean from one cache shares the cache's start time in seconds.
							gpsData.setReportDatetime(gpsDataCache.getStart_time() / 1000);
							if (!TextUtils.isEmpty(timestampArr))
								gpsData.setTimestampArr(timestampArr.substring(0, timestampArr.length() - 1));
							if (!TextUtils.isEmpty(latitudeArr))
								gpsData.setLatitudeArr(latitudeArr.substring(0, latitudeArr.length() - 1));
							if (!TextUtils.isEmpty(longitudeArr))
								gpsData.setLongitudeArr(longitudeArr.substring(0, longitudeArr.length() - 1));
							sendData.add(gpsData);
						}
					}
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			// Any exception discards the partial list and returns null, which reportData treats as
			// no data.
			Log.e(TAG, "GPS上报服务器发生异常:" + e.getMessage());
			sendData = null;
		}
		return sendData;
	}
}

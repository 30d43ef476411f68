/*
 * Uploads cached step-frequency readings for one user and marks the cached rows as synced once the
 * server confirms. packageSendData reads the pending caches into the stepFreqDataCacheList field
 * and builds one upload bean per cache and serial number. reportData posts those beans as a JSON
 * array and passes the same field to modifySyncFreqResult. The field links the two steps, so
 * packaging must run first within the same call.
 */
package com.common.lib.green_db.freq;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.LogUtils;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.FreqUploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StepSync {

	private final String TAG = getClass().getSimpleName();

	/**
	 * Holds every cache row from the latest query, including rows skipped during packaging because
	 * they have no usable entries, and all of them are passed on after a successful upload.
	 */
	List<StepFreqDataCache> stepFreqDataCacheList;

	/**
	 * 对外提供的上传接口
	 */
	public void reportData(String userId, String token) {
		// Null means the query or packaging threw; an empty list means no cache produced a bean,
		// for example when no entry has a SnNo.
		List<com.veldenix.been.StepFreqData> stepFreqData = packageSendData(userId);
		if (stepFreqData == null || stepFreqData.isEmpty()) {
			LogUtils.e(TAG, "没有数据同步");
			return;
		}
		JSONArray list = new JSONArray();
		list.addAll(stepFreqData);
		Log.e(TAG, "步频同步数据:" + list.toJSONString());
		LogData2File.getInstance().saveLogData("开始上传步频数据到服务器");
		try {
			Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
					.createRequestBuilder("https://203.0.113.10:8080/watch/client/dataFrequency/add", null)
					.addHeader("SATOKEN", token)
					.post(RequestBody.create(list.toJSONString(), MediaType.parse("application/json; charset=utf-8")))
					.build();
			// execute() is synchronous, so this blocks the calling thread until the server answers
			// or the call throws.
			Response response = EasyConfig.getInstance().getClient().newCall(request).execute();
			if (response == null) {
				return;
			}
			if (response.isSuccessful()) {
				//返回的数据
				String result = response.body().string();
				//解析步频上传返回结果
				if (!TextUtils.isEmpty(result)) {
					FreqUploadInfo freqInfo = JSONObject.parseObject(result, FreqUploadInfo.class);
					if (freqInfo != null) {
						// Only a status that parseHttpStatus maps to 0 counts as success; any
						// other value is used as a string resource id for the logged message.
						int errorResult = HttpStatusParse.getInstance().parseHttpStatus(freqInfo.getStatus());
						if (errorResult == 0) {
							//上传成功,修改本地数据
							if (stepFreqDataCacheList != null && !stepFreqDataCacheList.isEmpty()) {
								// Rows are marked only on this path, so a failed status, an empty
								// body or an exception leaves them unmarked.
								GreenDaoManager.getInstance().modifySyncFreqResult(stepFreqDataCacheList, userId);
							}
							LogUtils.e(TAG, "步频与服务器通讯成功");
							return;
						} else {
							//服务器返回错误
							LogData2File.getInstance().saveLogData("步频上传服务器失败,错误信息:" + WatchApplication.getmContext().getString(errorResult));
						}
					}
				}
			}
		} catch (Exception e) {
			LogData2File.getInstance().saveLogData("步频上传服务器失败,返回结果解析异常:" + e.getMessage());
		}
		LogUtils.e(TAG, "步频与服务器通讯失败");
	}

	/**
	 * 筛选满足上传条件的数据并且处理为需要上传的格式
	 */
	private List<com.veldenix.been.StepFreqData> packageSendData(String userId) {
		List<com.veldenix.been.StepFreqData> sendData;
		try {
			// The field is assigned before packaging so that reportData later marks the same rows
			// that were read.
			stepFreqDataCacheList = GreenDaoManager.getInstance().queryUpdate2ServiceFreq(userId);
			if (stepFreqDataCacheList != null && !stepFreqDataCacheList.isEmpty()) {
				LogUtils.d(TAG, "" + stepFreqDataCacheList.size());
				sendData = new ArrayList<>();
				for (int i = 0; i < stepFreqDataCacheList.size(); i++) {
					StepFreqDataCache stepFreqDataCache = stepFreqDataCacheList.get(i);
					List<StepFreqData> stepFreqDatas = stepFreqDataCache.getDataList();
					if (stepFreqDatas == null || stepFreqDatas.isEmpty()) {
						continue;
					}
					//将数据根据SnNo分组
					Map<String, List<StepFreqData>> map = new HashMap<>();
					// Entries with a null or empty SnNo are dropped, and each remaining serial
					// number becomes its own bean.
					for (int j = 0; j < stepFreqDatas.size(); j++) {
						String SnNo = stepFreqDatas.get(j).getSnNo();
						if (TextUtils.isEmpty(SnNo)) {
							continue;
						}
						if (map.keySet().contains(SnNo)) {
							map.get(SnNo).add(stepFreqDatas.get(j));
						} else {
							List<StepFreqData> s = new ArrayList();
							s.add(stepFreqDatas.get(j));
							map.put(SnNo, s);
						}
					}
					//上传的时候，按照SnNo分割包上传
					if (map.isEmpty()) {
						continue;
					}
					//map转为list
					for (String SnNo : map.keySet()) {
						List<StepFreqData> stepFreqDataList = map.get(SnNo);
						if (stepFreqDataList != null && !stepFreqDataList.isEmpty()) {
							String timestampArr = "";
							String walkFrequencyArr = "";
							for (int j = 0; j < stepFreqDataList.size(); j++) {
								// Times are sent in whole seconds: entries at 5000 ms and 65000 ms
								// with frequencies 100 and 110 build "5,65," and "100,110,", and
								// the trailing comma is cut below.
								timestampArr = timestampArr + (stepFreqDataList.get(j).getCurrentTime() / 1000) + ",";
								walkFrequencyArr = walkFrequencyArr + stepFreqDataList.get(j).getStepFreq() + ",";
							}
							com.veldenix.been.StepFreqData stepFreqData = new com.veldenix.been.StepFreqData();
							stepFreqData.setSnNo(SnNo);
							// The first entry's watch code stands for the whole group.
							stepFreqData.setCode(stepFreqDataList.get(0).getWatchCode());
							// Every bean from one cache shares the cache's start time, also in
							// seconds.
							stepFreqData.setReportDatetime(stepFreqDataCache.getStartTime() / 1000);
							if (!TextUtils.isEmpty(timestampArr))
								stepFreqData.setTimestampArr(timestampArr.substring(0, timestampArr.length() - 1));
							if (!TextUtils.isEmpty(walkFrequencyArr))
								stepFreqData.setWalkFrequencyArr(walkFrequencyArr.substring(0, walkFrequencyArr.length() - 1));
							sendData.add(stepFreqData);
						}
					}
				}
			} else {
				//当前没有需要上传的数据
				return null;
			}
		} catch (Exception e) {
			// Any exception discards the partial result and returns null, which reportData treats
			// as nothing to sync.
			Log.e(TAG, "步频上报服务器发生异常:" + e.getMessage());
			sendData = null;
		}
		return sendData;
	}
}

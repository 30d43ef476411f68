/*
 * Backs a weight-entry screen: queryLastWeight, saveWeight and queryPerson each run one
 * UIDataProvider call on a worker thread and post the result to liveData, saveMutable or
 * personMutable. Starting one of these again interrupts and drops the previous thread of the same
 * kind. transData2Net sends one weight record to the server through the EasyHttp-configured OkHttp
 * client under the tag "WeightInputModel" and posts the HttpStatusParse result to dataMutable.
 * onCleared interrupts the workers and cancels requests carrying that tag.
 */
package com.bradavex.truefreesports.model_view;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.WeightUploadData;
import com.veldenix.been.WeightUploadInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WeightInputModel extends ViewModel {
    final String TAG = getClass().getSimpleName();

    /**
     * 保存体重的数据
     */
    public MutableLiveData<WeightDataCache> liveData = new MutableLiveData<>();
    /**
     * true after a save whose result code is not "0", false otherwise or for a null record.
     */
    public MutableLiveData<Boolean> saveMutable = new MutableLiveData<>();
    /**
     * Carries the integer HttpStatusParse returns for the upload outcome.
     */
    public MutableLiveData<Integer> dataMutable = new MutableLiveData<>();
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();

    Thread queryThread;

    /**
     * Posts whatever queryNearestWeight returns for the user, null included.
     */
    public void queryLastWeight(String userId){
        if (queryThread != null){
            queryThread.interrupt();
            queryThread = null;
        }
        queryThread = new Thread(){
            @Override
            public void run() {
                super.run();
                WeightDataCache data = UIDataProvider.queryNearestWeight(userId);
                if (liveData != null) {
                    liveData.postValue(data);
                }
            }
        };
        queryThread.start();
    }

    Thread saveThread;
    public void saveWeight(WeightDataCache weight){
        // A null record is reported as a failure at once, without starting a thread.
        if (weight == null){
            saveMutable.postValue(false);
            return;
        }
        if (saveThread != null){
            saveThread.interrupt();
            saveThread = null;
        }
        saveThread = new Thread(){
            @Override
            public void run() {
                super.run();
                Log.e(TAG,"开始保存体重:"+(new Gson()).toJson(weight));
                // 在这里保存数据库
                String code = UIDataProvider.saveWeight(weight);
                Log.e(TAG,"保存体重返回的结果:"+code);
                // The provider's code "0" means failure; any other string counts as success.
                if (code.equalsIgnoreCase("0")){
                    // 保存失败
                    Log.e(TAG,"保存失败");
                    if (saveMutable != null){
                        saveMutable.postValue(false);
                    }
                }else {
                    Log.e(TAG,"保存成功");
                    if (saveMutable != null){
                        // 保存成功
                        saveMutable.postValue(true);
                    }
                }
            }
        };
        saveThread.start();
    }

    /**
     * 将数据提交到网络上
     * @param confirmHeight
     * @param confirmWeight
     * @param token
     * @param selectDate
     */
    public void transData2Net(int confirmHeight, float confirmWeight, String token, long selectDate) {
        // 开始提交数据
        List<WeightUploadData> mList = new ArrayList<>();
        // The request body is a one-element list that Gson serializes as a JSON array holding this
        // record.
        WeightUploadData mData = new WeightUploadData();
        mData.setWeight(confirmWeight);
        mData.setHeight(confirmHeight);
        mData.setReportDatetime(selectDate);
        mList.add(mData);
        // The tag lets onCleared cancel this call through EasyHttp.cancel, and the token travels
        // in the SATOKEN header.
        Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                .createRequestBuilder("https://203.0.113.10:8080/watch/client/dataWeight/add", "WeightInputModel")
                .addHeader("SATOKEN", token)
                .post(RequestBody.create(new Gson().toJson(mList), MediaType.parse("application/json; charset=utf-8")))
                .build();
        // enqueue runs asynchronously, so both callbacks use postValue.
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures and timeouts are mapped by parseHttpException.
                dataMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful response with an empty body, or one Gson parses to null, posts
                // nothing.
                if (response != null && response.isSuccessful()){
                    String body = response.body().string();
                    if (!TextUtils.isEmpty(body)){
                        try {
                            // 解析
                            WeightUploadInfo info = (new Gson()).fromJson(body,(new TypeToken<WeightUploadInfo>(){}).getType());
                            if (info != null){
                                // The status field from the parsed reply decides the posted value.
                                dataMutable.postValue(HttpStatusParse.getInstance().parseHttpStatus(info.getStatus()));
                            }
                        }catch (Exception e){
                            // Parse errors in the reply are mapped like network errors.
                            dataMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
                        }
                    }
                } else {
                    // A non-2xx response becomes an IOException such as "HTTP 500", or "HTTP -1"
                    // when there is no response, before mapping.
                    dataMutable.postValue(HttpStatusParse.getInstance().parseHttpException(
                            new IOException("HTTP " + (response != null ? response.code() : -1))));
                }
            }
        });
    }

    Thread pThread;
    /**
     * Posts the result of UIDataProvider.getUserInfo, null included, to personMutable.
     */
    public void queryPerson(){
        if (pThread != null){
            pThread.interrupt();
            pThread = null;
        }
        pThread = new Thread(){
            @Override
            public void run() {
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if (personMutable != null){
                    personMutable.postValue(person);
                }
            }
        };
        pThread.start();
    }


    @Override
    protected void onCleared() {
        if (queryThread != null){
            queryThread.interrupt();
            queryThread = null;
        }
        if (saveThread != null){
            saveThread.interrupt();
            saveThread = null;
        }
        if (pThread != null){
            pThread.interrupt();
            pThread = null;
        }
        // Uses the same tag given to createRequestBuilder in transData2Net.
        EasyHttp.cancel("WeightInputModel");
        super.onCleared();
    }
}

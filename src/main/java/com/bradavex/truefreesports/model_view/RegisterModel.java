/*
 * Backs the sign-up and login screens. Each request method builds a request object and sends it
 * through EasyHttp under the tag "RegisterModel". It reports the outcome by posting a wrapper to
 * its own LiveData field: code 0 with the parsed body when the JSON parses, or a code from
 * HttpStatusParse when the call or the parse fails. Country lists are built on a worker thread,
 * which flattens the grouped countries and records a recommended entry for the caller's ISO code;
 * getRecommendCountryData reads that entry afterwards. onCleared interrupts the worker and cancels
 * in-flight requests that carry the tag.
 */
package com.bradavex.truefreesports.model_view;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Country;
import com.bradavex.truefreesports.been.CountryData;
import com.bradavex.truefreesports.been.ParseCheckInfo;
import com.bradavex.truefreesports.been.ParseLoginInfo;
import com.bradavex.truefreesports.been.ParseRegisterInfo;
import com.bradavex.truefreesports.been.ParseUserInfo;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.CountryInfo;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.CheckInfo;
import com.veldenix.been.LoginInfo;
import com.veldenix.been.RegisterInfo;
import com.veldenix.been.UserInfo;
import com.veldenix.request_api.GetCheckCodeRequest;
import com.veldenix.request_api.GetUserInfoRequest;
import com.veldenix.request_api.LoginRequest;
import com.veldenix.request_api.NoCheckCodeRegisterRequest;
import com.veldenix.request_api.RegisterRequest;

import java.util.ArrayList;
import java.util.List;

public class RegisterModel extends AndroidViewModel {
    /**
     * Tag for the Log.e calls; it resolves to the runtime class name, so a subclass logs under its
     * own name.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Outcome of getCheckCode: a value with code 0 carries the parsed CheckInfo, while error
     * values leave checkInfo unset and carry only the mapped code.
     */
    public MutableLiveData<ParseCheckInfo> checkMutable = new MutableLiveData<>();

    /**
     * Shared by startRegister and startRegisterNoCheck, so an observer sees the latest outcome of
     * either flow and cannot tell from the value which one produced it.
     */
    public MutableLiveData<ParseRegisterInfo> registerMutable = new MutableLiveData<>();

    /**
     * Outcome of login, in the same shape: code 0 with the parsed body, or a mapped error code.
     */
    public MutableLiveData<ParseLoginInfo> loginMutable = new MutableLiveData<>();

    /**
     * Outcome of getUserInfo, in the same code-0-or-error shape.
     */
    public MutableLiveData<ParseUserInfo> userMutable = new MutableLiveData<>();

    /**
     * Echoes the Person given to saveUserInfo after it has been handed to UIDataProvider.
     */
    public MutableLiveData<Person> saveUserMutable = new MutableLiveData<>();

    /**
     * Flattened country list from getAllCountryInfo, or null when CountryInfo yields no countries.
     */
    public MutableLiveData<List<CountryData>> mutableLiveData = new MutableLiveData<>();

    /**
     * The current country-list worker; it is replaced on each getAllCountryInfo call and
     * interrupted in onCleared.
     */
    Thread mThread;

    /**
     * Written by the worker thread and read through getRecommendCountryData. It stays null until a
     * country matches the requested ISO code, and a later call that finds no match keeps the
     * earlier value.
     */
    CountryData recommendCountryData;

    public RegisterModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取验证码
     */
    public void getCheckCode(String account, String verifyType) {
        GetCheckCodeRequest getCheckCodeRequest = new GetCheckCodeRequest();
        // The business type is fixed at 1 for every code request sent from here; account and
        // verifyType are passed through unchanged.
        getCheckCodeRequest.setBizType(1);
        getCheckCodeRequest.setTargetNo(account);
        getCheckCodeRequest.setVerifyType(verifyType);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RegisterModel")
                .api(getCheckCodeRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // Logs the raw body at error level before it is parsed.
                        Log.e(TAG, "返回结果:" + result);
                        try {
                            // An empty body posts nothing, so observers get no value at all for
                            // that reply, neither success nor failure.
                            if (!TextUtils.isEmpty(result)) {
                                // Gson throws on malformed JSON, and the catch below turns that
                                // into an error code in the same way as a network failure.
                                CheckInfo checkInfo = new Gson().fromJson(result, CheckInfo.class);
                                if (checkMutable != null) {
                                    ParseCheckInfo parseCheckInfo = new ParseCheckInfo();
                                    parseCheckInfo.checkInfo = checkInfo;
                                    // 0 marks only that the body parsed; any status the server
                                    // placed inside the body is left for the observer to read from
                                    // checkInfo.
                                    parseCheckInfo.code = 0;
                                    // postValue delivers on the main thread; if several posts land
                                    // before it runs, only the last one reaches observers.
                                    checkMutable.postValue(parseCheckInfo);
                                }
                            }
                        } catch (Exception exception) {
                            if (checkMutable != null) {
                                ParseCheckInfo parseCheckInfo = new ParseCheckInfo();
                                // Parse failures go through the same exception mapper as HTTP
                                // failures, so observers see one code space for both kinds of
                                // error.
                                parseCheckInfo.code = HttpStatusParse.getInstance().parseHttpException(exception);
                                checkMutable.postValue(parseCheckInfo);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (checkMutable != null) {
                            ParseCheckInfo parseCheckInfo = new ParseCheckInfo();
                            // Network or server failures are mapped to a code here; the exception
                            // message is logged only after the value is posted.
                            parseCheckInfo.code = HttpStatusParse.getInstance().parseHttpException(e);
                            checkMutable.postValue(parseCheckInfo);
                        }
                        Log.e(TAG, "获取验证码出现异常:" + e.getMessage());
                    }
                });
    }

    /**
     * 进行注册
     *
     * @param account     用户账号
     * @param password    用户密码
     * @param loginType   注册方式
     * @param checkCode   验证码
     * @param CountryCode 国家码
     */
    public void startRegister(String account, String password, String loginType, String checkCode, String CountryCode) {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setAccount(account);
        // The confirmation field is filled from the same password, so the two always agree in the
        // request; any check that they match has to happen before this call.
        registerRequest.setConfirmPassword(password);
        registerRequest.setCountryCode(CountryCode);
        registerRequest.setLoginType(loginType);
        registerRequest.setPassword(password);
        // Only this flow sends a verification code; startRegisterNoCheck builds its request
        // without one.
        registerRequest.setVerifyCode(checkCode);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RegisterModel")
                .api(registerRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Log.e(TAG, "注册时返回结果:" + result);
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                // The empty-body and parse-failure handling is the same as in
                                // getCheckCode: empty posts nothing, and malformed JSON posts a
                                // mapped code.
                                RegisterInfo registerResponse = new Gson().fromJson(result, RegisterInfo.class);
                                if (registerMutable != null) {
                                    ParseRegisterInfo parseRegisterResponse = new ParseRegisterInfo();
                                    parseRegisterResponse.registerInfo = registerResponse;
                                    parseRegisterResponse.code = 0;
                                    registerMutable.postValue(parseRegisterResponse);
                                }
                            }
                        } catch (Exception exception) {
                            if (registerMutable != null) {
                                ParseRegisterInfo parseRegisterResponse = new ParseRegisterInfo();
                                parseRegisterResponse.code = HttpStatusParse.getInstance().parseHttpException(exception);
                                registerMutable.postValue(parseRegisterResponse);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (registerMutable != null) {
                            ParseRegisterInfo parseRegisterResponse = new ParseRegisterInfo();
                            // Failure is reported on the same LiveData as success, distinguished
                            // only by the code.
                            parseRegisterResponse.code = HttpStatusParse.getInstance().parseHttpException(e);
                            registerMutable.postValue(parseRegisterResponse);
                        }
                    }
                });
    }

    /**
     * 注册不用验证码
     *
     * @param account     用户账号
     * @param password    用户密码
     * @param loginType   注册方式
     * @param CountryCode 国家码
     */
    public void startRegisterNoCheck(String account, String password, String loginType, String CountryCode) {
        // Sends the same fields as startRegister except the verification code, and reports to the
        // same registerMutable.
        NoCheckCodeRegisterRequest registerRequest = new NoCheckCodeRegisterRequest();
        registerRequest.setAccount(account);
        // The confirmation field again mirrors the password.
        registerRequest.setConfirmPassword(password);
        registerRequest.setCountryCode(CountryCode);
        registerRequest.setLoginType(loginType);
        registerRequest.setPassword(password);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RegisterModel")
                .api(registerRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // Uses the same log text as startRegister, so the log does not show which
                        // registration path ran.
                        Log.e(TAG, "注册时返回结果:" + result);
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                RegisterInfo registerResponse = new Gson().fromJson(result, RegisterInfo.class);
                                if (registerMutable != null) {
                                    ParseRegisterInfo parseRegisterResponse = new ParseRegisterInfo();
                                    parseRegisterResponse.registerInfo = registerResponse;
                                    parseRegisterResponse.code = 0;
                                    // Code 0 again means only that the register reply parsed.
                                    registerMutable.postValue(parseRegisterResponse);
                                }
                            }
                        } catch (Exception exception) {
                            if (registerMutable != null) {
                                ParseRegisterInfo parseRegisterResponse = new ParseRegisterInfo();
                                parseRegisterResponse.code = HttpStatusParse.getInstance().parseHttpException(exception);
                                registerMutable.postValue(parseRegisterResponse);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (registerMutable != null) {
                            ParseRegisterInfo parseRegisterResponse = new ParseRegisterInfo();
                            parseRegisterResponse.code = HttpStatusParse.getInstance().parseHttpException(e);
                            registerMutable.postValue(parseRegisterResponse);
                        }
                    }
                });

    }

    /**
     * 进行登录
     *
     * @param account   用户账号
     * @param password  用户密码
     * @param loginType 登录方式
     */
    public void login(String account, String password, String loginType) {

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setLoginType(loginType);
        loginRequest.setAccount(account);
        loginRequest.setPassword(password);
        // Unlike the register paths, this path does not log the raw reply.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RegisterModel")
                .api(loginRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {

                        try {
                            // An empty login body posts nothing, so an observer waiting on
                            // loginMutable gets no value.
                            if (!TextUtils.isEmpty(result)) {
                                LoginInfo loginResponse = new Gson().fromJson(result, LoginInfo.class);
                                if (loginMutable != null) {
                                    ParseLoginInfo parseLoginResponse = new ParseLoginInfo();
                                    parseLoginResponse.code = 0;
                                    // Both fields are set before postValue, so observers never see
                                    // a half-filled wrapper.
                                    parseLoginResponse.loginInfo = loginResponse;
                                    loginMutable.postValue(parseLoginResponse);
                                }
                            }
                        } catch (Exception exception) {
                            if (loginMutable != null) {
                                ParseLoginInfo parseLoginResponse = new ParseLoginInfo();
                                parseLoginResponse.code = HttpStatusParse.getInstance().parseHttpException(exception);
                                loginMutable.postValue(parseLoginResponse);
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        if (loginMutable != null) {
                            ParseLoginInfo parseLoginResponse = new ParseLoginInfo();
                            // A failed login is posted with only the mapped code; loginInfo stays
                            // unset.
                            parseLoginResponse.code = HttpStatusParse.getInstance().parseHttpException(e);
                            loginMutable.postValue(parseLoginResponse);
                        }
                    }
                });
    }

    /**
     * 获取用户具体信息
     */
    public void getUserInfo(String token) {
        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
        // The token is stored on the request object through setSATOKEN; GetUserInfoRequest decides
        // how it is sent.
        getUserInfoRequest.setSATOKEN(token);
        // Uses GET rather than POST, but the request still carries the tag, so onCleared cancels
        // it too.
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(getUserInfoRequest)
                .tag("RegisterModel")
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                // A successful parse is wrapped with code 0 for userMutable,
                                // following the same pattern as the other requests.
                                UserInfo userInfoResponse = new Gson().fromJson(result, UserInfo.class);
                                if (userMutable != null) {
                                    ParseUserInfo parseUserInfoResponse = new ParseUserInfo();
                                    parseUserInfoResponse.userInfo = userInfoResponse;
                                    parseUserInfoResponse.code = 0;
                                    userMutable.postValue(parseUserInfoResponse);
                                }
                            }
                        } catch (Exception exception) {
                            if (userMutable != null) {
                                ParseUserInfo parseUserInfoResponse = new ParseUserInfo();
                                parseUserInfoResponse.code = HttpStatusParse.getInstance().parseHttpException(exception);
                                userMutable.postValue(parseUserInfoResponse);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (userMutable != null) {
                            ParseUserInfo parseUserInfoResponse = new ParseUserInfo();
                            parseUserInfoResponse.code = HttpStatusParse.getInstance().parseHttpException(e);
                            userMutable.postValue(parseUserInfoResponse);
                        }
                    }
                });
    }

    /**
     * 保存用户信息
     *
     * @param user 用户数据
     */
    public void saveUserInfo(Person user) {
        // Storage is called on the caller's thread before the post, so an observer of
        // saveUserMutable runs only after UIDataProvider.saveUserInfo has returned.
        UIDataProvider.saveUserInfo(user);
        if (saveUserMutable != null) {
            saveUserMutable.postValue(user);
        }
    }


    /**
     * 获取多有的国家列表消息
     *
     * @param ISOcountryCode 国家代码
     */
    public void getAllCountryInfo(String ISOcountryCode) {
        // Only one worker is tracked: the old reference is interrupted and dropped before a new
        // one starts. interrupt() only sets the thread's flag, and run() below does not poll it.
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new CustomThread(ISOcountryCode);
        mThread.start();
    }


    /**
     * Worker that loads the grouped country data, flattens it into one list with each entry tagged
     * by its group title, and records a separate recommended copy for shortName.
     */
    class CustomThread extends Thread {
        /**
         * ISO code to match, ignoring case; a null or empty value means no recommendation is
         * recorded.
         */
        String shortName;

        public CustomThread(String shortName) {
            this.shortName = shortName;
        }

        @Override
        public void run() {

            // Thread.run() with no Runnable does nothing, so this call has no effect on the work
            // below.
            super.run();

            // Loads through the application context; a null or empty result leads to a null post
            // below.
            List<Country> countries = new CountryInfo().getCountryInfo(getApplication());
            if (countries != null && !countries.isEmpty()) {
                List<CountryData> countryDatas = new ArrayList<>();
                for (int i = 0; i < countries.size(); i++) {
                    List<CountryData> list = countries.get(i).getList();
                    if (list != null && !list.isEmpty()) {
                        for (int j = 0; j < list.size(); j++) {
                            CountryData countryData = list.get(j);
                            // Changes the entries returned by CountryInfo in place, so each item
                            // in the flat list carries its section title.
                            countryData.setGroupName(countries.get(i).getTitle());
                            // Example: shortName "us" matches an entry whose code is "US". If
                            // several entries match, the last one wins, because each match
                            // overwrites the field.
                            if (!TextUtils.isEmpty(shortName) && countryData.getISOcountryCode().equalsIgnoreCase(shortName)) {
                                // A new CountryData is built rather than reusing the listed entry,
                                // so the recommendation can have its own group name and selection
                                // flag without changing the list item.
                                recommendCountryData = new CountryData();
                                recommendCountryData.setCountry(countryData.getCountry());
                                recommendCountryData.setISOcountryCode(countryData.getISOcountryCode());
                                // The group name comes from the localized Recommend string
                                // resource instead of the section title.
                                recommendCountryData.setGroupName(getApplication().getString(R.string.Recommend));
                                recommendCountryData.setSelect(false);
                            }
                            // The matched entry is still added under its normal group, so it
                            // appears in the list as well as in the recommendation.
                            countryDatas.add(countryData);
                        }
                    }
                }
                if (mutableLiveData != null) {
                    // Posted once, after every group has been flattened.
                    mutableLiveData.postValue(countryDatas);
                }
            } else {
                if (mutableLiveData != null) {
                    // Posts null rather than an empty list, so observers must check for null.
                    mutableLiveData.postValue(null);
                }
            }
        }
    }

    /**
     * The value is only current after the worker finishes; called earlier, this may return null or
     * a match from a previous call.
     */
    public CountryData getRecommendCountryData() {
        return recommendCountryData;
    }

    @Override
    protected void onCleared() {
        // Clears the recommendation so a finished ViewModel no longer holds it.
        recommendCountryData = null;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        // Cancels in-flight requests carrying the "RegisterModel" tag, which all five request
        // methods set.
        EasyHttp.cancel("RegisterModel");
        super.onCleared();
    }
}

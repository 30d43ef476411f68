/*
 * Drives the sign-up screen: it checks the typed email, password, confirmation and region, then
 * runs a chain of RegisterModel calls whose results come back through LiveData observers set up in
 * initData. Each observer starts the next step on success: registration leads to login, login to
 * fetching the user profile, and the profile to saving a Person, after which
 * PersonalSettingActivity opens in a fresh task. The fields account, pass and accountType are
 * written by startRegister and read by the later observers, so they must be set before the chain
 * starts. Failures dismiss the shared waiting dialog and show a toast; login or profile failures
 * also hide the register button and close the screen three seconds later through mHandler.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.CountryData;
import com.bradavex.truefreesports.been.ParseCheckInfo;
import com.bradavex.truefreesports.been.ParseLoginInfo;
import com.bradavex.truefreesports.been.ParseRegisterInfo;
import com.bradavex.truefreesports.been.ParseUserInfo;
import com.bradavex.truefreesports.databinding.ActivityRegisterBinding;
import com.bradavex.truefreesports.model_view.RegisterModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.MD5Utils;
import com.bradavex.truefreesports.utils.MatchesUtils;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.UserInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {
    /**
     * Tap counters for the two eye icons: an odd count means the matching field shows plain text,
     * an even count means it is masked.
     */
    int passCount;
    int confirmCount;
    /**
     * Country code of the default locale, such as "US"; it preselects the region label and is the
     * fallback region hint passed to AddressActivity.
     */
    String cId;
    RegisterModel registerModel;
    private TextListener accountListener;
    private TextListener passwordListener;
    private TextListener codeListener;
    /**
     * Upper-cased MD5 digest of the space-stripped password; this value, not the plain text, is
     * sent to register and login and cached under user_password.
     */
    private String pass;
    private String password;
    /**
     * Space-stripped account captured in startRegister; the register and login observers read it
     * after their asynchronous calls return instead of reading the text field again.
     */
    private String account;
    /**
     * startRegister only ever sets this to "email"; it is sent with register and login and cached
     * as login_type.
     */
    private String accountType;
    /**
     * Seconds left in the countdown driven by what == 1 messages; starts at 60.
     */
    private int remainderSecond = 60;
    // what == 1: countdown tick, what == -3: close the page
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg == null){
                return;
            }
            // Each tick lowers the count and schedules the next tick one second later; when the
            // count reaches 0 it resets to 60 and schedules nothing, so one countdown runs 60
            // ticks, about a minute.
            if(msg.what ==1){
                remainderSecond--;
                if(remainderSecond == 0){
                    remainderSecond =60;
                }else {
                    mHandler.sendEmptyMessageDelayed(1,1000);
                }
            }else if(msg.what == -3){
                finish();
            }
        }
    };
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Drawable leftDrawable = getResources().getDrawable(R.mipmap.right_arrow, null);
        leftDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(11, this), (int) SizeTransform.dp2px(16, this));
        if (null == accountListener) {
            accountListener = new TextListener();
        }
        dataBinding.registerAccount.addTextChangedListener(accountListener);
        if (null == passwordListener) {
            passwordListener = new TextListener();
        }
        dataBinding.registerPassword.addTextChangedListener(passwordListener);
        if (null == codeListener) {
            codeListener = new TextListener();
        }
        dataBinding.duplicateShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parity decides the state: the first tap makes the count 1 and shows the
                // confirmation text, the second makes it 2 and masks it again.
                confirmCount++;
                Log.e(TAG,"开始切换图表:"+confirmCount);
                if (confirmCount % 2 != 0) {
                    Glide.with(RegisterActivity.this).load(R.mipmap.register_password_show).into(dataBinding.duplicateShow);
                    dataBinding.duplicatePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(RegisterActivity.this).load(R.mipmap.register_password_hidden).into(dataBinding.duplicateShow);
                    dataBinding.duplicatePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        dataBinding.passwordShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passCount++;
                // The cursor position is saved before the transformation method changes and
                // restored afterwards, so toggling visibility does not move the cursor.
                int index = dataBinding.registerPassword.getSelectionStart();
                if (passCount % 2 != 0) {
                    Glide.with(RegisterActivity.this).load(R.mipmap.register_password_show).into(dataBinding.passwordShow);
                    dataBinding.registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(RegisterActivity.this).load(R.mipmap.register_password_hidden).into(dataBinding.passwordShow);
                    dataBinding.registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                dataBinding.registerPassword.setSelection(index);
            }
        });
        dataBinding.startRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ButtonUtils reports a fast repeat click, so one double tap
                // cannot start two registrations.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startRegister();
            }
        });
        dataBinding.selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startAddressPage();
            }
        });
        dataBinding.safetyPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                goSafetyPrivacyPage();
            }
        });
        // Country taken from the device locale; an empty value matches no country below, leaving
        // the region label as it was.
        cId = Locale.getDefault().getCountry();
        // The AndroidViewModelFactory builds RegisterModel with the application; the provider is
        // scoped to this activity, so all observers below share one model instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()));
        registerModel = viewModelProvider.get(RegisterModel.class);
        registerModel.mutableLiveData.observe(this, new Observer<List<CountryData>>() {
            @Override
            public void onChanged(List<CountryData> countryData) {
                // Picks the first entry whose ISO code equals cId ignoring case, e.g. "us" matches
                // "US", and shows its country name; a null or empty list, or no match, changes
                // nothing.
                if (countryData != null && !countryData.isEmpty()) {
                    for (CountryData data : countryData) {
                        if (data.getISOcountryCode().equalsIgnoreCase(cId)) {
                            dataBinding.selectAddress.setText(data.getCountry());
                            break;
                        }
                    }
                }
            }
        });
        // The country list arrives in mutableLiveData and is handled by the observer above.
        registerModel.getAllCountryInfo(cId);

        registerModel.checkMutable.observe(this, new Observer<ParseCheckInfo>() {
            @Override
            public void onChanged(ParseCheckInfo parseCheckInfo) {
                // A code of 0 means the call itself worked, and the server status is mapped by
                // HttpStatusParse; any non-zero result is used as a string resource id for the
                // toast.
                if(parseCheckInfo != null){
                    if(parseCheckInfo.code == 0){
                        if(null != parseCheckInfo.checkInfo){
                            int res = HttpStatusParse.getInstance().parseHttpStatus(parseCheckInfo.checkInfo.getStatus());
                            if(res != 0){
                                showToast(getString(res));
                            }
                        }
                    }else {
                        showToast(getString(parseCheckInfo.code));
                    }
                }
            }
        });
        registerModel.registerMutable.observe(this, new Observer<ParseRegisterInfo>() {
            @Override
            public void onChanged(ParseRegisterInfo parseRegisterInfo) {
                if (parseRegisterInfo != null) {
                    // On success the waiting dialog stays open because the chain goes on to login;
                    // it is dismissed only on a failure here.
                    if (parseRegisterInfo.code == 0) {
                        int res = HttpStatusParse.getInstance().parseHttpStatus(parseRegisterInfo.registerInfo.getStatus());
                        if (res != 0) {
                            waitingDialog.dismiss();
                            showToast(getString(res));
                        }else {
                            // Credentials are cached before the login call, with ori_password
                            // cleared, so they are stored even if the following login fails.
                            SharedUtils.cacheString("user_name",account,RegisterActivity.this);
                            SharedUtils.cacheString("user_password",pass,RegisterActivity.this);
                            SharedUtils.cacheString("ori_password","",RegisterActivity.this);
                            SharedUtils.cacheString("login_type",accountType,RegisterActivity.this);
                            // Logs in with the same hashed password and type just used to
                            // register; the result comes back through loginMutable.
                            registerModel.login(account, pass, accountType);
                        }
                    } else {
                        waitingDialog.dismiss();
                        showToast(getString(parseRegisterInfo.code));
                    }
                }
            }
        });
        registerModel.loginMutable.observe(this, new Observer<ParseLoginInfo>() {
            @Override
            public void onChanged(ParseLoginInfo parseLoginInfo) {
                if(parseLoginInfo != null){
                    if(parseLoginInfo.code == 0){
                        // The login data value is the token: it is stored in UIDataProvider, and
                        // the login state and time are cached before it is used to fetch the user
                        // profile.
                        if(0 == HttpStatusParse.getInstance().parseHttpStatus(parseLoginInfo.loginInfo.getStatus())){
                            UIDataProvider.setToken(parseLoginInfo.loginInfo.getData());
                            SharedUtils.cacheBoolean("is_exit_login",false,RegisterActivity.this);
                            SharedUtils.cacheLong("login_time", Calendar.getInstance().getTimeInMillis(),RegisterActivity.this);
                            SharedUtils.cacheString("user_name",account,RegisterActivity.this);
                            SharedUtils.cacheString("user_password",pass,RegisterActivity.this);
                            SharedUtils.cacheString("ori_password","",RegisterActivity.this);
                            SharedUtils.cacheString("login_type",accountType,RegisterActivity.this);
                            registerModel.getUserInfo(parseLoginInfo.loginInfo.getData());
                        }else {
                            // Any login failure shows the same message, hides the register button
                            // to block another attempt and closes the page after 3000 ms; the null
                            // check covers a handler already cleared by onDestroy.
                            waitingDialog.dismiss();
                            showToast(getString(R.string.Log_back_in));
                            dataBinding.startRegister.setVisibility(View.GONE);
                            if(null != mHandler) {
                                mHandler.sendEmptyMessageDelayed(-3, 3000);
                            }
                        }
                    }else {
                        waitingDialog.dismiss();
                        showToast(getString(R.string.Log_back_in));
                        dataBinding.startRegister.setVisibility(View.GONE);
                        if(null != mHandler) {
                            mHandler.sendEmptyMessageDelayed(-3, 3000);
                        }
                    }
                }
            }
        });
        registerModel.userMutable.observe(this, new Observer<ParseUserInfo>() {
            @Override
            public void onChanged(ParseUserInfo parseUserInfo) {
                // The dialog is dismissed first, so every outcome of the profile fetch, including
                // a null value, ends the waiting state.
                waitingDialog.dismiss();
                if (parseUserInfo != null) {
                    if (parseUserInfo.code == 0) {
                        if(0 == HttpStatusParse.getInstance().parseHttpStatus(parseUserInfo.userInfo.getStatus())){
                            UserInfo.UserData userData = parseUserInfo.userInfo.getData();
                            if (userData != null) {
                                // Reuses the stored Person when one exists and only updates its
                                // country code; the user id goes to UIDataProvider separately.
                                Person person = UIDataProvider.getUserInfo();
                                if(null == person){
                                    person = new Person();
                                }
                                person.uCountryCode = userData.getCountryCode();
                                UIDataProvider.setUserId(userData.getId());
                                registerModel.saveUserInfo(person);
                            }
                        }else {
                            // Profile failures are handled like login failures: toast, hidden
                            // button, page closed after three seconds.
                            showToast(getString(R.string.Log_back_in));
                            dataBinding.startRegister.setVisibility(View.GONE);
                            if(null != mHandler) {
                                mHandler.sendEmptyMessageDelayed(-3, 3000);
                            }
                        }
                    }else {
                        showToast(getString(R.string.Log_back_in));
                        dataBinding.startRegister.setVisibility(View.GONE);
                        if(null != mHandler) {
                            mHandler.sendEmptyMessageDelayed(-3, 3000);
                        }
                    }
                }
            }
        });

        // Final step of the chain: once the Person is saved, the personal settings page opens with
        // the stored user id.
        registerModel.saveUserMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                waitingDialog.dismiss();
                Intent intent = new Intent(RegisterActivity.this, PersonalSettingActivity.class);
                intent.putExtra("userId",UIDataProvider.getUserId());
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back there
                // does not return to this screen or the pages before it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                RegisterActivity.this.finish();
            }
        });
    }
    /**
     * Passes the region short name cached from an earlier choice as the hint, or the locale
     * country cId when nothing is cached; the choice comes back in onActivityResult.
     */
    public void startAddressPage() {
        Intent intent = new Intent(this, AddressActivity.class);
        String recommend = TextUtils.isEmpty(SharedUtils.getString("short_name",this))?cId:SharedUtils.getString("short_name",this);
        intent.putExtra("recommendFlag",recommend);
        startActivityForResult(intent, AppCommon.REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address request is handled; a cancelled page with no data, or an empty flag,
        // leaves the label and cache unchanged.
        if (requestCode == AppCommon.REQUEST_ADDRESS) {
            if (null == data) {
                return;
            }
            String flag = data.getStringExtra("flag");
            if (!TextUtils.isEmpty(flag)) {
                dataBinding.selectAddress.setText(flag);
                // The short name is cached so the next startAddressPage call offers it as the
                // recommended region.
                SharedUtils.cacheString("short_name",data.getStringExtra("shortFlag"),this);
            }
        }
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.tooBar.setNavigationIcon(R.mipmap.register_back_arrow);
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Register));
        setSupportActionBar(dataBinding.appTitle.tooBar);
        // The action bar title is cleared so only the custom titleTxt text shows in the toolbar.
        getSupportActionBar().setTitle(null);
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages stops a delayed -3 from calling finish after destroy; the
        // handler is then set to null, which is why the posting code checks it for null.
        if(null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty account,
     * password, confirmation or region, then a mismatch, then no active network.
     */
    public void startRegister() {
        String account = dataBinding.registerAccount.getText().toString();
        String password = dataBinding.registerPassword.getText().toString();
        String duplicatePass = dataBinding.duplicatePassword.getText().toString();
        String address = dataBinding.selectAddress.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.input_account));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.Password));
            return;
        }
        if (TextUtils.isEmpty(duplicatePass)) {
            showToast(getString(R.string.confirm_password_hint));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.SelectRegion));
            return;
        }
        // The comparison uses the raw text before spaces are removed, so "ab c123" and "abc123"
        // count as different even though both would become "abc123".
        if (!password.equals(duplicatePass)) {
            showToast(getString(R.string.confirm_password));
            return;
        }
        NetUtils netUtils = new NetUtils();
        if (!netUtils.isActiveNet()) {
            showToast(getString(R.string.Network_unreachable));
            return;
        }
        // Only space characters are removed; other whitespace such as tabs is kept.
        account = account.replaceAll(" ", "");
        password = password.replaceAll(" ", "");
        // All three language branches reject a non-email account with the same message, so only
        // email accounts go on, whatever the locale.
        boolean isEmail = MatchesUtils.isEmail(account);
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            if (language.equalsIgnoreCase("zh")) {
                if (!isEmail) {
                    showToast(getString(R.string.PhoneNumberOrEmail));
                    return;
                }
            } else {
                if (!isEmail) {
                    showToast(getString(R.string.PhoneNumberOrEmail));
                    return;
                }
            }
        } else {
            if(!isEmail) {
                showToast(getString(R.string.PhoneNumberOrEmail));
                return;
            }
        }
        // Accepts 6 to 16 characters with at least one digit and one letter, counted after spaces
        // are stripped: "abc12" fails on length, "abcdef" has no digit, "abc123" passes.
        if (password.length() < 6 || !MatchesUtils.isContainsDigit(password) || !MatchesUtils.isContainsLetter(password)  || password.length() > 16) {
            showToast(getString(R.string.PasswordTips));
            return;
        }
        this.account = account;
        this.password = password;
        // The hash is upper-cased before use; register, login and the user_password cache all use
        // this same form.
        this.pass = MD5Utils.encryption(password).toUpperCase();
        this.accountType = "email";
        // The dialog is dismissed later by the observers, on a failure or when the chain finishes.
        waitingDialog.show();
        // Sends the region display text as shown in the label, not the cached short name.
        registerModel.startRegisterNoCheck(this.account, this.pass, this.accountType,address);
    }

    /**
     * Makes the register button clickable only when account, password and region are all
     * non-empty; the confirmation field is not checked here.
     */
    private void setRegisterButtonStatus() {
        String account = dataBinding.registerAccount.getText().toString();
        String password = dataBinding.registerPassword.getText().toString();
        String address = dataBinding.selectAddress.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(address)) {
            dataBinding.startRegister.setClickable(true);
        } else {
            dataBinding.startRegister.setClickable(false);
        }
    }

    /**
     * Storage permission is requested first with code 31; location is requested here only when
     * storage is already granted, otherwise it is requested after the code-31 result.
     */
    private void checkLocationPermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
        } else if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 32);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the storage request returns, location is asked for whether or not storage was
        // granted, as long as either location permission is still missing.
        if (requestCode == 31) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 32);
            }
        }
    }

    /**
     * A Chinese-language locale gets one page, and every other language, including an empty one,
     * gets the other; both open in H5ShowActivity under the same title.
     */
    public void goSafetyPrivacyPage() {
        String language = Locale.getDefault().getLanguage();
        Intent intent = new Intent(this, H5ShowActivity.class);
        intent.putExtra("h5Title", getString(R.string.SignInAndAgree));
        if (!TextUtils.isEmpty(language)) {
            if (language.equalsIgnoreCase("zh")) {
                intent.putExtra("contentLink", "http://www.vendor.example/yszc");
            } else {
                intent.putExtra("contentLink", "http://www.vendor.example/privacy");
            }
        } else {
            intent.putExtra("contentLink", "http://www.vendor.example/privacy");
        }
        startActivity(intent);
    }
    class TextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}

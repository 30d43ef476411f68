/*
 * Runs the change-password screen: the user enters an account, asks the server for a verification
 * code, then submits the code and a new password. The account field is prefilled and locked when
 * the launching intent carries an account, and both requests insist the typed account matches it.
 * A code request starts a 60-second countdown: a Timer posts a tick every second to a main-thread
 * Handler, which updates the button label, and every failure path or the screen's destruction
 * cancels both. A successful password change clears the stored token, caches the new password hash
 * and restarts at the login screen with a fresh task.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityPasswordBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.MD5Utils;
import com.bradavex.truefreesports.utils.MatchesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.CheckInfo;
import com.veldenix.been.ReplacePassword;
import com.veldenix.request_api.GetCheckCodeRequest;
import com.veldenix.request_api.ReplacePasswordRequest;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Modify password
 * */
public class PasswordActivity extends BaseActivity<ActivityPasswordBinding> {


    /**
     * One TextWatcher instance per input field; each is created only when not already present, and
     * onDestroy detaches the account and code ones.
     */
    private TextListener accountListener;
    private TextListener codeListener;
    private TextListener passwordListener;

    private Pattern pattern;
    /**
     * Number of taps on the password visibility toggle; odd means the password is shown as plain
     * text, even means masked.
     */
    int count;
    /**
     * get Verification code cd*/
    private int remainderSecond = 60;
    /**
     * Account handed in through the "account" intent extra; when non-empty, both the code request
     * and the password change reject a typed account that differs from it ignoring case.
     */
    private String selfAccount;
    /**
     * At most one countdown timer is live: every start cancels the previous one, and every stop
     * also nulls the field so later checks see no timer.
     */
    Timer timer;
    /**
     * Created on the main thread, so it runs there; timer ticks arrive from the Timer's own thread
     * and are routed through here so view updates happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the countdown tick. Starting from 60, ticks show "59 S", "58 S" and so on;
            // the sixtieth tick reaches 0, which stops the timer, resets the counter to 60 and
            // restores the clickable button.
            if (msg != null && msg.what == 1) {
                remainderSecond--;
                if (remainderSecond != 0) {
                    dataBinding.requestCheck.setText(remainderSecond + " S");
                } else {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    remainderSecond = 60;
                    dataBinding.requestCheck.setText(getString(R.string.GetConfirmationCode));
                    dataBinding.requestCheck.setClickable(true);
                }
            } else if (msg.what == 102) {
                if (msg.arg1 == -1) {
                    showToast(getString(R.string.Network_unreachable));
                } else {
                    showToast((String) msg.obj);
                }
            }
        }
    };


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_password;
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pattern = Pattern.compile("[^0-9A-Za-z]");
        selfAccount = getIntent().getStringExtra("account");
        // A known account is shown and made unfocusable so it cannot be edited; without an extra
        // the field stays editable.
        if(!TextUtils.isEmpty(selfAccount)) {
            dataBinding.registerAccount.setText(selfAccount);
            dataBinding.registerAccount.setFocusable(false);
            dataBinding.registerAccount.setFocusableInTouchMode(false);
        }
        if (accountListener == null) {
            accountListener = new TextListener();
        }
        dataBinding.registerAccount.addTextChangedListener(accountListener);
        if (codeListener == null) {
            codeListener = new TextListener();
        }
        dataBinding.checkCode.addTextChangedListener(codeListener);
        if (passwordListener == null) {
            passwordListener = new TextListener();
        }

        dataBinding.requestCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckCode();
            }
        });

        dataBinding.startRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

        dataBinding.passwordShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count++;
                // The cursor position is captured before the transformation method changes and put
                // back afterwards, so toggling visibility leaves the cursor where the user had it.
                int  index =  dataBinding.registerPassword.getSelectionStart();
                if(count%2 != 0){
                    //文本显示
                    Glide.with(PasswordActivity.this).load(R.mipmap.register_password_show).into(dataBinding.passwordShow);
                    dataBinding.registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    //密文显示
                    Glide.with(PasswordActivity.this).load(R.mipmap.register_password_hidden).into(dataBinding.passwordShow);
                    dataBinding.registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                dataBinding.registerPassword.setSelection(index);
            }
        });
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



    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.ChangePassword));
        dataBinding.appTitle.tooBar.setBackground(getDrawable(R.color.colorPrimaryDark));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Validates the account, locks the button into a countdown, then asks the server to send a
     * verification code.
     */
    public void getCheckCode() {
        String phone = dataBinding.registerAccount.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.PhoneNumberOrEmail));
            return;
        }
        if(!TextUtils.isEmpty(selfAccount) && !selfAccount.equalsIgnoreCase(phone)) {
            showToast(getString(R.string.accountError));
            return ;
        }
        NetUtils netUtils = new NetUtils();
        if (!netUtils.isActiveNet()) {
            showToast(getString(R.string.Network_unreachable));
            return ;
        }
        boolean isEmail = MatchesUtils.isEmail(phone.replaceAll(" ", ""));
        String loginType = "";
        // Under a Chinese locale either an email or a phone number is accepted, giving type
        // "email" or "mobile"; any other or empty language accepts only an email.
        String local = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(local)) {
            if (local.equalsIgnoreCase("zh")) {
                //国际化，中文
                if (isEmail) {
                    loginType = "email";
                } else {
                    if(MatchesUtils.isPhone(phone.replaceAll(" ", ""))) {
                        loginType = "mobile";
                    } else {
                        showToast(getString(R.string.PhoneNumberOrEmail));
                        return ;
                    }
                }
            } else {
                //国际化，英文
                if (isEmail) {
                    loginType = "email";
                } else {
                    showToast(getString(R.string.PhoneNumberOrEmail));
                    return ;
                }
            }
        } else {
            if (isEmail) {
                loginType = "email";
            } else {
                showToast(getString(R.string.PhoneNumberOrEmail));
                return ;
            }
        }


        // The button is disabled and shows "60 S" at once; the first tick comes one second later
        // and then every second.
        dataBinding.requestCheck.setClickable(false);
        dataBinding.requestCheck.setText(remainderSecond + " S");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(mHandler != null)mHandler.sendEmptyMessage(1);
            }
        }, 1000, 1000);
        GetCheckCodeRequest getCheckCodeRequest = new GetCheckCodeRequest();
        getCheckCodeRequest.setVerifyType(loginType);
        getCheckCodeRequest.setTargetNo(phone.replaceAll(" ",""));
        getCheckCodeRequest.setBizType(2);
        EasyHttp.post(this).tag(this).api(getCheckCodeRequest).
            request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String result) {
                if (TextUtils.isEmpty(result))
                    return;
                try {
                    Gson gson = new Gson();
                    CheckInfo checkInfo = gson.fromJson(result, new TypeToken<CheckInfo>() {
                    }.getType());
                    if (checkInfo == null)
                        return;
                    int httpStatus = HttpStatusParse.getInstance().parseHttpStatus(checkInfo.getStatus());
                    // Zero means the server accepted the request and the countdown keeps running;
                    // any other value is a string resource id used for the toast.
                    if (httpStatus == 0) {//Request event sent successfully
                    }else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Pending tick messages are dropped so none can decrement the counter
                        // after it is reset to 60 below; the same reset is repeated on parse
                        // errors and on request failure.
                        if(mHandler != null)mHandler.removeCallbacksAndMessages(null);
                        dataBinding.requestCheck.setClickable(true);
                        dataBinding.requestCheck.setText(getString(R.string.GetConfirmationCode));
                        remainderSecond = 60;
                        showToast(getString(httpStatus));
                    }
                }catch (Exception e){
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if(mHandler != null)mHandler.removeCallbacksAndMessages(null);
                    dataBinding.requestCheck.setClickable(true);
                    dataBinding.requestCheck.setText(getString(R.string.GetConfirmationCode));
                    remainderSecond = 60;
                    showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));

                }

            }

            @Override
            public void onFail(Exception e) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if(mHandler != null)mHandler.removeCallbacksAndMessages(null);
                dataBinding.requestCheck.setClickable(true);
                dataBinding.requestCheck.setText(getString(R.string.GetConfirmationCode));
                remainderSecond = 60;
                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
            }
        });
    }

    /**
     * Validates all three fields and the password rules, then sends the account, code and hashed
     * password, and on success hands off to the login screen.
     */
    public void changePassword() {
        String account = dataBinding.registerAccount.getText().toString();
        String code = dataBinding.checkCode.getText().toString();
        String password = dataBinding.registerPassword.getText().toString();
        boolean isEmail = false;

        // An empty account, code or password returns without any message.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password))
            return;
        if(!TextUtils.isEmpty(selfAccount) && !selfAccount.equalsIgnoreCase(account)) {
            showToast(getString(R.string.accountError));
            return ;
        }

        NetUtils netUtils = new NetUtils();
        if (!netUtils.isActiveNet()) {
            showToast(getString(R.string.Network_unreachable));
            return ;
        }

        String language = Locale.getDefault().getLanguage();
        isEmail = MatchesUtils.isEmail(account.replaceAll(" ",""));
        // Every branch here demands an email, whatever the language, so a phone number is rejected
        // even under a Chinese locale.
        if (!TextUtils.isEmpty(language)) {//Determine the language to log in
            if (language.equalsIgnoreCase("zh")) {
                if (!isEmail) {
                    showToast(getString(R.string.PhoneNumberOrEmail));
                    return ;
                }
            } else {
                if (!isEmail) {
                    showToast(getString(R.string.PhoneNumberOrEmail));
                    return ;
                }
            }
        } else {
            if (!isEmail) {
                showToast(getString(R.string.PhoneNumberOrEmail));
                return ;
            }
        }

        // Checked after removing spaces: it must contain a letter and a digit and be 6 to 16
        // characters. "ab 12 34" becomes "ab1234", six characters with both kinds, and passes;
        // "abcdef" has no digit and fails.
        if (MatchesUtils.isContainsLetter(password.replaceAll(" ",""))
            && MatchesUtils.isContainsDigit(password.replaceAll(" ",""))
            && password.replaceAll(" ","").length() >= 6
            && (password.replaceAll(" ","").length() <= 16)) {
        } else {
            showToast(getString(R.string.PasswordTips));
            return ;
        }

        // The dialog is dismissed first thing in both onSucceed and onFail.
        waitingDialog.show();
        ReplacePasswordRequest replacePasswordRequest = new ReplacePasswordRequest();
        // Password and confirmation receive the same value: the space-stripped password passed
        // through MD5Utils.encryption and upper-cased.
        replacePasswordRequest.setPassword(MD5Utils.encryption(password.replaceAll(" ","")).toUpperCase());
        replacePasswordRequest.setConfirmPassword(MD5Utils.encryption(password.replaceAll(" ","")).toUpperCase());
        replacePasswordRequest.setAccount(account.replaceAll(" ",""));
        // The login type is always "email" here, matching the email-only check above.
        replacePasswordRequest.setLoginType("email");
        replacePasswordRequest.setVerifyCode(code);
        EasyHttp.post(this).tag(this).api(replacePasswordRequest).
                request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        waitingDialog.dismiss();
                        if (TextUtils.isEmpty(result))
                            return;
                        try {
                            Gson gson = new Gson();
                            ReplacePassword replacePassword = gson.fromJson(result, new TypeToken<ReplacePassword>() {
                            }.getType());
                            if (replacePassword == null)
                                return;
                            int httpStatus = HttpStatusParse.getInstance().parseHttpStatus(replacePassword.getStatus());
                            // On success the token is cleared and the new hash cached, with
                            // "ori_password" emptied and "login_type" set to "email"; the login
                            // screen receives the account and the space-stripped plain password as
                            // extras.
                            if (httpStatus == 0) {//Request event sent successfully
                                UIDataProvider.setToken(null);
                                Intent intent = new Intent(PasswordActivity.this, LoginActivity.class);
                                SharedUtils.cacheString("user_password", MD5Utils.encryption(password.replaceAll(" ","")).toUpperCase(), PasswordActivity.this);
                                SharedUtils.cacheString("ori_password", "", PasswordActivity.this);
                                SharedUtils.cacheString("login_type", "email", PasswordActivity.this);
                                intent.putExtra("accountType", "email");
                                intent.putExtra("userAccount", account.replaceAll(" ", ""));
                                intent.putExtra("userPass", password.replaceAll(" ", ""));
                                // NEW_TASK with CLEAR_TASK empties the back stack, so after the
                                // change the user cannot navigate back into screens opened before
                                // it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                PasswordActivity.this.finish();
                            } else {
                                // A non-zero status is a string resource id shown as the error;
                                // the screen stays open so the user can retry.
                                showToast(getString(httpStatus));
                            }
                        }catch (Exception e){
                            showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        waitingDialog.dismiss();
                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                    }
                });
    }

    /**
     * Enables the submit button only when account, password and code are all non-empty.
     */
    private void setRegisterButtonStatus() {
        String account = dataBinding.registerAccount.getText().toString();
        String password = dataBinding.registerPassword.getText().toString();
        String code = dataBinding.checkCode.getText().toString();
        if ((TextUtils.isEmpty(account)
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(code))) {
            dataBinding.startRegister.setClickable(false);
        } else {
            dataBinding.startRegister.setClickable(true);
        }
    }



    /**
     * The timer is cancelled and pending messages dropped before the handler is nulled; a tick
     * already in flight then finds a null handler in its run check and sends nothing.
     */
    @Override
    protected void onDestroy() {
        dataBinding.registerAccount.removeTextChangedListener(accountListener);
        dataBinding.checkCode.removeTextChangedListener(codeListener);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}

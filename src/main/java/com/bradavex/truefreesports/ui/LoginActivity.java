/*
 * Signs a user in and routes to the next screen. login() strips spaces, hashes the password, shows
 * waitingDialog and calls RegisterModel.login. The loginMutable observer checks the reply, stores
 * the token and sign-in preferences and asks for the user's data. The userMutable observer merges
 * that data into the local Person and saves it, and saveUserMutable then hands the saved Person to
 * skipJump. Tourist sign-in skips the network and reads a stored tourist id through the app's
 * content provider.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.model_view.RegisterModel;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.MD5Utils;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SharedUtils;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.UserInfo;

import java.util.Calendar;
import java.util.Locale;

import butterknife.BindView;

/**
 * Sign-in: account and password (sent MD5'd in upper case, as RegisterActivity does), then the
 * token is stored and the user is read back; register, forgotten password, privacy page, and the
 * tourist mode that keeps everything local. After sign-in the next screen follows the rule of
 * StartPageModel.skipJump: no bound watch opens AddWatchActivity, else MainActivity.
 */
public class LoginActivity extends BaseActivity1 {
    @BindView(R.id.input_account)
    EditText accountText;
    @BindView(R.id.input_password)
    EditText passwordText;
    @BindView(R.id.showPassword)
    ImageView showImage;
    @BindView(R.id.forgetPassword)
    TextView forgetText;
    @BindView(R.id.button_login)
    AppCompatButton loginButton;
    @BindView(R.id.button_register)
    AppCompatButton registerButton;
    @BindView(R.id.third_list)
    RecyclerView listView;
    @BindView(R.id.safetyPrivacy)
    TextView safeText;
    @BindView(R.id.button_tourist)
    AppCompatButton touristButton;

    /**
     * Owns the three LiveData of the sign-in chain: login reply, user data, saved profile.
     */
    private RegisterModel registerModel;
    /**
     * Whether the password shows as plain text; flipped on each tap of showImage.
     */
    private boolean showPassword;
    /**
     * Set by login() and read back by the loginMutable observer, which caches account and pass
     * only once the server accepts them.
     */
    private String account;
    private String pass;
    /**
     * The typed password without spaces; only its hash, pass, is sent or stored.
     */
    private String password;
    /**
     * Sent with every sign-in and cached as login_type.
     */
    private final String accountType = "email";

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        registerModel = new ViewModelProvider(this).get(RegisterModel.class);
        // No third-party sign-in service is offered, so the list stays empty.
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The account cached by the last successful sign-in pre-fills the field.
        String userName = SharedUtils.getString("user_name", this);
        if (!TextUtils.isEmpty(userName)) {
            accountText.setText(userName);
        }
        // PasswordActivity hands on the account and the new password after a reset.
        String userAccount = getIntent().getStringExtra("userAccount");
        // Runs after the cached name, so an account handed in by the intent replaces it.
        if (!TextUtils.isEmpty(userAccount)) {
            accountText.setText(userAccount);
            passwordText.setText(getIntent().getStringExtra("userPass"));
        }
        showImage.setOnClickListener(v -> {
            showPassword = !showPassword;
            passwordText.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the switch.
            passwordText.setSelection(passwordText.getText().length());
        });
        loginButton.setOnClickListener(v -> {
            // Ignores a second tap in quick succession, so one click cannot send two sign-ins.
            if (ButtonUtils.isFastDoubleClick()) return;
            login();
        });
        registerButton.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        forgetText.setOnClickListener(v -> {
            Intent intent = new Intent(this, PasswordActivity.class);
            // The reset screen starts with the typed account, trimmed.
            intent.putExtra("account", accountText.getText().toString().trim());
            startActivity(intent);
        });
        safeText.setOnClickListener(v -> goSafetyPrivacyPage());
        touristButton.setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick()) return;
            touristLogin();
        });
    }

    @Override
    protected void initViewObservable() {
        registerModel.loginMutable.observe(this, parseLoginInfo -> {
            if (parseLoginInfo == null) return;
            // A nonzero code is a string resource id for a request that failed as such; the dialog
            // closes on each failing branch but stays up on success until the user data answers.
            if (parseLoginInfo.code != 0) {
                waitingDialog.dismiss();
                showToast(getString(parseLoginInfo.code));
                return;
            }
            // parseHttpStatus maps the server status to 0 for success or to a message resource id.
            int res = HttpStatusParse.getInstance().parseHttpStatus(parseLoginInfo.loginInfo.getStatus());
            if (res != 0) {
                waitingDialog.dismiss();
                showToast(getString(res));
                return;
            }
            // The token is stored before the user data is requested with it.
            UIDataProvider.setToken(parseLoginInfo.loginInfo.getData());
            // Clears the signed-out flag and records sign-in time, account, hashed password and
            // type; ori_password is emptied.
            SharedUtils.cacheBoolean("is_exit_login", false, this);
            SharedUtils.cacheLong("login_time", Calendar.getInstance().getTimeInMillis(), this);
            SharedUtils.cacheString("user_name", account, this);
            SharedUtils.cacheString("user_password", pass, this);
            SharedUtils.cacheString("ori_password", "", this);
            SharedUtils.cacheString("login_type", accountType, this);
            // Second network step; its answer arrives through userMutable.
            registerModel.getUserInfo(parseLoginInfo.loginInfo.getData());
        });
        registerModel.userMutable.observe(this, parseUserInfo -> {
            if (parseUserInfo == null) return;
            // Closed first here, since every path of this step ends the wait.
            waitingDialog.dismiss();
            if (parseUserInfo.code != 0) {
                showToast(getString(parseUserInfo.code));
                return;
            }
            int res = HttpStatusParse.getInstance().parseHttpStatus(parseUserInfo.userInfo.getStatus());
            UserInfo.UserData userData = parseUserInfo.userInfo.getData();
            if (res != 0 || userData == null) {
                // Example: status 0 but no data gives res 0, so the toast asks to log in again; a
                // nonzero status shows its own message.
                showToast(getString(res != 0 ? res : R.string.Log_back_in));
                return;
            }
            UIDataProvider.setUserId(userData.getId());
            // The id is set first; the local profile is then read, and a new Person is made when
            // there is none.
            Person person = UIDataProvider.getUserInfo();
            if (person == null) {
                person = new Person();
            }
            // Id and country code are always overwritten, but nick and avatar only when non-empty,
            // so an empty server value keeps the local one; fields the server does not send, such
            // as the watch name skipJump checks, survive from the local profile.
            person.uId = userData.getId();
            person.uCountryCode = userData.getCountryCode();
            if (!TextUtils.isEmpty(userData.getNickName())) {
                person.uNick = userData.getNickName();
            }
            if (!TextUtils.isEmpty(userData.getAvatar())) {
                person.uImage = userData.getAvatar();
            }
            registerModel.saveUserInfo(person);
        });
        // The saved Person decides between pairing a watch and the main screen.
        registerModel.saveUserMutable.observe(this, this::skipJump);
    }

    private void login() {
        // Spaces are dropped as RegisterActivity and PasswordActivity drop them before hashing.
        account = accountText.getText().toString().replaceAll(" ", "");
        password = passwordText.getText().toString().replaceAll(" ", "");
        // A field of only spaces counts as empty, since the spaces were removed above.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.Log_back_in));
            return;
        }
        // MD5 hex in upper case; the same value is cached as user_password after success.
        pass = MD5Utils.encryption(password).toUpperCase();
        waitingDialog.show();
        registerModel.login(account, pass, accountType);
    }

    /**
     * A tourist account kept from an earlier visit is taken up again; otherwise a new local id
     * holding AppCommon.TOURIST_ID is made and the first-run profile page follows.
     */
    private void touristLogin() {
        String touristId = null;
        // The path segment DataContentProvider.GET_TOURIST_ACCOUNT selects the tourist query of
        // the app's own provider.
        Uri uri = Uri.parse("content://com.bradavex.truefreesports/" + DataContentProvider.GET_TOURIST_ACCOUNT);
        // The cursor is closed on every path; a failing query shows its message and leaves
        // touristId null, so a new tourist id is made.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row's U_ID is read; a cursor without that column throws and lands
                // in the catch.
                touristId = cursor.getString(cursor.getColumnIndexOrThrow("U_ID"));
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
        if (!TextUtils.isEmpty(touristId)) {
            UIDataProvider.setUserId(touristId);
            Person person = UIDataProvider.getUserInfo();
            // A returning tourist with a nickname skips the profile page; without one, the profile
            // page opens again for the same id.
            if (person != null && !TextUtils.isEmpty(person.uNick)) {
                skipJump(person);
                return;
            }
        } else {
            // A new id is AppCommon.TOURIST_ID followed by the current time in milliseconds, so
            // ids made at different moments differ.
            touristId = AppCommon.TOURIST_ID + System.currentTimeMillis();
            UIDataProvider.setUserId(touristId);
        }
        Intent intent = new Intent(this, PersonalSettingActivity.class);
        intent.putExtra("userId", touristId);
        startActivity(intent);
        // Finishing removes the sign-in screen from the back stack.
        finish();
    }

    private void skipJump(Person person) {
        // No profile, or a profile with no stored watch name, leads to pairing a watch.
        if (person == null || TextUtils.isEmpty(person.uDeviceName)) {
            startActivity(new Intent(this, AddWatchActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void goSafetyPrivacyPage() {
        String language = Locale.getDefault().getLanguage();
        Intent intent = new Intent(this, H5ShowActivity.class);
        intent.putExtra("h5Title", getString(R.string.SignInAndAgree));
        // Language code zh picks one privacy page and every other language the other.
        if ("zh".equalsIgnoreCase(language)) {
            intent.putExtra("contentLink", "http://www.vendor.example/yszc");
        } else {
            intent.putExtra("contentLink", "http://www.vendor.example/privacy");
        }
        startActivity(intent);
    }
}

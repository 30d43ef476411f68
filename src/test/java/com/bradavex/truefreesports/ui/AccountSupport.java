/*
 * Helpers shared by the account screen tests. post sends JSON over OkHttp to a local server on the
 * http.proxyPort port. register chains registration, login and a nick-name edit through post.
 * signIn adds a user lookup and writes the token, the user id, the cached account name and a
 * Person into the app's stores, so the screens start signed in. await and tap drive the
 * Robolectric main looper between steps.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.MD5Utils;
import com.common.lib.R;
import com.common.lib.WatchApplication;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SharedUtils;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * For the account and Me-tab screen tests: accounts made straight on the backend stand-in (run
 * by com.veldenix.BackendRule), a signed-in state stored as LoginActivity stores it, and bounded
 * waits that run the main looper while the app's requests come back.
 */
final class AccountSupport {
    private AccountSupport() {
    }

    /** Posts JSON to the stand-in, with SATOKEN when a token is given, and returns the reply. */
    static JSONObject post(String path, String json, String token) throws Exception {
        // Integer.getInteger falls back to 18080 when http.proxyPort is unset or not a number.
        Request.Builder request = new Request.Builder()
                .url("http://127.0.0.1:" + Integer.getInteger("http.proxyPort", 18080) + path)
                .post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8")));
        if (token != null) {
            request.header("SATOKEN", token);
        }
        // The whole body is read and parsed as one JSON object; a reply that is not one makes
        // JSONObject throw, which fails the calling test.
        return new JSONObject(new OkHttpClient().newCall(request.build()).execute().body().string());
    }

    /** The password as the app sends it. */
    static String hash(String password) {
        // Upper-cased, so that register, login and any test that compares passwords use the same
        // form of the digest.
        return MD5Utils.encryption(password).toUpperCase();
    }

    /** Registers an account with a nick name and returns a login token of it. */
    static String register(String account, String password, String nick) throws Exception {
        // The same hash goes in as both password and confirmPassword, so the registration sees
        // them equal.
        String pass = hash(password);
        post("/watch/client/login/registerNoCheckCode", new JSONObject().put("account", account).put("password", pass)
                .put("confirmPassword", pass).put("countryCode", "Norway").put("loginType", "email").toString(), null);
        // The login reply's data field is taken as the token; getString throws if it is missing,
        // for instance when the registration was refused.
        String token = post("/watch/client/login/login", new JSONObject().put("account", account)
                .put("password", pass).put("loginType", "email").toString(), null).getString("data");
        // The edit must follow the login, because only a non-null token adds the SATOKEN header.
        post("/watch/client/user/edit", new JSONObject().put("nickName", nick).toString(), token);
        return token;
    }

    /** Registers the account and leaves the app signed in to it, as after LoginActivity; returns the person. */
    static Person signIn(String account, String password, String nick) throws Exception {
        String token = register(account, password, nick);
        // The id comes from the server's record of this token's account, so the stored id and
        // token always belong together.
        String userId = post("/watch/client/user/get", "{}", token).getJSONObject("data").getString("id");
        UIDataProvider.setToken(token);
        UIDataProvider.setUserId(userId);
        SharedUtils.cacheString("user_name", account, WatchApplication.getmContext());
        // The person is built by hand with fixed profile values; only uId and uNick tie it to the
        // registered account.
        Person person = new Person();
        person.uId = userId;
        person.uNick = nick;
        person.uCountryCode = "Norway";
        person.uHigh = 170f;
        person.uWeight = 60000f;
        person.uBirthday = "1996-08-27";
        UIDataProvider.saveUserInfo(person);
        return person;
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 10 s. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is real time from System.nanoTime, not looper time, which advances 50 ms
        // per round, so 10 s bounds how long the test really waits.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            // Checked only after the condition has failed, so a condition already true returns at
            // once without idling.
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            // Each round runs looper tasks due within the next 50 ms, then sleeps 10 ms so
            // background threads can post their replies.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Lets the app's double-tap guard (300 ms) pass, then clicks. */
    static void tap(android.view.View view) throws InterruptedException {
        // Both clocks move past 300 ms: 400 ms of looper time and 310 ms of real time, so the
        // guard passes whichever clock it reads.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Thread.sleep(310);
        view.performClick();
    }

    /** The text of the toast shown last (ToastUtils puts it in a custom view), or null. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null only when no toast has been shown yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}

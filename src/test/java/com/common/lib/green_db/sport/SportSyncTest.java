/*
 * Checks that SportSync.reportData uploads stored sport samples and that the server's step ranking
 * is built from them. Each account is registered and logged in through the app's request classes,
 * and its user id is read back. The account's samples are stored through GreenDaoManager and then
 * reported with its token. BackendRule gives each test its own server and store.
 */
package com.common.lib.green_db.sport;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.veldenix.BackendRule;
import com.veldenix.been.LoginInfo;
import com.veldenix.been.RankInfo;
import com.veldenix.been.UserInfo;
import com.veldenix.request_api.GetUserInfoRequest;
import com.veldenix.request_api.LoginRequest;
import com.veldenix.request_api.NoCheckCodeRegisterRequest;
import com.veldenix.request_api.StepRankRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The cloud upload of daily activity and the step ranking built from it: what SportSync
 * sends is what the ranking counts, a sample sent again counts once, and the rows sort by rank.
 */
@RunWith(RobolectricTestRunner.class)
public class SportSyncTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void uploadedStepsMakeTheRanking() throws Exception {
        String[] ann = newUser("ann@example.com");
        String[] bob = newUser("bob@example.com");
        // Local midnight in epoch milliseconds; samples are placed from the minute after it.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        upload(ann, today, 300, 200);
        upload(bob, today, 900);
        // Sends ann's same two samples a second time; her total must stay 500, not 1000, so a
        // repeated sample is counted once.
        upload(ann, today, 300, 200);

        StepRankRequest request = new StepRankRequest();
        // The ranking is requested with ann's token, yet both users appear in the result.
        request.setSATOKEN(ann[1]);
        String body = EasyHttp.get(ApplicationLifecycle.getInstance()).api(request).execute(new ResponseClass<String>() {
        });
        List<RankInfo.Rank> ranks = JSONObject.parseObject(body, RankInfo.class).getData();
        // Sorted by RankInfo.Rank's own ordering; the expected order below relies on it, with
        // bob's 900 ahead of ann's 500.
        Collections.sort(ranks);
        assertEquals(Arrays.asList(bob[0], ann[0]), Arrays.asList(ranks.get(0).getUserId(), ranks.get(1).getUserId()));
        assertEquals(Arrays.asList(900, 500), Arrays.asList(ranks.get(0).getValue(), ranks.get(1).getValue()));
    }

    /** Stores one watch's samples a minute apart from today's first minute and lets SportSync send them. */
    private static void upload(String[] user, long today, int... steps) {
        List<SportData> samples = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            SportData sample = new SportData();
            // Sample i sits (i + 1) minutes after midnight, for example 60,000 and 120,000 ms for
            // two values, so no sample falls on midnight itself.
            sample.setCurrentTime(today + (i + 1) * 60_000L);
            sample.setSteps(steps[i]);
            // Distance is steps * 70; for example, 300 steps give 21000.
            sample.setDistance(steps[i] * 70);
            // The SN number and the user id are both built from the account's id, which keeps each
            // user's samples apart.
            sample.setSnNo("SN-" + user[0]);
            sample.setWatchCode("M02");
            sample.setUserId(user[0]);
            samples.add(sample);
        }
        // All samples go into a single SportDataCache row for the day.
        GreenDaoManager.getInstance().insertBatchSportData(
                Collections.singletonList(new SportDataCache(today, user[0], true, samples)));
        // reportData takes the user id and the token; the ranking is read right afterwards, so the
        // upload is expected to be done when it returns.
        new SportSync().reportData(user[0], user[1]);
    }

    /** Registers and logs in an account; returns its user id and token. */
    private static String[] newUser(String account) throws Exception {
        NoCheckCodeRegisterRequest register = new NoCheckCodeRegisterRequest();
        register.setAccount(account);
        register.setPassword("PASS");
        register.setConfirmPassword("PASS");
        register.setLoginType("email");
        call(register, false);
        LoginRequest login = new LoginRequest();
        login.setAccount(account);
        login.setPassword("PASS");
        // The login reply's data is the token, which is used next to read the user's id.
        String token = new Gson().fromJson(call(login, false), LoginInfo.class).getData();
        GetUserInfoRequest user = new GetUserInfoRequest();
        user.setSATOKEN(token);
        // Returns {id, token}: callers use index 0 for the id and index 1 for the token.
        return new String[]{new Gson().fromJson(call(user, true), UserInfo.class).getData().getId(), token};
    }

    private static String call(IRequestApi api, boolean get) throws Exception {
        // The flag chooses GET or POST; the reply body is returned as a raw string for the caller
        // to parse.
        return (get ? EasyHttp.get(ApplicationLifecycle.getInstance()) : EasyHttp.post(ApplicationLifecycle.getInstance()))
                .api(api).execute(new ResponseClass<String>() {
                });
    }
}

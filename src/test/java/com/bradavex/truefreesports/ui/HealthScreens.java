/*
 * Shared static helpers for the health and workout screen tests, on a class that cannot be
 * instantiated. syncWorkout and the HTTP helpers prepare data on the simulated watch or on the
 * local backend reached through http.proxyPort. await and tap advance the main looper and wall
 * time so that posted work and click guards settle. turn, pick, row, lastToast, fragment, text and
 * measureNow reach into views to drive wheels, lists, toasts and dialogs.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.model.emun.MultyType;
import com.view.semicircleview.AnimationArcTextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * For the health history and workout screen tests: the screens read the provider on their own
 * threads and post back, so the tests run the main looper until what they wait for is shown.
 */
final class HealthScreens {
    private HealthScreens() {
    }

    private static JSONObject call(Request.Builder request) throws Exception {
        // Builds a fresh client for each request and parses the whole response body as one JSON
        // object, so every path used must answer with JSON.
        return new JSONObject(new OkHttpClient().newCall(request.build()).execute().body().string());
    }

    private static Request.Builder at(String path) {
        // The port comes from the http.proxyPort system property, or 18080 when that is unset.
        return new Request.Builder().url("http://127.0.0.1:" + Integer.getInteger("http.proxyPort", 18080) + path);
    }

    /**
     * Records on the watch an outdoor run today from 10:00 for 30 minutes (3000 steps, 2.5 km,
     * 150 kcal) with heart rates 120 and 130, paces 700 and 740 s a km, step frequencies 160 and
     * 170 and a route north from latitude 59.90 to 59.91, then opens Home, whose refresh pulls it
     * into the phone; returns its start in ms.
     */
    static long syncWorkout(WatchDevice watch) throws InterruptedException {
        // today() is in ms, so dividing by 1000 and adding 10 × 3600 = 36000 s gives 10:00 today
        // in seconds, the unit workout takes; the return multiplies it back to ms.
        long start = UIDataProviderTest.today() / 1000 + 10 * 3600;
        // 1800 s is the 30 minutes, and the 150 kcal and 2.5 km of the description are passed as
        // 150000 and 250000. The route is three latitude–longitude pairs at longitude 10.75.
        watch.workout(MultyType.outdoor_run, start, 1800, 3000, 150000, 250000, new int[]{120, 130},
                new double[]{59.90, 10.75, 59.905, 10.75, 59.91, 10.75}, new int[]{700, 740}, new int[]{160, 170});
        // Building Home is enough; its own refresh pulls the workout, and the wait ends once the
        // provider returns a nearest workout for the test user.
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the workout synced", () -> UIDataProvider.queryNearestMulti(UIDataProviderTest.USER) != null);
        return start * 1000L;
    }

    /** Registers an account on the backend stand-in and returns a login token of it. */
    static String signIn(String account) throws Exception {
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // The same body serves both registration and login; registration's reply is ignored, and
        // the data field of the login reply is the token.
        JSONObject user = new JSONObject().put("account", account).put("password", "pw").put("confirmPassword", "pw")
                .put("countryCode", "86").put("loginType", "1");
        call(at("/watch/client/login/registerNoCheckCode").post(RequestBody.create(user.toString(), json)));
        return call(at("/watch/client/login/login").post(RequestBody.create(user.toString(), json))).getString("data");
    }

    /** What the backend stand-in answers to a JSON POST of that path with the token. */
    static JSONObject post(String path, JSONObject body, String token) throws Exception {
        // The token travels in the SATOKEN header on every authenticated call.
        return call(at(path).header("SATOKEN", token)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8"))));
    }

    /** What the backend stand-in answers to a GET of that path with the token. */
    static JSONObject get(String path, String token) throws Exception {
        return call(at(path).header("SATOKEN", token));
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 10 s. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is in wall time. A condition that already holds returns without idling.
        // Each pass runs 50 ms of the main looper's clock, then sleeps 10 ms of real time so
        // background threads can post. Past 10 s, assertTrue fails with the given name.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Clicks once the app's double-tap guards let it: ButterKnife's (until the main looper runs)
     * and ButtonUtils' (300 ms of wall time).
     */
    static void tap(View view) throws InterruptedException {
        // Idling first runs whatever is posted, and 310 ms is just past the 300 ms window;
        // assertTrue fails when no click listener handled the click.
        ShadowLooper.idleMainLooper();
        Thread.sleep(310);
        assertTrue(view.performClick());
    }

    /**
     * Drags a wheel of the app's bottom dialogs (five items shown) by that many items, slowly so
     * that it does not fling, and lets go: up moves to later items.
     */
    static void turn(View wheel, int items) {
        // Measured without limits, the wheel takes its natural height for five items, so one item
        // is a fifth of it. For example, 500 px gives 100 px per item, and items = 2 gives dy =
        // -200, a drag upward. Integer division drops any remainder.
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float dy = -items * (wheel.getMeasuredHeight() / 5);
        long now = SystemClock.uptimeMillis();
        // All three events share one down time. The move and the release are stamped 2 s and 4 s
        // later, which keeps the speed far below a fling; x stays at 10 while y starts at 1000.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_MOVE, 10, 1000 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 4000, MotionEvent.ACTION_UP, 10, 1000 + dy, 0));
    }

    /** Turns a wheel to its first item, then item by item to the one at that index. */
    static void pick(View wheel, int index) {
        // Dragging back by 1000 items puts the wheel on its first item whatever it showed; index
        // single steps then reach the target, and index 0 stays on the first item.
        turn(wheel, -1000);
        for (int i = 0; i < index; i++) {
            turn(wheel, 1);
        }
    }

    /** Lays the whole list out (tall enough for every row) and returns the row at that position. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 1080 by 100000 px size lets the RecyclerView lay out every row at once, so rows
        // beyond a normal screen get holders too; a position with no bound row still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The text of the toast shown last (ToastUtils puts it in a view of its own), or "". */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Only the toast's own view is searched for tv_toast; no toast, or a view without that id,
        // both give "".
        return toast == null ? "" : text(toast.getView(), com.bradavex.truefreesports.R.id.tv_toast);
    }

    /** The added fragment of that class, or null. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The first match in the fragment manager's order is returned, and subclasses of type
        // match as well.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The text a view of the fragment shows, "" while the fragment or its view is not there yet. */
    static String text(Fragment fragment, int id) {
        return text(fragment == null ? null : fragment.getView(), id);
    }

    /** The text a view under root shows, "" while the view is not there yet. */
    static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Taps the screen's "measure now" and waits until its dialog shows the watch's reading as
     * measured; returns the dialog.
     */
    static Dialog measureNow(Activity activity, String shown) {
        View measure = activity.findViewById(R.id.startMeasuring);
        // Visibility is asserted first, so a hidden button fails here instead of as a timeout in
        // the wait below.
        assertEquals(View.VISIBLE, measure.getVisibility());
        measure.performClick();
        // The most recent dialog is taken to be the one the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AnimationArcTextView reading = dialog.findViewById(R.id.arctView);
        // The wait ends once the arc view's text equals shown; only then is the dialog's title
        // compared.
        BoundWatch.idleUntil(() -> shown.equals(reading.getTxt()));
        assertEquals("Measurement succeeded", text(dialog.getWindow().getDecorView(), R.id.tvTitle));
        return dialog;
    }
}

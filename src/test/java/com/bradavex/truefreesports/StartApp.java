package com.bradavex.truefreesports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavex.watchsim.E03Link;
import com.bradavex.watchsim.WatchDevice;
import com.bradavex.watchsim.WatchLink;
import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;
import com.common.lib.model.emun.MultyType;
import com.common.lib.model.emun.SleepMode;
import com.veldenix.server.BackendServer;
import com.yc.pedometer.sdk.E03Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start command (README): runs the program in its host, Robolectric. The application from the
 * manifest is created by the host (its bindService reaches the real WatchService, since the run sets
 * robolectric.bindRealServices, and ServiceHost hands the service the intents the app starts it
 * with); this starts the backend stand-in, puts both watch stand-ins (the watch and the E03 watch)
 * in the Bluetooth scanner's results, opens the launcher activity and every screen the program
 * itself starts after it, and prints each screen with the texts it shows. Then ten minutes pass
 * for the started service's timer (cloud upload, sports pull, AGPS check), and it prints what the
 * backend stand-in holds uploaded. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Marks the start of the run, so only upload files modified from now on are reported.
        long started = System.currentTimeMillis();
        BackendServer backend = BackendServer.startFromSettings();
        try {
            // Attaching the watches before any screen opens means they are already in the
            // scanner's results when the app starts scanning.
            WatchLink.attach(wearer(new WatchDevice("APEX G01", "C0:11:22:33:44:55")));
            E03Link.attach(new E03Watch("APEX E03", "C0:11:22:33:44:E3"));
            Application app = RuntimeEnvironment.getApplication();
            // Delivers the service starts the application made while it was created, before the
            // launcher activity exists.
            ServiceHost.deliverStarted();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Stops when no further activity was started, or after five screens, so a pair of
            // screens that start each other cannot loop forever.
            for (int screens = 0; intent != null && screens < 5; screens++) {
                // setup() drives the activity through create, start and resume before it is
                // printed.
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                System.out.println("== " + activity.getClass().getSimpleName());
                print(activity.getWindow().getDecorView());
                // let delayed work (the start page waits 2 s) and replies from the service run
                ShadowLooper.idleMainLooper(Duration.ofSeconds(5).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
                ServiceHost.deliverStarted();
                // Takes the activity the screen just started, if any; that activity is the next
                // one printed.
                intent = shadowOf(app).getNextStartedActivity();
            }
            // Ten runs of the service's timer tasks, one due task at a time per timer.
            ServiceHost.runTimers(10);
            System.out.println("== backend stand-in, after ten minutes of the service's timer");
            // The store directory comes from the backend.store system property and defaults to
            // target/backend-store; a missing uploads directory gives null, which is treated as no
            // users.
            File[] users = new File(System.getProperty("backend.store", "target/backend-store"), "uploads").listFiles();
            for (File user : users == null ? new File[0] : users) {
                for (File kind : user.listFiles()) {
                    // Each line of a kind's file counts as one upload; files not touched since the
                    // run began are left out.
                    if (kind.lastModified() >= started) System.out.println("   user " + user.getName() + ": " + kind.getName() + ", "
                            + Files.readAllLines(kind.toPath()).size() + " uploads");
                }
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * The watch's wearer: last night's sleep, the day's hours of activity, heart rate, SpO2 and
     * stress, a morning run with its route, a habit done, and the readings of now.
     */
    private static WatchDevice wearer(WatchDevice watch) {
        // Truncates the current time to the start of its hour, in seconds; every reading below is
        // placed relative to this hour.
        long hour = System.currentTimeMillis() / 3600000 * 3600;
        // Twelve hourly samples ending an hour ago; i = 12 is the oldest, at hour - 43200, with
        // heart rates of 86 on the hour and 78 half an hour later.
        for (int i = 12; i > 0; i--) {
            long t = hour - i * 3600L;
            watch.activity(t, 200 + 40 * i, 8000 + 1600 * i, 14000 + 2800 * i, 2 + i / 3, 70 + i);
            watch.heartRate(t, 62 + i * 2);
            watch.heartRate(t + 1800, 66 + i);
            // i % 4 keeps the oxygen readings between 95 and 98.
            watch.bloodOxygen(t, 95 + i % 4);
            watch.stress(t, 20 + 5 * i);
        }
        // The night starts 20 hours before the hour; its seven stages are 4800 s apart, so enter
        // to exit spans 6 × 4800 = 28800 s, and the score and resting heart rate use that exit
        // time.
        long night = hour - 20 * 3600L;
        SleepMode[] stages = {SleepMode.sleep_enter, SleepMode.sleep_light, SleepMode.sleep_deep, SleepMode.sleep_rem,
                SleepMode.sleep_light, SleepMode.sleep_awake, SleepMode.sleep_exit};
        for (int i = 0; i < stages.length; i++) watch.sleep(night + i * 4800L, stages[i]);
        watch.sleepScore(night, night + 6 * 4800L, 82);
        watch.restingHeartRate(night + 6 * 4800L, 56);
        // The outdoor run starts three hours before the hour.
        watch.workout(MultyType.outdoor_run, hour - 3 * 3600L, 1800, 4200, 210000, 500000, new int[]{118, 134, 146, 151},
                new double[]{59.910, 10.740, 59.915, 10.748, 59.921, 10.752, 59.926, 10.760}, new int[]{372, 355, 348, 360, 351},
                new int[]{162, 168, 171});
        watch.habitRecord(hour - 3600, HabitIcon.drink_06, HabitState.completed);
        watch.setReadings(74, 97, 33);
        return watch;
    }

    /**
     * Walks the view tree depth-first and skips a hidden view along with everything under it.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Prints the hint in place of an empty text; views with neither print nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("   " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}

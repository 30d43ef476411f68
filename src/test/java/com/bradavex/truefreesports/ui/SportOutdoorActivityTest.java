/*
 * Runs an outdoor walk across the Sport tab, the walk screen, the bound watch, the location
 * service and the backend rule. sportTab hosts the tab, profileAndWatch prepares the user and the
 * watch, and started waits for the screen intent that the tab launches once the watch answers. The
 * walk is then fed GPS fixes, paused and resumed, and ended from the watch. After that the test
 * checks the local record, the upload and the route on the record's detail page. The second test
 * checks that a goal picked on the tab reaches the walk screen's SportGoal extra.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;

import com.bradavex.taihe_bluetooth.model.AppLaunchSport;
import com.bradavex.taihe_bluetooth.model.EABleMotionParam;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.fragment.OutdoorSportFragment;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * An outdoor walk started on the Sport page starts on the watch too, shows the watch's heart
 * rate, follows the phone's GPS, pauses and resumes with the watch, and is kept, uploaded and
 * shown with its route when the watch ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class SportOutdoorActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Held in a field so close() destroys the host in every case, taking the tab's bus observers
     * with it.
     */
    private ActivityController<AppCompatActivity> main;

    @After
    public void close() {
        if (main != null) {
            main.destroy();
        }
        BoundWatch.close();
    }

    /**
     * Hosts a Sport page tab the way SportFragment does, for the sport type given. The test
     * destroys it, so that its bus observers go with it.
     */
    static ActivityController<AppCompatActivity> sportTab(int type) {
        // The plain host is set up first, and commitNow attaches the fragment at once, so callers
        // can find ivGo and ivGoal right after this returns.
        ActivityController<AppCompatActivity> main = Robolectric.buildActivity(AppCompatActivity.class).setup();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OutdoorSportFragment(type)).commitNow();
        return main;
    }

    /**
     * Signs the user in with a full profile, grants the permissions the main screen asks for and
     * binds the watch stand-in.
     */
    static WatchDevice profileAndWatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        WatchDevice watch = BoundWatch.connect();
        Person person = UIDataProvider.getUserInfo();
        // Birthday, height and weight are set on the stored person and saved back, so later reads
        // of the profile see them.
        person.uBirthday = "1990-05-01";
        person.uHigh = 175;
        person.uWeight = 70000;
        UIDataProvider.saveUserInfo(person);
        return watch;
    }

    /** The next screen started for that class, waiting for the watch's answers that lead to it. */
    static Intent started(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda record the match, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        HealthScreens.await(screen.getSimpleName(), () -> {
            // Each poll drains every started intent and keeps the last one for the class. Intents
            // for other screens are consumed here and are gone for later calls.
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Location at(double latitude) {
        // Each fix is dated now in both wall and elapsed time, so the walk sees the real gap since
        // the previous fix. Longitude and the 5 m accuracy stay fixed; only latitude moves.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(10.75);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void walkStartsOnTheWatchFollowsTheGpsResumesAndIsKeptUploadedAndShown() throws Exception {
        WatchDevice watch = profileAndWatch();
        // The token from signing in against the backend rule is what lets the upload checked below
        // reach the store.
        UIDataProvider.setToken(HealthScreens.signIn("walker@example.com"));
        main = sportTab(1);
        main.get().findViewById(R.id.ivGo).performClick();

        SportOutdoorActivity walk = Robolectric.buildActivity(SportOutdoorActivity.class, started(SportOutdoorActivity.class)).setup().get();
        // No voice data on this phone: the countdown runs without voice.
        Intent voiceCheck = shadowOf(walk).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, voiceCheck.getAction());
        shadowOf(walk).receiveResult(voiceCheck, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // Three fixes 75 m apart; the walk drops a fix that jumps too far for the (wall) time since
        // the last one, so the walker takes a few seconds between them.
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                Thread.sleep(2300);
            }
            // Latitude rises 0.000675 degrees per fix. At about 111 km per degree that is about 75
            // m, so the three fixes span about 150 m.
            shadowOf(gps).simulateLocation(at(59.9 + i * 0.000675));
            // Idling 31 seconds of main-looper time after each fix runs the screen's timed work,
            // while the real Thread.sleep above supplies the wall-clock gap.
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        }
        HealthScreens.await("the watch's heart rate", () -> HealthScreens.text(walk.getWindow().getDecorView(), R.id.tvHeartNum).matches("\\d+"));

        // Paused and resumed on the phone: the watch is told to resume (3) and its steps go on.
        HealthScreens.tap(walk.findViewById(R.id.ivSportPause));
        // Steps are read while the walk is paused. The later wait needs more than 6 steps beyond
        // this count, so the watch must keep counting after the resume.
        int paused = ((EABleMotionParam) watch.get(EADataInfoType.motion_param)).getSteps();
        HealthScreens.tap(walk.findViewById(R.id.ivSportStart));
        HealthScreens.await("the watch resumed", () -> ((AppLaunchSport) watch.get(EADataInfoType.app_sport)).getStatus() == 3);
        HealthScreens.await("the steps going on", () -> ((EABleMotionParam) watch.get(EADataInfoType.motion_param)).getSteps() > paused + 6);

        watch.report("endAppSport", null);
        long today = UIDataProviderTest.today();
        // today plus 86399999 ms is the last millisecond of the day, so the query covers exactly
        // today. It is repeated after the wait to read the kept record.
        HealthScreens.await("the walk kept", () -> !UIDataProvider.queryListMulti(BoundWatch.USER, today, today + 86399999L).isEmpty());
        List<MultiDataCache> kept = UIDataProvider.queryListMulti(BoundWatch.USER, today, today + 86399999L);
        assertEquals(5001, kept.get(0).getE_type());
        assertTrue(kept.get(0).getDuration() >= 60);
        // 150 * 100 matches the two 75 m gaps between the three fixes, in the units that
        // getDistance uses.
        assertTrue(kept.get(0).getDistance() >= 150 * 100);
        assertTrue(kept.get(0).getSteps() > 0);

        // The screen closes after the save and the upload it asked for: the backend holds the walk.
        HealthScreens.await("the screen closed", walk::isFinishing);
        // The walk must appear as dataSport.jsonl inside the first directory under uploads in the
        // rule's store.
        HealthScreens.await("the walk uploaded", () -> {
            File[] users = new File(backend.store(), "uploads").listFiles();
            return users != null && users.length > 0 && new File(users[0], "dataSport.jsonl").exists();
        });
        String sent = Files.readString(new File(new File(backend.store(), "uploads").listFiles()[0], "dataSport.jsonl").toPath());
        // Finding type 5001 in the sent JSON ties the upload to the record kept locally.
        assertTrue(sent, sent.contains("\"type\":5001"));

        // Right after the walk its record's detail page shows its route.
        MultiSportActivityTest.firstRecord().itemView.performClick();
        // The route is awaited at latitude 59.9007, which is the second fix, 59.9 + 0.000675 =
        // 59.900675, rounded to four places.
        MultiSportActivityTest.awaitRoute(Robolectric.buildActivity(MultiSportDetails1Activity.class, started(MultiSportDetails1Activity.class)).setup().get(), 59.9007);
    }

    @Test
    public void goalPickedAfterALongDurationGoesWithTheWalk() throws Exception {
        // The goal is chosen on the tab before ivGo, and the SportGoal extra of the started walk
        // intent, a JSON string, must carry it.
        profileAndWatch();
        main = sportTab(1);
        HealthScreens.tap(main.get().findViewById(R.id.ivGoal));
        Dialog goal = ShadowDialog.getLatestDialog();
        // Duration, its 23rd entry (9.5 h), then Calorie, whose list is shorter.
        HealthScreens.pick(goal.findViewById(R.id.wheelViewLeft), 2);
        HealthScreens.pick(goal.findViewById(R.id.wheelViewRight), 22);
        // Switching to Calorie after index 22 of Duration leaves an index that the shorter list
        // may not have. The walk must still receive a calorieGoal of 50.
        HealthScreens.pick(goal.findViewById(R.id.wheelViewLeft), 3);
        HealthScreens.tap(goal.findViewById(R.id.submit));

        HealthScreens.tap(main.get().findViewById(R.id.ivGo));
        String sportGoal = started(SportOutdoorActivity.class).getStringExtra("SportGoal");
        assertTrue(sportGoal, sportGoal.contains("\"calorieGoal\":50"));
    }
}

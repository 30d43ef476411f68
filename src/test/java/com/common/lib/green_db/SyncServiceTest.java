/*
 * Exercises SyncService's upload of locally kept data to a backend started on the JVM's proxy
 * port. setUp creates a fresh store, registers and logs in an account with raw OkHttp posts to get
 * a token, logs the app in locally and feeds two activity records through WatchBigDataCallback so
 * that there is daily step data to send. Tests then call syncData or run the started
 * WatchService's timers, and check three places: the upload files in the backend's store, the rows
 * GreenDaoManager still lists as unsent, and, for TLS, the paths the server saw through a tunnel.
 * tearDown stops the server after each test.
 */
package com.common.lib.green_db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.ServiceHost;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.truefreesports.ui.AGPSUpdateActivityTest;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.gps.GpsDataCache;
import com.veldenix.server.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The cloud upload against the backend stand-in: stored daily data is posted and marked as
 * sent, a refused upload keeps it for the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    /**
     * The user id handed to syncData and to the unsent-row queries.
     */
    private static final String USER = "1001";

    private BackendServer server;
    private File store;
    private String token;

    @Before
    public void setUp() throws Exception {
        store = Files.createTempDirectory("backend-store").toFile();
        // The port comes from http.proxyPort so that the app's proxied calls reach this server.
        server = BackendServer.start(Integer.getInteger("http.proxyPort", 18080), new File("stubs/backend-data"), store);
        // Registering without a check code lets the account be created in one call.
        post("/watch/client/login/registerNoCheckCode",
                "{\"account\":\"runner@example.com\",\"password\":\"pw\",\"confirmPassword\":\"pw\",\"countryCode\":\"86\",\"loginType\":\"1\"}");
        // The login reply carries the token as its data.
        token = new JSONObject(post("/watch/client/login/login", "{\"account\":\"runner@example.com\",\"password\":\"pw\"}")).getString("data");

        UIDataProviderTest.logIn();
        // 08:00 today in seconds: today's midnight / 1000 + 8 * 3600.
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // Two records an hour apart with 100 and 250 steps, which the upload later shows as the
        // step array "100,250".
        new WatchBigDataCallback().getSportData(Arrays.asList(
                UIDataProviderTest.activity(eight, 100),
                UIDataProviderTest.activity(eight + 3600, 250)), 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"))).build();
        // Posts straight to the server's address, with no token header.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void storedDailyDataArrivesAndIsMarkedSent() throws Exception {
        SyncService.getInstance().syncData(USER, token);

        File[] users = new File(store, "uploads").listFiles();
        // One user folder: only this account uploaded.
        assertEquals(1, users.length);
        String uploaded = new String(Files.readAllBytes(new File(users[0], "dataStep.jsonl").toPath()), StandardCharsets.UTF_8);
        assertTrue(uploaded, uploaded.contains("\"stepArr\":\"100,250\"") && uploaded.contains("\"snNo\":\"SN01\""));
        // After a successful upload no sport row is left marked unsent.
        assertTrue(GreenDaoManager.getInstance().queryUpdate2ServiceSport(USER).isEmpty());
        // Marking the day as sent keeps its row in the local store.
        assertEquals(1, UIDataProvider.queryDaily(0, Long.MAX_VALUE, USER).size());
    }

    /**
     * The host delivers the app's start of WatchService (ServiceHost); ten minutes of its 60-s
     * timer upload the stored data and, the bound watch's AGPS data being older than an
     * hour, fetch new AGPS data from the vendor's address and send it to the watch.
     */
    @Test
    public void startedServicesTimerUploadsAndRenewsTheWatchsOldAgpsData() throws Exception {
        // The service reads the stored token, so it is set before the service starts.
        UIDataProvider.setToken(token);
        WatchDevice watch = BoundWatch.connect(new WatchDevice("APEX M02", BoundWatch.ADDRESS));
        // The watch's AGPS time before the run, to show it moves forward.
        int before = ((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getAgps_update_timestamp();
        try {
            ServiceHost.deliverStarted();
            // Ten ticks of the 60-second timer stand for ten minutes.
            ServiceHost.runTimers(10);

            // The AGPS data reaches the watch after the timer calls return, so the test idles
            // until it arrives.
            BoundWatch.idleUntil(() -> watch.getAgpsData().length > 0);
            assertArrayEquals(AGPSUpdateActivityTest.servedAgpsData(), watch.getAgpsData());
            assertTrue(((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getAgps_update_timestamp() > before);
            String uploaded = new String(Files.readAllBytes(new File(new File(store, "uploads").listFiles()[0],
                    "dataStep.jsonl").toPath()), StandardCharsets.UTF_8);
            assertTrue(uploaded, uploaded.contains("\"stepArr\":\"100,250\""));
        } finally {
            BoundWatch.close();
        }
    }

    private static GpsDataCache gps(long start, String userIds, String snNo) {
        // One point at the row's start, with the row ending 60 seconds later.
        GpsData point = new GpsData(22.5, 113.9, start);
        point.setSnNo(snNo);
        return new GpsDataCache(start, start + 60_000, Collections.singletonList(point), userIds, "W1", snNo, false, "1", "1");
    }

    /**
     * A day's GPS row names its users joined by commas: a row naming this user is sent, and a row
     * of another user whose id only contains this one stays for that user.
     */
    @Test
    public void gpsRowsAreSentForTheUsersTheyName() throws Exception {
        long start = UIDataProviderTest.today();
        // "2002,1001" names this user among two; "11001" only contains "1001" as text, so this row
        // belongs to another user.
        GreenDaoManager.getInstance().insertBatchGpsData(Arrays.asList(gps(start, "2002," + USER, "SN02"), gps(start + 1, "1" + USER, "SN03")));

        SyncService.getInstance().syncData(USER, token);

        String uploaded = new String(Files.readAllBytes(new File(new File(store, "uploads").listFiles()[0],
                "dataGps.jsonl").toPath()), StandardCharsets.UTF_8);
        assertTrue(uploaded, uploaded.contains("\"snNo\":\"SN02\"") && !uploaded.contains("SN03"));
        // The row of user 11001 is still unsent after this user's sync.
        assertEquals(1, GreenDaoManager.getInstance().queryUpdate2ServiceGps("1" + USER).size());
    }

    /** The uploads carry the token and the wearer's data: they reach the backend through an https tunnel. */
    @Test
    public void uploadsReachTheBackendOverTls() throws Exception {
        GreenDaoManager.getInstance().insertBatchGpsData(Collections.singletonList(gps(UIDataProviderTest.today(), USER, "SN02")));

        SyncService.getInstance().syncData(USER, token);

        assertTrue(GreenDaoManager.getInstance().queryUpdate2ServiceSport(USER).isEmpty());
        // Both the step and the GPS rows are marked sent, so both uploads were answered with
        // success.
        assertTrue(GreenDaoManager.getInstance().queryUpdate2ServiceGps(USER).isEmpty());
        assertTrue(server.cameOverTls("/watch/client/dataStep/add"));
        assertTrue(server.cameOverTls("/watch/client/dataGps/add"));
    }

    @Test
    public void refusedUploadKeepsTheDataToSend() {
        // The server does not know this token and refuses the upload.
        SyncService.getInstance().syncData(USER, "unknown-token");

        // The refused day stays marked unsent for the next sync.
        assertEquals(1, GreenDaoManager.getInstance().queryUpdate2ServiceSport(USER).size());
    }
}

/*
 * Stand-in for the watch device: not its firmware, a plain peer of the app's Bluetooth LE
 * protocol (com.bradavex.taihe_bluetooth) so that pairing, settings, sync and file transfer run
 * without hardware. It offers the watch's GATT services (8800 with 8801/8802/8803, 9900 with
 * 9901/9902) as plain android.bluetooth objects, takes the bytes the app writes, and answers
 * through a Link from its own state: what it was set, its clock with the zone last set, and what
 * its wearer did, given by the host through its public calls (activity by hour, heart rate, sleep
 * stages, SpO2, stress, resting heart rate, workouts with their heart rate, GPS track, pace and
 * step frequency, habit records, sleep scores), sent on sync until the app has taken it. A
 * measurement the app starts answers the wearer's reading of now. It can also send the
 * watch-initiated reports (find phone, camera shutter, music keys, call answer and reject). A host
 * attaches it to a Bluetooth stack (the tests and the start command do so under Robolectric's
 * shadows).
 */
package com.bradavex.watchsim;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.bradavex.taihe_bluetooth.core.ReadData;
import com.bradavex.taihe_bluetooth.core.WriteData;
import com.bradavex.taihe_bluetooth.model.AppLaunchSport;
import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.EABleAncsSwOps;
import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABleBatInfo;
import com.bradavex.taihe_bluetooth.model.EABleBinding;
import com.bradavex.taihe_bluetooth.model.EABleCombination;
import com.bradavex.taihe_bluetooth.model.EABleContact;
import com.bradavex.taihe_bluetooth.model.EABleDaily;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.taihe_bluetooth.model.EABleDataRespond;
import com.bradavex.taihe_bluetooth.model.EABleDev;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleGesturesBrightScreen;
import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.taihe_bluetooth.model.EABleHabitRespond;
import com.bradavex.taihe_bluetooth.model.EABleHomePage;
import com.bradavex.taihe_bluetooth.model.EABleHr;
import com.bradavex.taihe_bluetooth.model.EABleInfoPush;
import com.bradavex.taihe_bluetooth.model.EABleMotionData;
import com.bradavex.taihe_bluetooth.model.EABleMusicControl;
import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.EABlePushSwitch;
import com.bradavex.taihe_bluetooth.model.EABleRemindRespond;
import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.EABleSedentariness;
import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;
import com.bradavex.taihe_bluetooth.model.EABleStartCheck;
import com.bradavex.taihe_bluetooth.model.EABleSyncTime;
import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.TodaySportData;
import com.bradavex.taihe_bluetooth.model.enumeration.BindingOps;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.DataRespondCommonFlag;
import com.bradavex.taihe_bluetooth.model.enumeration.DevOps;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.HabitualOperation;
import com.bradavex.taihe_bluetooth.model.enumeration.MenuType;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaRequestType;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaStatus;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.taihe_bluetooth.model.enumeration.VibrationIntensity;
import com.bradavex.taihe_bluetooth.model.enumeration.HourSystem;
import com.bradavex.taihe_bluetooth.model.enumeration.SyncMode;
import com.bradavex.taihe_bluetooth.model.enumeration.TimeZone;
import com.common.lib.model.EABleBloodOxygen;
import com.common.lib.model.EABleGpsData;
import com.common.lib.model.EABleHabitRecord;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleMotionHeart;
import com.common.lib.model.EABleMultiData;
import com.common.lib.model.EABleRestingRateData;
import com.common.lib.model.EABleSleepData;
import com.common.lib.model.EABleSleepScore;
import com.common.lib.model.EABleSportData;
import com.common.lib.model.EABleStepData;
import com.common.lib.model.EABleStepPaceData;
import com.common.lib.model.EABleStressData;
import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;
import com.common.lib.model.emun.MultyType;
import com.common.lib.model.emun.SleepMode;
import com.common.lib.model.emun.StressType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WatchDevice {
    private static final String TAG = "WatchDevice";
    public static final UUID SERVICE_8800 = uuid("8800"), CHAR_8801 = uuid("8801"), CHAR_8802 = uuid("8802"),
            CHAR_8803 = uuid("8803"), SERVICE_9900 = uuid("9900"), CHAR_9901 = uuid("9901"), CHAR_9902 = uuid("9902"),
            CLIENT_CONFIG = uuid("2902");
    /**
     * Bulk data the watch keeps, by its request id (3001 daily, 3002 sleep, 3003 heart rate, 3004
     * GPS, 3005 workouts, 3006 SpO2, 3007 stress, 3008 step frequency, 3009 pace, 3010 resting
     * heart rate, 3011 habit records, 3012 sleep scores, 3013 workout heart rate).
     */
    private static final int[] BULK_IDS = {3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010, 3011, 3012, 3013};
    private static final int BATCH = 50;

    /**
     * Where the watch's notifications go: one call a GATT notification.
     */
    public interface Link {
        void notify(UUID characteristic, byte[] value);
    }

    private final String name;
    private final String address;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "watch-sim");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<UUID, byte[]> partial = new HashMap<>();
    private final Map<EADataInfoType, Object> settings = new EnumMap<>(EADataInfoType.class);
    private final Map<Integer, List<Object>> bulk = new HashMap<>();
    private final Map<Integer, Integer> bulkSent = new HashMap<>();
    private final EABleWatchInfo watchInfo = new EABleWatchInfo();
    /**
     * The hours of activity the watch counted, kept after a sync for today's figures.
     */
    private final List<EABleSportData> activity = new ArrayList<>();
    private volatile Link link;
    private volatile int mtu = 23;
    private volatile boolean confirmsPairing = true;
    /**
     * The watch keeps no clock of its own: its time is the host's System.currentTimeMillis plus
     * this offset. The offset stays 0 until the app sets the time, whereas a real watch runs its
     * own clock.
     */
    private long clockOffset;
    /**
     * Battery queries and combinations always report this level of 80, since nothing in this class
     * changes it; a real watch reports a level that falls as it runs.
     */
    private int battery = 80;
    /**
     * Measurements answer with these values, which the host sets through setReadings, not with any
     * sensor reading. They start at 72 bpm, 97 % and 35.
     */
    private int heartRateNow = 72, bloodOxygenNow = 97, stressNow = 35;
    private int nextId = 1;
    private boolean ringing;
    private EABleOtaRequest otaRequest;
    private ByteArrayOutputStream otaBytes = new ByteArrayOutputStream();
    private volatile byte[] agpsData = new byte[0];
    private ScheduledFuture<?> workout;
    private EABleMotionData motion;

    public WatchDevice(String name, String address) {
        this.name = name;
        this.address = address;
        watchInfo.setUserId("");
        // The firmware version and the 360 by 360 screen with a 200 by 200 preview are fixed here,
        // not read from hardware. Only a completed firmware transfer changes the version (see
        // installed).
        watchInfo.setFirmwareVersion("1.0.0T1");
        watchInfo.setCustom_firmware_version("");
        watchInfo.setIs_wait_for_binding(1);
        watchInfo.setProj_settings(1);
        watchInfo.setLcd_full_type(1);
        watchInfo.setLcd_full_w(360);
        watchInfo.setLcd_full_h(360);
        watchInfo.setLcd_preview_w(200);
        watchInfo.setLcd_preview_h(200);
        watchInfo.setLcd_preview_radius(100);
        defaults();
        for (int id : BULK_IDS) bulk.put(id, new ArrayList<>());
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The watch's advertisement: flags, an 8-byte maker data field (the sign the app shows),
     * service 0x8800 and the name.
     */
    public byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(9);
        out.write(0xFF);
        out.write(0);
        out.write(1);
        for (String part : address.split(":")) out.write(Integer.parseInt(part, 16));
        out.write(new byte[]{3, 0x03, 0x00, (byte) 0x88}, 0, 4);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    /**
     * The GATT services: every characteristic but 9902 notifies through a 0x2902 descriptor.
     */
    public List<BluetoothGattService> services() {
        BluetoothGattService service8800 = new BluetoothGattService(SERVICE_8800, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattService service9900 = new BluetoothGattService(SERVICE_9900, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID id : new UUID[]{CHAR_8801, CHAR_8802, CHAR_8803}) service8800.addCharacteristic(characteristic(id, true));
        service9900.addCharacteristic(characteristic(CHAR_9901, true));
        service9900.addCharacteristic(characteristic(CHAR_9902, false));
        return Arrays.asList(service8800, service9900);
    }

    private static BluetoothGattCharacteristic characteristic(UUID id, boolean notifies) {
        int properties = BluetoothGattCharacteristic.PROPERTY_WRITE
                | (notifies ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(id, properties,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notifies) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return characteristic;
    }

    public void connected(Link link) {
        worker.execute(() -> {
            this.link = link;
            partial.clear();
        });
    }

    public void disconnected() {
        worker.execute(() -> {
            link = null;
            partial.clear();
            stopWorkout();
        });
    }

    /**
     * The MTU the link granted; notifications carry at most mtu - 3 bytes.
     */
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    /**
     * Whether the user on the watch accepts a pairing request (true unless set otherwise).
     */
    public void setConfirmsPairing(boolean confirmsPairing) {
        this.confirmsPairing = confirmsPairing;
    }

    /**
     * What the watch holds for a kind of information, as a query would answer it.
     */
    public Object get(EADataInfoType type) {
        try {
            return worker.submit(() -> query(type)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The AGPS data the watch took last (empty until an AGPS transfer completed).
     */
    public byte[] getAgpsData() {
        return agpsData.clone();
    }

    /**
     * Bytes the app wrote to a characteristic, taken in order on the watch's own thread.
     */
    public void onWrite(UUID characteristic, byte[] value) {
        worker.execute(() -> receive(characteristic, value));
    }

    // Reports the watch sends by itself (channel 8802).

    public void findPhone() {
        report("searchPhone", null);
    }

    public void cameraShutter() {
        report("takePhoto", null);
    }

    /**
     * A player key: 0 play or pause, 1 next, 2 previous, 3 volume up, 4 volume down.
     */
    public void musicKey(int ops) {
        EABleMusicControl control = new EABleMusicControl();
        control.setE_ops(ops);
        report("musicControl", control);
    }

    public void answerCall() {
        report("answerIncoming", null);
    }

    public void rejectCall() {
        report("hangUpIncoming", null);
    }

    /**
     * Sends any report of ReadData.REPORTS, with its payload (or null).
     */
    public void report(String report, Object payload) {
        int id = ReadData.REPORTS.indexOf(report) + 1;
        if (id == 0) throw new IllegalArgumentException(report);
        worker.execute(() -> send(CHAR_8802, WriteData.frame(id, 0, WriteData.encode(payload))));
    }

    // What the wearer does (times in seconds since 1970), held until the app has taken it.

    /**
     * An hour of activity from that time: steps, calories (cal), distance (cm), active minutes and
     * average heart rate.
     */
    public void activity(long hour, int steps, int calorie, int distance, int duration, int averageHeartRate) {
        EABleSportData data = new EABleSportData();
        data.setTime_stamp(hour);
        data.setSteps(steps);
        data.setCalorie(calorie);
        data.setDistance(distance);
        data.setDuration(duration);
        data.setAverage_heart_rate(averageHeartRate);
        worker.execute(() -> activity.add(data));
        hold(3001, data);
    }

    public void heartRate(long time, int bpm) {
        EABleHeartData data = new EABleHeartData();
        data.setTime_stamp(time);
        data.setHr_value(bpm);
        hold(3003, data);
    }

    /**
     * A sleep stage that begins at that time.
     */
    public void sleep(long time, SleepMode stage) {
        EABleSleepData data = new EABleSleepData();
        data.setTime_stamp(time);
        data.setE_sleep_node(stage);
        hold(3002, data);
    }

    public void bloodOxygen(long time, int percent) {
        EABleBloodOxygen data = new EABleBloodOxygen();
        data.setTime_stamp(time);
        data.setBlood_oxygen_value(percent);
        hold(3006, data);
    }

    /**
     * A stress value, graded as the app's stress screens grade it: under 30 relaxed, under 60
     * normal, under 80 middle, high above.
     */
    public void stress(long time, int value) {
        EABleStressData data = new EABleStressData();
        data.setTime_stamp(time);
        data.setStress_value(value);
        data.setE_type(value < 30 ? StressType.stress_relax : value < 60 ? StressType.stress_normal
                : value < 80 ? StressType.stress_middle : StressType.stress_high);
        hold(3007, data);
    }

    public void restingHeartRate(long time, int bpm) {
        EABleRestingRateData data = new EABleRestingRateData();
        data.setTime_stamp(time);
        data.setHr_value(bpm);
        hold(3010, data);
    }

    public void habitRecord(long time, HabitIcon icon, HabitState state) {
        EABleHabitRecord data = new EABleHabitRecord();
        data.setTime_stamp(time);
        data.setE_icon_id(icon);
        data.setE_habit_state(state);
        hold(3011, data);
    }

    public void sleepScore(long start, long end, int score) {
        EABleSleepScore data = new EABleSleepScore();
        data.setStartTime(start);
        data.setEndTime(end);
        data.setSleepScore(score);
        hold(3012, data);
    }

    /**
     * A workout: its type, start, duration (s), steps, calories (cal) and distance (cm), the heart
     * rates, paces (s a km) and step frequencies (steps a minute) measured in it and its GPS track
     * (latitude, longitude pairs), each spread evenly over it. The summary's averages come from
     * these.
     */
    public void workout(MultyType type, long start, int duration, int steps, int calorie, int distance,
                        int[] heartRates, double[] track, int[] paces, int[] stepFreqs) {
        EABleMultiData data = new EABleMultiData();
        data.setE_type(type);
        data.setBegin_time_stamp(start);
        data.setEnd_time_stamp(start + duration);
        data.setDuration(duration);
        data.setSteps(steps);
        data.setCalorie(calorie);
        data.setDistance(distance);
        data.setAverage_heart_rate((int) Arrays.stream(heartRates).average().orElse(0));
        data.setAverage_heart_rate_max(Arrays.stream(heartRates).max().orElse(0));
        data.setAverage_heart_rate_min(Arrays.stream(heartRates).min().orElse(0));
        data.setAverage_step_freq(duration == 0 ? 0 : steps * 60 / duration);
        data.setAverage_pace(distance == 0 ? 0 : (int) (duration * 100000L / distance));
        data.setAverage_speed(duration == 0 ? 0 : (int) (distance * 36L / duration / 10));
        data.setAverage_stride(steps == 0 ? 0 : distance / steps);
        hold(3005, data);
        for (int i = 0; i < heartRates.length; i++) {
            EABleMotionHeart heart = new EABleMotionHeart();
            heart.setStampTime(at(start, duration, i, heartRates.length));
            heart.setHeartRate(heartRates[i]);
            hold(3013, heart);
        }
        for (int i = 0; i < track.length / 2; i++) {
            EABleGpsData fix = new EABleGpsData();
            fix.setTime_stamp(at(start, duration, i, track.length / 2));
            fix.setLatitude(track[2 * i]);
            fix.setLongitude(track[2 * i + 1]);
            hold(3004, fix);
        }
        for (int i = 0; i < paces.length; i++) {
            EABleStepPaceData pace = new EABleStepPaceData();
            pace.setTime_stamp(at(start, duration, i, paces.length));
            pace.setStep_pace_value(paces[i]);
            hold(3009, pace);
        }
        for (int i = 0; i < stepFreqs.length; i++) {
            EABleStepData freq = new EABleStepData();
            freq.setTime_stamp(at(start, duration, i, stepFreqs.length));
            freq.setStep_freq_value(stepFreqs[i]);
            hold(3008, freq);
        }
    }

    /**
     * The wearer's readings now, which a measurement the app starts answers: heart rate, SpO2 (%)
     * and stress.
     */
    public void setReadings(int heartRate, int bloodOxygen, int stress) {
        worker.execute(() -> {
            heartRateNow = heartRate;
            bloodOxygenNow = bloodOxygen;
            stressNow = stress;
        });
    }

    private static long at(long start, int duration, int i, int count) {
        return start + (long) duration * (i + 1) / (count + 1);
    }

    private void hold(int id, Object item) {
        worker.execute(() -> bulk.get(id).add(item));
    }

    private void receive(UUID characteristic, byte[] value) {
        byte[] joined = partial.remove(characteristic);
        if (joined != null) {
            byte[] both = Arrays.copyOf(joined, joined.length + value.length);
            System.arraycopy(value, 0, both, joined.length, value.length);
            value = both;
        }
        byte[] frame = ReadData.frame(value);
        if (frame == null) {
            partial.put(characteristic, value);
            return;
        }
        int cmd = ReadData.cmd(frame);
        EADataInfoType type = cmd >= 1 && cmd <= EADataInfoType.values().length ? EADataInfoType.values()[cmd - 1] : null;
        try {
            if (CHAR_8801.equals(characteristic)) {
                command(cmd, type, ReadData.flag(frame), ReadData.payload(frame));
            } else if (type == EADataInfoType.data_respond) {
                acknowledged(ReadData.decode(ReadData.payload(frame), EABleDataRespond.class));
            } else if (type == EADataInfoType.ota_request || type == EADataInfoType.ota_data) {
                transfer(type, ReadData.payload(frame));
            } else if (type != null && CHAR_8802.equals(characteristic)) {
                settings.put(type, ReadData.decode(ReadData.payload(frame), type.getDataClass()));
            }
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "bad frame " + cmd + ": " + e.getMessage());
            if (CHAR_8801.equals(characteristic)) send(CHAR_8801, WriteData.frame(cmd, ReadData.STATE_REFUSED, null));
        }
    }

    private void command(int cmd, EADataInfoType type, int flag, byte[] payload) throws InvalidProtocolBufferException {
        if (type == null || type.getDataClass() == byte[].class) {
            send(CHAR_8801, WriteData.frame(cmd, ReadData.STATE_REFUSED, null));
            return;
        }
        if (flag == WriteData.FLAG_QUERY) {
            send(CHAR_8801, WriteData.frame(cmd, ReadData.STATE_DONE, WriteData.encode(query(type))));
            return;
        }
        Object data = type == EADataInfoType.book ? ReadData.decodeList(payload, EABleContact.class)
                : ReadData.decode(payload, type.getDataClass());
        if (type == EADataInfoType.binding && ((EABleBinding) data).getE_ops() == BindingOps.normal_begin) {
            // The request waits on the watch's prompt; the user answers a moment later.
            send(CHAR_8801, WriteData.frame(cmd, ReadData.STATE_WAIT, null));
            // No one answers on a watch here: the prompt is settled after a fixed 300 ms from
            // confirmsPairing, with 0 when it is true and 1 when it is false.
            worker.schedule(() -> send(CHAR_8801, WriteData.frame(cmd, ReadData.STATE_DONE,
                    WriteData.encode(confirmsPairing ? 0 : 1))), 300, TimeUnit.MILLISECONDS);
            return;
        }
        Object answer = set(type, data);
        send(CHAR_8801, WriteData.frame(cmd, ReadData.STATE_DONE, WriteData.encode(answer)));
        if (type == EADataInfoType.upload) sendBulk();
    }

    private void defaults() {
        EABleFeatures features = new EABleFeatures();
        // Every int setter of EABleFeatures is called with 1 and two are then set back to 0. The
        // feature flags therefore come from this loop, not from what some watch's hardware offers.
        for (java.lang.reflect.Method method : EABleFeatures.class.getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == int.class) {
                try {
                    method.invoke(features, 1);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // No classic Bluetooth to hand over here.
        features.setBt_one_key_connect(0);
        features.setSupport_get_bt_mac(0);
        settings.put(EADataInfoType.features, features);
        EABleDailyGoal goal = new EABleDailyGoal();
        goal.setS_step(daily(8000));
        goal.setS_calorie(daily(300));
        goal.setS_distance(daily(5000));
        goal.setS_sleep(daily(480));
        goal.setS_duration(daily(30));
        settings.put(EADataInfoType.daily_goal, goal);
        EABleAncsSw ancs = new EABleAncsSw();
        ancs.setS_incomingcall(ancsOps());
        ancs.setS_missedcall(ancsOps());
        ancs.setS_sms(ancsOps());
        ancs.setS_social(ancsOps());
        ancs.setS_email(ancsOps());
        ancs.setS_schedule(ancsOps());
        settings.put(EADataInfoType.ancs_sw, ancs);
        EABleNotDisturb notDisturb = new EABleNotDisturb();
        notDisturb.setBegin_hour(22);
        notDisturb.setEnd_hour(7);
        settings.put(EADataInfoType.not_disturb, notDisturb);
        EABleSedentariness sedentariness = new EABleSedentariness();
        sedentariness.setInterval(60);
        sedentariness.setBegin_hour(9);
        sedentariness.setEnd_hour(18);
        sedentariness.setNoon_begin_hour(12);
        sedentariness.setNoon_end_hour(14);
        sedentariness.setStep_threshold(50);
        sedentariness.setWeek_cycle_bit(0x7F);
        settings.put(EADataInfoType.sedentariness, sedentariness);
        EABleHr hr = new EABleHr();
        hr.setSw(1);
        hr.setMax_hr(160);
        hr.setMin_hr(45);
        settings.put(EADataInfoType.heart_limit, hr);
        // The automatic heart rate check interval in minutes, as the app sets it (0 off).
        settings.put(EADataInfoType.heart_check, 10);
        EABleSleepBloodSwitch sleepBlood = new EABleSleepBloodSwitch();
        sleepBlood.setInterval(30);
        settings.put(EADataInfoType.sleep_blood, sleepBlood);
        EABleAutoStressDetection stress = new EABleAutoStressDetection();
        stress.setIntervalTime(30);
        settings.put(EADataInfoType.stress_monitor, stress);
        EABleInfoPush push = new EABleInfoPush();
        List<EABlePushSwitch> switches = new ArrayList<>();
        for (int i = 0; i < 49; i++) {
            EABlePushSwitch pushSwitch = new EABlePushSwitch();
            pushSwitch.setSw(1);
            switches.add(pushSwitch);
        }
        push.setS_app_sw(switches);
        settings.put(EADataInfoType.info_push, push);
        EABleHomePage homePage = new EABleHomePage();
        List<MenuType> pages = new ArrayList<>(Arrays.asList(MenuType.values()));
        pages.remove(MenuType.page_null);
        homePage.setTypeList(new ArrayList<>(pages));
        homePage.setAllSupportTypeList(pages);
        settings.put(EADataInfoType.menu, homePage);
        EABleReminder reminder = new EABleReminder();
        reminder.setS_index(new ArrayList<>());
        settings.put(EADataInfoType.reminder, reminder);
        EABleHabit habit = new EABleHabit();
        habit.setItemList(new ArrayList<>());
        settings.put(EADataInfoType.habit, habit);
        settings.put(EADataInfoType.book, new ArrayList<>());
        EABleWatchFace watchFace = new EABleWatchFace();
        watchFace.setId(1);
        watchFace.setUser_wf_id("");
        settings.put(EADataInfoType.watch_face, watchFace);
        settings.put(EADataInfoType.vibrate, VibrationIntensity.medium);
    }

    private static EABleDaily daily(int goal) {
        EABleDaily daily = new EABleDaily();
        daily.setSw(1);
        daily.setGoal(goal);
        return daily;
    }

    private static EABleAncsSwOps ancsOps() {
        EABleAncsSwOps ops = new EABleAncsSwOps();
        ops.setSw(1);
        ops.setE_action(CommonAction.one_short_vibration);
        return ops;
    }

    private Object query(EADataInfoType type) {
        switch (type) {
            case watch_info:
                return watchInfo;
            case bk_address:
                return address;
            case battery:
                EABleBatInfo batInfo = new EABleBatInfo();
                batInfo.setLevel(battery);
                return batInfo;
            case time:
                return syncTime(now());
            case today_sport:
                return today();
            case pair_state:
                return watchInfo.getUserId().isEmpty() ? 0 : 1;
            case combination:
                return combination();
            default:
                return held(type);
        }
    }

    private static Object blank(Class<?> type) {
        if (type == Integer.class) return 0;
        if (type == String.class) return "";
        if (type.isEnum()) return type.getEnumConstants()[0];
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Applies a set command and gives the answer: a result code (0 taken), or for reminders and
     * habits their answer model, whose first field is that code.
     */
    private Object set(EADataInfoType type, Object data) {
        switch (type) {
            case binding:
                EABleBinding binding = (EABleBinding) data;
                boolean bind = binding.getE_ops() == BindingOps.end;
                watchInfo.setUserId(bind && binding.getUser_id() != null ? binding.getUser_id() : "");
                watchInfo.setIs_wait_for_binding(bind ? 0 : 1);
                return 0;
            case time:
                settings.put(type, data);
                clockOffset = millis((EABleSyncTime) data) - zoneOffset() - System.currentTimeMillis();
                return 0;
            case reminder:
                return reminder((EABleReminder) data);
            case habit:
                return habit((EABleHabit) data);
            case device_ops:
                DevOps ops = ((EABleDev) data).getE_ops();
                if (ops == DevOps.search_watch) ringing = true;
                if (ops == DevOps.stop_search_watch) ringing = false;
                settings.put(type, data);
                return 0;
            case start_check:
                measure((EABleStartCheck) data);
                return 0;
            case app_sport:
                settings.put(type, data);
                return workout((AppLaunchSport) data);
            case combination:
                combination((EABleCombination) data);
                return 0;
            case upload:
                return 0;
            default:
                settings.put(type, data);
                return 0;
        }
    }

    private EABleRemindRespond reminder(EABleReminder command) {
        List<EABleReminderIndex> held = this.<EABleReminder>held(EADataInfoType.reminder).getS_index();
        List<EABleReminderIndex> given = command.getS_index() == null ? new ArrayList<>() : command.getS_index();
        EABleRemindRespond respond = new EABleRemindRespond();
        ReminderOps ops = command.getE_ops() == null ? ReminderOps.unknown : command.getE_ops();
        switch (ops) {
            case add:
                for (EABleReminderIndex index : given) {
                    index.setId(nextId++);
                    held.add(index);
                    respond.setId(index.getId());
                }
                break;
            case edit:
                for (EABleReminderIndex index : given) {
                    for (int i = 0; i < held.size(); i++) {
                        if (held.get(i).getId() == index.getId()) held.set(i, index);
                    }
                    respond.setId(index.getId());
                }
                break;
            case del:
                for (Iterator<EABleReminderIndex> it = held.iterator(); it.hasNext(); ) {
                    int id = it.next().getId();
                    if (id == command.getId() || given.stream().anyMatch(index -> index.getId() == id)) it.remove();
                }
                respond.setId(command.getId());
                break;
            case del_alarm:
                held.removeIf(index -> index.getE_type() == ReminderType.alarm);
                break;
            case del_remind:
                held.removeIf(index -> index.getE_type() != ReminderType.alarm);
                break;
            case del_remind_alarm:
                held.clear();
                break;
            case replace_type:
                held.removeIf(index -> index.getE_type() == command.getE_type());
                held.addAll(given);
                break;
            case all_in:
                held.clear();
                held.addAll(given);
                break;
            default:
                respond.setCode(1);
        }
        return respond;
    }

    private EABleHabitRespond habit(EABleHabit command) {
        List<EABleHabit.HabitItem> held = this.<EABleHabit>held(EADataInfoType.habit).getItemList();
        List<EABleHabit.HabitItem> given = command.getItemList() == null ? new ArrayList<>() : command.getItemList();
        EABleHabitRespond respond = new EABleHabitRespond();
        respond.setE_result(EABleHabitRespond.Result.success);
        HabitualOperation ops = command.getE_ops();
        if (ops == HabitualOperation.add) {
            for (EABleHabit.HabitItem item : given) {
                item.setId(nextId++);
                held.add(item);
                respond.setId(item.getId());
            }
        } else if (ops == HabitualOperation.edit) {
            for (EABleHabit.HabitItem item : given) {
                item.setId(command.getId());
                held.removeIf(old -> old.getId() == command.getId());
                held.add(item);
            }
            respond.setId(command.getId());
        } else if (ops == HabitualOperation.del) {
            held.removeIf(old -> old.getId() == command.getId()
                    || (command.getDeleteList() != null && command.getDeleteList().contains(old.getId())));
            respond.setId(command.getId());
        } else {
            respond.setE_result(EABleHabitRespond.Result.fail);
        }
        return respond;
    }

    /**
     * A measurement the app started: the result comes two seconds later on 8802, the wearer's
     * reading of now.
     */
    private void measure(EABleStartCheck check) {
        if (check.getSw() != 1) return;
        // After a fixed two seconds the result is the host's current reading, not a measurement:
        // ops type 3 gives bloodOxygenNow, 2 gives stressNow and any other type heartRateNow. A sw
        // other than 1 sends nothing.
        worker.schedule(() -> {
            EABleReportMonitorData data = new EABleReportMonitorData();
            data.setMonitorStatus(1);
            data.setMonitorData(check.getE_app_ops_type() == 3 ? bloodOxygenNow : check.getE_app_ops_type() == 2 ? stressNow
                    : heartRateNow);
            send(CHAR_8802, WriteData.frame(ReadData.REPORTS.indexOf("monitorData") + 1, 0, WriteData.encode(data)));
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * A workout the app started: while it runs the watch reports its live data every second.
     */
    private int workout(AppLaunchSport sport) {
        if (sport.getCheckSport() == 1) return 0;
        if (sport.getStatus() == 1 || sport.getStatus() == 3) {
            if (sport.getStatus() == 1 || motion == null) motion = new EABleMotionData();
            if (workout == null) {
                // The live data is made up rather than measured. Each second adds 1 to the
                // timestamp and 2 steps; distance is steps * 70 / 100, calorie is steps / 25,
                // stride frequency is a fixed 120 and heart rate is the current reading plus 30.
                // From a record at zero, after 10 seconds that is 20 steps, distance 14, calorie 0
                // and pace 10 * 1000 / 14 = 714.
                workout = worker.scheduleWithFixedDelay(() -> {
                    motion.setTimestamp(motion.getTimestamp() + 1);
                    motion.setSteps(motion.getSteps() + 2);
                    motion.setDistance(motion.getSteps() * 70 / 100);
                    motion.setCalorie(motion.getSteps() / 25);
                    motion.setStride_frequency(120);
                    motion.setPace(motion.getDistance() == 0 ? 0 : (int) (motion.getTimestamp() * 1000 / motion.getDistance()));
                    motion.setHr(heartRateNow + 30);
                    send(CHAR_8802, WriteData.frame(ReadData.REPORTS.indexOf("appSportData") + 1, 0, WriteData.encode(motion)));
                }, 1, 1, TimeUnit.SECONDS);
            }
        } else {
            stopWorkout();
            if (sport.getStatus() == 0) motion = null;
        }
        return 0;
    }

    private void stopWorkout() {
        if (workout != null) {
            workout.cancel(false);
            workout = null;
        }
    }

    /**
     * What the watch holds for a kind, a blank one stored if it holds none yet.
     */
    @SuppressWarnings("unchecked")
    private <T> T held(EADataInfoType type) {
        Object value = settings.get(type);
        if (value == null) {
            value = blank(type.getDataClass());
            settings.put(type, value);
        }
        return (T) value;
    }

    private EABleCombination combination() {
        EABleCombination combination = new EABleCombination();
        combination.setAuto_check_hr_sw(this.<EABleHr>held(EADataInfoType.heart_limit).getSw());
        combination.setAuto_pressure_sw(this.<EABleAutoStressDetection>held(EADataInfoType.stress_monitor).getSw());
        combination.setStress_sw(combination.getAuto_pressure_sw());
        combination.setAuto_sedentariness_sw(this.<EABleSedentariness>held(EADataInfoType.sedentariness).getSw());
        combination.setSleep_blood_oxygen_sw(this.<EABleSleepBloodSwitch>held(EADataInfoType.sleep_blood).getSw());
        combination.setGestures_sw(this.<EABleGesturesBrightScreen>held(EADataInfoType.raise_hand).getSw());
        combination.setNot_disturb_sw(this.<EABleNotDisturb>held(EADataInfoType.not_disturb).getSw());
        combination.setBat_level(battery);
        combination.setE_hand_info(this.<EABlePersonInfo>held(EADataInfoType.person_info).getE_hand_info());
        combination.setE_vibrate_intensity(held(EADataInfoType.vibrate));
        return combination;
    }

    /**
     * The switches of a combination go to the settings they stand for.
     */
    private void combination(EABleCombination combination) {
        this.<EABleHr>held(EADataInfoType.heart_limit).setSw(combination.getAuto_check_hr_sw());
        this.<EABleAutoStressDetection>held(EADataInfoType.stress_monitor).setSw(combination.getAuto_pressure_sw());
        this.<EABleSedentariness>held(EADataInfoType.sedentariness).setSw(combination.getAuto_sedentariness_sw());
        this.<EABleSleepBloodSwitch>held(EADataInfoType.sleep_blood).setSw(combination.getSleep_blood_oxygen_sw());
        this.<EABleGesturesBrightScreen>held(EADataInfoType.raise_hand).setSw(combination.getGestures_sw());
        this.<EABleNotDisturb>held(EADataInfoType.not_disturb).setSw(combination.getNot_disturb_sw());
        if (combination.getE_hand_info() != null) {
            this.<EABlePersonInfo>held(EADataInfoType.person_info).setE_hand_info(combination.getE_hand_info());
        }
        if (combination.getE_vibrate_intensity() != null) settings.put(EADataInfoType.vibrate, combination.getE_vibrate_intensity());
    }

    // The clock and the day's activity.

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * The offset from UTC in ms of the zone the app set last (the host's zone until it sets one).
     */
    private int zoneOffset() {
        EABleSyncTime set = (EABleSyncTime) settings.get(EADataInfoType.time);
        if (set == null) return java.util.TimeZone.getDefault().getOffset(now());
        int offset = (set.getTime_zone_hour() * 60 + set.getTime_zone_minute()) * 60000;
        return set.getE_time_zone() == TimeZone.west ? -offset : set.getE_time_zone() == TimeZone.east ? offset : 0;
    }

    /**
     * A date and time read as if at UTC, in ms.
     */
    private static long millis(EABleSyncTime time) {
        Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay(), time.getHour(), time.getMinute(), time.getSecond());
        return calendar.getTimeInMillis();
    }

    /**
     * The watch's time at that instant in its zone, with the zone and the clock format.
     */
    private EABleSyncTime syncTime(long millis) {
        int offset = zoneOffset();
        Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(millis + offset);
        EABleSyncTime time = new EABleSyncTime();
        time.setYear(calendar.get(Calendar.YEAR));
        time.setMonth(calendar.get(Calendar.MONTH) + 1);
        time.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        time.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        time.setMinute(calendar.get(Calendar.MINUTE));
        time.setSecond(calendar.get(Calendar.SECOND));
        time.setE_time_zone(offset > 0 ? TimeZone.east : offset < 0 ? TimeZone.west : TimeZone.zero);
        time.setTime_zone_hour(Math.abs(offset) / 3600000);
        time.setTime_zone_minute(Math.abs(offset) / 60000 % 60);
        time.setE_sync_mode(SyncMode.normal);
        EABleSyncTime set = (EABleSyncTime) settings.get(EADataInfoType.time);
        time.setE_hour_system(set == null || set.getE_hour_system() == null ? HourSystem.hour_24 : set.getE_hour_system());
        return time;
    }

    /**
     * What the watch counted since midnight in its zone.
     */
    private TodaySportData today() {
        int offset = zoneOffset();
        long local = now() + offset;
        long midnight = (local - Math.floorMod(local, 86400000L) - offset) / 1000;
        TodaySportData today = new TodaySportData();
        // The day's figures come only from the hours the host gave through activity whose
        // timestamp is at or after local midnight; the watch counts no steps itself. With a +8 h
        // zone and a local time of 03:00, midnight works out to now minus 3 h, because the 8 h is
        // added and then taken off again.
        for (EABleSportData data : activity) {
            if (data.getTime_stamp() < midnight) continue;
            today.setSteps(today.getSteps() + data.getSteps());
            today.setCalorie(today.getCalorie() + data.getCalorie());
            today.setDistance(today.getDistance() + data.getDistance());
            today.setDuration(today.getDuration() + data.getDuration());
        }
        return today;
    }

    /**
     * Sends every kind of stored data on 8803, in batches of 50 flagged begin, proceed and end
     * (begin_end for a single batch). What the app acknowledges with end is dropped. Holding
     * nothing, the watch reports the transfer complete at once.
     */
    private void sendBulk() {
        for (int id : BULK_IDS) {
            List<Object> items = bulk.get(id);
            if (items.isEmpty()) continue;
            int batches = (items.size() + BATCH - 1) / BATCH;
            for (int i = 0; i < batches; i++) {
                DataRespondCommonFlag flag = batches == 1 ? DataRespondCommonFlag.begin_end : i == 0
                        ? DataRespondCommonFlag.begin : i == batches - 1 ? DataRespondCommonFlag.end : DataRespondCommonFlag.proceed;
                List<Object> batch = items.subList(i * BATCH, Math.min(items.size(), (i + 1) * BATCH));
                send(CHAR_8803, WriteData.frame(id, flag.ordinal(), WriteData.encode(new ArrayList<>(batch))));
            }
            bulkSent.put(id, items.size());
        }
        if (bulkSent.isEmpty()) report("transmissionComplete", null);
    }

    private void acknowledged(EABleDataRespond respond) {
        DataRespondCommonFlag flag = respond.getE_common_flag();
        Integer sent = bulkSent.remove(respond.getRequest_id());
        if (sent != null && (flag == DataRespondCommonFlag.end || flag == DataRespondCommonFlag.begin_end)) {
            bulk.get(respond.getRequest_id()).subList(0, sent).clear();
            // All it sent has been taken: the watch reports the transfer complete.
            if (bulkSent.isEmpty()) report("transmissionComplete", null);
        } else if (sent != null) {
            bulkSent.put(respond.getRequest_id(), sent);
        }
    }

    /**
     * A file transfer: the request is accepted from the bytes already held of the same file, each
     * block is answered proceed with the bytes held, and the last one complete once the CRC of the
     * whole file matches (crc_error otherwise). A firmware file of the version the watch runs is
     * refused.
     */
    private void transfer(EADataInfoType type, byte[] payload) throws InvalidProtocolBufferException {
        EABleOtaRespond respond = new EABleOtaRespond();
        int held = otaBytes.size();
        if (type == EADataInfoType.ota_request) {
            EABleOtaRequest request = ReadData.decode(payload, EABleOtaRequest.class);
            boolean sameFile = otaRequest != null && otaRequest.getCrc() == request.getCrc()
                    && otaRequest.getE_type() == request.getE_type() && otaRequest.getCurrent_size() == request.getCurrent_size();
            if (!sameFile) otaBytes = new ByteArrayOutputStream();
            held = otaBytes.size();
            otaRequest = request;
            boolean firmware = request.getE_type() != OtaRequestType.agps && request.getE_type() != OtaRequestType.user_wf;
            respond.setOtaStatus(firmware && watchInfo.getFirmwareVersion().equals(request.getVersion())
                    ? OtaStatus.reject_version_error : OtaStatus.accept);
        } else if (otaRequest == null) {
            respond.setOtaStatus(OtaStatus.reject);
        } else {
            byte[] block = ReadData.decode(payload, byte[].class);
            otaBytes.write(block, 0, block.length);
            held = otaBytes.size();
            respond.setOtaStatus(OtaStatus.proceed);
            if (otaBytes.size() >= otaRequest.getCurrent_size()) {
                boolean good = (crc16(otaBytes.toByteArray()) & 0xFFFF) == (otaRequest.getCrc() & 0xFFFF);
                respond.setOtaStatus(good ? OtaStatus.complete : OtaStatus.crc_error);
                if (good) installed(otaRequest, otaBytes.toByteArray());
                otaBytes = new ByteArrayOutputStream();
                otaRequest = null;
            }
        }
        respond.setReceive_bytes(held);
        send(CHAR_9901, WriteData.frame(EADataInfoType.ota_request.ordinal() + 1, 0, WriteData.encode(respond)));
    }

    private void installed(EABleOtaRequest request, byte[] file) {
        // Nothing is installed here, unlike on a real watch. An AGPS file is kept for getAgpsData
        // and stamped with the watch's time in seconds. A user watch face only records its
        // res_addr as the face id. Any other file with a version just takes over that version
        // string.
        if (request.getE_type() == OtaRequestType.agps) {
            agpsData = file;
            watchInfo.setAgps_update_timestamp((int) (now() / 1000));
        } else if (request.getE_type() == OtaRequestType.user_wf) {
            EABleWatchFace watchFace = held(EADataInfoType.watch_face);
            watchFace.setUser_wf_id(String.valueOf(request.getRes_addr()));
        } else if (request.getVersion() != null) {
            watchInfo.setFirmwareVersion(request.getVersion());
        }
    }

    /**
     * CRC-16 with the CCITT polynomial 0x1021 and start value 0xFFFF, bit by bit.
     */
    private static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }

    /**
     * Sends one frame as notifications of at most mtu - 3 bytes.
     */
    private void send(UUID characteristic, byte[] frame) {
        Link current = link;
        if (current == null) return;
        int size = Math.max(20, mtu - 3);
        for (int i = 0; i < frame.length; i += size) {
            current.notify(characteristic, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + size)));
        }
    }
}

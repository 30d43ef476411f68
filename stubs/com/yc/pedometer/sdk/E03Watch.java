// Stand-in for the E03 watch, a device: not its firmware, a plain watch that the YC SDK stand-in reaches by its address,
// so that the app's E03 code runs without hardware. It holds its own state: name, address, battery, firmware version,
// screen size; the settings the app writes and what the app sends, each kept under the name of its command with the
// values as written (see WriteCommandToBLE); its installed dials; the records of what its wearer did, handed over (and
// no longer held) on the app's sync or the wearer's own (sendRecords, which ends in a sync-complete report); and the requests
// its wearer makes (find my phone, music keys, volume, reject call, camera shutter), sent to the app over the link.
// reset() returns it to its defaults and drops the link. A host puts it in range with inRange (the tests and the
// start command do so beside Robolectric's Bluetooth scanner).
package com.yc.pedometer.sdk;

import com.yc.pedometer.dial.UIFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class E03Watch {

    private static final Map<String, E03Watch> IN_RANGE = new HashMap<>();

    /** what the app writes, under the name of its command (see WriteCommandToBLE) */
    public static final String TIME = "time", LANGUAGE = "language", UNIT = "unit", PARAM = "param", PERIOD = "period",
            GOAL = "goal", HEART_RATE = "heartRate", DISTURB = "disturb", SEDENTARY = "sedentary", ALARM = "alarm",
            CONTACTS = "contacts", WEATHER = "weather", PUSH = "push", CAMERA = "camera", VOLUME = "volume",
            MUSIC = "music", FIND_PHONE = "findPhone", HANG_UP = "hangUp";

    private final String name;
    private final String address;
    private int battery;
    private String version;
    private int screenWidth;
    private int screenHeight;
    private int supportedApps;
    private int switchStates;
    private final Map<String, List<Object>> settings = new HashMap<>();
    private final List<List<Object>> pushed = new ArrayList<>();
    private final List<UIFile> dials = new ArrayList<>();
    private final List<Object> records = new ArrayList<>();
    private volatile BluetoothLeService link;

    public E03Watch(String name, String address) {
        this.name = name;
        this.address = address;
        defaults();
    }

    /** makes the watch reachable by the YC stand-in at its address */
    public static synchronized void inRange(E03Watch watch) {
        IN_RANGE.put(watch.address, watch);
    }

    /** takes every watch out of range */
    public static synchronized void outOfRange() {
        IN_RANGE.clear();
    }

    static synchronized E03Watch at(String address) {
        return address == null ? null : IN_RANGE.get(address);
    }

    private void defaults() {
        battery = 80;
        version = "E03_V1.0.0";
        screenWidth = 240;
        screenHeight = 284;
        supportedApps = (1 << 28) - 1;
        switchStates = 0;
        settings.clear();
        pushed.clear();
        dials.clear();
        dials.add(new UIFile("dial_1", 102400));
        dials.add(new UIFile("dial_2", 102400));
        records.clear();
    }

    /** back to its defaults, as a factory reset: the link drops */
    public synchronized void reset() {
        defaults();
        dropLink();
    }

    /** the link ends, as when the watch goes out of range */
    public void dropLink() {
        BluetoothLeService service = link;
        link = null;
        if (service != null) {
            service.linkDropped(this);
        }
    }

    void linked(BluetoothLeService service) {
        link = service;
    }

    void unlinked(BluetoothLeService service) {
        if (link == service) {
            link = null;
        }
    }

    public boolean isLinked() {
        return link != null;
    }

    synchronized void take(String setting, Object... values) {
        List<Object> written = new ArrayList<>(Arrays.asList(values));
        if (PUSH.equals(setting)) {
            pushed.add(written);
        }
        settings.put(setting, written);
    }

    /** the values of the last command of that name (goals and alarms: "goal:" type, "alarm:" slot), or null */
    public synchronized List<Object> get(String setting) {
        return settings.get(setting);
    }

    /** every message pushed to the watch: flag, content, app name */
    public synchronized List<List<Object>> getPushed() {
        return new ArrayList<>(pushed);
    }

    // The wearer's requests, sent to the app over the link (ICallback.REQUEST_ codes).

    public void findPhone() {
        request(ICallback.REQUEST_FIND_PHONE);
    }

    public void volumeUp() {
        request(ICallback.REQUEST_VOLUME_UP);
    }

    public void volumeDown() {
        request(ICallback.REQUEST_VOLUME_DOWN);
    }

    public void playOrPause() {
        request(ICallback.REQUEST_PLAY_PAUSE);
    }

    public void nextSong() {
        request(ICallback.REQUEST_NEXT_SONG);
    }

    public void lastSong() {
        request(ICallback.REQUEST_LAST_SONG);
    }

    public void rejectCall() {
        request(ICallback.REQUEST_REFUSE_CALL);
    }

    public void cameraShutter() {
        request(ICallback.REQUEST_TAKE_PHOTO);
    }

    public void request(int request) {
        BluetoothLeService service = link;
        if (service != null) {
            service.watchRequest(request);
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public synchronized int getBattery() {
        return battery;
    }

    public synchronized void setBattery(int battery) {
        this.battery = battery;
    }

    public synchronized String getVersion() {
        return version;
    }

    public synchronized void setVersion(String version) {
        this.version = version;
    }

    public synchronized int getScreenWidth() {
        return screenWidth;
    }

    public synchronized int getScreenHeight() {
        return screenHeight;
    }

    public synchronized void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /** bit n: the n-th app of the watch's push list; the bit after the last: other apps */
    public synchronized int getSupportedApps() {
        return supportedApps;
    }

    public synchronized void setSupportedApps(int supportedApps) {
        this.supportedApps = supportedApps;
    }

    public synchronized int getSwitchStates() {
        return switchStates;
    }

    public synchronized void setSwitchStates(int switchStates) {
        this.switchStates = switchStates;
    }

    /** the installed dials, oldest first */
    public synchronized List<UIFile> getDials() {
        return new ArrayList<>(dials);
    }

    public synchronized void addDial(UIFile dial) {
        dials.add(dial);
    }

    /** the records of what its wearer did (steps, heart rate, sleep, ...), oldest first */
    public synchronized List<Object> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized void addRecord(Object record) {
        records.add(record);
    }

    /** the records handed over on a sync, which the watch then no longer holds */
    synchronized List<Object> takeRecords() {
        List<Object> taken = new ArrayList<>(records);
        records.clear();
        return taken;
    }

    /** the wearer syncs on the watch: it hands its records over the link, then reports the sync complete */
    public void sendRecords() {
        BluetoothLeService service = link;
        if (service != null) {
            service.sendRecords(takeRecords());
            service.watchRequest(ICallback.REQUEST_SYNC_COMPLETE);
        }
    }
}

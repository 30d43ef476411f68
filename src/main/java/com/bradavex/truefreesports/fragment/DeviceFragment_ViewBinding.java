/*
 * Connects the inflated device-screen layout to DeviceFragment. The constructor looks up each id
 * in source, casts it to the type the fragment field declares and stores it there. Clickable views
 * get a listener that forwards the click to a fragment method, and the View fields of this class
 * keep those views so unbind can detach their listeners. The constructor must run once the layout
 * exists, and unbind must run exactly once when that layout is torn down; after that the
 * fragment's view fields are null and no bound view calls its handlers.
 */
package com.bradavex.truefreesports.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

/**
 * Binds the device screen's views into DeviceFragment fields and routes each clickable view to its
 * handler. Every lookup is required, so a missing id throws during construction.
 */
public class DeviceFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private DeviceFragment target;
    /**
     * This and the following View fields are set only for views that got a click listener; each
     * one assigned in the constructor must also be detached and cleared in unbind, so adding a
     * clickable view means changing both places.
     */
    private View habitSettingView;
    private View unbindView;
    private View deviceDeleteView;
    private View moreView;
    private View searchWatchView;
    private View heartLayoutView;
    private View notifyReminderView;
    private View disturbLayoutView;
    private View sedentaryLayoutView;
    private View pressureLayoutView;
    private View oxygenLayoutView;
    private View sosView;
    private View alarmSettingView;
    private View weatherSettingView;
    private View menuSettingView;
    private View shakeTakeView;
    private View bookListView;
    private View otaCheckView;
    private View gpsCheckView;
    private View universeView;
    private View classicView;
    private View mountainView;
    private View addDeviceView;

    /**
     * source must be the root that contains every id looked up below; if any lookup or cast
     * throws, the fields and listeners assigned before it stay on the fragment, because nothing
     * here rolls them back.
     */
    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        this.target = target;

        // The description text goes into the error raised when the id is missing or has the wrong
        // type, so it names both the fragment field and the handler that depend on this view.
        alarmSettingView = Utils.findRequiredView(source, R.id.alarm_setting, "field 'alarm_setting_view' and method 'goReminderPage'");
        // castView checks that the view found is a TextView; a layout that turns this widget into
        // another class fails here, with the field name in the message.
        target.alarm_setting_view = Utils.castView(alarmSettingView, R.id.alarm_setting, "field 'alarm_setting_view'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before an earlier click on any
        // view bound this way has been released, so a quick double tap calls the handler once.
        alarmSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The fragment method gets the clicked view; target is the constructor parameter,
                // held by this anonymous class until unbind removes the listener.
                target.goReminderPage(clickedView);
            }
        });

        // addDevice is the only handler reached from this view, and the field add_device_view lets
        // the fragment reach the same view.
        addDeviceView = Utils.findRequiredView(source, R.id.add_device, "field 'add_device_view' and method 'addDevice'");
        target.add_device_view = Utils.castView(addDeviceView, R.id.add_device, "field 'add_device_view'", TextView.class);
        addDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addDevice(clickedView);
            }
        });

        // findRequiredViewAsType does the lookup and the cast in one step; with no listener there
        // is nothing for unbind to detach, so no View field of this class is kept.
        target.watch_icon_View = Utils.findRequiredViewAsType(source, R.id.watch_icon, "field 'watch_icon_View'", AppCompatImageView.class);

        // Only the RadioGroup is bound; any checked-change listener for it has to be attached by
        // the fragment itself.
        target.wear_switch_view = Utils.findRequiredViewAsType(source, R.id.wear_switch, "field 'wear_switch_view'", RadioGroup.class);

        target.wear_check_view = Utils.findRequiredViewAsType(source, R.id.wear_check, "field 'wear_check_view'", TextView.class);

        target.mode_switch_view = Utils.findRequiredViewAsType(source, R.id.mode_switch, "field 'mode_switch_view'", RadioGroup.class);

        target.mode_check_view = Utils.findRequiredViewAsType(source, R.id.mode_check, "field 'mode_check_view'", TextView.class);

        // Each of the three dial images has its own handler rather than one shared method, so
        // adding a fourth needs a new field, a listener and an unbind step.
        mountainView = Utils.findRequiredView(source, R.id.mountain, "field 'mountainImage' and method 'setMountainDial'");
        target.mountainImage = Utils.castView(mountainView, R.id.mountain, "field 'mountainImage'", AppCompatImageView.class);
        mountainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setMountainDial(clickedView);
            }
        });

        classicView = Utils.findRequiredView(source, R.id.classic, "field 'classicImage' and method 'setClassicDial'");
        target.classicImage = Utils.castView(classicView, R.id.classic, "field 'classicImage'", AppCompatImageView.class);
        classicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClassicDial(clickedView);
            }
        });

        universeView = Utils.findRequiredView(source, R.id.universe, "field 'universeImage' and method 'setUniverseDial'");
        target.universeImage = Utils.castView(universeView, R.id.universe, "field 'universeImage'", AppCompatImageView.class);
        universeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setUniverseDial(clickedView);
            }
        });

        target.firmware_version_view = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'firmware_version_view'", TextView.class);

        target.gps_version_view = Utils.findRequiredViewAsType(source, R.id.gps_version, "field 'gps_version_view'", TextView.class);

        target.version_description_view = Utils.findRequiredViewAsType(source, R.id.version_description, "field 'version_description_view'", TextView.class);

        target.version_gps_view = Utils.findRequiredViewAsType(source, R.id.version_gps, "field 'version_gps_view'", TextView.class);

        target.serialWatch = Utils.findRequiredViewAsType(source, R.id.watch_serial, "field 'serialWatch'", TextView.class);

        target.typeWatch = Utils.findRequiredViewAsType(source, R.id.watch_type, "field 'typeWatch'", TextView.class);

        target.connectView = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connectView'", TextView.class);

        target.batterView = Utils.findRequiredViewAsType(source, R.id.batter_status, "field 'batterView'", TextView.class);

        // The delete control must be an AppCompatButton in the layout, unlike the text rows bound
        // elsewhere, or the cast throws.
        deviceDeleteView = Utils.findRequiredView(source, R.id.device_delete, "field 'deleteButton' and method 'deleteDevice'");
        target.deleteButton = Utils.castView(deviceDeleteView, R.id.device_delete, "field 'deleteButton'", AppCompatButton.class);
        deviceDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.deleteDevice(clickedView);
            }
        });

        target.deviceInfoView = Utils.findRequiredViewAsType(source, R.id.deviceInfo, "field 'deviceInfoView'", ScrollView.class);

        target.llBatter = Utils.findRequiredViewAsType(source, R.id.llBatter, "field 'llBatter'", LinearLayout.class);

        // pressSwitch is a real Switch, while rate_switch, disturb_switch and weather_switch are
        // bound as TextView; the types declared here and in the fragment have to match the layout
        // widgets.
        target.pressSwitch = Utils.findRequiredViewAsType(source, R.id.press_switch, "field 'pressSwitch'", Switch.class);

        target.pressText = Utils.findRequiredViewAsType(source, R.id.press_check, "field 'pressText'", TextView.class);

        // book_list, shake_take and habit_setting each serve as a text field of the fragment and a
        // click target at once, so the same TextView shows text and calls its handler.
        bookListView = Utils.findRequiredView(source, R.id.book_list, "field 'bookText' and method 'goBookAddress'");
        target.bookText = Utils.castView(bookListView, R.id.book_list, "field 'bookText'", TextView.class);
        bookListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBookAddress(clickedView);
            }
        });

        shakeTakeView = Utils.findRequiredView(source, R.id.shake_take, "field 'takeText' and method 'goTakePage'");
        target.takeText = Utils.castView(shakeTakeView, R.id.shake_take, "field 'takeText'", TextView.class);
        shakeTakeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goTakePage(clickedView);
            }
        });

        habitSettingView = Utils.findRequiredView(source, R.id.habit_setting, "field 'habitText' and method 'goHabitPage'");
        target.habitText = Utils.castView(habitSettingView, R.id.habit_setting, "field 'habitText'", TextView.class);
        habitSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goHabitPage(clickedView);
            }
        });

        // turn_switch is another Switch; like pressSwitch it gets no listener here, so its toggle
        // handling must come from the fragment.
        target.turn_switch_view = Utils.findRequiredViewAsType(source, R.id.turn_switch, "field 'turn_switch_view'", Switch.class);

        target.turn_check_view = Utils.findRequiredViewAsType(source, R.id.turn_check, "field 'turn_check_view'", TextView.class);

        // rate_switch is cast to TextView, so the layout must not make it a Switch unless this
        // type and the fragment field change with it.
        target.rate_switch_view = Utils.findRequiredViewAsType(source, R.id.rate_switch, "field 'rate_switch_view'", TextView.class);

        target.rate_check_view = Utils.findRequiredViewAsType(source, R.id.rate_check, "field 'rate_check_view'", TextView.class);

        // sit_txt and sit_check are display texts for the sedentary row; the row itself,
        // sedentary_layout, is the click target.
        target.sit_txt_view = Utils.findRequiredViewAsType(source, R.id.sit_txt, "field 'sit_txt_view'", TextView.class);

        target.sit_check_view = Utils.findRequiredViewAsType(source, R.id.sit_check, "field 'sit_check_view'", TextView.class);

        target.press_txt = Utils.findRequiredViewAsType(source, R.id.press_txt, "field 'press_txt'", TextView.class);

        notifyReminderView = Utils.findRequiredView(source, R.id.notify_reminder, "field 'notify_reminder_view' and method 'goNotifySwitchPage'");
        target.notify_reminder_view = Utils.castView(notifyReminderView, R.id.notify_reminder, "field 'notify_reminder_view'", TextView.class);
        notifyReminderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goNotifySwitchPage(clickedView);
            }
        });

        // The mountain and classic layouts and the three dial name texts carry no listener; only
        // the dial images above react to taps.
        target.mountainLayout = Utils.findRequiredViewAsType(source, R.id.mountain_layout, "field 'mountainLayout'", LinearLayout.class);

        target.classicLayout = Utils.findRequiredViewAsType(source, R.id.classic_layout, "field 'classicLayout'", LinearLayout.class);

        // firstDialName to thirdDialName come from ids dial_text_1 to dial_text_3, in that order.
        target.firstDialName = Utils.findRequiredViewAsType(source, R.id.dial_text_1, "field 'firstDialName'", TextView.class);

        target.secondDialName = Utils.findRequiredViewAsType(source, R.id.dial_text_2, "field 'secondDialName'", TextView.class);

        target.thirdDialName = Utils.findRequiredViewAsType(source, R.id.dial_text_3, "field 'thirdDialName'", TextView.class);

        // sedentary_layout must be a TableRow or a subclass of it; the whole row is the click
        // target and calls goSitMonitorPage.
        sedentaryLayoutView = Utils.findRequiredView(source, R.id.sedentary_layout, "field 'sedentaryLayout' and method 'goSitMonitorPage'");
        target.sedentaryLayout = Utils.castView(sedentaryLayoutView, R.id.sedentary_layout, "field 'sedentaryLayout'", TableRow.class);
        sedentaryLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goSitMonitorPage(clickedView);
            }
        });

        // heart_layout is a TableRow like sedentary_layout, so a tap anywhere on the row calls
        // goHeartRateMonitorPage.
        heartLayoutView = Utils.findRequiredView(source, R.id.heart_layout, "field 'heartLayout' and method 'goHeartRateMonitorPage'");
        target.heartLayout = Utils.castView(heartLayoutView, R.id.heart_layout, "field 'heartLayout'", TableRow.class);
        heartLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goHeartRateMonitorPage(clickedView);
            }
        });

        // These three RelativeLayouts are held only as fragment fields, with no listener and no
        // View field here.
        target.turnLayout = Utils.findRequiredViewAsType(source, R.id.turn_layout, "field 'turnLayout'", RelativeLayout.class);

        target.modeLayout = Utils.findRequiredViewAsType(source, R.id.mode_layout, "field 'modeLayout'", RelativeLayout.class);

        target.wearLayout = Utils.findRequiredViewAsType(source, R.id.wear_layout, "field 'wearLayout'", RelativeLayout.class);

        // pressure_layout is cast to LinearLayout, unlike the TableRow monitor rows, while
        // pressText and press_txt are bound separately.
        pressureLayoutView = Utils.findRequiredView(source, R.id.pressure_layout, "field 'pressureLayout' and method 'goPressMonitorPage'");
        target.pressureLayout = Utils.castView(pressureLayoutView, R.id.pressure_layout, "field 'pressureLayout'", LinearLayout.class);
        pressureLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goPressMonitorPage(clickedView);
            }
        });

        // The id more is bound to the field faceWatch; the names differ, so search by id when
        // tracing this view.
        moreView = Utils.findRequiredView(source, R.id.more, "field 'faceWatch' and method 'goMoreDialPage'");
        target.faceWatch = Utils.castView(moreView, R.id.more, "field 'faceWatch'", TextView.class);
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goMoreDialPage(clickedView);
            }
        });

        menuSettingView = Utils.findRequiredView(source, R.id.menu_setting, "field 'menu_setting_view' and method 'goMenuPage'");
        target.menu_setting_view = Utils.castView(menuSettingView, R.id.menu_setting, "field 'menu_setting_view'", TextView.class);
        menuSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goMenuPage(clickedView);
            }
        });

        searchWatchView = Utils.findRequiredView(source, R.id.search_watch, "field 'searchWatch' and method 'findWatch'");
        target.searchWatch = Utils.castView(searchWatchView, R.id.search_watch, "field 'searchWatch'", TextView.class);
        searchWatchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.findWatch(clickedView);
            }
        });

        // agps_layout_view is a TableRow kept without a listener; the gps update click comes from
        // gps_check further down.
        target.agps_layout_view = Utils.findRequiredViewAsType(source, R.id.agps_layout, "field 'agps_layout_view'", TableRow.class);

        disturbLayoutView = Utils.findRequiredView(source, R.id.disturb_layout, "field 'disturbLayout' and method 'goDisturbPage'");
        target.disturbLayout = Utils.castView(disturbLayoutView, R.id.disturb_layout, "field 'disturbLayout'", TableRow.class);
        disturbLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goDisturbPage(clickedView);
            }
        });

        // disturb_switch and disturb_setting are both plain TextViews; only disturbLayout, the
        // row, reacts to taps.
        target.disturb_switch_view = Utils.findRequiredViewAsType(source, R.id.disturb_switch, "field 'disturb_switch_view'", TextView.class);

        target.disturb_setting_view = Utils.findRequiredViewAsType(source, R.id.disturb_setting, "field 'disturb_setting_view'", TextView.class);

        target.weather_switch_view = Utils.findRequiredViewAsType(source, R.id.weather_switch, "field 'weather_switch_view'", TextView.class);

        // The weather row is split into weather_switch (text only), weather_setting (clickable
        // text) and weatherLayout (the TableRow).
        weatherSettingView = Utils.findRequiredView(source, R.id.weather_setting, "field 'weather_setting_text' and method 'goWeatherPage'");
        target.weather_setting_text = Utils.castView(weatherSettingView, R.id.weather_setting, "field 'weather_setting_text'", TextView.class);
        weatherSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goWeatherPage(clickedView);
            }
        });

        target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weather_layout, "field 'weatherLayout'", TableRow.class);

        // The sosView field of this class and the fragment field sosView share a name but are
        // separate references; unbind clears both.
        sosView = Utils.findRequiredView(source, R.id.sos, "field 'sosView' and method 'goSos'");
        target.sosView = Utils.castView(sosView, R.id.sos, "field 'sosView'", TextView.class);
        sosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goSos(clickedView);
            }
        });

        // oxygen_txt is display-only; oxygen_layout, a LinearLayout like pressure_layout, is what
        // calls goOxygenMonitorPage.
        target.oxygen_txt = Utils.findRequiredViewAsType(source, R.id.oxygen_txt, "field 'oxygen_txt'", TextView.class);

        oxygenLayoutView = Utils.findRequiredView(source, R.id.oxygen_layout, "field 'oxygenLayout' and method 'goOxygenMonitorPage'");
        target.oxygenLayout = Utils.castView(oxygenLayoutView, R.id.oxygen_layout, "field 'oxygenLayout'", LinearLayout.class);
        oxygenLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goOxygenMonitorPage(clickedView);
            }
        });

        target.dialRow = Utils.findRequiredViewAsType(source, R.id.system_dial, "field 'dialRow'", TableRow.class);

        // addDeviceLayout is a LinearLayout distinct from the clickable add_device text bound at
        // the start.
        target.addDeviceLayout = Utils.findRequiredViewAsType(source, R.id.addDeviceLayout, "field 'addDeviceLayout'", LinearLayout.class);

        // A click target only: it is not copied into the fragment.
        unbindView = Utils.findRequiredView(source, R.id.unbind, "method 'unbindDevice'");
        unbindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.unbindDevice(clickedView);
            }
        });

        // A click target only: it is not copied into the fragment.
        otaCheckView = Utils.findRequiredView(source, R.id.ota_check, "method 'updateVersion'");
        // ota_check and gps_check call updateVersion and updateGps; the firmware and gps version
        // texts are bound above without listeners.
        otaCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.updateVersion(clickedView);
            }
        });

        // A click target only: it is not copied into the fragment.
        gpsCheckView = Utils.findRequiredView(source, R.id.gps_check, "method 'updateGps'");
        // The last click target: the constructor has now attached 23 listeners, one for each View
        // field of this class.
        gpsCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.updateGps(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the fragment fields can still be cleared after this.target is set to
        // null.
        DeviceFragment target = this.target;
        // A second call fails here instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field assigned in the constructor is nulled, so the fragment stops
        // holding views of the old layout; fragment code that reads them after this sees null.
        target.alarm_setting_view = null;
        target.add_device_view = null;
        target.watch_icon_View = null;
        target.wear_switch_view = null;
        target.wear_check_view = null;
        target.mode_switch_view = null;
        target.mode_check_view = null;
        target.mountainImage = null;
        target.classicImage = null;
        target.universeImage = null;
        target.firmware_version_view = null;
        target.gps_version_view = null;
        target.version_description_view = null;
        target.version_gps_view = null;
        target.serialWatch = null;
        target.typeWatch = null;
        target.connectView = null;
        target.batterView = null;
        target.deleteButton = null;
        target.deviceInfoView = null;
        target.llBatter = null;
        target.pressSwitch = null;
        target.pressText = null;
        target.bookText = null;
        target.takeText = null;
        target.habitText = null;
        target.turn_switch_view = null;
        target.turn_check_view = null;
        target.rate_switch_view = null;
        target.rate_check_view = null;
        target.sit_txt_view = null;
        target.sit_check_view = null;
        target.press_txt = null;
        target.notify_reminder_view = null;
        target.mountainLayout = null;
        target.classicLayout = null;
        target.firstDialName = null;
        target.secondDialName = null;
        target.thirdDialName = null;
        target.sedentaryLayout = null;
        target.heartLayout = null;
        target.turnLayout = null;
        target.modeLayout = null;
        target.wearLayout = null;
        target.pressureLayout = null;
        target.faceWatch = null;
        target.menu_setting_view = null;
        target.searchWatch = null;
        target.agps_layout_view = null;
        target.disturbLayout = null;
        target.disturb_switch_view = null;
        target.disturb_setting_view = null;
        target.weather_switch_view = null;
        target.weather_setting_text = null;
        target.weatherLayout = null;
        target.sosView = null;
        target.oxygen_txt = null;
        target.oxygenLayout = null;
        target.dialRow = null;
        target.addDeviceLayout = null;

        // Removing each listener drops the anonymous class that captures the target.
        this.habitSettingView.setOnClickListener(null);
        // Each listener is removed before its field is nulled; doing it the other way round would
        // call setOnClickListener on null and throw.
        this.habitSettingView = null;
        this.unbindView.setOnClickListener(null);
        this.unbindView = null;
        this.deviceDeleteView.setOnClickListener(null);
        this.deviceDeleteView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.searchWatchView.setOnClickListener(null);
        this.searchWatchView = null;
        this.heartLayoutView.setOnClickListener(null);
        this.heartLayoutView = null;
        this.notifyReminderView.setOnClickListener(null);
        this.notifyReminderView = null;
        this.disturbLayoutView.setOnClickListener(null);
        this.disturbLayoutView = null;
        this.sedentaryLayoutView.setOnClickListener(null);
        this.sedentaryLayoutView = null;
        this.pressureLayoutView.setOnClickListener(null);
        this.pressureLayoutView = null;
        this.oxygenLayoutView.setOnClickListener(null);
        this.oxygenLayoutView = null;
        this.sosView.setOnClickListener(null);
        this.sosView = null;
        this.alarmSettingView.setOnClickListener(null);
        this.alarmSettingView = null;
        this.weatherSettingView.setOnClickListener(null);
        this.weatherSettingView = null;
        this.menuSettingView.setOnClickListener(null);
        this.menuSettingView = null;
        this.shakeTakeView.setOnClickListener(null);
        this.shakeTakeView = null;
        this.bookListView.setOnClickListener(null);
        this.bookListView = null;
        this.otaCheckView.setOnClickListener(null);
        this.otaCheckView = null;
        this.gpsCheckView.setOnClickListener(null);
        this.gpsCheckView = null;
        this.universeView.setOnClickListener(null);
        this.universeView = null;
        this.classicView.setOnClickListener(null);
        this.classicView = null;
        this.mountainView.setOnClickListener(null);
        this.mountainView = null;
        this.addDeviceView.setOnClickListener(null);
        this.addDeviceView = null;
    }
}

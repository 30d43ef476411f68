/*
 * Drives the watch settings page: it shows either an add-device panel or the bound watch's
 * details, and turns taps on its rows into watch commands or page launches. initView registers
 * LiveEventBus observers and DeviceFragmentModel LiveData once, then updateUI reads the connection
 * state from UIDataProvider, queries the watch through the model and asks for the stored Person.
 * When the Person arrives in setUI, the watch's feature_info JSON, or failing that a table of
 * device names, decides which rows are visible. Replies such as the combination settings refill
 * the switches with their listeners detached, and setViewClick attaches fresh listeners
 * afterwards, so restoring the shown state does not send a command back. Dial thumbnails and the
 * watch picture come from EasyHttp requests loaded with Glide, and unbinding or deleting wipes
 * SharedUtils except a few keys that are kept.
 */
package com.bradavex.truefreesports.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03WatchParam;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonHand;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonSex;
import com.bradavex.taihe_bluetooth.utils.BluePermissionUtils;
import com.bradavex.truefreesports.PermissionUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.Combination;
import com.bradavex.truefreesports.dailog.UnbindDialog;
import com.bradavex.truefreesports.model_view.DeviceFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.route.PageRoute;
import com.bradavex.truefreesports.ui.BookListActivity;
import com.bradavex.truefreesports.ui.CustomCameraActivity;
import com.bradavex.truefreesports.ui.G03HabitActivity;
import com.bradavex.truefreesports.ui.HabitActivity;
import com.bradavex.truefreesports.ui.MenuSetActivity;
import com.bradavex.truefreesports.ui.OxygenDetectionActivity;
import com.bradavex.truefreesports.ui.PressureDetectionActivity;
import com.bradavex.truefreesports.ui.RemindActivity;
import com.bradavex.truefreesports.ui.ScanDeviceActivity;
import com.bradavex.truefreesports.ui.SearchWatchActivity;
import com.bradavex.truefreesports.ui.SosContactActivity;
import com.bradavex.truefreesports.ui.WeatherActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.CreateE03Param;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.bradavex.truefreesports.utils.UiSendBroadcast;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.InnerDialInfo;
import com.veldenix.been.WatchIdInfo;
import com.veldenix.request_api.GetWatchIdRequest;
import com.veldenix.request_api.InnerDialRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the device tab; TAG and showToast are inherited, and initView and layoutId are the
 * hooks it overrides. Most state lives in the fields below and is shared between click handlers,
 * bus observers and HTTP callbacks, so a change to one field's meaning affects several of those
 * paths at once.
 */
public class DeviceFragment extends BaseFragment1 {
    @BindView(R.id.alarm_setting)
    TextView alarm_setting_view;
    @BindView(R.id.add_device)
    TextView add_device_view;
    @BindView(R.id.watch_icon)
    AppCompatImageView watch_icon_View;
    /**
     * Two-button group for the wearing hand; WearListener treats the checked id wear_left as left
     * and any other id as right, and initWearUI checks one of the two buttons from the watch's
     * stored hand value.
     */
    @BindView(R.id.wear_switch)
    RadioGroup wear_switch_view;
    @BindView(R.id.wear_check)
    TextView wear_check_view;
    /**
     * Three-button group for vibration strength with children mode_low, mode_middle and mode_high;
     * ModeListener turns the checked id into a command value that depends on mVibrationId.
     */
    @BindView(R.id.mode_switch)
    RadioGroup mode_switch_view;
    @BindView(R.id.mode_check)
    TextView mode_check_view;
    /**
     * Third dial thumbnail; it and mountainLayout only get content when the dial list has at least
     * three entries.
     */
    @BindView(R.id.mountain)
    AppCompatImageView mountainImage;
    /**
     * Second dial thumbnail, filled when the dial list has two or more entries.
     */
    @BindView(R.id.classic)
    AppCompatImageView classicImage;
    /**
     * First dial thumbnail, filled from the first entry of any non-empty sorted dial list.
     */
    @BindView(R.id.universe)
    AppCompatImageView universeImage;
    @BindView(R.id.firmware_version)
    TextView firmware_version_view;
    @BindView(R.id.gps_version)
    TextView gps_version_view;
    @BindView(R.id.version_description)
    TextView version_description_view;
    @BindView(R.id.version_gps)
    TextView version_gps_view;

    @BindView(R.id.watch_serial)
    TextView serialWatch;
    @BindView(R.id.watch_type)
    TextView typeWatch;
    @BindView(R.id.connect_status)
    TextView connectView;
    @BindView(R.id.batter_status)
    TextView batterView;
    @BindView(R.id.device_delete)
    AppCompatButton deleteButton;
    @BindView(R.id.deviceInfo)
    ScrollView deviceInfoView;
    @BindView(R.id.llBatter)
    LinearLayout llBatter;

    /**
     * Pressure switch; this class only changes its enabled state, never its checked state, and
     * PressureListener on it sends the new state to the watch. The Open/Shut label for the same
     * setting is press_txt.
     */
    @BindView(R.id.press_switch)
    Switch pressSwitch;
    @BindView(R.id.press_check)
    TextView pressText;
    @BindView(R.id.book_list)
    TextView bookText;
    @BindView(R.id.shake_take)
    TextView takeText;
    @BindView(R.id.habit_setting)
    TextView habitText;
    /**
     * Raise-to-wake switch; initTurnUI sets its checked state with the listener removed, and
     * RaiseListener sends changes made by the user.
     */
    @BindView(R.id.turn_switch)
    Switch turn_switch_view;
    @BindView(R.id.turn_check)
    TextView turn_check_view;
    /**
     * Heart rate row label, set to Open or Shut from the combination's auto heart rate value or,
     * on the isE03Watch path, from a cached integer.
     */
    @BindView(R.id.rate_switch)
    TextView rate_switch_view;
    @BindView(R.id.rate_check)
    TextView rate_check_view;
    @BindView(R.id.sit_txt)
    TextView sit_txt_view;
    @BindView(R.id.sit_check)
    TextView sit_check_view;
    /*压力监测*/
    @BindView(R.id.press_txt)
    TextView press_txt;
    @BindView(R.id.notify_reminder)
    TextView notify_reminder_view;
    @BindView(R.id.mountain_layout)
    LinearLayout mountainLayout;
    @BindView(R.id.classic_layout)
    LinearLayout classicLayout;
    @BindView(R.id.dial_text_1)
    TextView firstDialName;
    @BindView(R.id.dial_text_2)
    TextView secondDialName;
    @BindView(R.id.dial_text_3)
    TextView thirdDialName;
    @BindView(R.id.sedentary_layout)
    TableRow sedentaryLayout;
    @BindView(R.id.heart_layout)
    TableRow heartLayout;
    @BindView(R.id.turn_layout)
    RelativeLayout turnLayout;
    @BindView(R.id.mode_layout)
    RelativeLayout modeLayout;
    @BindView(R.id.wear_layout)
    RelativeLayout wearLayout;
    @BindView(R.id.pressure_layout)
    LinearLayout pressureLayout;
    /**
     * Opens the dial settings page; enabled only in the connected look.
     */
    @BindView(R.id.more)
    TextView faceWatch;
    @BindView(R.id.menu_setting)
    TextView menu_setting_view;
    @BindView(R.id.search_watch)
    TextView searchWatch;
    @BindView(R.id.agps_layout)
    TableRow agps_layout_view;
    @BindView(R.id.disturb_layout)
    TableRow disturbLayout;
    @BindView(R.id.disturb_switch)
    TextView disturb_switch_view;
    @BindView(R.id.disturb_setting)
    TextView disturb_setting_view;
    @BindView(R.id.weather_switch)
    TextView weather_switch_view;
    @BindView(R.id.weather_setting)
    TextView weather_setting_text;
    @BindView(R.id.weather_layout)
    TableRow weatherLayout;


    @BindView(R.id.sos)
    TextView sosView;//SOS

    @BindView(R.id.oxygen_txt)
    TextView oxygen_txt;

    @BindView(R.id.oxygen_layout)
    LinearLayout oxygenLayout;

    /**
     * Row holding the dial thumbnails; hidden whenever a dial request returns no usable list or a
     * non-zero mapped status.
     */
    @BindView(R.id.system_dial)
    TableRow dialRow;

    /**
     * Shown instead of deviceInfoView when no watch is bound; every place in this class that
     * changes one of the two also changes the other to the opposite state.
     */
    @BindView(R.id.addDeviceLayout)
    LinearLayout addDeviceLayout;

    /**
     * Serial number compared in setUI: when an incoming Person has the same serial, ignoring case,
     * setUI stops after updating the serial text and leaves row visibility alone. Unbind and
     * delete set it back to null.
     */
    private String lastSno;

    private boolean isUnbind;
    /**
     * Created on the first initView call; the null check there also decides whether the observers
     * inside it get registered, so they are added only once.
     */
    DeviceFragmentModel deviceFragmentModel;
    /**
     * Dial ids for the three thumbnails, taken from getSort of the sorted dial list; -1 marks an
     * empty slot and makes the matching click handler do nothing, and unbind or delete put all
     * three back to -1.
     */
    int universeId = -1;
    int classicId = -1;
    int mountainId = -1;
    /**
     * Dial id chosen by the last accepted tap; copied into currentDial only when set_system_dial
     * reports resultCode 0, and left unused on failure.
     */
    private int tempDial = -1;

    /**
     * Created on first use and reused for later taps; onDestroy calls destroyDialog and drops the
     * reference so a new one is built next time.
     */
    private UnbindDialog unbindDialog;

    /**
     * Separate dialog created with the flag_delete_device flag, for removing a watch locally
     * without a connection.
     */
    private UnbindDialog deleteDialog;

    /**
     * Id of the dial believed to be on the watch; it starts at 0 and unbind or delete reset it to
     * 0, so a slot whose sort id is 0 counts as current until another dial has been set
     * successfully.
     */
    private int currentDial;
    /**
     * True while a system dial command waits for its set_system_dial reply; a tap meanwhile only
     * shows a hint. Cleared by that reply, by setDial when disconnected, by updateUI when
     * disconnected and by onDestroyView.
     */
    private boolean isSetDial;
    /**
     * Set to true by GoogleLocationResult for error codes 4 and 5.
     */
    private boolean isSwitch;
    /**
     * Permissions checked before opening the camera page; rebuilt on each tap by
     * addPermissionList.
     */
    private List<String> mPermissionList;

    /**
     * clickTime and clickButton rate-limit toScan: clickTime holds the time of the first scan in
     * the current window and clickButton counts scan pages opened in it.
     */
    long clickTime ;
    int clickButton;
    /**
     * Watch model list parsed from the cached device_info JSON; once set it is never replaced
     * during the fragment's life.
     */
    private List<WatchIdInfo.WatchInfo> mMWatchInfos;
    /**
     * Lookup table built from mMWatchInfos by initWatchInfo, keyed by both the code and the name
     * of each entry.
     */
    private Map<String,WatchIdInfo.WatchInfo> mWatchInfoMap;//手表列表信息

    /**
     * Last combination settings parsed from get_watch_status_info. PressureListener and
     * ModeListener edit fields on this same object and send it back, so earlier edits stay in it
     * for later commands. Null until the first reply arrives.
     */
    private Combination mBleCombination;

    /*振动设置所用的协议ID(30或53)*/
    private int mVibrationId = 0;
    /**
     * Opens one of two habit pages chosen by the stored device name, compared ignoring case: two
     * names lead to HabitActivity, six others to G03HabitActivity, and any other name makes the
     * tap do nothing at all.
     */
    @OnClick(R.id.habit_setting)
    public void goHabitPage(View v){
        // Drops a tap that ButtonUtils counts as too close to the previous one; most handlers in
        // this class start with the same guard.
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        String name = UIDataProvider.getUserInfo().uDeviceName;
        if("APEX G01".equalsIgnoreCase(name)||"iTouch Flex".equalsIgnoreCase(name)){
            PageRoute pageRoute = new PageRoute();
            // Falls back to the application context when the fragment has no activity; startPage
            // reports false when it does not open the page, which triggers the toast below.
            boolean state = pageRoute.startPage(getActivity()==null? WatchApplication.getmContext():getActivity(), HabitActivity.class);
            if(!state){//链接已断开,请重新连接
                showToast(getString(R.string.DisconnectedAgain));
            }
        }else if("APEX G03".equalsIgnoreCase(name)||"APEX G03A".equalsIgnoreCase(name)
                ||"APEX G07".equalsIgnoreCase(name)||"Ranger Smart".equalsIgnoreCase(name)
                ||"Wanderer Smart".equalsIgnoreCase(name)||"G03A".equalsIgnoreCase(name)){
            PageRoute pageRoute = new PageRoute();
            boolean state = pageRoute.startPage(getActivity()==null? WatchApplication.getmContext():getActivity(), G03HabitActivity.class);
            if(!state){//链接已断开,请重新连接
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }

    /**
     * Unbinds only while connected. The confirmation dialog is built once and its submit callback
     * picks the command; the outcome comes back later, through the unbind bus event or
     * e03ResetMutable, both observed in initView.
     */
    @OnClick(R.id.unbind)
    public void unbindDevice(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        boolean isConnect = UIDataProvider.getConnectState();
        if(isConnect){
            if(unbindDialog==null){
                unbindDialog = new UnbindDialog(getActivity()==null? WatchApplication.getmContext():getActivity(),"flag_unbind_device");
                unbindDialog.setSubmitInterface(new UnbindDialog.SubmitInterface() {
                    @Override
                    public void submit() {
                        // Watches for which isE03Watch is true are reset through resetE03 instead
                        // of receiving the unbind command.
                        if(new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName)){
                            deviceFragmentModel.resetE03();//重置
                        }else{
                            Log.e(TAG,"开始解绑设备");
                            deviceFragmentModel.unbindDevice();
                        }
                    }
                });
            }
            unbindDialog.show();
        }else{//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    /**
     * Removes the bound watch locally without talking to it, so unlike unbindDevice it does not
     * check the connection. Submitting switches to the add-device panel, resets serial and dial
     * state, wipes local preferences and broadcasts the unbind.
     */
    @OnClick(R.id.device_delete)
    public void deleteDevice(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        if(deleteDialog==null){
            deleteDialog = new UnbindDialog(getActivity()==null? WatchApplication.getmContext():getActivity(),"flag_delete_device");
            deleteDialog.setSubmitInterface(new UnbindDialog.SubmitInterface() {
                @Override
                public void submit() {
                    Log.e(TAG,"删除设备");
                    UiSendDeviceOrder.closeFindPhone();
                    isUnbind = true;
                    lastSno =null;
                    currentDial =0;
                    universeId = -1;
                    classicId = -1;
                    mountainId = -1;

                    addDeviceLayout.setVisibility(View.VISIBLE);
                    deviceInfoView.setVisibility(View.GONE);
                    /*清除缓存*/
                    long time = SharedUtils.getLong("login_time",getActivity()==null?WatchApplication.getmContext():getActivity());
                    String name = SharedUtils.getString("user_name",getActivity()==null?WatchApplication.getmContext():getActivity());
                    String info = SharedUtils.getString("device_info",getActivity()==null?WatchApplication.getmContext():getActivity());
                    SharedUtils.clearAllData(getActivity()==null? WatchApplication.getmContext():getActivity());
                    SharedUtils.cacheBoolean("isFirst",false,getActivity()==null?WatchApplication.getmContext():getActivity());
                    SharedUtils.cacheLong("login_time",time, getActivity()== null ? WatchApplication.getmContext():getActivity());
                    // device_info and user_name are written back only when non-empty, so an absent
                    // value stays absent instead of being stored as an empty string.
                    if(!TextUtils.isEmpty(info)&&!"".equalsIgnoreCase(info)){
                        SharedUtils.cacheString("device_info",info,getActivity()==null?WatchApplication.getmContext():getActivity());
                    }
                    if(!TextUtils.isEmpty(name)){
                        SharedUtils.cacheString("user_name",name,getActivity()==null?WatchApplication.getmContext():getActivity());
                    }
                    // Lets other components react to the removal through UiSendBroadcast.
                    UiSendBroadcast.sendUnbindBroadcast();
                }
            });


        }
        deleteDialog.show();


    }

    /**
     * Dial settings page; PageRoute.startDialSetPage decides whether it may open and returns false
     * otherwise.
     */
    @OnClick(R.id.more)
    public void goMoreDialPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startDialSetPage(getActivity()==null?WatchApplication.getmContext():getActivity());
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    /**
     * Checks the connection itself and starts SearchWatchActivity directly rather than going
     * through PageRoute.
     */
    @OnClick(R.id.search_watch)
    public void findWatch(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        boolean state = UIDataProvider.getConnectState();
        if(state){
            Intent intent = new Intent(getContext(), SearchWatchActivity.class);
            startActivity(intent);
        }else{
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    /**
     * The heart rate, notification, do-not-disturb and sedentary rows share one pattern: a
     * dedicated PageRoute starter whose false result shows a toast.
     */
    @OnClick(R.id.heart_layout)
    public void goHeartRateMonitorPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startHeartPage(getActivity()==null?WatchApplication.getmContext():getActivity());
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    @OnClick(R.id.notify_reminder)
    public void goNotifySwitchPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startNotifySwitch(getActivity()==null?WatchApplication.getmContext():getActivity());
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    @OnClick(R.id.disturb_layout)
    public void goDisturbPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startNotDisturb(getActivity()==null?WatchApplication.getmContext():getActivity());
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }
    @OnClick(R.id.sedentary_layout)
    public void goSitMonitorPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startSedentary(getActivity()==null?WatchApplication.getmContext():getActivity());
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    /**
     * Passes the current combination as JSON in the BleCombination extra; Gson writes the text
     * null when no combination has arrived yet.
     */
    @OnClick(R.id.pressure_layout)
    public void goPressMonitorPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        Intent intent = new Intent(getContext(), PressureDetectionActivity.class);
        intent.putExtra("BleCombination", new Gson().toJson(mBleCombination));
        startActivity(intent);
    }

    @OnClick(R.id.oxygen_layout)
    public void goOxygenMonitorPage(View v){
        // Sends the same BleCombination extra as the pressure page, to OxygenDetectionActivity.
        Intent intent = new Intent(getContext(), OxygenDetectionActivity.class);
        intent.putExtra("BleCombination", new Gson().toJson(mBleCombination));
        startActivity(intent);
    }

    /**
     * The SOS, reminder, weather and menu pages below all go through PageRoute.startPage with
     * their activity class, so the rule deciding whether a page may open lives in PageRoute.
     */
    @OnClick(R.id.sos)
    public void goSos(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startPage(getActivity()==null?WatchApplication.getmContext():getActivity(), SosContactActivity.class);
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    @OnClick(R.id.alarm_setting)
    public void goReminderPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startPage(getActivity()==null?WatchApplication.getmContext():getActivity(),RemindActivity.class);
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    @OnClick(R.id.weather_setting)
    public void goWeatherPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startPage(getActivity()==null?WatchApplication.getmContext():getActivity(),WeatherActivity.class);
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }

    }

    @OnClick(R.id.menu_setting)
    public void goMenuPage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startPage(getActivity()==null?WatchApplication.getmContext():getActivity(),MenuSetActivity.class);
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }

    }

    /**
     * Builds the camera permission list and checks it; when anything is missing only a toast is
     * shown, and the camera page is still requested through PageRoute afterwards.
     */
    @OnClick(R.id.shake_take)
    public void goTakePage(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        /*拍照权限*/
        addPermissionList();
        boolean isCamera = PermissionUtils.hasPermissions(getActivity(), mPermissionList.toArray(new String[0]));

        if (!isCamera) {//没有拍照权限
            showToast(getString(R.string.Please_turn_on_camera_permissions));
        }
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startPage(getActivity()==null?WatchApplication.getmContext():getActivity(),CustomCameraActivity.class);
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    /**
     * Reuses one list, clearing it first so repeated taps don't pile up entries. CAMERA is always
     * included; READ_MEDIA_IMAGES is added only on API level 33 (TIRAMISU) and above, where that
     * permission exists.
     */
    private void addPermissionList() {
        if(mPermissionList == null){
            mPermissionList = new ArrayList<>();
        }else {
            mPermissionList.clear();
        }

        mPermissionList.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
    }

    /**
     * Opens the contacts page only once READ_CONTACTS is granted; otherwise it asks for the
     * permission with request code 34, and this tap does not navigate.
     */
    @OnClick(R.id.book_list)
    public void goBookAddress(View v){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        boolean isAllowed = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if(isAllowed){
            PageRoute pageRoute = new PageRoute();
            boolean state = pageRoute.startPage(getActivity()==null?WatchApplication.getmContext():getActivity(),BookListActivity.class);
            if(!state){//链接已断开,请重新连接
                showToast(getString(R.string.DisconnectedAgain));
            }
        }else{
            // The request goes through the activity, so the grant result is delivered to the
            // activity's permission callback rather than to this handler.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS},34);
        }

    }

    /**
     * Performs the contacts page navigation without checking READ_CONTACTS.
     */
    public void goBookAddress(){
        PageRoute pageRoute = new PageRoute();
        boolean state = pageRoute.startPage(getActivity()==null?WatchApplication.getmContext():getActivity(),BookListActivity.class);
        if(!state){//链接已断开,请重新连接
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    /**
     * Looks up the platform dimen status_bar_height by name; getIdentifier returns 0 when it does
     * not exist, and the height then stays 0 pixels.
     */
    private int getStatusHigh(){
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if(resourceId>0){
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * Nothing here starts the update itself; it only sends a broadcast with this action string,
     * and whichever receiver is registered for that action acts on it.
     */
    @OnClick(R.id.ota_check)
    public void updateVersion(View view){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        Context mContext = getActivity()==null? WatchApplication.getmContext():getActivity();
        mContext.sendBroadcast(new Intent("com.east.apex.firmware.update"));
    }

    /**
     * Same pattern for the GPS data update action.
     */
    @OnClick(R.id.gps_check)
    public void updateGps(View view){
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        Context mContext = getActivity()==null? WatchApplication.getmContext():getActivity();
        mContext.sendBroadcast(new Intent("com.east.apex.gps.update"));
    }

    /**
     * Puts the page into its offline look: the battery text shows --, controls that would send
     * commands are disabled, including every radio button in the mode and wear groups, and the
     * delete button appears so a watch can be removed without a connection.
     */
    private void setDisconnectView(){
        press_txt.setEnabled(false);
        pressSwitch.setEnabled(false);
        batterView.setText("--");
        llBatter.setVisibility(View.VISIBLE);
        faceWatch.setEnabled(false);
        turn_switch_view.setEnabled(false);
        deleteButton.setVisibility(View.VISIBLE);
        for(int i =0;i<mode_switch_view.getChildCount();i++){
            mode_switch_view.getChildAt(i).setEnabled(false);
        }
        for(int i=0;i<wear_switch_view.getChildCount();i++){
            wear_switch_view.getChildAt(i).setEnabled(false);
        }
    }
    /**
     * Reverse of setDisconnectView; the battery text is not touched here and is filled later by a
     * combination reply or e03BatterMutable. The offline delete button is hidden again.
     */
    private void setConnectView(){
        if(press_txt !=null){
            press_txt.setEnabled(true);
        }
        pressSwitch.setEnabled(true);
        llBatter.setVisibility(View.VISIBLE);
        faceWatch.setEnabled(true);

        turn_switch_view.setEnabled(true);
        deleteButton.setVisibility(View.GONE);

        for(int i =0;i<mode_switch_view.getChildCount();i++){
            mode_switch_view.getChildAt(i).setEnabled(true);
        }
        for(int i=0;i<wear_switch_view.getChildCount();i++){
            wear_switch_view.getChildAt(i).setEnabled(true);
        }
    }


    /*初始化压力开关*/
    private void initPressureUI(boolean isOpen){
        // Only the press_txt label changes; pressSwitch keeps its checked state, so
        // PressureListener is not triggered by this.
        press_txt.setText(isOpen ?getContext().getResources().getString(R.string.Open) : getContext().getResources().getString(R.string.Shut));
    }

    /*初始化血氧状态*/
    private void initOxygenUI(boolean isOpen){
        // Updates only the oxygen label text; no switch or listener is involved.
        oxygen_txt.setText(isOpen ?getContext().getResources().getString(R.string.Open) : getContext().getResources().getString(R.string.Shut));
    }

    /*初始化抬手亮屏UI*/
    private void initTurnUI(boolean isOpen){

        // The listener is cleared so that restoring the state does not issue a command.
        // setViewClick, or for E03 watches initUIData, puts a listener back.
        turn_switch_view.setOnCheckedChangeListener(null);
        turn_switch_view.setChecked(isOpen);
    }

    /**
     * Sends a pressure switch change by one of two routes. Without feature_info, or when its
     * stress_monitor_setting is not 1, the shared combination gets vibrate-intensity flag 1 and
     * stress and auto-pressure both set to 1 or 0, and is sent; when stress_monitor_setting is 1,
     * setStress is called with 1 or 0 and 60.
     */
    class PressureListener implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.e(TAG,"设置压力");
            if(UIDataProvider.getConnectState()){
                String feature_info = UIDataProvider.getUserInfo().feature_info;
                if(TextUtils.isEmpty(feature_info)){
                    mBleCombination.setSet_vibrate_intensity(1);
                    mBleCombination.setStress_sw(isChecked?1:0);
                    mBleCombination.setAuto_pressure_sw(isChecked?1:0);
                    deviceFragmentModel.setCombinationStressSwitch(mBleCombination);
                    return;
                }
                // feature_info is parsed again on each toggle, from the current user record rather
                // than from a cached value.
                boolean isOldPressType = JSONObject.parseObject(feature_info, EABleFeatures.class).getStress_monitor_setting()==1;
                if(isOldPressType){
                    deviceFragmentModel.setStress(isChecked ? 1 : 0, 60);
                }else{
                    mBleCombination.setSet_vibrate_intensity(1);
                    mBleCombination.setStress_sw(isChecked?1:0);
                    mBleCombination.setAuto_pressure_sw(isChecked?1:0);
                    deviceFragmentModel.setCombinationStressSwitch(mBleCombination);
                }
            }else{
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }


    /**
     * Sends a raise-to-wake change. On the isE03Watch path a full parameter set is built by
     * CreateE03Param, only the raise flag is changed and E03Manager sends it; other watches get
     * setLightScreen with 1 or 0.
     */
    class RaiseListener implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.e(TAG,"设置抬手亮屏");
            if(UIDataProvider.getConnectState()){
                if(new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName)){
                    CreateE03Param createE03Param = new CreateE03Param();
                    E03WatchParam e03WatchParam = createE03Param.getE03Param(getActivity()==null?WatchApplication.getmContext():getActivity());
                    e03WatchParam.setRraisbrightScreenSwitch(isChecked);
                    E03Manager.getE03Manager().setE03Param(e03WatchParam, new GeneralCallback() {
                        @Override
                        public void success() {
                            Log.e(TAG,"参数设置成功");
                            // On success the cached value is read from the switch at callback
                            // time, storing 1 or 0 as the switch shows then; initUIData restores
                            // the switch from this key on the next connected refresh.
                            SharedUtils.cacheInteger("e03_turn_bright_screen_switch",turn_switch_view.isChecked()?1:0,getActivity()==null?WatchApplication.getmContext():getActivity());
                        }

                        @Override
                        public void sendSuccess() {

                        }

                        @Override
                        public void mutualFail(int resultCode, String reason) {

                        }
                    });
                }else{
                    deviceFragmentModel.setLightScreen(isChecked?1:0);
                }
            }else{
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }

    /*振动模式*/
    class ModeListener implements RadioGroup.OnCheckedChangeListener{

        /**
         * Maps the checked button to a command by mVibrationId. With 53, low, middle and high send
         * setVibrateMode -1, 0 and 1. With 30, the combination's intensity becomes 0, 1 or 2 and
         * the whole combination is sent; for example tapping middle sends it with intensity 1. Any
         * other id value sends nothing.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Log.e(TAG,"设置振动模式 "+mVibrationId);
            if(UIDataProvider.getConnectState()){
                if(checkedId == R.id.mode_low){
                    if (mVibrationId==53){
                        deviceFragmentModel.setVibrateMode(-1);
                    }else if(mVibrationId==30){
                        mBleCombination.setSet_vibrate_intensity(1);
                        mBleCombination.setE_vibrate_intensity(0);
                        deviceFragmentModel.setCombination(mBleCombination);
                    }
                }else if(checkedId == R.id.mode_middle){
                    if (mVibrationId==53){
                        deviceFragmentModel.setVibrateMode(0);
                    }else if(mVibrationId==30){
                        mBleCombination.setSet_vibrate_intensity(1);
                        mBleCombination.setE_vibrate_intensity(1);
                        deviceFragmentModel.setCombination(mBleCombination);
                    }
                }else{
                    // Every checked id other than mode_low and mode_middle lands in this branch.
                    if (mVibrationId==53){
                        deviceFragmentModel.setVibrateMode(1);
                    }else if(mVibrationId==30){
                        mBleCombination.setSet_vibrate_intensity(1);
                        mBleCombination.setE_vibrate_intensity(2);
                        deviceFragmentModel.setCombination(mBleCombination);
                    }
                }
            }else{
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }

    /**
     * 设置佩戴方式
     */
    class WearListener implements RadioGroup.OnCheckedChangeListener{

        /**
         * Sends a whole personal profile along with the chosen hand, because setWearMode takes an
         * EABlePersonInfo rather than a hand value alone. Missing body data falls back to fixed
         * values.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(UIDataProvider.getConnectState()){
                Person userInfo = UIDataProvider.getUserInfo();
                EABlePersonInfo personInfo = new EABlePersonInfo();
                // Height and weight are rounded from the stored values and used only when
                // positive; otherwise 170 and 60000 are sent instead.
                if(userInfo.uHigh>0){
                    personInfo.setHeight(Math.round(userInfo.uHigh));
                }else{
                    personInfo.setHeight(170);
                }
                // uSex 1 maps to female and every other value to male.
                personInfo.setE_sex_info(userInfo.uSex==1? PersonSex.female:PersonSex.male);
                if(userInfo.uWeight>0){
                    personInfo.setWeight(Math.round(userInfo.uWeight));
                }else {
                    personInfo.setWeight(60000);
                }
                String uBirthday = userInfo.uBirthday;
                // An empty birthday falls back to a fixed year-month string so the age can still
                // be computed.
                if(TextUtils.isEmpty(uBirthday)){
                    uBirthday = "1996-08";
                }
                // Only the first two parts, year and month, are used. A non-numeric part is caught
                // below, and the profile is then sent without an age.
                String[] split = uBirthday.split("-");
                try {
                    int year = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]);
                    Calendar calendar = Calendar.getInstance();
                    int year1 = calendar.get(Calendar.YEAR);
                    int month1 = calendar.get(Calendar.MONTH) + 1;
                    // Age counts whole years from year and month only: a 30-year difference with
                    // birth month 10 and current month 3 gives 29. A birth year after the current
                    // year leaves age unset, and the day of month is never considered.
                    if(year1>=year){
                        int age = year1 - year;
                        if(month1<month){
                            age --;
                        }
                        personInfo.setAge(age);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Log.e(TAG,"格式化错误");
                }
                if(checkedId == R.id.wear_left){
                    personInfo.setE_hand_info(PersonHand.left);
                }else{
                    personInfo.setE_hand_info(PersonHand.right);
                }
                deviceFragmentModel.setWearMode(personInfo);
            }else {
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }

    /**
     * Only logs and writes a file log entry; the page refresh itself runs through updateUI, which
     * onHiddenChanged and the get_function_list event call.
     */
    @Override
    public void onResume() {
        Log.e(TAG,"onResume");
        super.onResume();
        // Skips work while the fragment is detached, being removed or has no view.
        if(isDetached() || isRemoving() || getView() == null){
            Log.e(TAG , "onResume状态,当前fragment正在销毁,不在渲染数据到页面");
            EABleFileUtils.getEaBleFileUtils().saveLog("onResume状态,当前fragment正在销毁,不在渲染数据到页面");
            return;
        }
        if(isHidden()){
            Log.e(TAG,"当前fragment处于非显示状态");
            EABleFileUtils.getEaBleFileUtils().saveLog("当前fragment处于非显示状态");
        }else {
            EABleFileUtils.getEaBleFileUtils().saveLog("设备页面 onResume");
        }
    }

    /**
     * Asks the watch for its pressure state when connected; the reply is handled by the
     * get_pressure observer.
     */
    private void getPressure(){
        boolean isConnect = UIDataProvider.getConnectState();
        if(isConnect){
            UiSendDeviceOrder.getDevicePressure();
        }

    }

    /*获取血氧监控检测*/
    private void getOxygen(){
        // The reply arrives on the get_oxygen bus event; setUI calls this only for watches whose
        // oxygen row is shown.
        if(UIDataProvider.getConnectState()){
            UiSendDeviceOrder.getDeviceOxygen();
        }
    }

    /**
     * Sets up the page's data flow: registers observers, builds the model once, decorates views
     * and runs a first refresh. Each observer is tied to this fragment as LifecycleOwner, so
     * delivery follows the fragment's lifecycle.
     */
    @Override
    public void initView() {
        Log.e(TAG,"初始化设备页面视图");
        // Registered before the null check, so this observer is added on every initView call,
        // while those inside the check are added only on the first. Each get_function_list event
        // runs a full updateUI.
        LiveEventBus
                .get("get_function_list",UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        Log.e(TAG,"收到44协议回调");
                        updateUI();
                    }
                });
        if(deviceFragmentModel ==null){
            // ViewModelProvider scoped to this fragment hands back the same model for as long as
            // the fragment lives.
            deviceFragmentModel = new ViewModelProvider(this).get(DeviceFragmentModel.class);
            LiveEventBus//解绑设备结果
                    .get("unbind", UiOrderInfo.class)
                    .observe(this, new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            // resultCode 0 means the watch is unbound: preferences are cleared
                            // keeping the same keys as deleteDevice, local state is reset and the
                            // add-device panel shown. -2, any other code and a null result only
                            // show a toast.
                            if(uiOrderInfo!=null){
                                if (uiOrderInfo.resultCode == 0) {
                                    /*清除缓存*/
                                    long time = SharedUtils.getLong("login_time",getActivity()==null?WatchApplication.getmContext():getActivity());
                                    String name = SharedUtils.getString("user_name",getActivity()==null?WatchApplication.getmContext():getActivity());
                                    String info = SharedUtils.getString("device_info",getActivity()==null?WatchApplication.getmContext():getActivity());
                                    SharedUtils.clearAllData(getActivity() == null ? WatchApplication.getmContext() : getActivity());
                                    SharedUtils.cacheBoolean("isFirst",false,getActivity()==null?WatchApplication.getmContext():getActivity());
                                    SharedUtils.cacheLong("login_time",time, getActivity()== null ? WatchApplication.getmContext():getActivity());
                                    if(!TextUtils.isEmpty(info)&&!"".equalsIgnoreCase(info)){
                                        SharedUtils.cacheString("device_info",info,getActivity()==null?WatchApplication.getmContext():getActivity());
                                    }
                                    if(!TextUtils.isEmpty(name)){
                                        SharedUtils.cacheString("user_name",name,getActivity()==null?WatchApplication.getmContext():getActivity());
                                    }
                                    UiSendDeviceOrder.closeFindPhone();//关闭查找手机状态
                                    Log.e(TAG, "解绑设备");
                                    isUnbind = true;
                                    lastSno =null;
                                    currentDial =0;
                                    universeId = -1;
                                    classicId = -1;
                                    mountainId = -1;

                                    addDeviceLayout.setVisibility(View.VISIBLE);
                                    deviceInfoView.setVisibility(View.GONE);
                                    UiSendBroadcast.sendUnbindBroadcast();
                                } else if(uiOrderInfo.resultCode == -2){//没有链接手表
                                    showToast(getString(R.string.DisconnectedAgain));
                                } else  {//删除失败
                                    showToast(getString(R.string.DeleteFail));
                                }
                            }else {//删除失败
                                showToast(getString(R.string.DeleteFail));
                            }
                        }
                    });

            // This observer and several set_* observers below only log or do nothing; they change
            // no state on the page.
            LiveEventBus//寻找手环
                    .get("find_device", UiOrderInfo.class)
                    .observe(this, new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                        }
                    });

            // Main source of the switch states. A successful reply is parsed into a Combination
            // that replaces mBleCombination, then each row is redrawn, and setViewClick runs last;
            // the turn, mode and wear init methods remove listeners, so running setViewClick
            // earlier would leave those controls without listeners.
            LiveEventBus//组合设置
                    .get("get_watch_status_info", UiOrderInfo.class)
                    .observe(this,  new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {//获取组合设置返回
                            if(uiOrderInfo!=null && uiOrderInfo.resultCode == 0
                                    && !TextUtils.isEmpty( uiOrderInfo.mess)) {
                                Combination mEABleCombination = JSONObject.parseObject(uiOrderInfo.mess,Combination.class);
                                if (mEABleCombination != null) {
                                    mBleCombination = mEABleCombination;
                                    initPressureUI(mEABleCombination.getAuto_pressure_sw() != 0);
                                    initOxygenUI(mEABleCombination.getSleep_blood_oxygen_sw() != 0);
                                    initTurnUI(mEABleCombination.getGestures_sw() != 0);
                                    initVibrationModeUI(mEABleCombination.getE_vibrate_intensity());
                                    initWearUI(mEABleCombination.getE_hand_info());
                                    rate_switch_view.setText(mEABleCombination.getAuto_check_hr_sw()>0?getString(R.string.Open):getString(R.string.Shut));
                                    disturb_switch_view.setText(mEABleCombination.getNot_disturb_sw()>0?getString(R.string.Open):getString(R.string.Shut));
                                    // Sedentary value 0 or 10 shows Shut, 1 or 11 shows Open; any
                                    // other value leaves the previous text in place.
                                    if (mEABleCombination.getAuto_sedentariness_sw() == 0 || mEABleCombination.getAuto_sedentariness_sw() == 10) {
                                        sit_txt_view.setText(getString(R.string.Shut));
                                    }else if (mEABleCombination.getAuto_sedentariness_sw() == 1 || mEABleCombination.getAuto_sedentariness_sw() == 11) {
                                        sit_txt_view.setText(getString(R.string.Open));
                                    }
                                    // Battery level is shown as the raw number from the reply, and
                                    // the battery row is made visible.
                                    int bat = mEABleCombination.getBat_level();
                                    Log.e(TAG,"电池电量:"+bat);
                                    batterView.setText(String.valueOf(bat));
                                    llBatter.setVisibility(View.VISIBLE);
                                    setViewClick();
                                }
                            }else {
                                Log.e(TAG,"组合信息结果不存在");
                            }
                        }
                    });
            LiveEventBus//单项压力监测回调
                    .get("get_pressure", UiOrderInfo.class)
                    .observe(this, uiOrderInfo -> {
                        LogUtils.e(TAG, "获取压力检测:" + uiOrderInfo.toString());
                        if(uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)){
                            EABleAutoStressDetection stressDetection = JSONObject.parseObject(uiOrderInfo.mess,EABleAutoStressDetection.class);
                            if(stressDetection != null){
                                initPressureUI(stressDetection.getSw()!=0);
                            }
                        }
                    });
            LiveEventBus//单项血氧监测
                    .get("get_oxygen", UiOrderInfo.class)
                    .observe(this, uiOrderInfo -> {
                        LogUtils.e(TAG, "获取血氧监测:" + uiOrderInfo.toString());
                        if(uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)){
                            EABleSleepBloodSwitch sleepBloodSwitch = JSONObject.parseObject(uiOrderInfo.mess,EABleSleepBloodSwitch.class);
                            if(sleepBloodSwitch != null){
                                initOxygenUI(sleepBloodSwitch.getSw()!=0);
                            }
                        }
                    });

            // Fills the firmware and GPS rows. A non-empty custom firmware version is shown as is;
            // otherwise firmwareVersion is cached under firmware_version and cut at its first T,
            // so 1.2.3T45 displays as 1.2.3, while a version without T shows whole.
            LiveEventBus//手表信息结果
                    .get("get_watch_info", UiOrderInfo.class)
                    .observe(this,new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            if(uiOrderInfo !=null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)){
                                EABleWatchInfo watchInfo = JSONObject.parseObject(uiOrderInfo.mess,EABleWatchInfo.class);
                                if (watchInfo != null) {
                                    String custom_firmware_version = watchInfo.getCustom_firmware_version();
                                    if(!TextUtils.isEmpty(custom_firmware_version)&&!"".equalsIgnoreCase(custom_firmware_version)){
                                        version_description_view.setText(custom_firmware_version);
                                    }else{
                                        String firmwareVersion = watchInfo.getFirmwareVersion();
                                        SharedUtils.cacheString("firmware_version",firmwareVersion,getActivity()==null?WatchApplication.getmContext():getActivity());
                                        String temp = firmwareVersion;
                                        if (firmwareVersion.contains("T")) {
                                            int i = firmwareVersion.indexOf("T");
                                            temp = firmwareVersion.substring(0, i);
                                        }
                                        version_description_view.setText(temp);
                                    }
                                    Calendar calendar = Calendar.getInstance();
                                    // The reply's timestamp is in seconds and is turned into
                                    // milliseconds; the 1000L literal makes the product long, so a
                                    // large seconds value cannot overflow int arithmetic.
                                    calendar.setTimeInMillis(watchInfo.getAgps_update_timestamp()* 1000L);
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    month = month+1;
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                    int minute = calendar.get(Calendar.MINUTE);
                                    // Fields are zero-padded to two digits; the Chinese locale
                                    // puts the year first and others put the day first. For
                                    // example day 5, month 3, 9:07 renders as year-03-05 09:07 or
                                    // 05-03-year 09:07.
                                    if(LanguageUtils.isChinese()){
                                        version_gps_view.setText(year + "-"+(month<10?"0"+month:month)+"-"+(day<10?"0"+day:day)+" "+(hour<10?"0"+hour:hour)+":"+(minute<10?"0"+minute:minute));
                                    }else{
                                        version_gps_view.setText((day<10?"0"+day:day)+"-"+(month<10?"0"+month:month)+"-"+year+" "+(hour<10?"0"+hour:hour)+":"+(minute<10?"0"+minute:minute));
                                    }
                                }
                            }
                        }
                    });

            LiveEventBus//压力监测
                    .get("auto_stress_monitor", UiOrderInfo.class)
                    .observe(this, new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            Log.e(TAG,"压力了检测:"+uiOrderInfo.toString());
                        }
                    });

            LiveEventBus//抬手亮屏
                    .get("raise_hand_bright_screen", UiOrderInfo.class)
                    .observe(this, new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            Log.e(TAG,"抬手亮屏:"+uiOrderInfo.toString());
                        }
                    });

            LiveEventBus//振动模式
                    .get("vibrate_mode",UiOrderInfo.class)
                    .observe(this,new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            Log.e(TAG,"id=53震动模式:"+uiOrderInfo.toString());
                        }
                    });
            LiveEventBus//组合设置压力
                    .get("set_combination_stress",UiOrderInfo.class)
                    .observe(this,new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            Log.e(TAG,"组合设置压力:"+uiOrderInfo.toString());
                        }
                    });
            LiveEventBus//组合设置
                    .get("set_combination",UiOrderInfo.class)
                    .observe(this,new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            Log.e(TAG,"id=30震动模式:"+uiOrderInfo.toString());
                        }
                    });
            LiveEventBus//组合设置.压力
                    .get("set_combination_stress",UiOrderInfo.class)
                    .observe(this,new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            Log.e(TAG,"组合设置自动压力检测");
                        }
                    });
            // When the model reports a Person with a positive device id, the built-in dial list
            // for that id is fetched. Handling matches setDefaultDial, except that unused
            // thumbnail slots become INVISIBLE here, keeping their space, whereas setDefaultDial
            // uses GONE.
            deviceFragmentModel.saveDeviceId.observe(this, new Observer<Person>() {//获取指定表盘
                @Override
                public void onChanged(Person person) {
                    if (person != null && person.uDeviceId > 0) {
                        InnerDialRequest request = new InnerDialRequest();//表盘请求
                        request.setModelCustomerMappingId(person.uDeviceId);
                        EasyHttp.get(DeviceFragment.this)
                                .tag(DeviceFragment.this)
                                .api(request)
                                .request(new OnHttpListener<String>() {
                                    @Override
                                    public void onSucceed(String result) {
                                        try {
                                            if (!TextUtils.isEmpty(result)) {
                                                InnerDialInfo dialInfo = JSONObject.parseObject(result, InnerDialInfo.class);
                                                if (dialInfo != null) {
                                                    int status = dialInfo.getStatus();
                                                    // The raw status is mapped by HttpStatusParse; only
                                                    // a mapped 0 counts as success, and anything else
                                                    // hides the dial row.
                                                    status = HttpStatusParse.getInstance().parseHttpStatus(status);
                                                    if (status == 0) {
                                                        List<InnerDialInfo.InnerDial> list = dialInfo.getData();
                                                        Log.e(TAG, "系统表盘信息:" + JSONObject.toJSONString(list));
                                                        if (list != null && !list.isEmpty()) {
                                                            // Sorted by InnerDial's own ordering; the first
                                                            // three entries fill the universe, classic and
                                                            // mountain slots in that order.
                                                            Collections.sort(list);
                                                            dialRow.setVisibility(View.VISIBLE);
                                                            if (list.size() >= 3) {
                                                                Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                                        .load(list.get(0).getImage())
                                                                        .into(universeImage);
                                                                Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                                        .load(list.get(1).getImage())
                                                                        .into(classicImage);
                                                                Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                                        .load(list.get(2).getImage())
                                                                        .into(mountainImage);
                                                                // The ids kept for the click handlers come from
                                                                // getSort, and these are the values setSystemDial
                                                                // later receives.
                                                                universeId = list.get(0).getSort();
                                                                classicId = list.get(1).getSort();
                                                                mountainId = list.get(2).getSort();
                                                                Log.e(TAG, "获取到的表盘ID:" + universeId + "," + classicId + "," + mountainId);
                                                                classicLayout.setVisibility(View.VISIBLE);
                                                                mountainLayout.setVisibility(View.VISIBLE);
                                                            } else if(list.size()==2){
                                                                Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                                        .load(list.get(0).getImage())
                                                                        .into(universeImage);
                                                                Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                                        .load(list.get(1).getImage())
                                                                        .into(classicImage);
                                                                universeId = list.get(0).getSort();
                                                                classicId = list.get(1).getSort();
                                                                mountainLayout.setVisibility(View.INVISIBLE);
                                                                classicLayout.setVisibility(View.VISIBLE);
                                                            }else{
                                                                Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                                        .load(list.get(0).getImage())
                                                                        .into(universeImage);
                                                                universeId = list.get(0).getSort();
                                                                classicLayout.setVisibility(View.INVISIBLE);
                                                                mountainLayout.setVisibility(View.INVISIBLE);
                                                            }
                                                        }else{
                                                            dialRow.setVisibility(View.GONE);
                                                        }
                                                    }else{
                                                        dialRow.setVisibility(View.GONE);
                                                    }
                                                }else{
                                                    dialRow.setVisibility(View.GONE);
                                                }
                                            }

                                        } catch (Exception e) {
                                            // Any exception from parsing or view updates is logged
                                            // and otherwise ignored.
                                            Log.e(TAG, e.getMessage());
                                        }

                                    }

                                    // A network failure leaves the dial row and thumbnails as they
                                    // were.
                                    @Override
                                    public void onFail(Exception e) {

                                    }


                                });
                    }
                }
            });//指定表盘

            LiveEventBus//表盘设置完成
                    .get("set_system_dial", UiOrderInfo.class)
                    .observe(this, new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                            // Reply to a dial change: the in-flight flag is cleared and all three
                            // thumbnails are enabled again whatever the result, and only
                            // resultCode 0 moves tempDial into currentDial.
                            isSetDial = false;
                            mountainImage.setEnabled(true);
                            classicImage.setEnabled(true);
                            universeImage.setEnabled(true);
                            if(uiOrderInfo != null && uiOrderInfo.resultCode == 0){
                                currentDial = tempDial;
                                showToast(getString(R.string.ChangeSucc));
                            }else {
                                showToast(getString(R.string.ChangeFail));
                            }
                        }
                    });
            LiveEventBus//佩戴方式设置完成
                    .get("wear_method", UiOrderInfo.class)
                    .observe(this, new Observer<UiOrderInfo>() {
                        @Override
                        public void onChanged(UiOrderInfo uiOrderInfo) {
                        }
                    });

            // Outcome of resetE03: true switches to the add-device panel and broadcasts the
            // unbind; this path does not clear preferences or reset the serial and dial fields the
            // way the unbind event does.
            deviceFragmentModel.e03ResetMutable.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(aBoolean){
                        Log.e(TAG,"解绑设备");
                        isUnbind = true;
                        addDeviceLayout.setVisibility(View.VISIBLE);
                        deviceInfoView.setVisibility(View.GONE);
                        UiSendBroadcast.sendUnbindBroadcast();
                    }

                }
            });//E03重置

            deviceFragmentModel.e03BatterMutable.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Battery from the isE03Watch path; negative values are ignored and leave the
                    // previous text.
                    if(integer>=0){
                        batterView.setText(String.valueOf(integer));
                        llBatter.setVisibility(View.VISIBLE);
                    }
                }
            });//E03电量

            deviceFragmentModel.e03VersionMutable.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Firmware version from the isE03Watch path, shown as received when non-empty.
                    if(!TextUtils.isEmpty(s)){
                        version_description_view.setText(s);
                    }
                }
            });//E03版本

            deviceFragmentModel.personMutable.observe(this, new Observer<Person>() {
                @Override
                public void onChanged(Person person) {
                    // Every Person delivered here goes to setUI, which picks between the device
                    // panel and the add-device panel.
                    setUI(person);
                }
            });//更新设备信息
        }
        // Runs on every initView call, after the observers exist, so replies triggered by
        // updateUI's queries have an observer to land in.
        setBaseUi();
        updateUI();
    }

    /**
     * Rebuilds mWatchInfoMap from mMWatchInfos on every call. The list is parsed from the
     * device_info preference only while mMWatchInfos is null, so once loaded, a later rewrite of
     * that preference is not read again here. Each entry goes in under its code and its name; if
     * one entry's name equals another's code, the later put wins.
     */
    private void initWatchInfo(){
        if(mWatchInfoMap ==null){
            mWatchInfoMap = new HashMap<>();
        }else{
            mWatchInfoMap.clear();
        }
        if(mMWatchInfos == null){
            String info = SharedUtils.getString("device_info",getActivity()==null?WatchApplication.getmContext():getActivity());
            if(!TextUtils.isEmpty(info)&&!"".equalsIgnoreCase(info)){
                mMWatchInfos = JSONArray.parseArray(info,WatchIdInfo.WatchInfo.class);
            }
        }
        if(mMWatchInfos!=null){
            for(WatchIdInfo.WatchInfo watchInfo:mMWatchInfos){
                mWatchInfoMap.put(watchInfo.getCode(),watchInfo);
                mWatchInfoMap.put(watchInfo.getName(),watchInfo);
            }
        }
    }

    private void setBaseUi(){
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon gets
        // explicit pixel bounds converted from dp: 44 dp for the add icon, 16 dp for the arrows.
        Drawable drawable = getResources().getDrawable(R.mipmap.add_device_icon);
        drawable.setBounds(0,0,(int)SizeTransform.dp2px(44,getActivity()==null?WatchApplication.getmContext():getActivity()),(int)SizeTransform.dp2px(44,getActivity()==null?WatchApplication.getmContext():getActivity()));
        add_device_view.setCompoundDrawables(drawable,null,null,null);

        Drawable face = (getActivity()==null?WatchApplication.getmContext():getActivity()).getDrawable(R.mipmap.more_icon);
        face.setBounds(0,0,(int)SizeTransform.dp2px(16,getActivity()==null?WatchApplication.getmContext():getActivity()),(int)SizeTransform.dp2px(16,getActivity()==null?WatchApplication.getmContext():getActivity()));
        faceWatch.setCompoundDrawables(null,null,face,null);

        // One arrow Drawable instance is shared by all the rows below that use more.
        Drawable more = (getActivity()==null?WatchApplication.getmContext():getActivity()).getDrawable(R.mipmap.more_icon);
        more.setBounds(0,0,(int)SizeTransform.dp2px(16,getActivity()==null?WatchApplication.getmContext():getActivity()),(int)SizeTransform.dp2px(16,getActivity()==null?WatchApplication.getmContext():getActivity()));
        rate_switch_view.setCompoundDrawables(null,null,more,null);//心率
        sit_txt_view.setCompoundDrawables(null,null,more,null);
        press_txt.setCompoundDrawables(null,null,more,null);
        oxygen_txt.setCompoundDrawables(null,null,more,null);//血氧
        disturb_switch_view.setCompoundDrawables(null,null,more,null);
        weather_switch_view.setCompoundDrawables(null,null,more,null);
        version_description_view.setCompoundDrawables(null,null,more,null);
        version_gps_view.setCompoundDrawables(null,null,more,null);
        // The habit row also gets a 16 by 18 dp icon on the left; the GPS row gets a 17 dp square
        // icon and no arrow.
        habitText.setCompoundDrawables(getDrawable(R.mipmap.alarm_icon,16,18),null,more,null);
        gps_version_view.setCompoundDrawables(getDrawable(R.mipmap.firmware_icon,17,17),null,null,null);
    }

    /**
     * Attaches new listener instances to the four controls; the combination observer calls this
     * after the controls show the watch's values.
     */
    private void setViewClick(){
        /*设置压力监听*/
        pressSwitch.setOnCheckedChangeListener(new PressureListener());
        /*设置抬手亮屏状态监听*/
        turn_switch_view.setOnCheckedChangeListener(new RaiseListener());
        /*设置振动模式监听*/
        mode_switch_view.setOnCheckedChangeListener(new ModeListener());
        /*设置佩戴方式监听*/
        wear_switch_view.setOnCheckedChangeListener(new WearListener());
    }

    /**
     * Switches between the connected and disconnected looks; only the connected branch queries the
     * watch through initUIData.
     */
    public void setEAbleConnectState(boolean isConnect){
        if(isConnect){
            setConnectView();
            initUIData();
            setConnectIcon(true);
        }else{
            setDisconnectView();
            setConnectIcon(false);
        }
    }

    private void initWearUI(int handInfo){
        // handInfo 0 checks left and every other value right. The listener is removed first so
        // check() does not send a wear command, and it stays removed until setViewClick runs.
        wear_switch_view.setOnCheckedChangeListener(null);
        if(handInfo == 0){
            wear_switch_view.check(R.id.wear_left);
        }else{
            wear_switch_view.check(R.id.wear_right);
        }
    }

    /**
     * Sets only the connection label; enabled states of the controls are handled by setConnectView
     * and setDisconnectView.
     */
    private void setConnectIcon(boolean isConnect){
        if(isConnect){
            connectView.setText((getString(R.string.Connected)));
        }else{
            connectView.setText((getString(R.string.UnConnected)));
        }
    }

    private Drawable getDrawable(int resId,int widthDp,int heightDp){
        // Loads from the activity or application context and gives the drawable pixel bounds from
        // the dp width and height, ready for setCompoundDrawables.
        Drawable drawable = (getActivity()==null?WatchApplication.getmContext():getActivity()).getDrawable(resId);
        drawable.setBounds(0,0,(int)SizeTransform.dp2px(widthDp,getActivity()==null?WatchApplication.getmContext():getActivity()),(int)SizeTransform.dp2px(heightDp,getActivity()==null?WatchApplication.getmContext():getActivity()));
        return drawable;
    }

    private void initVibrationModeUI(int vibrate){
        Log.e(TAG,"删除震动模式监听");
        // Value 0 checks low, 1 middle and anything else high, the same 0, 1, 2 intensities
        // ModeListener writes on the 30 path. The listener stays removed after this until
        // setViewClick attaches a new one.
        mode_switch_view.setOnCheckedChangeListener(null);
        if (vibrate==0){
            mode_switch_view.check(R.id.mode_low);
        } else if (vibrate==1){
            mode_switch_view.check(R.id.mode_middle);
        } else {
            mode_switch_view.check(R.id.mode_high);
        }
        Log.e(TAG,"添加震动模式监听");
    }

    private void initUIData(){
        // Starts the watch-side refresh when connected. isE03Watch devices get their labels from
        // cached SharedUtils integers, where 1 means Open, plus battery and version queries; other
        // watches get queryInfo and queryWatchInfo, whose replies arrive on the bus.
        boolean isConnect = UIDataProvider.getConnectState();
        if(isConnect){
            if(new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName)){
                rate_switch_view.setText(SharedUtils.getInteger("e03_heart_auto_check_switch",getActivity()==null?WatchApplication.getmContext():getActivity())==1?getString(R.string.Open):getString(R.string.Shut));
                sit_txt_view.setText(SharedUtils.getInteger("e03_sedentary_switch",getActivity()==null?WatchApplication.getmContext():getActivity())==1?getString(R.string.Open):getString(R.string.Shut));
                initTurnUI(SharedUtils.getInteger("e03_turn_bright_screen_switch",getActivity()==null?WatchApplication.getmContext():getActivity())==1);
                turn_switch_view.setOnCheckedChangeListener(new RaiseListener());//E03不查组合设置,在此设置抬手亮屏监听
                disturb_switch_view.setText(SharedUtils.getInteger("e03_don_DISTURB_switch",getActivity()==null?WatchApplication.getmContext():getActivity())==1?getString(R.string.Open):getString(R.string.Shut));
                Log.e(TAG,"查询电池电量");
                deviceFragmentModel.getE03Batter();
                Log.e(TAG,"插叙固件版本");
                deviceFragmentModel.getE03Version();
            }else{
                deviceFragmentModel.queryInfo();
                Log.e(TAG,"查询手表版本");
                deviceFragmentModel.queryWatchInfo();/*组合设置*/
            }

        }
    }

    public void updateUI(){
        // Refreshes the connection-dependent views and asks the model for the stored Person; when
        // disconnected it also re-enables the dial thumbnails and clears the in-flight dial flag.
        Log.e(TAG,"开始刷新界面:"+UIDataProvider.getConnectState());
        EABleFileUtils.getEaBleFileUtils().saveLog("开始刷新界面:"+UIDataProvider.getConnectState());
        boolean isConnect = UIDataProvider.getConnectState();
        if(isConnect){
            setEAbleConnectState(true);
        }else{
            isSetDial = false;
            mountainImage.setEnabled(true);
            classicImage.setEnabled(true);
            universeImage.setEnabled(true);
            setEAbleConnectState(false);
        }
        // The result of queryPerson returns through personMutable into setUI.
        deviceFragmentModel.queryPerson();
    }

    private void setUI(Person p){
        // Shows the device panel for a Person with a device name and chooses which rows are
        // visible. The serial text is set first, then a serial equal to lastSno stops here. Names
        // containing either E03 spelling get a fixed layout; otherwise feature_info flags drive
        // visibility, falling back to setDefaultFunction when it is empty or fails to parse. Each
        // branch ends in setDefaultDial.
        if(p != null && !TextUtils.isEmpty(p.uDeviceName)){
            serialWatch.setText(p.uSnNo);
            if(!TextUtils.isEmpty(lastSno) && lastSno.equalsIgnoreCase(p.uSnNo)){
                return;
            }
            deviceInfoView.setVisibility(View.VISIBLE);
            addDeviceLayout.setVisibility(View.GONE);
            typeWatch.setText(p.uDeviceName);
            typeWatch.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(p.uDeviceName)){
                if(p.uDeviceName.contains("APEX E03")||p.uDeviceName.contains("APEX_E03")){//E03
                    modeLayout.setVisibility(View.GONE);
                    menu_setting_view.setVisibility(View.GONE);
                    agps_layout_view.setVisibility(View.GONE);
                    takeText.setVisibility(View.VISIBLE);//拍照
                    bookText.setVisibility(View.VISIBLE);
                    pressureLayout.setVisibility(View.GONE);//压力
                    oxygenLayout.setVisibility(View.GONE);
                    habitText.setVisibility(View.GONE);
                    wearLayout.setVisibility(View.VISIBLE);
                    turnLayout.setVisibility(View.VISIBLE);
                    alarm_setting_view.setVisibility(View.VISIBLE);
                    notify_reminder_view.setVisibility(View.VISIBLE);
                    heartLayout.setVisibility(View.VISIBLE);
                    sedentaryLayout.setVisibility(View.VISIBLE);
                    disturbLayout.setVisibility(View.VISIBLE);
                    agps_layout_view.setVisibility(View.GONE);
                    sosView.setVisibility(View.GONE);
                    setDefaultDial(p);
                }else if(!TextUtils.isEmpty(p.feature_info)){
                    try {
                        EABleFeatures features = JSONObject.parseObject(p.feature_info, EABleFeatures.class);
                        // When both vibration flags are 1 the second assignment wins and
                        // mVibrationId ends as 53; when neither is 1 it keeps whatever value it
                        // had before.
                        if (features.getVibration_mode_settings() == 1){
                            mVibrationId = 30;
                        }
                        if (features.getVibrate_intensity_setting() == 1){
                            mVibrationId = 53;
                        }
                        // Hidden first, then shown if either pressure_monitoring or
                        // stress_monitor_setting is 1.
                        pressureLayout.setVisibility(View.GONE);//压力
                        Log.e(TAG,"是否有自动压力检测:"+features.getPressure_monitoring()+"  "+features.getStress_monitor_setting());
                        if(features.getPressure_monitoring() ==1){
                            pressureLayout.setVisibility(View.VISIBLE);
                        }if(features.getStress_monitor_setting()==1){
                            pressureLayout.setVisibility(View.VISIBLE);
                        }
                        if(features.getSleep_blood_oxygen_monitor_setting()==1){//可配置能力
                            oxygenLayout.setVisibility(View.VISIBLE);
                            // Queries the oxygen state only for watches whose oxygen row is shown.
                            getOxygen();
                        }else {
                            oxygenLayout.setVisibility(View.GONE);
                        }
                        if(features.getGestures_wake_up_settings()==1){
                            turnLayout.setVisibility(View.VISIBLE);
                        }else {
                            turnLayout.setVisibility(View.GONE);
                        }
                        if(features.getVibration_mode_settings()==1 ){
                            modeLayout.setVisibility(View.VISIBLE);
                        }else {
                            modeLayout.setVisibility(View.GONE);
                        }
                        if(features.getWearing_mode_settings()==1){
                            wearLayout.setVisibility(View.VISIBLE);
                        }else {
                            wearLayout.setVisibility(View.GONE);
                        }

                        if(features.getApp_push_settings()==1){
                            notify_reminder_view.setVisibility(View.VISIBLE);
                        }else {
                            notify_reminder_view.setVisibility(View.GONE);
                        }

                        if(features.getHr_monitoring()==1){//可配置能力
                            heartLayout.setVisibility(View.VISIBLE);
                        }else {
                            heartLayout.setVisibility(View.GONE);
                        }
                        if(features.getSedentary_monitoring()==1){//可配置能力
                            sedentaryLayout.setVisibility(View.VISIBLE);
                        }else {
                            sedentaryLayout.setVisibility(View.GONE);
                        }
                        if(features.getDisturb_setting()==1){//可配置能力
                            disturbLayout.setVisibility(View.VISIBLE);
                        }else {
                            disturbLayout.setVisibility(View.GONE);
                        }
                        if(features.getWeather_settings()==1){//可配置能力
                            weatherLayout.setVisibility(View.VISIBLE);
                        }else {
                            weatherLayout.setVisibility(View.GONE);
                        }
                        if(features.getMenu_settings()==1){//可配置能力
                            menu_setting_view.setVisibility(View.VISIBLE);
                        }else {
                            menu_setting_view.setVisibility(View.GONE);
                        }

                        if(features.getHabit_tracker_settings()==1){//可配置能力
                            habitText.setVisibility(View.VISIBLE);
                        }else {
                            habitText.setVisibility(View.GONE);
                        }

                        if(features.getPhone_contact()==1){//可配置能力
                            bookText.setVisibility(View.VISIBLE);
                        }else {
                            bookText.setVisibility(View.GONE);
                        }

                        if(features.getGps_setting()==1){//可配置能力
                            agps_layout_view.setVisibility(View.VISIBLE);
                        }else {
                            agps_layout_view.setVisibility(View.GONE);
                        }

                        if(features.getFind_watch()==1){//可配置能力
                            searchWatch.setVisibility(View.VISIBLE);
                        }else {
                            searchWatch.setVisibility(View.GONE);
                        }

                        if(features.getContact_sos()==1){//可配置能力
                            sosView.setVisibility(View.VISIBLE);
                        }else {
                            sosView.setVisibility(View.GONE);
                        }

                        // The camera row is shown for every watch that has feature_info.
                        takeText.setVisibility(View.VISIBLE);
                        // The alarm and reminder row appears when any one of these six flags is 1.
                        if(features.getIncoming_call_reminder() ==1||features.getSms_reminder()==1
                                ||features.getMail_reminder()==1||features.getGoal_achievement_reminder()==1
                                ||features.getAlarm_settings()==1||features.getSchedule_setting()==1){//直接显示闹钟提醒
                            alarm_setting_view.setVisibility(View.VISIBLE);
                        }else {
                            alarm_setting_view.setVisibility(View.GONE);
                        }
                        setDefaultDial(p);
                    }catch (Exception e){
                        // Malformed feature_info, or any exception while applying it, falls back
                        // to the name table; rows changed before the exception keep those changes.
                        setDefaultFunction(p.uDeviceName);//默认手表功能列表
                        setDefaultDial(p);
                    }
                } else {
                    setDefaultFunction(p.uDeviceName);//默认手表功能列表
                    setDefaultDial(p);
                }
            }
        } else{
            // No bound watch: show the add-device panel and the offline look.
            deviceInfoView.setVisibility(View.GONE);
            addDeviceLayout.setVisibility(View.VISIBLE);
            setEAbleConnectState(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clears the in-flight dial flag so a recreated view starts with dial taps allowed.
        isSetDial = false;
        Log.e(TAG,"销毁");
        super.onDestroyView();
    }

    private void setDefaultFunction(String deviceName){
        // Fallback visibility by device name, ignoring case. Each branch only touches the rows it
        // lists and the others keep their current state; an empty name, for example, leaves the
        // book, pressure, habit, menu and SOS rows as they were, and no branch changes
        // oxygenLayout or searchWatch.
        if(TextUtils.isEmpty(deviceName)){
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            turnLayout.setVisibility(View.VISIBLE);
        }else if(deviceName.equalsIgnoreCase("APEX A02")){
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            agps_layout_view.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX M02L")){
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX M02")){
            agps_layout_view.setVisibility(View.VISIBLE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            turnLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);

        }else if(deviceName.equalsIgnoreCase("APEX M51")||deviceName.equalsIgnoreCase("3PLUS M51")){
            agps_layout_view.setVisibility(View.VISIBLE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            turnLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX M52")){
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            turnLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.VISIBLE);
            pressureLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);

        }else if(deviceName.equalsIgnoreCase("iTouch Flex")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.VISIBLE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX G01")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.VISIBLE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX G01A")||deviceName.equalsIgnoreCase("Love & Sports Smartwatch")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX G02")||deviceName.equalsIgnoreCase("3PLUS G02")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX G02A")){
            // APEX G02A 不做调整
        }else if(deviceName.equalsIgnoreCase("APEX G06")||deviceName.equalsIgnoreCase("3PLUS G06")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.VISIBLE);
            pressureLayout.setVisibility(View.VISIBLE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX G07")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.VISIBLE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("Love & Sports Fit")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.VISIBLE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else if(deviceName.equalsIgnoreCase("APEX G03")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.GONE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);

        }else if(deviceName.equalsIgnoreCase("APEX G03A")||deviceName.equalsIgnoreCase("Ranger Smart")
                ||deviceName.equalsIgnoreCase("Wanderer Smart")){
            turnLayout.setVisibility(View.VISIBLE);
            habitText.setVisibility(View.VISIBLE);
            agps_layout_view.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            bookText.setVisibility(View.GONE);
            pressureLayout.setVisibility(View.VISIBLE);
            menu_setting_view.setVisibility(View.GONE);
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
            sosView.setVisibility(View.GONE);
        }else{
            // Names not listed get the same rows as the empty-name case.
            turnLayout.setVisibility(View.VISIBLE);
            modeLayout.setVisibility(View.VISIBLE);
            wearLayout.setVisibility(View.VISIBLE);
            takeText.setVisibility(View.VISIBLE);//拍照
            alarm_setting_view.setVisibility(View.VISIBLE);
            notify_reminder_view.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            sedentaryLayout.setVisibility(View.VISIBLE);
            disturbLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.VISIBLE);
        }
    }

    private synchronized void setDefaultDial(Person p){
        // Loads the watch picture and the built-in dial thumbnails. Online it tries the
        // uDeviceIcon URL, then setDeviceImage, then a bundled picture by name. Without a device
        // id it fetches the watch model list, caches it as device_info, passes it to saveDeviceId
        // and returns; with an id it fetches the dials directly. Offline only the picture is set.
        boolean result = new NetUtils().isActiveNet();
        if(result){
            if(!TextUtils.isEmpty(p.uDeviceIcon)){
                Glide.with(getActivity()==null?WatchApplication.getmContext():getActivity()).load(p.uDeviceIcon).into(watch_icon_View);
            }else{
                boolean isIcon = setDeviceImage(p.uSnNo,p.uDeviceName,watch_icon_View);
                if(!isIcon){
                    setNormalImage(p.uDeviceName);//加载默认图片
                }
            }
            if(p.uDeviceId<=0){//无设备id,先从服务器获取
                try {
                    EasyHttp.get(this).tag(this).api(new GetWatchIdRequest()).request(new OnHttpListener<String>() {
                        @Override
                        public void onSucceed(String result) {
                            try{
                                if(!TextUtils.isEmpty(result)){
                                    WatchIdInfo watchIdInfo = JSONObject.parseObject(result,WatchIdInfo.class);
                                    if(watchIdInfo != null){
                                        int status = watchIdInfo.getStatus();
                                        status = HttpStatusParse.getInstance().parseHttpStatus(status);
                                        if(status == 0){//成功
                                            List<WatchIdInfo.WatchInfo> lists = watchIdInfo.getData();
                                            // The list is cached under device_info first;
                                            // initWatchInfo reads that key only while its own list
                                            // is still null.
                                            SharedUtils.cacheString("device_info",JSONObject.toJSONString(lists),getActivity()==null?WatchApplication.getmContext():getActivity());
                                            deviceFragmentModel.saveDeviceId(lists,p);
                                        }else{
                                            dialRow.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }catch (Exception e){

                            }

                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
                }catch (Exception e){
                    Log.e(TAG,"从服务器获取手表信息失败:"+e.getMessage());
                }

                // Returns without requesting dials; the saveDeviceId observer in initView requests
                // them if the model then reports a Person with a positive id.
                return;
            }

            /*内置表盘信息*/
            InnerDialRequest request = new InnerDialRequest();
            request.setModelCustomerMappingId(p.uDeviceId);
            EasyHttp.get(this).tag(this).api(request).request(new OnHttpListener<String>() {
                @Override
                public void onSucceed(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            InnerDialInfo dialInfo = JSONObject.parseObject(result, InnerDialInfo.class);
                            if (dialInfo != null) {
                                int status = dialInfo.getStatus();
                                status = HttpStatusParse.getInstance().parseHttpStatus(status);
                                if (status == 0) {
                                    List<InnerDialInfo.InnerDial> list = dialInfo.getData();
                                    Log.e(TAG, "内置表盘信息:" + JSONObject.toJSONString(list));
                                    if (list != null && !list.isEmpty()) {
                                        Collections.sort(list);
                                        dialRow.setVisibility(View.VISIBLE);
                                        if (list.size() >= 3) {
                                            Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                    .load(list.get(0).getImage())
                                                    .into(universeImage);
                                            Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                    .load(list.get(1).getImage())
                                                    .into(classicImage);
                                            Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                    .load(list.get(2).getImage())
                                                    .into(mountainImage);
                                            universeId = list.get(0).getSort();
                                            classicId = list.get(1).getSort();
                                            mountainId = list.get(2).getSort();
                                            classicLayout.setVisibility(View.VISIBLE);
                                            mountainLayout.setVisibility(View.VISIBLE);
                                        } else if(list.size()==2){
                                            Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                    .load(list.get(0).getImage())
                                                    .into(universeImage);
                                            Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                    .load(list.get(1).getImage())
                                                    .into(classicImage);
                                            universeId = list.get(0).getSort();
                                            classicId = list.get(1).getSort();
                                            // GONE here removes the unused slot's space, unlike
                                            // the INVISIBLE used by the saveDeviceId observer.
                                            mountainLayout.setVisibility(View.GONE);
                                            classicLayout.setVisibility(View.VISIBLE);
                                        }else{//只有一个表盘
                                            Glide.with(getActivity()==null? WatchApplication.getmContext():getActivity())
                                                    .load(list.get(0).getImage())
                                                    .into(universeImage);
                                            universeId = list.get(0).getSort();
                                            classicLayout.setVisibility(View.GONE);
                                            mountainLayout.setVisibility(View.GONE);
                                        }
                                    }else{
                                        dialRow.setVisibility(View.GONE);
                                    }
                                }else{
                                    dialRow.setVisibility(View.GONE);
                                }
                            }else{
                                dialRow.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                }

                @Override
                public void onFail(Exception e) {

                }


            });
        }else{
            // Offline: no dial request is made and uDeviceIcon is not used; only the cached model
            // list or bundled images supply the picture.
            boolean isIcon =  setDeviceImage(p.uSnNo,p.uDeviceName,watch_icon_View);
            if(!isIcon){
                setNormalImage(p.uDeviceName);//加载默认图片
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the EasyHttp requests tagged with this fragment before the base teardown, then
        // destroys both dialogs and drops them.
        EasyHttp.cancel(this);
        super.onDestroy();
        if(unbindDialog != null){
            unbindDialog.destroyDialog();
            unbindDialog = null;
        }
        if(deleteDialog!=null){
            deleteDialog.destroyDialog();
            deleteDialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the page each time the fragment becomes visible again with a live view;
        // becoming hidden does nothing.
        if(getView() == null || isDetached() || isRemoving() || hidden){
            return;
        }
        Log.e(TAG,"设备视图显示");
        updateUI();
    }

    @OnClick(R.id.universe)
    public void setUniverseDial(View view){
        // Dial tap flow shared by the three thumbnails: currentDial and the slot id must both be
        // non-negative, so an empty slot (-1) is ignored. The current dial only shows a hint.
        // Otherwise all thumbnails are disabled and tempDial set; with a change already in flight
        // only a hint appears, else the command goes out. Thumbnails stay disabled until
        // set_system_dial replies or a disconnect is seen.
        Log.e(TAG,"当前表盘ID:"+currentDial+",表盘ID:"+universeId);
        if(currentDial>=0&&universeId>=0){
            if(currentDial == universeId){
                showToast(getString(R.string.PresentHint));
            }else {
                universeImage.setEnabled(false);
                classicImage.setEnabled(false);
                mountainImage.setEnabled(false);
                tempDial = universeId;
                if(isSetDial){
                    showToast(getString(R.string.Dial_update_hint));
                }else{
                    isSetDial = true;
                    setDial(universeId);
                }
            }

        }
    }

    @OnClick(R.id.classic)
    public void setClassicDial(View view){
        // Same flow for the second slot; a negative id or currentDial is logged.
        Log.e(TAG,"当前表盘ID:"+currentDial+",表盘ID:"+classicId);
        if(currentDial>=0&&classicId>=0){
            if(currentDial == classicId){
                showToast(getString(R.string.PresentHint));
            }else{
                classicImage.setEnabled(false);
                universeImage.setEnabled(false);
                mountainImage.setEnabled(false);
                tempDial = classicId;
                if(isSetDial){
                    showToast(getString(R.string.Dial_update_hint));
                }else{
                    isSetDial = true;
                    setDial(classicId);
                }
            }

        }else {
            Log.e(TAG,"当前表盘<0");
        }
    }

    @OnClick(R.id.mountain)
    public void setMountainDial(View view){
        // Same flow for the third slot, without logging.
        if(currentDial>=0&&mountainId>=0){
            if(currentDial == mountainId){
                showToast(getString(R.string.PresentHint));
            }else{
                mountainImage.setEnabled(false);
                classicImage.setEnabled(false);
                universeImage.setEnabled(false);
                tempDial = mountainId;
                if(isSetDial){
                    showToast(getString(R.string.Dial_update_hint));
                }else{
                    isSetDial = true;
                    setDial(mountainId);
                }
            }

        }
    }

    private void setDial(int id){
        // Sends the system dial command when connected. When disconnected no command goes out, so
        // the toast is shown, the in-flight flag cleared and the thumbnails enabled again here.
        boolean isConnect = UIDataProvider.getConnectState();
        if(!isConnect){
            showToast(getString(R.string.DisconnectedAgain));
            isSetDial = false;
            classicImage.setEnabled(true);
            mountainImage.setEnabled(true);
            universeImage.setEnabled(true);
            return;
        }
        if(id>=0){
            deviceFragmentModel.setSystemDial(id);
        }
    }

    @OnClick(R.id.add_device)
    public void addDevice(View v){
        // Entry point for pairing a watch. Checks run in order: a separate fast-tap window for
        // this button, Bluetooth on, BLE support, then the location and camera permissions;
        // missing permissions are requested with PermissionUtils.SCAN_DEVICE, otherwise toScan
        // runs.
        Log.e(TAG,"点击添加设备");
        if(ButtonUtils.isFastDoubleAddWatchClick()){//快速点击
            EABleFileUtils.getEaBleFileUtils().saveLog("两次点击添加设备--拦截");
            return;
        }
        if(!EABleManager.getInstance().isEnabled()){
            showToast(getString(R.string.BluetoothNotOn));
            EABleFileUtils.getEaBleFileUtils().saveLog("点击添加设备--蓝牙未打开");
            return;
        }
        if(!new BluePermissionUtils().ifSupportBLE(getActivity()==null?WatchApplication.getmContext():getActivity())){
            EABleFileUtils.getEaBleFileUtils().saveLog("点击添加设备——Ble Bluetooth not supported");
            showToast("Ble Bluetooth not supported");
            return;
        }
        boolean state = PermissionUtils.hasPermissions(getActivity(), permissionList);
        if(!state){
            PermissionUtils.requestPermissions(getActivity(),permissionList,PermissionUtils.SCAN_DEVICE);
        }else{
            toScan();
        }
    }

    /**
     * Both location permissions and CAMERA, all required before scanning.
     */
    private final String[] permissionList = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA};

    public void toScan(){
        // Opens the scan page once permissions are held and GPS location is on, rate-limited by
        // clickButton and clickTime. Trace: taps 1 to 4 open the page, the first one recording
        // clickTime, leaving clickButton at 4; a fifth within 30 seconds of clickTime only toasts;
        // after 30 seconds the counter restarts at 1 with a new clickTime and the page opens.
        boolean state = PermissionUtils.hasPermissions(getActivity(), permissionList);
        if(state){
            LocationManager locationManager = (LocationManager) (getActivity()==null? WatchApplication.getmContext():getActivity()).getSystemService(Context.LOCATION_SERVICE);
            if(locationManager !=null){
                boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if(isOpen){
                    Log.e(TAG,"点击次数:"+clickButton);
                    if(clickButton>3){//点击超过3次后,30秒内不再搜索
                        // Math.abs also treats a clock set back by more than 30 seconds as enough
                        // elapsed time.
                        if(Math.abs(Calendar.getInstance().getTimeInMillis()-clickTime)<30*1000){
                            showToast(getString(R.string.scan_freq_high));
                            return;
                        }
                        Log.e(TAG,"大于30秒");
                        clickButton = 1;
                        clickTime = Calendar.getInstance().getTimeInMillis();
                    }else{
                        if(clickButton ==0){
                            clickTime = Calendar.getInstance().getTimeInMillis();
                        }
                        clickButton++;
                    }
                    Intent intent = new Intent(getActivity()==null? WatchApplication.getmContext():getActivity(), ScanDeviceActivity.class);
                    startActivity(intent);
                }else{
                    showToast(getString(R.string.Turn_position));
                }
            }else {
                EABleFileUtils.getEaBleFileUtils().saveLog("点击添加设备——locationManager == null");
            }
        }else{
            // The location message appears only when neither location permission is granted;
            // otherwise the camera message is shown.
            if (ActivityCompat.checkSelfPermission(getActivity()==null? WatchApplication.getmContext():getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity()==null? WatchApplication.getmContext():getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showToast(getString(R.string.Please_turn_on_location_permission));
                return;
            }
            showToast(getString(R.string.Please_turn_on_camera_permissions));//Please turn on camera permissions
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a page started with AppCommon.REQUEST_CHANGE returns is_change true while
        // connected, the connected look and the watch queries are run again.
        if(requestCode == AppCommon.REQUEST_CHANGE && data != null){//手表功能状态改变
            boolean isResult = data.getBooleanExtra("is_change",false);
            if(UIDataProvider.getConnectState()&&isResult){
                setEAbleConnectState(true);
            }
        }
    }

    public void updateAgpsTime(long timestamp){
        // Shows an AGPS update time given in milliseconds, unlike the seconds value in the watch
        // info reply; 0 is ignored. The format is the same zero-padded, locale-dependent one.
        if(timestamp == 0){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month = month+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if(LanguageUtils.isChinese()){
            version_gps_view.setText(year + "-"+(month<10?"0"+month:month)+"-"+(day<10?"0"+day:day)+" "+(hour<10?"0"+hour:hour)+":"+(minute<10?"0"+minute:minute));
        }else{
            version_gps_view.setText((day<10?"0"+day:day)+"-"+(month<10?"0"+month:month)+"-"+year+" "+(hour<10?"0"+hour:hour)+":"+(minute<10?"0"+minute:minute));
        }
    }

    /*自定义位置监听*/
    class LocationResult implements LocationResultListener {

        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult result) {
            if(result != null && result.getErrorCode() != 0){
                result.getErrorCode();
            }
        }
    }

    /*谷歌位置监听*/
    class GoogleLocationResult implements LocationResultListener {

        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult result) {
            // Error codes 4 and 5 set isSwitch; other codes and null results change nothing.
            if(result == null){
                return;
            }
            int errorCode = result.getErrorCode();
            switch (errorCode){
                case 4:
                case 5:
                    isSwitch = true;
                    break;
            }
        }
    }

    private boolean setDeviceImage(String sno,String deviceName,AppCompatImageView target){
        // Tries the cached model list for a picture and returns true only when it started a load.
        // A serial without ':' of at least 6 characters is looked up by its first 6, so ABC123XYZ
        // uses ABC123; a serial with ':' gets a bundled picture when the name contains one of two
        // substrings. Otherwise the name itself is looked up; entries without an image URL don't
        // count.
        initWatchInfo();
        if(mWatchInfoMap != null){
            try {
                if(!TextUtils.isEmpty(sno)){
                    if(!sno.contains(":")){
                        if(sno.length()>=6){
                            String code = sno.substring(0,6);
                            if(mWatchInfoMap.get(code)!=null&&!TextUtils.isEmpty(mWatchInfoMap.get(code).getImage())){//存在时，加载网络图片
                                Glide.with(getContext()).load(mWatchInfoMap.get(code).getImage()).into(target);
                                return true;
                            }
                        }
                    }else{
                        if(deviceName.contains("QCY Watch GTR")||deviceName.contains("Solar Lite")){
                            Glide.with(getContext()).load(R.drawable.g08l_icon).into(target);
                            return true;
                        }
                    }
                }
                if(!TextUtils.isEmpty(deviceName)&&mWatchInfoMap.get(deviceName)!=null&&!TextUtils.isEmpty(mWatchInfoMap.get(deviceName).getImage())){//存在时，加载网络图片
                    Glide.with(getContext()).load(mWatchInfoMap.get(deviceName).getImage()).into(target);
                    return true;
                }
            }catch (Exception e){
                // Any exception is logged and the method returns false, so the caller falls back
                // to setNormalImage.
                LogUtils.d(TAG,"加载失败--"+e.getLocalizedMessage());
            }

        }
        return false;
    }

    private void setNormalImage(String deviceName){
        // Bundled picture by device name, used when no downloaded picture was loaded. Most names
        // match exactly ignoring case, a few checks match substrings, and an unmatched name gets
        // the generic ota_device_icon. Nothing happens without an activity.
        if(getActivity() == null){
            return;
        }
        if (deviceName.equalsIgnoreCase("APEX A02")) {
            Glide.with(getActivity()).load(R.drawable.a02_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX M02")) {
            Glide.with(getActivity()).load(R.drawable.m02_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX M02L")) {
            Glide.with(getActivity()).load(R.drawable.m02_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX M51")) {
            Glide.with(getActivity()).load(R.drawable.m51_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX M52")) {
            Glide.with(getActivity()).load(R.drawable.m52_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("3PLUS M51")) {
            Glide.with(getActivity()).load(R.drawable.m51_3plus_icon).into(watch_icon_View);
        }else if (deviceName.contains("APEX E03")||deviceName.contains("APEX_E03")){
            Glide.with(getActivity()).load(R.drawable.e03_icon).into(watch_icon_View);
        } else if(deviceName.equalsIgnoreCase("iTouch Flex")){
            Glide.with(getActivity()).load(R.drawable.g01_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX G01")) {
            Glide.with(getActivity()).load(R.drawable.g01_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX G02")||deviceName.equalsIgnoreCase("APEX G06")) {
            Glide.with(getActivity()).load(R.drawable.g02_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("3PLUS G02")) {
            Glide.with(getActivity()).load(R.drawable.g02_3plus_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("3PLUS G06")) {
            Glide.with(getActivity()).load(R.drawable.g06_3plus_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX G03")) {
            Glide.with(getActivity()).load(R.drawable.g03_icon).into(watch_icon_View);
        } else if (deviceName.equalsIgnoreCase("APEX G07")) {
            Glide.with(getActivity()).load(R.drawable.g07_icon).into(watch_icon_View);
        } else if(deviceName.equalsIgnoreCase("APEX G03A")||deviceName.equalsIgnoreCase("Ranger Smart")||deviceName.equalsIgnoreCase("Wanderer Smart")){
            Glide.with(getActivity()).load(R.drawable.g07_icon).into(watch_icon_View);
        }else if (deviceName.equalsIgnoreCase("Love & Sports Smartwatch")||deviceName.equalsIgnoreCase("APEX G01A")) {
            Glide.with(getActivity()).load(R.drawable.g01_a_icon).into(watch_icon_View);
        }  else if (deviceName.equalsIgnoreCase("Love & Sports Fit")) {
            Glide.with(getActivity()).load(R.drawable.dial_fit_icon).into(watch_icon_View);
        }  else if (deviceName.contains("QCY Watch GTR")) {
            Glide.with(getActivity()).load(R.drawable.g08l_icon).into(watch_icon_View);
        } else if(deviceName.equalsIgnoreCase("FLEX CONNECT")){
            Glide.with(getActivity()).load(R.drawable.flex_g06b_icon).into(watch_icon_View);
        } else if(deviceName.equalsIgnoreCase("STRIDE VOICE")){
            Glide.with(getActivity()).load(R.drawable.stride_voice_icon).into(watch_icon_View);
        } else if(deviceName.equalsIgnoreCase("LEAP CALL")){
            Glide.with(getActivity()).load(R.drawable.leap_call_icon).into(watch_icon_View);
        } else if(deviceName.equalsIgnoreCase("M53")){
            Glide.with(getActivity()).load(R.drawable.g05_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("APEX G06B")){
            Glide.with(getActivity()).load(R.drawable.g06_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("APEX G09")){
            Glide.with(getActivity()).load(R.drawable.g09_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("G03A")){
            Glide.with(getActivity()).load(R.drawable.g03_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("S53")){
            Glide.with(getActivity()).load(R.drawable.s53_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("M54")){
            Glide.with(getActivity()).load(R.drawable.m54_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("M55")||deviceName.equalsIgnoreCase("APEX G10")){
            Glide.with(getActivity()).load(R.drawable.m55_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("S01")||deviceName.equalsIgnoreCase("S_01")){
            Glide.with(getActivity()).load(R.drawable.s01_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("S02")){
            Glide.with(getActivity()).load(R.drawable.s02_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("S51")){
            Glide.with(getActivity()).load(R.drawable.s51_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("M56")||deviceName.equalsIgnoreCase("G05")
                ||deviceName.equalsIgnoreCase("G08")||deviceName.equalsIgnoreCase("G_05")){
            Glide.with(getActivity()).load(R.drawable.m56_icon).into(watch_icon_View);
        }else if(deviceName.equalsIgnoreCase("S52")){
            Glide.with(getActivity()).load(R.drawable.s52_icon).into(watch_icon_View);
        }else {
            Glide.with(getActivity()).load(R.mipmap.ota_device_icon).into(watch_icon_View);
        }
    }

    @Override
    public int layoutId() {
        // Layout resource id reported to the base class for this fragment.
        return R.layout.fragment_device;
    }

    /**
     * Empty body, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}

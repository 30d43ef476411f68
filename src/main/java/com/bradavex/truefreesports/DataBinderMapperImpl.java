/*
 * Maps this module's data-bound layouts to their binding classes, keyed by Android layout resource
 * id or by the view tag string. A layout id from R.layout is first turned into a compact internal
 * id from 1 to 108 through a static sparse table. That internal id picks one of three switch
 * methods in blocks of fifty, and the chosen case checks the root view's tag string before it
 * constructs the binding. getLayoutId runs the other way, from a tag string to an R.layout id, and
 * convertBrIdToString names the bindable property ids. collectDependencies hands the data-binding
 * runtime three further mappers from other packages.
 */
package com.bradavex.truefreesports;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.databinding.ActivityAboutBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityAddAlarmBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityAddEventBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityAddWatchBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityAddressBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityBindHintBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityCircleBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityCropImageBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityDialSetBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityDisturbBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityEventBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityEventTypeBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityFeedBackBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityFindDeviceBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityGenderBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityGoalAchievedBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityH5ShowBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityHeartRateBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityHintTxtBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityMenuSetBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityMultiSportBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityMultiSportDetails1BindingImpl;
import com.bradavex.truefreesports.databinding.ActivityMultiSportDetailsBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityNotifySwitchBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityOtaBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityPasswordBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityPeriodBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityPeriodSetBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityPermissionSetBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityPersonInfoBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityPersonalSettingBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityPressureNewBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityQrCodeBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityRankingListBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityRateBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityRegisterBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityRemindBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityRemindModeBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityRestingHeartRateBindingImpl;
import com.bradavex.truefreesports.databinding.ActivitySafetyPrivacyBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityScanDeviceBindingImpl;
import com.bradavex.truefreesports.databinding.ActivitySearchPhoneBindingImpl;
import com.bradavex.truefreesports.databinding.ActivitySedentaryBindingImpl;
import com.bradavex.truefreesports.databinding.ActivitySetGoalBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityShareBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityShareNewBindingImpl;
import com.bradavex.truefreesports.databinding.ActivitySharedOtherAppBindingImpl;
import com.bradavex.truefreesports.databinding.ActivitySosContactBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityStepBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityTestDataBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityTimeFormatBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityUnitBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityUserInfoBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityWeatherBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityWeatherCountryBindingImpl;
import com.bradavex.truefreesports.databinding.ActivityWeightInputBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterAddressBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterDialListBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterEventListBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterHomeBloodOxygenBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterHomeHeartRateBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterHomeMensesBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterHomeOutdoorWalkBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterHomePressureBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterHomeSleepBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterHomeWeightBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterMultiPaceBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterNotifySetBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterPeriodBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterRankingListBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterScanDeviceBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterShareBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterSportReminderBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterThirdBindBindingImpl;
import com.bradavex.truefreesports.databinding.AdapterThirdLoginBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentBloodOxygenBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentBmiBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDayBloodOxygenBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDayBmiBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDayPressureBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDayPressureNewBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDayRateBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDaySleepBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDayWeightBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentDialBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentHomeBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentNewHomeBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentOnlineDialBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentPeriodBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentPressureBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentRankingBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentRateBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentSleepBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentStepBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentTestDayRateBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentTestStepBindingImpl;
import com.bradavex.truefreesports.databinding.FragmentWeightBindingImpl;
import com.bradavex.truefreesports.databinding.ItemHomeHeartRateBindingImpl;
import com.bradavex.truefreesports.databinding.ItemHomeSleepBindingImpl;
import com.bradavex.truefreesports.databinding.ItemHomeSpO2BindingImpl;
import com.bradavex.truefreesports.databinding.ItemHomeStressWeightBindingImpl;
import com.bradavex.truefreesports.databinding.ItemHomeWomenHealthBindingImpl;
import com.bradavex.truefreesports.databinding.ItemHomeWorkoutRecordsBindingImpl;
import com.bradavex.truefreesports.databinding.ItemSportDataBindingImpl;
import com.bradavex.truefreesports.databinding.ItemWalkBindingImpl;
import com.bradavex.truefreesports.databinding.ItemWomenDayBindingImpl;
import com.bradavex.truefreesports.databinding.TitleLayoutBindingImpl;
import com.bradavex.truefreesports.databinding.TitleSecondLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper that the data-binding runtime asks for a binding given a layout id and an inflated view.
 * It holds no instance state: every table is static, so any number of instances share the same
 * lookups. The unchecked-warning suppression covers the whole class. Lookups go from R.layout id
 * to internal id, then to a switch case that checks the tag and creates the binding. Adding a
 * layout means touching four places in step: a constant, a put into the sparse table, a case in
 * the right switch method, and a key in the string-to-id map.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this module". The 108 constants cover 1 to 108 with
   * no gaps or repeats. The value, not the position of the declaration, decides which switch
   * method handles a layout: ids 1 to 50 go to internalGetViewDataBinding0, 51 to 100 to
   * internalGetViewDataBinding1, and 101 to 108 to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDALARM = 2;

  private static final int LAYOUT_ACTIVITYADDEVENT = 3;

  private static final int LAYOUT_ACTIVITYADDWATCH = 4;

  private static final int LAYOUT_ACTIVITYADDRESS = 5;

  private static final int LAYOUT_ACTIVITYBINDHINT = 6;

  private static final int LAYOUT_ACTIVITYCIRCLE = 7;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 8;

  private static final int LAYOUT_ACTIVITYDIALSET = 9;

  private static final int LAYOUT_ACTIVITYDISTURB = 10;

  private static final int LAYOUT_ACTIVITYEVENT = 11;

  private static final int LAYOUT_ACTIVITYEVENTTYPE = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYFINDDEVICE = 14;

  private static final int LAYOUT_ACTIVITYGENDER = 15;

  private static final int LAYOUT_ACTIVITYGOALACHIEVED = 16;

  /**
   * Id 17 falls in the first block, since (17 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYH5SHOW = 17;

  private static final int LAYOUT_ACTIVITYHEARTRATE = 18;

  private static final int LAYOUT_ACTIVITYHINTTXT = 19;

  private static final int LAYOUT_ACTIVITYMENUSET = 20;

  private static final int LAYOUT_ACTIVITYMULTISPORT = 21;

  private static final int LAYOUT_ACTIVITYMULTISPORTDETAILS = 22;

  private static final int LAYOUT_ACTIVITYMULTISPORTDETAILS1 = 23;

  private static final int LAYOUT_ACTIVITYNOTIFYSWITCH = 24;

  private static final int LAYOUT_ACTIVITYOTA = 25;

  private static final int LAYOUT_ACTIVITYPASSWORD = 26;

  private static final int LAYOUT_ACTIVITYPERIOD = 27;

  private static final int LAYOUT_ACTIVITYPERIODSET = 28;

  private static final int LAYOUT_ACTIVITYPERMISSIONSET = 29;

  /**
   * Declared before LAYOUT_ACTIVITYPERSONINFO yet numbered 31, one above it. Only the number
   * matters to the lookup, so the swapped declaration order has no effect. 31 still gives (31 - 1)
   * / 50 = 0, the first switch method.
   */
  private static final int LAYOUT_ACTIVITYPERSONALSETTING = 31;

  /**
   * Value 30 sits below the personal-setting constant declared above it. Renumbering either one
   * would need the matching case and sparse-table entry to keep agreeing, or the dispatch would
   * hit the wrong case and throw on a tag mismatch.
   */
  private static final int LAYOUT_ACTIVITYPERSONINFO = 30;

  private static final int LAYOUT_ACTIVITYPRESSURENEW = 32;

  private static final int LAYOUT_ACTIVITYQRCODE = 33;

  private static final int LAYOUT_ACTIVITYRANKINGLIST = 34;

  private static final int LAYOUT_ACTIVITYRATE = 35;

  private static final int LAYOUT_ACTIVITYREGISTER = 36;

  private static final int LAYOUT_ACTIVITYREMIND = 37;

  private static final int LAYOUT_ACTIVITYREMINDMODE = 38;

  private static final int LAYOUT_ACTIVITYRESTINGHEARTRATE = 39;

  private static final int LAYOUT_ACTIVITYSAFETYPRIVACY = 40;

  private static final int LAYOUT_ACTIVITYSCANDEVICE = 41;

  private static final int LAYOUT_ACTIVITYSEARCHPHONE = 42;

  private static final int LAYOUT_ACTIVITYSEDENTARY = 43;

  private static final int LAYOUT_ACTIVITYSETGOAL = 44;

  /**
   * Id 45 routes to the first switch method, since (45 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYSHARE = 45;

  /**
   * Numbered 47 although declared before the constant with 46. Order of declaration does not
   * matter; both stay in the first block of fifty.
   */
  private static final int LAYOUT_ACTIVITYSHAREDOTHERAPP = 47;

  /**
   * Value 46, one below the constant declared just above it, so the case order in
   * internalGetViewDataBinding0 follows the numbers 45, 46, 47 rather than the declaration order.
   */
  private static final int LAYOUT_ACTIVITYSHARENEW = 46;

  private static final int LAYOUT_ACTIVITYSOSCONTACT = 48;

  private static final int LAYOUT_ACTIVITYSTEP = 49;

  /**
   * Highest id of the first block: (50 - 1) / 50 = 0, so it is the last case in
   * internalGetViewDataBinding0. Changing it to 51 would move it into the second method's range,
   * where no case exists for it.
   */
  private static final int LAYOUT_ACTIVITYTESTDATA = 50;

  /**
   * Lowest id of the second block: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1 and not in the first method.
   */
  private static final int LAYOUT_ACTIVITYTIMEFORMAT = 51;

  private static final int LAYOUT_ACTIVITYUNIT = 52;

  private static final int LAYOUT_ACTIVITYUSERINFO = 53;

  private static final int LAYOUT_ACTIVITYWEATHER = 54;

  private static final int LAYOUT_ACTIVITYWEATHERCOUNTRY = 55;

  private static final int LAYOUT_ACTIVITYWEIGHTINPUT = 56;

  /**
   * Id 57 gives (57 - 1) / 50 = 1, so it is handled by the second switch method along with the
   * other ids up to 100.
   */
  private static final int LAYOUT_ADAPTERADDRESS = 57;

  private static final int LAYOUT_ADAPTERDIALLIST = 58;

  private static final int LAYOUT_ADAPTEREVENTLIST = 59;

  private static final int LAYOUT_ADAPTERHOMEBLOODOXYGEN = 60;

  private static final int LAYOUT_ADAPTERHOMEHEARTRATE = 61;

  private static final int LAYOUT_ADAPTERHOMEMENSES = 62;

  private static final int LAYOUT_ADAPTERHOMEOUTDOORWALK = 63;

  private static final int LAYOUT_ADAPTERHOMEPRESSURE = 64;

  private static final int LAYOUT_ADAPTERHOMESLEEP = 65;

  private static final int LAYOUT_ADAPTERHOMEWEIGHT = 66;

  private static final int LAYOUT_ADAPTERMULTIPACE = 67;

  private static final int LAYOUT_ADAPTERNOTIFYSET = 68;

  private static final int LAYOUT_ADAPTERPERIOD = 69;

  private static final int LAYOUT_ADAPTERRANKINGLIST = 70;

  private static final int LAYOUT_ADAPTERSCANDEVICE = 71;

  private static final int LAYOUT_ADAPTERSHARE = 72;

  private static final int LAYOUT_ADAPTERSPORTREMINDER = 73;

  private static final int LAYOUT_ADAPTERTHIRDBIND = 74;

  private static final int LAYOUT_ADAPTERTHIRDLOGIN = 75;

  /**
   * Id 76 gives 75 / 50 = 1 in integer division, placing it in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBLOODOXYGEN = 76;

  private static final int LAYOUT_FRAGMENTBMI = 77;

  private static final int LAYOUT_FRAGMENTDAYBLOODOXYGEN = 78;

  private static final int LAYOUT_FRAGMENTDAYBMI = 79;

  private static final int LAYOUT_FRAGMENTDAYPRESSURE = 80;

  private static final int LAYOUT_FRAGMENTDAYPRESSURENEW = 81;

  private static final int LAYOUT_FRAGMENTDAYRATE = 82;

  private static final int LAYOUT_FRAGMENTDAYSLEEP = 83;

  private static final int LAYOUT_FRAGMENTDAYWEIGHT = 84;

  private static final int LAYOUT_FRAGMENTDIAL = 85;

  /**
   * Id 86 gives 85 / 50 = 1, so its case sits in the second switch method.
   */
  private static final int LAYOUT_FRAGMENTHOME = 86;

  private static final int LAYOUT_FRAGMENTNEWHOME = 87;

  private static final int LAYOUT_FRAGMENTONLINEDIAL = 88;

  private static final int LAYOUT_FRAGMENTPERIOD = 89;

  private static final int LAYOUT_FRAGMENTPRESSURE = 90;

  private static final int LAYOUT_FRAGMENTRANKING = 91;

  private static final int LAYOUT_FRAGMENTRATE = 92;

  private static final int LAYOUT_FRAGMENTSLEEP = 93;

  private static final int LAYOUT_FRAGMENTSTEP = 94;

  private static final int LAYOUT_FRAGMENTTESTDAYRATE = 95;

  private static final int LAYOUT_FRAGMENTTESTSTEP = 96;

  private static final int LAYOUT_FRAGMENTWEIGHT = 97;

  private static final int LAYOUT_ITEMHOMEHEARTRATE = 98;

  private static final int LAYOUT_ITEMHOMESLEEP = 99;

  /**
   * Last id of the second block: (100 - 1) / 50 = 1, making it the final case of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMHOMESPO2 = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2, so it is handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMHOMESTRESSWEIGHT = 101;

  private static final int LAYOUT_ITEMHOMEWOMENHEALTH = 102;

  private static final int LAYOUT_ITEMHOMEWORKOUTRECORDS = 103;

  private static final int LAYOUT_ITEMSPORTDATA = 104;

  private static final int LAYOUT_ITEMWALK = 105;

  private static final int LAYOUT_ITEMWOMENDAY = 106;

  private static final int LAYOUT_TITLELAYOUT = 107;

  /**
   * Highest internal id. (108 - 1) / 50 = 2, still the third method. A new layout numbered 151 or
   * above would yield bucket 3, which getDataBinder's switch has no case for, so it would fall
   * through to returning null.
   */
  private static final int LAYOUT_TITLESECONDLAYOUT = 108;

  /**
   * Sparse map from R.layout resource id to the internal id above, sized for its 108 entries. It
   * is filled once in the static block and only read afterwards. An R.layout id that was never put
   * here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(108);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one R.layout id with its internal constant; two puts with the same R.layout
    // id would leave only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_alarm, LAYOUT_ACTIVITYADDALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_event, LAYOUT_ACTIVITYADDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_watch, LAYOUT_ACTIVITYADDWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_hint, LAYOUT_ACTIVITYBINDHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle, LAYOUT_ACTIVITYCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dial_set, LAYOUT_ACTIVITYDIALSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disturb, LAYOUT_ACTIVITYDISTURB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event, LAYOUT_ACTIVITYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_type, LAYOUT_ACTIVITYEVENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_device, LAYOUT_ACTIVITYFINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender, LAYOUT_ACTIVITYGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goal_achieved, LAYOUT_ACTIVITYGOALACHIEVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5_show, LAYOUT_ACTIVITYH5SHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate, LAYOUT_ACTIVITYHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hint_txt, LAYOUT_ACTIVITYHINTTXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_set, LAYOUT_ACTIVITYMENUSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_sport, LAYOUT_ACTIVITYMULTISPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_sport_details, LAYOUT_ACTIVITYMULTISPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_sport_details1, LAYOUT_ACTIVITYMULTISPORTDETAILS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_switch, LAYOUT_ACTIVITYNOTIFYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_period, LAYOUT_ACTIVITYPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_period_set, LAYOUT_ACTIVITYPERIODSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_set, LAYOUT_ACTIVITYPERMISSIONSET);
    // Puts 30 for this layout; the order of these puts does not need to match the constant values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    // Puts 31, the swapped-looking constant; the sparse table sorts by key, so insertion order is
    // irrelevant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_setting, LAYOUT_ACTIVITYPERSONALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pressure_new, LAYOUT_ACTIVITYPRESSURENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking_list, LAYOUT_ACTIVITYRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate, LAYOUT_ACTIVITYRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remind, LAYOUT_ACTIVITYREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remind_mode, LAYOUT_ACTIVITYREMINDMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resting_heart_rate, LAYOUT_ACTIVITYRESTINGHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safety_privacy, LAYOUT_ACTIVITYSAFETYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_device, LAYOUT_ACTIVITYSCANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_phone, LAYOUT_ACTIVITYSEARCHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sedentary, LAYOUT_ACTIVITYSEDENTARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_goal, LAYOUT_ACTIVITYSETGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    // Maps to 46, and the next line maps to 47, matching the constant values rather than their
    // declaration order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_new, LAYOUT_ACTIVITYSHARENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shared_other_app, LAYOUT_ACTIVITYSHAREDOTHERAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sos_contact, LAYOUT_ACTIVITYSOSCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step, LAYOUT_ACTIVITYSTEP);
    // Last entry whose internal id, 50, still dispatches to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_data, LAYOUT_ACTIVITYTESTDATA);
    // First entry whose internal id, 51, dispatches to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_format, LAYOUT_ACTIVITYTIMEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit, LAYOUT_ACTIVITYUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_country, LAYOUT_ACTIVITYWEATHERCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_input, LAYOUT_ACTIVITYWEIGHTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_address, LAYOUT_ADAPTERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_dial_list, LAYOUT_ADAPTERDIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_event_list, LAYOUT_ADAPTEREVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_blood_oxygen, LAYOUT_ADAPTERHOMEBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_heart_rate, LAYOUT_ADAPTERHOMEHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_menses, LAYOUT_ADAPTERHOMEMENSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_outdoor_walk, LAYOUT_ADAPTERHOMEOUTDOORWALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_pressure, LAYOUT_ADAPTERHOMEPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_sleep, LAYOUT_ADAPTERHOMESLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_weight, LAYOUT_ADAPTERHOMEWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_multi_pace, LAYOUT_ADAPTERMULTIPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_notify_set, LAYOUT_ADAPTERNOTIFYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_period, LAYOUT_ADAPTERPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_ranking_list, LAYOUT_ADAPTERRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_scan_device, LAYOUT_ADAPTERSCANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_share, LAYOUT_ADAPTERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sport_reminder, LAYOUT_ADAPTERSPORTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_third_bind, LAYOUT_ADAPTERTHIRDBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_third_login, LAYOUT_ADAPTERTHIRDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blood_oxygen, LAYOUT_FRAGMENTBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmi, LAYOUT_FRAGMENTBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_blood_oxygen, LAYOUT_FRAGMENTDAYBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_bmi, LAYOUT_FRAGMENTDAYBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_pressure, LAYOUT_FRAGMENTDAYPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_pressure_new, LAYOUT_FRAGMENTDAYPRESSURENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_rate, LAYOUT_FRAGMENTDAYRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_sleep, LAYOUT_FRAGMENTDAYSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_weight, LAYOUT_FRAGMENTDAYWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dial, LAYOUT_FRAGMENTDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_dial, LAYOUT_FRAGMENTONLINEDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_period, LAYOUT_FRAGMENTPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pressure, LAYOUT_FRAGMENTPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rate, LAYOUT_FRAGMENTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep, LAYOUT_FRAGMENTSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step, LAYOUT_FRAGMENTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_day_rate, LAYOUT_FRAGMENTTESTDAYRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_step, LAYOUT_FRAGMENTTESTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight, LAYOUT_FRAGMENTWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_heart_rate, LAYOUT_ITEMHOMEHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_sleep, LAYOUT_ITEMHOMESLEEP);
    // Maps to 100, the upper edge of the second dispatch block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_sp_o2, LAYOUT_ITEMHOMESPO2);
    // Maps to 101, the first entry routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_stress_weight, LAYOUT_ITEMHOMESTRESSWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_women_health, LAYOUT_ITEMHOMEWOMENHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_workout_records, LAYOUT_ITEMHOMEWORKOUTRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sport_data, LAYOUT_ITEMSPORTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_walk, LAYOUT_ITEMWALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_women_day, LAYOUT_ITEMWOMENDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
    // Final put, for internal id 108; the table holds 108 entries after this line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_second_layout, LAYOUT_TITLESECONDLAYOUT);
  }

  /**
   * Handles internal ids 1 to 50. It is reached only from getDataBinder, which has already
   * rejected a null tag and chosen this method by the formula (id - 1) / 50 = 0. For a matching id
   * it checks that the tag equals the expected string and builds the binding with the given
   * component and root view. A wrong tag throws IllegalArgumentException naming the layout and the
   * received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch holds one case per id from 1 to 50, so an id in this range never reaches the null
    // return at the end.
    switch(internalId) {
      // Example: if the sparse table gave 1, this case runs, and a root view tagged
      // "layout/activity_about_0" yields a new ActivityAboutBindingImpl.
      case  LAYOUT_ACTIVITYABOUT: {
        // The string literal is the receiver of equals, so a null tag would give false and reach
        // the throw instead of a NullPointerException. A tag that is not a String, or a string for
        // another layout, also fails here.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Throwing rather than returning null stops a view tagged for a different layout from
        // being bound with this layout's class. The message includes the received tag for
        // diagnosis.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDALARM: {
        if ("layout/activity_add_alarm_0".equals(tag)) {
          return new ActivityAddAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDEVENT: {
        if ("layout/activity_add_event_0".equals(tag)) {
          return new ActivityAddEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDWATCH: {
        if ("layout/activity_add_watch_0".equals(tag)) {
          return new ActivityAddWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_watch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESS: {
        if ("layout/activity_address_0".equals(tag)) {
          return new ActivityAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDHINT: {
        if ("layout/activity_bind_hint_0".equals(tag)) {
          return new ActivityBindHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLE: {
        if ("layout/activity_circle_0".equals(tag)) {
          return new ActivityCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALSET: {
        if ("layout/activity_dial_set_0".equals(tag)) {
          return new ActivityDialSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dial_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISTURB: {
        if ("layout/activity_disturb_0".equals(tag)) {
          return new ActivityDisturbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_disturb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENT: {
        if ("layout/activity_event_0".equals(tag)) {
          return new ActivityEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTTYPE: {
        if ("layout/activity_event_type_0".equals(tag)) {
          return new ActivityEventTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDDEVICE: {
        if ("layout/activity_find_device_0".equals(tag)) {
          return new ActivityFindDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENDER: {
        if ("layout/activity_gender_0".equals(tag)) {
          return new ActivityGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOALACHIEVED: {
        if ("layout/activity_goal_achieved_0".equals(tag)) {
          return new ActivityGoalAchievedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_achieved is invalid. Received: " + tag);
      }
      // Id 17; the tag it checks must match the string key registered for the same layout in
      // InnerLayoutIdLookup.
      case  LAYOUT_ACTIVITYH5SHOW: {
        if ("layout/activity_h5_show_0".equals(tag)) {
          return new ActivityH5ShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_h5_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTRATE: {
        if ("layout/activity_heart_rate_0".equals(tag)) {
          return new ActivityHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHINTTXT: {
        if ("layout/activity_hint_txt_0".equals(tag)) {
          return new ActivityHintTxtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hint_txt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENUSET: {
        if ("layout/activity_menu_set_0".equals(tag)) {
          return new ActivityMenuSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menu_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTISPORT: {
        if ("layout/activity_multi_sport_0".equals(tag)) {
          return new ActivityMultiSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTISPORTDETAILS: {
        if ("layout/activity_multi_sport_details_0".equals(tag)) {
          return new ActivityMultiSportDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_sport_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTISPORTDETAILS1: {
        if ("layout/activity_multi_sport_details1_0".equals(tag)) {
          return new ActivityMultiSportDetails1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_sport_details1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYSWITCH: {
        if ("layout/activity_notify_switch_0".equals(tag)) {
          return new ActivityNotifySwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTA: {
        if ("layout/activity_ota_0".equals(tag)) {
          return new ActivityOtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORD: {
        if ("layout/activity_password_0".equals(tag)) {
          return new ActivityPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERIOD: {
        if ("layout/activity_period_0".equals(tag)) {
          return new ActivityPeriodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_period is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERIODSET: {
        if ("layout/activity_period_set_0".equals(tag)) {
          return new ActivityPeriodSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_period_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONSET: {
        if ("layout/activity_permission_set_0".equals(tag)) {
          return new ActivityPermissionSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_set is invalid. Received: " + tag);
      }
      // Case for id 30 comes before id 31 here, though their constants were declared in the
      // opposite order.
      case  LAYOUT_ACTIVITYPERSONINFO: {
        if ("layout/activity_person_info_0".equals(tag)) {
          return new ActivityPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
      }
      // Case for id 31; reached when the sparse table maps the personal-setting layout to 31 and
      // the tag check below passes.
      case  LAYOUT_ACTIVITYPERSONALSETTING: {
        if ("layout/activity_personal_setting_0".equals(tag)) {
          return new ActivityPersonalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRESSURENEW: {
        if ("layout/activity_pressure_new_0".equals(tag)) {
          return new ActivityPressureNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pressure_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODE: {
        if ("layout/activity_qr_code_0".equals(tag)) {
          return new ActivityQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKINGLIST: {
        if ("layout/activity_ranking_list_0".equals(tag)) {
          return new ActivityRankingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ranking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRATE: {
        if ("layout/activity_rate_0".equals(tag)) {
          return new ActivityRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMIND: {
        if ("layout/activity_remind_0".equals(tag)) {
          return new ActivityRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMINDMODE: {
        if ("layout/activity_remind_mode_0".equals(tag)) {
          return new ActivityRemindModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remind_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESTINGHEARTRATE: {
        if ("layout/activity_resting_heart_rate_0".equals(tag)) {
          return new ActivityRestingHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resting_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAFETYPRIVACY: {
        if ("layout/activity_safety_privacy_0".equals(tag)) {
          return new ActivitySafetyPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_safety_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANDEVICE: {
        if ("layout/activity_scan_device_0".equals(tag)) {
          return new ActivityScanDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHPHONE: {
        if ("layout/activity_search_phone_0".equals(tag)) {
          return new ActivitySearchPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEDENTARY: {
        if ("layout/activity_sedentary_0".equals(tag)) {
          return new ActivitySedentaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sedentary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETGOAL: {
        if ("layout/activity_set_goal_0".equals(tag)) {
          return new ActivitySetGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      // Case 46 precedes case 47 below, following the numeric values.
      case  LAYOUT_ACTIVITYSHARENEW: {
        if ("layout/activity_share_new_0".equals(tag)) {
          return new ActivityShareNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_new is invalid. Received: " + tag);
      }
      // Case for id 47, whose constant was declared before the one for 46.
      case  LAYOUT_ACTIVITYSHAREDOTHERAPP: {
        if ("layout/activity_shared_other_app_0".equals(tag)) {
          return new ActivitySharedOtherAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shared_other_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOSCONTACT: {
        if ("layout/activity_sos_contact_0".equals(tag)) {
          return new ActivitySosContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sos_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEP: {
        if ("layout/activity_step_0".equals(tag)) {
          return new ActivityStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. Any id from 51 upward is sent to
      // internalGetViewDataBinding1 by getDataBinder.
      case  LAYOUT_ACTIVITYTESTDATA: {
        if ("layout/activity_test_data_0".equals(tag)) {
          return new ActivityTestDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_data is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch, which getDataBinder's bucket formula
    // does not produce for ids 1 to 108.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, chosen by getDataBinder when (id - 1) / 50 = 1. It has the
   * same contract as the first method. A matching tag returns a new binding, a mismatched tag
   * throws IllegalArgumentException, and an id without a case returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first of this block. A root tagged "layout/activity_time_format_0" yields
      // ActivityTimeFormatBindingImpl.
      case  LAYOUT_ACTIVITYTIMEFORMAT: {
        if ("layout/activity_time_format_0".equals(tag)) {
          return new ActivityTimeFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_format is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNIT: {
        if ("layout/activity_unit_0".equals(tag)) {
          return new ActivityUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHER: {
        if ("layout/activity_weather_0".equals(tag)) {
          return new ActivityWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERCOUNTRY: {
        if ("layout/activity_weather_country_0".equals(tag)) {
          return new ActivityWeatherCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_country is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTINPUT: {
        if ("layout/activity_weight_input_0".equals(tag)) {
          return new ActivityWeightInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_input is invalid. Received: " + tag);
      }
      // Id 57. The tag check is the same exact string comparison as in the other cases, so a view
      // inflated from another layout throws here.
      case  LAYOUT_ADAPTERADDRESS: {
        if ("layout/adapter_address_0".equals(tag)) {
          return new AdapterAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDIALLIST: {
        if ("layout/adapter_dial_list_0".equals(tag)) {
          return new AdapterDialListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_dial_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEREVENTLIST: {
        if ("layout/adapter_event_list_0".equals(tag)) {
          return new AdapterEventListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_event_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMEBLOODOXYGEN: {
        if ("layout/adapter_home_blood_oxygen_0".equals(tag)) {
          return new AdapterHomeBloodOxygenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_blood_oxygen is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMEHEARTRATE: {
        if ("layout/adapter_home_heart_rate_0".equals(tag)) {
          return new AdapterHomeHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMEMENSES: {
        if ("layout/adapter_home_menses_0".equals(tag)) {
          return new AdapterHomeMensesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_menses is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMEOUTDOORWALK: {
        if ("layout/adapter_home_outdoor_walk_0".equals(tag)) {
          return new AdapterHomeOutdoorWalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_outdoor_walk is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMEPRESSURE: {
        if ("layout/adapter_home_pressure_0".equals(tag)) {
          return new AdapterHomePressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMESLEEP: {
        if ("layout/adapter_home_sleep_0".equals(tag)) {
          return new AdapterHomeSleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_sleep is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMEWEIGHT: {
        if ("layout/adapter_home_weight_0".equals(tag)) {
          return new AdapterHomeWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMULTIPACE: {
        if ("layout/adapter_multi_pace_0".equals(tag)) {
          return new AdapterMultiPaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multi_pace is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERNOTIFYSET: {
        if ("layout/adapter_notify_set_0".equals(tag)) {
          return new AdapterNotifySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_notify_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPERIOD: {
        if ("layout/adapter_period_0".equals(tag)) {
          return new AdapterPeriodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_period is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERRANKINGLIST: {
        if ("layout/adapter_ranking_list_0".equals(tag)) {
          return new AdapterRankingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_ranking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSCANDEVICE: {
        if ("layout/adapter_scan_device_0".equals(tag)) {
          return new AdapterScanDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_scan_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSHARE: {
        if ("layout/adapter_share_0".equals(tag)) {
          return new AdapterShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSPORTREMINDER: {
        if ("layout/adapter_sport_reminder_0".equals(tag)) {
          return new AdapterSportReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_sport_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTHIRDBIND: {
        if ("layout/adapter_third_bind_0".equals(tag)) {
          return new AdapterThirdBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_third_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTHIRDLOGIN: {
        if ("layout/adapter_third_login_0".equals(tag)) {
          return new AdapterThirdLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_third_login is invalid. Received: " + tag);
      }
      // Id 76. Passing the component through lets the new binding use any binding adapters the
      // caller supplied; a null component is simply forwarded.
      case  LAYOUT_FRAGMENTBLOODOXYGEN: {
        if ("layout/fragment_blood_oxygen_0".equals(tag)) {
          return new FragmentBloodOxygenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blood_oxygen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBMI: {
        if ("layout/fragment_bmi_0".equals(tag)) {
          return new FragmentBmiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bmi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYBLOODOXYGEN: {
        if ("layout/fragment_day_blood_oxygen_0".equals(tag)) {
          return new FragmentDayBloodOxygenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_blood_oxygen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYBMI: {
        if ("layout/fragment_day_bmi_0".equals(tag)) {
          return new FragmentDayBmiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_bmi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYPRESSURE: {
        if ("layout/fragment_day_pressure_0".equals(tag)) {
          return new FragmentDayPressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYPRESSURENEW: {
        if ("layout/fragment_day_pressure_new_0".equals(tag)) {
          return new FragmentDayPressureNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_pressure_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYRATE: {
        if ("layout/fragment_day_rate_0".equals(tag)) {
          return new FragmentDayRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYSLEEP: {
        if ("layout/fragment_day_sleep_0".equals(tag)) {
          return new FragmentDaySleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_sleep is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYWEIGHT: {
        if ("layout/fragment_day_weight_0".equals(tag)) {
          return new FragmentDayWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAL: {
        if ("layout/fragment_dial_0".equals(tag)) {
          return new FragmentDialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWHOME: {
        if ("layout/fragment_new_home_0".equals(tag)) {
          return new FragmentNewHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINEDIAL: {
        if ("layout/fragment_online_dial_0".equals(tag)) {
          return new FragmentOnlineDialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_dial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERIOD: {
        if ("layout/fragment_period_0".equals(tag)) {
          return new FragmentPeriodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_period is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESSURE: {
        if ("layout/fragment_pressure_0".equals(tag)) {
          return new FragmentPressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKING: {
        if ("layout/fragment_ranking_0".equals(tag)) {
          return new FragmentRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRATE: {
        if ("layout/fragment_rate_0".equals(tag)) {
          return new FragmentRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLEEP: {
        if ("layout/fragment_sleep_0".equals(tag)) {
          return new FragmentSleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sleep is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEP: {
        if ("layout/fragment_step_0".equals(tag)) {
          return new FragmentStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTDAYRATE: {
        if ("layout/fragment_test_day_rate_0".equals(tag)) {
          return new FragmentTestDayRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_day_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSTEP: {
        if ("layout/fragment_test_step_0".equals(tag)) {
          return new FragmentTestStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_step is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHT: {
        if ("layout/fragment_weight_0".equals(tag)) {
          return new FragmentWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEHEARTRATE: {
        if ("layout/item_home_heart_rate_0".equals(tag)) {
          return new ItemHomeHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESLEEP: {
        if ("layout/item_home_sleep_0".equals(tag)) {
          return new ItemHomeSleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_sleep is invalid. Received: " + tag);
      }
      // Id 100, the last case of this method; 101 and up belong to internalGetViewDataBinding2.
      case  LAYOUT_ITEMHOMESPO2: {
        if ("layout/item_home_sp_o2_0".equals(tag)) {
          return new ItemHomeSpO2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_sp_o2 is invalid. Received: " + tag);
      }
    }
    // Reached only for ids that have no case here.
    return null;
  }

  /**
   * Handles internal ids 101 to 108, chosen when (id - 1) / 50 = 2. It has the same tag-checking
   * contract as the other two methods and returns null for an id without a case.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101, first of the final block. (101 - 1) / 50 = 2 sends it here.
      case  LAYOUT_ITEMHOMESTRESSWEIGHT: {
        if ("layout/item_home_stress_weight_0".equals(tag)) {
          return new ItemHomeStressWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_stress_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEWOMENHEALTH: {
        if ("layout/item_home_women_health_0".equals(tag)) {
          return new ItemHomeWomenHealthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_women_health is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEWORKOUTRECORDS: {
        if ("layout/item_home_workout_records_0".equals(tag)) {
          return new ItemHomeWorkoutRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_workout_records is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPORTDATA: {
        if ("layout/item_sport_data_0".equals(tag)) {
          return new ItemSportDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sport_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALK: {
        if ("layout/item_walk_0".equals(tag)) {
          return new ItemWalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_walk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWOMENDAY: {
        if ("layout/item_women_day_0".equals(tag)) {
          return new ItemWomenDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_women_day is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLELAYOUT: {
        if ("layout/title_layout_0".equals(tag)) {
          return new TitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
      }
      // Id 108, the highest internal id and the last case in the class.
      case  LAYOUT_TITLESECONDLAYOUT: {
        if ("layout/title_second_layout_0".equals(tag)) {
          return new TitleSecondLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_second_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case in this switch.
    return null;
  }

  /**
   * Resolves a binding for a single root view. The R.layout id is turned into an internal id, the
   * root's tag is required to be non-null, and integer division by 50 picks the switch method. A
   * layout id not registered here returns null, so the runtime can try other mappers. A registered
   * layout with a missing or mismatched tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Sparse lookup; an unknown layoutId reads back as 0 rather than failing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1, so 0 means the layout does not belong to this mapper and control
    // skips to the null return.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; the switch cases compare it against the expected layout
      // string.
      final Object tag = view.getTag();
      // A layout known here but inflated without its tag cannot be checked, so this throws before
      // any switch method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Buckets of fifty: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1,
      // and id 108 gives 107 / 50 = 2. Subtracting 1 first keeps 50 and 100 in the lower bucket.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 108.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layouts not in the sparse table, or for a bucket value with no case.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. It reads the tag of the first view only. A
   * null or empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding the array before views[0] avoids an index or null error on empty input.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same sparse lookup as the single-view overload; 0 means the layout is unknown here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; later elements are not read.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws, even though the switch below
      // returns nothing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check control continues to the null return.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    // Result for an unknown layout, and for a known one whose first view is tagged.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/activity_ota_0" to its R.layout id. That id
   * can then go through getDataBinder, which maps it to internal id 25 and builds
   * ActivityOtaBindingImpl. A null or unregistered tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the HashMap lookup so a null tag gives 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // Accessing sKeys here triggers InnerLayoutIdLookup's class initialization on the first call,
    // which fills the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null Integer from a miss is mapped to 0 explicitly; unboxing it directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable property id from InnerBrLookup. Ids 0, 1 and 2 give "_all",
   * "rankingView" and "reminderView". SparseArray.get returns null for any other id, and that null
   * is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First use of InnerBrLookup here initializes its static table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for other packages whose layouts can be bound alongside this module's. A new
   * list with fresh instances is built on every call. The capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the androidx base-adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from another package that uses data binding; it is constructed with no arguments,
    // like the others.
    result.add(new com.common.lib.DataBinderMapperImpl());
    // Third dependency mapper, also from another package.
    result.add(new com.e03.bluetooth.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList; changes to it do not touch any static table here.
    return result;
  }

  /**
   * Holder for the bindable-id-to-name table. As a static nested class it is initialized only when
   * convertBrIdToString first reads sKeys, so the table costs nothing until needed.
   */
  private static class InnerBrLookup {
    /**
     * Sparse map from bindable property id to its name, with capacity for the three entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all"; ids 1 and 2 follow on the next lines.
      sKeys.put(0, "_all");
      sKeys.put(1, "rankingView");
      sKeys.put(2, "reminderView");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. It is initialized on first access, so
   * the 108 string keys are not built until a tag lookup happens.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap from tag string to R.layout id, created with an initial capacity of 108 to match its
     * entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(108);

    static {
      // Keys here are the same strings the switch cases compare, so a tag found here leads to a
      // case whose check passes for that same tag.
      sKeys.put("layout/activity_about_0", com.bradavex.truefreesports.R.layout.activity_about);
      sKeys.put("layout/activity_add_alarm_0", com.bradavex.truefreesports.R.layout.activity_add_alarm);
      sKeys.put("layout/activity_add_event_0", com.bradavex.truefreesports.R.layout.activity_add_event);
      sKeys.put("layout/activity_add_watch_0", com.bradavex.truefreesports.R.layout.activity_add_watch);
      sKeys.put("layout/activity_address_0", com.bradavex.truefreesports.R.layout.activity_address);
      sKeys.put("layout/activity_bind_hint_0", com.bradavex.truefreesports.R.layout.activity_bind_hint);
      sKeys.put("layout/activity_circle_0", com.bradavex.truefreesports.R.layout.activity_circle);
      sKeys.put("layout/activity_crop_image_0", com.bradavex.truefreesports.R.layout.activity_crop_image);
      sKeys.put("layout/activity_dial_set_0", com.bradavex.truefreesports.R.layout.activity_dial_set);
      sKeys.put("layout/activity_disturb_0", com.bradavex.truefreesports.R.layout.activity_disturb);
      sKeys.put("layout/activity_event_0", com.bradavex.truefreesports.R.layout.activity_event);
      sKeys.put("layout/activity_event_type_0", com.bradavex.truefreesports.R.layout.activity_event_type);
      sKeys.put("layout/activity_feed_back_0", com.bradavex.truefreesports.R.layout.activity_feed_back);
      sKeys.put("layout/activity_find_device_0", com.bradavex.truefreesports.R.layout.activity_find_device);
      sKeys.put("layout/activity_gender_0", com.bradavex.truefreesports.R.layout.activity_gender);
      sKeys.put("layout/activity_goal_achieved_0", com.bradavex.truefreesports.R.layout.activity_goal_achieved);
      sKeys.put("layout/activity_h5_show_0", com.bradavex.truefreesports.R.layout.activity_h5_show);
      sKeys.put("layout/activity_heart_rate_0", com.bradavex.truefreesports.R.layout.activity_heart_rate);
      sKeys.put("layout/activity_hint_txt_0", com.bradavex.truefreesports.R.layout.activity_hint_txt);
      sKeys.put("layout/activity_menu_set_0", com.bradavex.truefreesports.R.layout.activity_menu_set);
      sKeys.put("layout/activity_multi_sport_0", com.bradavex.truefreesports.R.layout.activity_multi_sport);
      sKeys.put("layout/activity_multi_sport_details_0", com.bradavex.truefreesports.R.layout.activity_multi_sport_details);
      sKeys.put("layout/activity_multi_sport_details1_0", com.bradavex.truefreesports.R.layout.activity_multi_sport_details1);
      sKeys.put("layout/activity_notify_switch_0", com.bradavex.truefreesports.R.layout.activity_notify_switch);
      sKeys.put("layout/activity_ota_0", com.bradavex.truefreesports.R.layout.activity_ota);
      sKeys.put("layout/activity_password_0", com.bradavex.truefreesports.R.layout.activity_password);
      sKeys.put("layout/activity_period_0", com.bradavex.truefreesports.R.layout.activity_period);
      sKeys.put("layout/activity_period_set_0", com.bradavex.truefreesports.R.layout.activity_period_set);
      sKeys.put("layout/activity_permission_set_0", com.bradavex.truefreesports.R.layout.activity_permission_set);
      // Tag for the person-info layout, whose internal id is 30.
      sKeys.put("layout/activity_person_info_0", com.bradavex.truefreesports.R.layout.activity_person_info);
      // Tag for the personal-setting layout, internal id 31.
      sKeys.put("layout/activity_personal_setting_0", com.bradavex.truefreesports.R.layout.activity_personal_setting);
      sKeys.put("layout/activity_pressure_new_0", com.bradavex.truefreesports.R.layout.activity_pressure_new);
      sKeys.put("layout/activity_qr_code_0", com.bradavex.truefreesports.R.layout.activity_qr_code);
      sKeys.put("layout/activity_ranking_list_0", com.bradavex.truefreesports.R.layout.activity_ranking_list);
      sKeys.put("layout/activity_rate_0", com.bradavex.truefreesports.R.layout.activity_rate);
      sKeys.put("layout/activity_register_0", com.bradavex.truefreesports.R.layout.activity_register);
      sKeys.put("layout/activity_remind_0", com.bradavex.truefreesports.R.layout.activity_remind);
      sKeys.put("layout/activity_remind_mode_0", com.bradavex.truefreesports.R.layout.activity_remind_mode);
      sKeys.put("layout/activity_resting_heart_rate_0", com.bradavex.truefreesports.R.layout.activity_resting_heart_rate);
      sKeys.put("layout/activity_safety_privacy_0", com.bradavex.truefreesports.R.layout.activity_safety_privacy);
      sKeys.put("layout/activity_scan_device_0", com.bradavex.truefreesports.R.layout.activity_scan_device);
      sKeys.put("layout/activity_search_phone_0", com.bradavex.truefreesports.R.layout.activity_search_phone);
      sKeys.put("layout/activity_sedentary_0", com.bradavex.truefreesports.R.layout.activity_sedentary);
      sKeys.put("layout/activity_set_goal_0", com.bradavex.truefreesports.R.layout.activity_set_goal);
      sKeys.put("layout/activity_share_0", com.bradavex.truefreesports.R.layout.activity_share);
      sKeys.put("layout/activity_share_new_0", com.bradavex.truefreesports.R.layout.activity_share_new);
      sKeys.put("layout/activity_shared_other_app_0", com.bradavex.truefreesports.R.layout.activity_shared_other_app);
      sKeys.put("layout/activity_sos_contact_0", com.bradavex.truefreesports.R.layout.activity_sos_contact);
      sKeys.put("layout/activity_step_0", com.bradavex.truefreesports.R.layout.activity_step);
      sKeys.put("layout/activity_test_data_0", com.bradavex.truefreesports.R.layout.activity_test_data);
      sKeys.put("layout/activity_time_format_0", com.bradavex.truefreesports.R.layout.activity_time_format);
      sKeys.put("layout/activity_unit_0", com.bradavex.truefreesports.R.layout.activity_unit);
      sKeys.put("layout/activity_user_info_0", com.bradavex.truefreesports.R.layout.activity_user_info);
      sKeys.put("layout/activity_weather_0", com.bradavex.truefreesports.R.layout.activity_weather);
      sKeys.put("layout/activity_weather_country_0", com.bradavex.truefreesports.R.layout.activity_weather_country);
      sKeys.put("layout/activity_weight_input_0", com.bradavex.truefreesports.R.layout.activity_weight_input);
      sKeys.put("layout/adapter_address_0", com.bradavex.truefreesports.R.layout.adapter_address);
      sKeys.put("layout/adapter_dial_list_0", com.bradavex.truefreesports.R.layout.adapter_dial_list);
      sKeys.put("layout/adapter_event_list_0", com.bradavex.truefreesports.R.layout.adapter_event_list);
      sKeys.put("layout/adapter_home_blood_oxygen_0", com.bradavex.truefreesports.R.layout.adapter_home_blood_oxygen);
      sKeys.put("layout/adapter_home_heart_rate_0", com.bradavex.truefreesports.R.layout.adapter_home_heart_rate);
      sKeys.put("layout/adapter_home_menses_0", com.bradavex.truefreesports.R.layout.adapter_home_menses);
      sKeys.put("layout/adapter_home_outdoor_walk_0", com.bradavex.truefreesports.R.layout.adapter_home_outdoor_walk);
      sKeys.put("layout/adapter_home_pressure_0", com.bradavex.truefreesports.R.layout.adapter_home_pressure);
      sKeys.put("layout/adapter_home_sleep_0", com.bradavex.truefreesports.R.layout.adapter_home_sleep);
      sKeys.put("layout/adapter_home_weight_0", com.bradavex.truefreesports.R.layout.adapter_home_weight);
      sKeys.put("layout/adapter_multi_pace_0", com.bradavex.truefreesports.R.layout.adapter_multi_pace);
      sKeys.put("layout/adapter_notify_set_0", com.bradavex.truefreesports.R.layout.adapter_notify_set);
      sKeys.put("layout/adapter_period_0", com.bradavex.truefreesports.R.layout.adapter_period);
      sKeys.put("layout/adapter_ranking_list_0", com.bradavex.truefreesports.R.layout.adapter_ranking_list);
      sKeys.put("layout/adapter_scan_device_0", com.bradavex.truefreesports.R.layout.adapter_scan_device);
      sKeys.put("layout/adapter_share_0", com.bradavex.truefreesports.R.layout.adapter_share);
      sKeys.put("layout/adapter_sport_reminder_0", com.bradavex.truefreesports.R.layout.adapter_sport_reminder);
      sKeys.put("layout/adapter_third_bind_0", com.bradavex.truefreesports.R.layout.adapter_third_bind);
      sKeys.put("layout/adapter_third_login_0", com.bradavex.truefreesports.R.layout.adapter_third_login);
      sKeys.put("layout/fragment_blood_oxygen_0", com.bradavex.truefreesports.R.layout.fragment_blood_oxygen);
      sKeys.put("layout/fragment_bmi_0", com.bradavex.truefreesports.R.layout.fragment_bmi);
      sKeys.put("layout/fragment_day_blood_oxygen_0", com.bradavex.truefreesports.R.layout.fragment_day_blood_oxygen);
      sKeys.put("layout/fragment_day_bmi_0", com.bradavex.truefreesports.R.layout.fragment_day_bmi);
      sKeys.put("layout/fragment_day_pressure_0", com.bradavex.truefreesports.R.layout.fragment_day_pressure);
      sKeys.put("layout/fragment_day_pressure_new_0", com.bradavex.truefreesports.R.layout.fragment_day_pressure_new);
      sKeys.put("layout/fragment_day_rate_0", com.bradavex.truefreesports.R.layout.fragment_day_rate);
      sKeys.put("layout/fragment_day_sleep_0", com.bradavex.truefreesports.R.layout.fragment_day_sleep);
      sKeys.put("layout/fragment_day_weight_0", com.bradavex.truefreesports.R.layout.fragment_day_weight);
      sKeys.put("layout/fragment_dial_0", com.bradavex.truefreesports.R.layout.fragment_dial);
      sKeys.put("layout/fragment_home_0", com.bradavex.truefreesports.R.layout.fragment_home);
      sKeys.put("layout/fragment_new_home_0", com.bradavex.truefreesports.R.layout.fragment_new_home);
      sKeys.put("layout/fragment_online_dial_0", com.bradavex.truefreesports.R.layout.fragment_online_dial);
      sKeys.put("layout/fragment_period_0", com.bradavex.truefreesports.R.layout.fragment_period);
      sKeys.put("layout/fragment_pressure_0", com.bradavex.truefreesports.R.layout.fragment_pressure);
      sKeys.put("layout/fragment_ranking_0", com.bradavex.truefreesports.R.layout.fragment_ranking);
      sKeys.put("layout/fragment_rate_0", com.bradavex.truefreesports.R.layout.fragment_rate);
      sKeys.put("layout/fragment_sleep_0", com.bradavex.truefreesports.R.layout.fragment_sleep);
      sKeys.put("layout/fragment_step_0", com.bradavex.truefreesports.R.layout.fragment_step);
      sKeys.put("layout/fragment_test_day_rate_0", com.bradavex.truefreesports.R.layout.fragment_test_day_rate);
      sKeys.put("layout/fragment_test_step_0", com.bradavex.truefreesports.R.layout.fragment_test_step);
      sKeys.put("layout/fragment_weight_0", com.bradavex.truefreesports.R.layout.fragment_weight);
      sKeys.put("layout/item_home_heart_rate_0", com.bradavex.truefreesports.R.layout.item_home_heart_rate);
      sKeys.put("layout/item_home_sleep_0", com.bradavex.truefreesports.R.layout.item_home_sleep);
      // Tag for the layout with internal id 100, the last one dispatched to the second switch
      // method.
      sKeys.put("layout/item_home_sp_o2_0", com.bradavex.truefreesports.R.layout.item_home_sp_o2);
      sKeys.put("layout/item_home_stress_weight_0", com.bradavex.truefreesports.R.layout.item_home_stress_weight);
      sKeys.put("layout/item_home_women_health_0", com.bradavex.truefreesports.R.layout.item_home_women_health);
      sKeys.put("layout/item_home_workout_records_0", com.bradavex.truefreesports.R.layout.item_home_workout_records);
      sKeys.put("layout/item_sport_data_0", com.bradavex.truefreesports.R.layout.item_sport_data);
      sKeys.put("layout/item_walk_0", com.bradavex.truefreesports.R.layout.item_walk);
      sKeys.put("layout/item_women_day_0", com.bradavex.truefreesports.R.layout.item_women_day);
      sKeys.put("layout/title_layout_0", com.bradavex.truefreesports.R.layout.title_layout);
      // Last key; the map holds 108 entries once this static block finishes.
      sKeys.put("layout/title_second_layout_0", com.bradavex.truefreesports.R.layout.title_second_layout);
    }
  }
}

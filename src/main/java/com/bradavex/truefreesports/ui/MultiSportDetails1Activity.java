/*
 * Displays the detail screen for one recorded multi-sport session, which the launching intent
 * identifies by a sport type code and start and end timestamps. initData configures the heart-rate
 * line chart, the step-frequency scatter chart and, for route-capable types, a map view. It then
 * registers observers on MultiDetailsModel's LiveData and requests the session summary. When the
 * summary arrives, its observer fills the header and stat rows and starts the heart, pace,
 * step-frequency and GPS queries, whose observers fill the charts, the pace list and the route.
 * The observers and helpers share the fields multiDataCache, the entry lists and mWarmTime, and
 * the map view receives the activity lifecycle callbacks forwarded below.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.freq.StepFreqDataCache;
import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.pace.PaceData;
import com.common.lib.green_db.pace.StepPaceDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.PaceAdapter;
import com.bradavex.truefreesports.adapter.SportDataAdapter;
import com.bradavex.truefreesports.been.LocateInfo;
import com.bradavex.truefreesports.been.PaceBeen;
import com.bradavex.truefreesports.been.PaceSpeed;
import com.bradavex.truefreesports.been.ShowSportData;
import com.bradavex.truefreesports.been.SportDetails;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.custom_view.GMapView;
import com.bradavex.truefreesports.dailog.GooglePlayServiceDialog;
import com.bradavex.truefreesports.databinding.ActivityMultiSportDetails1Binding;
import com.bradavex.truefreesports.model_view.MultiDetailsModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.GpsUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.bradavex.truefreesports.utils.SportUtils;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.UserInfo;
import com.veldenix.request_api.GetUserInfoRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * setTitle reads the intent extras into type, startTime and endTime, and initData depends on all
 * three, so setTitle has to run before initData.
 */
public class MultiSportDetails1Activity extends BaseActivity<ActivityMultiSportDetails1Binding> {

    /**
     * Sport type code taken from the "Sport_type" extra, or 0 when the extra is absent. It decides
     * whether a map is created, which stat rows are shown, whether step data is queried and
     * whether GPS is queried.
     */
    private int type;
    MultiDetailsModel multiDetailsModel;
    /**
     * Session bounds in epoch milliseconds. They are the query range for every model call, the x
     * origin of both charts (x = (t - startTime) / 1000 seconds) and the inclusive window used to
     * filter GPS points.
     */
    private long startTime, endTime;
    private SportDataAdapter mSportDataAdapter;
    /**
     * Per-sport display flags, indexed by getSportType(type) - 1. Every lookup first checks that
     * index against the list size.
     */
    private List<ShowSportData> mShowSportData;
    /**
     * Stat rows built in the summary observer and handed to mSportDataAdapter together with the
     * user's unit setting.
     */
    private List<SportDetails> mSportDetails;
    /**
     * Latest non-null summary. It stays null until the summary observer stores it.
     * setHeartRateRatio returns early while it is null, and the getLocal*Data helpers dereference
     * it for the serial number.
     */
    private MultiDataCache multiDataCache;

    /**
     * Step-frequency points split into three bands: below 100, 100 to 184, and 185 and above. Each
     * band becomes its own scatter data set with its own colour.
     */
    private List<Entry> step1FreqList;
    private List<Entry> step2FreqList;
    private List<Entry> step3FreqList;
    /**
     * Heart-rate points. x is seconds since startTime, y is the reading, and the Entry data holds
     * the absolute timestamp that the selection listener reads back.
     */
    List<Entry> heartList;
    private PaceAdapter paceAdapter;
    /**
     * Pace rows built and sorted in the pace observer. The list handed to the adapter is the
     * separate PaceSpeed list.
     */
    private List<PaceBeen> paceDataList;
    /**
     * Running total of the percentages that setTime prints for the four upper zones.
     * setHeartRateRatio passes 100 minus this total as the warm-up share, so the five displayed
     * percentages add up to exactly 100.
     */
    private double mWarmTime;
    /**
     * AMap view. It is created only when the saved sport setting selects MAP_AMAP and stays null
     * otherwise. showMap uses whether it is null to choose the drawing branch.
     */
    private MapView gaoView;
    Person person;
    /**
     * Google map view. It is created for route-capable types when no sport setting is saved or
     * when the setting selects any map other than AMap.
     */
    private com.google.android.gms.maps.MapView googleView;
    /**
     * Created on the first failed Play services check in showMap and reused afterwards so the same
     * dialog is not stacked twice.
     */
    private GooglePlayServiceDialog googlePlayServiceDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_multi_sport_details1;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        // Missing time extras default to 0. The end of initData then shows the no-data view
        // instead of querying.
        type = getIntent().getIntExtra("Sport_type", 0);
        startTime = getIntent().getLongExtra("Sport_start", 0);
        endTime = getIntent().getLongExtra("Sport_end", 0);
        Log.e(TAG, "运动类型:" + type);
        dataBinding.appTitle.titleTxt.setText(SportUtils.getInstance().getSportName(this, type));
        // The comparison is on the localized name, so the share button is hidden for any type
        // whose name resolves to the same text as R.string.Workout.
        if (SportUtils.getInstance().getSportName(this, type).equals(getString(R.string.Workout))) {
            dataBinding.appTitle.titleMenu.setVisibility(View.GONE);
        }
        dataBinding.appTitle.titleHint.setVisibility(View.GONE);
        // Resizes the menu icon to 20 by 17 dp before swapping in the share image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dataBinding.appTitle.titleMenu.getLayoutParams();
        layoutParams.width = (int) SizeTransform.dp2px(20, this);
        layoutParams.height = (int) SizeTransform.dp2px(17, this);
        dataBinding.appTitle.titleMenu.setImageResource(R.mipmap.multi_sport_share);
        dataBinding.appTitle.titleMenu.setLayoutParams(layoutParams);
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.appTitle.titleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the same three extras to the share screen so it can load the same session.
                Intent intent = new Intent(MultiSportDetails1Activity.this, ShareActivity1.class);
                intent.putExtra("Sport_type", type);
                intent.putExtra("Sport_start", startTime);
                intent.putExtra("Sport_end", endTime);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Cached user profile. initData and the helpers read its unit, id, sport settings,
        // nickname and image without a null check, apart from the nickname line in the guest
        // branch.
        person = UIDataProvider.getUserInfo();
        dataBinding.trAltitude.setVisibility(View.GONE);
        mShowSportData = SportUtils.getInstance().getShowSportData(this, type);
        // Posted so the code runs after layout. The pull view first receives the content card's
        // top margin from the XML, and the posted runnables below later replace it.
        dataBinding.llContent.post(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dataBinding.llContent.getLayoutParams();
            dataBinding.pullView.setChildView(layoutParams.topMargin);
        });
        mSportDetails = new ArrayList<>();
        mSportDataAdapter = new SportDataAdapter(this);
        dataBinding.recyclerView.setAdapter(mSportDataAdapter);
        multiDetailsModel = new ViewModelProvider(this).get(MultiDetailsModel.class);
        // Shared by both posted runnables, which mutate it and reapply it to llContent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dataBinding.llContent.getLayoutParams();
        // These type codes and every code above 5000 get a map behind the content card. Every
        // other type places the content at the top with no map.
        if (type == 1 || type == 2 || type ==
                3 || type == 4 || type == 5 || type == 6 || type == 128 || type ==
                32769 || type ==
                32770 ||
                type == 32771 || type ==
                32772 ||
                type == 32773 || type ==
                32774 ||
                type > 5000) {
            // The sport setting is stored as JSON on the profile. An empty string leaves it null,
            // which selects the Google map.
            SportSetting sportSetting = null;
            if (!TextUtils.isEmpty(person.getSportSetting())) {
                sportSetting = new Gson().fromJson(person.getSportSetting(), SportSetting.class);
            }
            if (sportSetting == null){
                googleView = new GMapView(this);
                dataBinding.infoLayout.addView(googleView, 0);
                googleView.onCreate(savedInstanceState);
            }else {
                if (sportSetting.getMapSelection() == SportSetting.MAP_AMAP){//使用高德地图
                    // The AMap SDK requires the privacy-consent calls to be made before a map view
                    // is created, so both are issued first.
                    AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
                    AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
                    gaoView = new MapView(this);
                    // Adding the view at index 0 makes it draw first, so it sits beneath the later
                    // children of infoLayout.
                    dataBinding.infoLayout.addView(gaoView, 0);
                    // MapView needs onCreate with the saved state before use. onResume, onPause
                    // and onDestroy are forwarded to it further down.
                    gaoView.onCreate(savedInstanceState);
                    gaoView.getMap().getUiSettings().setZoomPosition(1);
                    gaoView.getMap().getUiSettings().setZoomControlsEnabled(false);
                    gaoView.getMap().getUiSettings().setScrollGesturesEnabled(true);
                    gaoView.getMap().getUiSettings().setZoomGesturesEnabled(true);
                    gaoView.getMap().getUiSettings().setLogoBottomMargin(-100);
                    gaoView.getMap().setMapType(AMap.MAP_TYPE_NORMAL);
                }else {
                    googleView = new GMapView(this);
                    dataBinding.infoLayout.addView(googleView, 0);
                    googleView.onCreate(savedInstanceState);
                }
            }
            // Runs after rlHead is measured. The content card starts 10 dp above where the header
            // would end at the bottom of the pull view, and the map extends 38 dp past that point
            // so it reaches under the card's top edge. For example, with pullView 1800 px, rlHead
            // 300 px and a density of 3, topMargin is 1800 - 300 - 30 = 1470 and the map height is
            // 1470 + 114 = 1584.
            dataBinding.rlHead.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.topMargin = dataBinding.pullView.getHeight() - dataBinding.rlHead.getHeight() -
                            (int) SizeTransform.dp2px(10, MultiSportDetails1Activity.this);
                    dataBinding.llContent.setLayoutParams(layoutParams);
                    if (gaoView != null) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) gaoView.getLayoutParams();
                        layoutParams2.height =
                                (int)(layoutParams.topMargin + SizeTransform.dp2px(38, MultiSportDetails1Activity.this));
                        gaoView.setLayoutParams(layoutParams2);
                    }

                    if (googleView != null) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                                googleView.getLayoutParams();
                        layoutParams2.height = (int) (layoutParams.topMargin + SizeTransform.dp2px(38,
                                MultiSportDetails1Activity.this));
                        googleView.setLayoutParams(layoutParams2);
                    }
                    // The pull view is given the final margin so its drag range matches the new
                    // card position.
                    dataBinding.pullView.setChildView(layoutParams.topMargin);
                }
            });
        } else {
            // When there is no map, the card is pinned to the top and the pull view is told the
            // margin is 0.
            dataBinding.rlHead.post(() -> {
                layoutParams.topMargin = 0;
                dataBinding.llContent.setLayoutParams(layoutParams);
                dataBinding.pullView.setChildView(layoutParams.topMargin);
            });
        }
        dataBinding.freqScatter.setNoDataText(null);
        dataBinding.freqScatter.setDrawBorders(false);
        dataBinding.freqScatter.setDrawGridBackground(false);
        dataBinding.freqScatter.setBackgroundColor(Color.WHITE);
        dataBinding.freqScatter.setDragEnabled(true);
        dataBinding.freqScatter.setScaleEnabled(true);
        dataBinding.freqScatter.getDescription().setEnabled(false);
        dataBinding.freqScatter.setNoDataText(null);
        dataBinding.freqScatter.setDoubleTapToZoomEnabled(false);
        dataBinding.freqScatter.setPinchZoom(true);
        XAxis xAxis = dataBinding.freqScatter.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The granularity equals the whole span, and combined with setLabelCount(2, true) only the
        // two ends get labels. A one-hour session gives an axis from 0 to 3600 seconds.
        xAxis.setGranularity((endTime - startTime) / 1000f);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum((endTime - startTime) / 1000f);
        xAxis.setTextSize(10);
        xAxis.setLabelCount(2, true);
        // Prints the start clock time as HH:mm at x = 0 and the end clock time at the span value.
        // Every other position gets an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    int startHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int startMin = calendar.get(Calendar.MINUTE);
                    // Zero-pads the hour and minute, so 9:05 becomes "09:05".
                    return (startHour < 10 ? "0" + startHour : startHour) + ":" + (startMin < 10 ? "0" + startMin :
                            startMin);
                } else if (value == (endTime - startTime) / 1000) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(endTime);
                    int startHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int startMin = calendar.get(Calendar.MINUTE);
                    return (startHour < 10 ? "0" + startHour : startHour) + ":" + (startMin < 10 ? "0" + startMin :
                            startMin);
                } else {
                    return "";
                }
            }
        });
        // Only the left axis is used. The right axis is disabled and the left labels are drawn
        // inside the plot.
        YAxis yAxis = dataBinding.freqScatter.getAxisLeft();
        YAxis yAxis1 = dataBinding.freqScatter.getAxisRight();
        yAxis1.setEnabled(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawAxisLine(false);
        dataBinding.freqScatter.getLegend().setEnabled(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextSize(10);
        yAxis.setLabelCount(4);
        yAxis.setTextSize(10);
        // Negative offsets nudge the inside labels up and to the left of their grid lines.
        yAxis.setYOffset(-10);
        yAxis.setXOffset(-5);

        yAxis.enableGridDashedLine(10f, 10f, 0f);
        // Selecting a point shows its absolute time, read from the Entry data, and its frequency
        // coloured by the same three bands as the scatter sets.
        dataBinding.freqScatter.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                dataBinding.freqHint.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                // The cast works because every scatter Entry is created with a long timestamp as
                // its data.
                calendar.setTimeInMillis((Long) e.getData());
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                dataBinding.freqUp.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute :
                        minute) + ":" + (second < 10 ? "0" + second : second));
                int freq = Math.round(e.getY());
                String str = freq + getString(R.string.step_freq_unit);
                SpannableString unitSpan = new SpannableString(str);
                // The band thresholds match the step-frequency observer: below 100, below 185, and
                // everything else.
                if (freq < 100) {
                    unitSpan.setSpan(new ForegroundColorSpan(getColor(R.color.address_submit_button)), 0,
                            str.indexOf(getString(R.string.step_freq_unit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (freq < 185) {
                    unitSpan.setSpan(new ForegroundColorSpan(getColor(R.color.blood_oxygen_select_warning_color)), 0,
                            str.indexOf(getString(R.string.step_freq_unit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    unitSpan.setSpan(new ForegroundColorSpan(getColor(R.color.multi_details_speed_end_color)), 0,
                            str.indexOf(getString(R.string.step_freq_unit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Only the number before the unit text is enlarged to 16 dp. indexOf of the unit
                // marks where the number ends.
                unitSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, str.indexOf(getString(R.string.step_freq_unit))
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dataBinding.freqDown.setText(unitSpan);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The heart-rate line chart is configured the same way as the scatter chart, except that
        // pinch zoom is off.
        dataBinding.rateLine.setBackgroundColor(Color.WHITE);
        // no description text
        dataBinding.rateLine.getDescription().setEnabled(false);
        dataBinding.rateLine.setGridBackgroundColor(android.R.color.transparent);
        // enable touch gestures
        dataBinding.rateLine.setTouchEnabled(true);
        dataBinding.rateLine.setDrawGridBackground(false);
        dataBinding.rateLine.setDoubleTapToZoomEnabled(false);
        // get the legend
        Legend l = dataBinding.rateLine.getLegend();
        l.setEnabled(false);

        dataBinding.rateLine.setNoDataText(null);
        // enable scaling and dragging
        dataBinding.rateLine.setDragEnabled(true);
        dataBinding.rateLine.setScaleEnabled(true);
        dataBinding.rateLine.setPinchZoom(false);
        XAxis xAxis2 = dataBinding.rateLine.getXAxis();
        xAxis2.setDrawGridLines(false);
        xAxis2.setDrawAxisLine(false);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setTextSize(10);
        // The span here comes from long division before widening to float, so it is a whole number
        // of seconds.
        xAxis2.setGranularity((endTime - startTime) / 1000);
        xAxis2.setAxisMinimum(0);
        xAxis2.setAxisMaximum((endTime - startTime) / 1000);
        xAxis2.setLabelCount(2, true);
        xAxis2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    int startHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int startMin = calendar.get(Calendar.MINUTE);
                    return (startHour < 10 ? "0" + startHour : startHour) + ":" + (startMin < 10 ? "0" + startMin :
                            startMin);
                } else if (value == (endTime - startTime) / 1000) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(endTime);
                    int startHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int startMin = calendar.get(Calendar.MINUTE);
                    return (startHour < 10 ? "0" + startHour : startHour) + ":" + (startMin < 10 ? "0" + startMin :
                            startMin);
                } else {
                    return "";
                }
            }
        });
        YAxis leftAxis = dataBinding.rateLine.getAxisLeft();
        YAxis rightAxis = dataBinding.rateLine.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(4);
        leftAxis.setYOffset(-5);
        leftAxis.setTextSize(10);
        leftAxis.setXOffset(-5);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Selecting a point shows its clock time, and its reading with the heart-rate unit. A
        // reading of 0 is shown as "--".
        dataBinding.rateLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Debug log of the tapped point's time formatted as HH:mm:ss.
                LogUtils.e(TAG, "点击图形的时间:" + new SimpleDateFormat("HH:mm:ss").format(new Date((Long) e.getData())));
                dataBinding.rateHint.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis((Long) e.getData());
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                dataBinding.rateUp.setText((hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
                if (e.getY() == 0) {
                    dataBinding.rateDown.setText("--" + getString(R.string.HeartRateUnit));
                } else {
                    dataBinding.rateDown.setText(Math.round(e.getY()) + getString(R.string.HeartRateUnit));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The summary observer drives the whole screen. A null summary switches to the no-data
        // view and stops there, so no detail queries are started.
        multiDetailsModel.queryAppointMutable.observe(this, new Observer<MultiDataCache>() {
            @Override
            public void onChanged(MultiDataCache multiDataCache) {
                //多运动详情
                if (multiDataCache == null) {
                    dataBinding.infoLayout.setVisibility(View.GONE);
                    dataBinding.noData.setVisibility(View.VISIBLE);
                    return;
                }
                // The field is stored before setHeartRateRatio and the getLocal*Data calls below,
                // because all of them read it.
                MultiSportDetails1Activity.this.multiDataCache = multiDataCache;

                setTotalDistance(MultiSportDetails1Activity.this.multiDataCache.getDistance());
                setSportStartTime(startTime);
                // The duration is formatted by DataUtils.timeConversion.
                dataBinding.timeDate.setText(DataUtils.timeConversion(MultiSportDetails1Activity.this.multiDataCache.getDuration()));
                // The calorie value is divided by 1000 before display.
                dataBinding.kcalData.setText((MultiSportDetails1Activity.this.multiDataCache.getCalorie() / 1000) + "");

                // Fills the zone rows from the summary. The heart observer calls this again with
                // true when every heart reading is 0.
                setHeartRateRatio(false);
                // isHaveSteps consults the per-sport step flag. Without it, the step count shows 0
                // and the cadence section is hidden.
                if (isHaveSteps()) {
                    dataBinding.stepDate.setText(MultiSportDetails1Activity.this.multiDataCache.getSteps() + "");
                    dataBinding.freqInfo.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.stepDate.setText("0");
                    dataBinding.freqInfo.setVisibility(View.GONE);
                }

                // Types from 1 to 1999 and above 5000 map to a display row through type % 1000.
                // For example, 5003 maps to 3, which is list index 2.
                if (type < 2000 && type > 0 || type > 5000) {
                    int sportType = getSportType(type);
                    // An out-of-range index adds no rows, and the adapter then receives an empty
                    // list.
                    if (mShowSportData == null || sportType < 1 || sportType > mShowSportData.size()) {
                    } else {
                        if (mShowSportData.get(sportType - 1).isStep()) {
                            // The first argument is the row kind the adapter keys on. Kinds 1 to 6
                            // and 10 to 12 follow the sport's flags, while 7 to 9 depend only on
                            // non-zero heart values.
                            mSportDetails.add(new SportDetails(1,
                                    MultiSportDetails1Activity.this.multiDataCache.getSteps()));
                            dataBinding.stepLayout.setVisibility(View.VISIBLE);
                        }
                        if (mShowSportData.get(sportType - 1).isDistance()) {
                            mSportDetails.add(new SportDetails(2,
                                    MultiSportDetails1Activity.this.multiDataCache.getDistance()));
                            dataBinding.totalDistance.setVisibility(View.VISIBLE);
                        }
                        if (mShowSportData.get(sportType - 1).isCalorie()) {
                            mSportDetails.add(new SportDetails(3,
                                    MultiSportDetails1Activity.this.multiDataCache.getCalorie()));
                        }
                        if (mShowSportData.get(sportType - 1).isDuration()) {
                            mSportDetails.add(new SportDetails(4,
                                    MultiSportDetails1Activity.this.multiDataCache.getDuration()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgStepPace()) {
                            mSportDetails.add(new SportDetails(5,
                                    MultiSportDetails1Activity.this.multiDataCache.getAvg_pace()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgStepFreq()) {
                            mSportDetails.add(new SportDetails(6,
                                    MultiSportDetails1Activity.this.multiDataCache.getAvg_pace_frequency()));
                        }
                        // The max and min heart rows are added only as a pair, and only when both
                        // are non-zero.
                        if (MultiSportDetails1Activity.this.multiDataCache.getAverage_heart_rate_max() != 0
                                && MultiSportDetails1Activity.this.multiDataCache.getAverage_heart_rate_min() != 0) {
                            mSportDetails.add(new SportDetails(7,
                                    MultiSportDetails1Activity.this.multiDataCache.getAverage_heart_rate_max()));
                            mSportDetails.add(new SportDetails(8,
                                    MultiSportDetails1Activity.this.multiDataCache.getAverage_heart_rate_min()));
                        }
                        if (MultiSportDetails1Activity.this.multiDataCache.getAverage_heart_rate() != 0) {
                            mSportDetails.add(new SportDetails(9,
                                    MultiSportDetails1Activity.this.multiDataCache.getAverage_heart_rate()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgSpeed()) {
                            mSportDetails.add(new SportDetails(10,
                                    MultiSportDetails1Activity.this.multiDataCache.getAvg_velocity()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgStepWidth()) {
                            mSportDetails.add(new SportDetails(11,
                                    MultiSportDetails1Activity.this.multiDataCache.getAverage_stride()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgAltitude()) {
                            mSportDetails.add(new SportDetails(12,
                                    MultiSportDetails1Activity.this.multiDataCache.getAverage_altitude()));
                        }
                    }
                }
                // The adapter receives the rows together with the unit setting so it can format
                // distances and speeds.
                mSportDataAdapter.setSportDetails(mSportDetails, person.uUnit);

                int avg_pace_frequency = MultiSportDetails1Activity.this.multiDataCache.getAvg_pace_frequency();
                dataBinding.averageFrequency.setText(avg_pace_frequency + "");
                // Colours the average cadence: 185 and above, 93 to 184, and below 93 each get
                // their own colour.
                if (avg_pace_frequency >= 185) {
                    dataBinding.averageFrequency.setTextColor(getResources().getColor(R.color.multi_details_speed_end_color));
                } else if (avg_pace_frequency >= 93) {
                    dataBinding.averageFrequency.setTextColor(getResources().getColor(R.color.aerobic_rate_color));
                } else {
                    dataBinding.averageFrequency.setTextColor(getResources().getColor(R.color.dialog_birthday_submit_txt_color));
                }
                // Heart data is always requested. Pace and step frequency are requested only for
                // step sports, and otherwise their sections are hidden.
                getLocalHeartData();
                if (isHaveSteps()) {
                    getLocalPaceData();
                    getLocalStepFreqData();
                } else {
                    dataBinding.paceLayout.setVisibility(View.GONE);
                    dataBinding.freqLayout.setVisibility(View.GONE);
                }

                // Route data is requested for these codes and every code above 5000.
                if (type == 1 || type == 2 || type ==
                        3 || type == 4 || type == 5 || type == 6 || type ==
                        128 || type == 32768 ||
                        type == 32769
                        || type == 32770 ||
                        type == 32771 ||
                        type == 32772 ||
                        type == 32773 ||
                        type == 32774 || type > 5000) {
                    Log.e(TAG, "查询GPS");
                    getLocalGpsData();
                }
            }
        });

        // Only the first cache in the list is read. Its points are sorted by StepFreqData's
        // natural order, then split into the three band lists while the max is tracked.
        multiDetailsModel.stepFreqMutable.observe(this, new Observer<List<StepFreqDataCache>>() {
            @Override
            public void onChanged(List<StepFreqDataCache> stepFreqDataCaches) {
                if (stepFreqDataCaches == null || stepFreqDataCaches.isEmpty()) {
                    dataBinding.freqLayout.setVisibility(View.GONE);
                    return;
                }
                StepFreqDataCache stepFreqDataCache = stepFreqDataCaches.get(0);
                step1FreqList = new ArrayList<>();
                step2FreqList = new ArrayList<>();
                step3FreqList = new ArrayList<>();
                List<StepFreqData> dataList = stepFreqDataCache.getDataList();
                if (dataList == null || dataList.isEmpty()) {
                    dataBinding.freqLayout.setVisibility(View.GONE);
                    return;
                }
                Collections.sort(dataList);
                int maxFreq = 0, minFreq = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    int stepFreq = dataList.get(i).getStepFreq();
                    if (stepFreq < 100) {
                        // The x value uses long division, so points fall on whole seconds from the
                        // start. For example, a point 90.7 s after the start lands at x = 90.
                        step1FreqList.add(new Entry((dataList.get(i).getCurrentTime() - startTime) / 1000,
                                stepFreq, dataList.get(i).getCurrentTime()));
                    } else if (stepFreq < 185) {
                        step2FreqList.add(new Entry((dataList.get(i).getCurrentTime() - startTime) / 1000,
                                stepFreq, dataList.get(i).getCurrentTime()));
                    } else {
                        step3FreqList.add(new Entry((dataList.get(i).getCurrentTime() - startTime) / 1000,
                                stepFreq, dataList.get(i).getCurrentTime()));
                    }
                    // A value of 0 doubles as "not yet set", so a reading of 0 never stays the max
                    // or min once a later non-zero reading arrives. For example, the sequence 0,
                    // 120, 90 ends with max 120 and min 90.
                    if (maxFreq == 0) {
                        maxFreq = stepFreq;
                    } else if (maxFreq < stepFreq) {
                        maxFreq = stepFreq;
                    }

                    if (minFreq == 0) {
                        minFreq = stepFreq;
                    } else if (minFreq > stepFreq) {
                        minFreq = stepFreq;
                    }
                }
                dataBinding.maxFrequency.setText(maxFreq + "");
                // The max value text uses the same colour bands as the scatter points.
                if (maxFreq < 100) {
                    dataBinding.maxFrequency.setTextColor(getColor(R.color.address_submit_button));
                } else if (maxFreq < 185) {
                    dataBinding.maxFrequency.setTextColor(getColor(R.color.blood_oxygen_select_warning_color));
                } else {
                    dataBinding.maxFrequency.setTextColor(getColor(R.color.multi_details_speed_end_color));
                }
                // Fixes the y range at 0 to 200 before the data is set, regardless of the actual
                // max.
                dataBinding.freqScatter.getAxisLeft().setAxisMaximum(200f);
                dataBinding.freqScatter.getAxisLeft().setAxisMinimum(0f);
                setScatterData();
            }
        });

        // Flattens the points from every cache and keeps only those whose time lies within
        // [startTime, endTime], boundaries included. It sorts them into LocateInfo's natural order
        // and draws the route. Empty input or no matching points leaves the map untouched.
        multiDetailsModel.gpsMutable.observe(this, new Observer<List<GpsDataCache>>() {
            @Override
            public void onChanged(List<GpsDataCache> gpsDataCaches) {
                if (gpsDataCaches == null || gpsDataCaches.isEmpty()) {
                    return;
                }
                List<LocateInfo> realGpsData = new ArrayList<>();
                for (int i = 0; i < gpsDataCaches.size(); i++) {
                    List<GpsData> gpsDataList = gpsDataCaches.get(i).getGpsDataList();
                    if (gpsDataList == null || gpsDataList.isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < gpsDataList.size(); j++) {
                        GpsData gpsData = gpsDataList.get(j);
                        Log.d(TAG, "时间戳:" + gpsData.getCurrentTime() + ",经度:" + gpsData.getLongitude() + ",纬度:"
                                + gpsData.getLatitude());
                        if (gpsData.getCurrentTime() >= startTime && gpsData.getCurrentTime() <= endTime) {
                            Log.e(TAG, "有效记录时间戳:" + gpsData.getCurrentTime() + ",经度:" + gpsData.getLongitude() +
                                    ",纬度:"
                                    + gpsData.getLatitude());
                            LocateInfo locateInfo = new LocateInfo();
                            locateInfo.setLatitude(gpsData.getLatitude());
                            locateInfo.setLongitude(gpsData.getLongitude());
                            locateInfo.setStampTime(gpsData.getCurrentTime());
                            realGpsData.add(locateInfo);
                        }
                    }
                }
                if (realGpsData.isEmpty()) {
                    return;
                }

                Collections.sort(realGpsData);

                showMap(realGpsData);
            }
        });

        // Only the first pace cache is used. Its points are sorted and copied into two lists, and
        // the PaceSpeed list goes to the pace adapter.
        multiDetailsModel.paceMutable.observe(this, new Observer<List<StepPaceDataCache>>() {
            @Override
            public void onChanged(List<StepPaceDataCache> stepPaceDataCaches) {
                //配速数据
                if (stepPaceDataCaches == null || stepPaceDataCaches.isEmpty()) {
                    dataBinding.paceLayout.setVisibility(View.GONE);
                    Log.e(TAG, "步幅数据不存在");
                    return;
                }

                StepPaceDataCache stepPaceDataCache = stepPaceDataCaches.get(0);
                List<PaceData> paceDataList = stepPaceDataCache.getDataList();
                if (paceDataList == null || paceDataList.isEmpty()) {
                    Log.e(TAG, "步幅数据不存在......");
                    dataBinding.paceLayout.setVisibility(View.GONE);
                    return;
                }
                MultiSportDetails1Activity.this.paceDataList = new ArrayList<>();
                List<PaceSpeed> paceSpeedList = new ArrayList<>();
                Collections.sort(paceDataList);
                int totalPace = 0;
                for (int i = 0; i < paceDataList.size(); i++) {
                    int stepPace = paceDataList.get(i).getStepPace();
                    long currentTime = paceDataList.get(i).getCurrentTime();
                    // The sum of every stepPace value, passed to shoPace and stored on each row as
                    // its total.
                    totalPace += stepPace;
                    PaceBeen paceBeen = new PaceBeen();
                    paceBeen.setTime(currentTime);
                    paceBeen.setStepPace(stepPace);
                    MultiSportDetails1Activity.this.paceDataList.add(paceBeen);
                    PaceSpeed paceSpeed = new PaceSpeed();
                    paceSpeed.setStepPace(stepPace);
                    paceSpeed.setTime(currentTime);
                    paceSpeedList.add(paceSpeed);
                }
                Collections.sort(MultiSportDetails1Activity.this.paceDataList);
                Collections.sort(paceSpeedList);
                shoPace(paceSpeedList, totalPace);
            }
        });
        // Readings are charted in the order the model returns them. The max and min use the same
        // 0-as-unset rule as the cadence observer.
        multiDetailsModel.heartMutable.observe(this, new Observer<List<HeartData>>() {
            @Override
            public void onChanged(List<HeartData> heartDataList) {
                //心率数据
                if (heartDataList == null || heartDataList.isEmpty()) {
                    dataBinding.rateLayout.setVisibility(View.GONE);
                    return;
                }
                heartList = new ArrayList<>();


                int maxHeart = 0, minHeart = 0;
                for (int i = 0; i < heartDataList.size(); i++) {
                    HeartData heartData = heartDataList.get(i);
                    LogUtils.e(TAG, "当前心率时间:" + new SimpleDateFormat("HH:mm:ss").format(new Date(heartData.currentTime)) +
                            ",当前心率值:" + heartData.getHr_value());
                    // x is whole seconds since the start, y is the reading, and the data is the
                    // absolute timestamp for the selection listener.
                    heartList.add(new Entry((heartData.currentTime - startTime) / 1000, heartData.hr_value, heartData.currentTime));
                    if (maxHeart == 0) {
                        maxHeart = heartData.hr_value;
                    } else if (maxHeart < heartData.hr_value) {
                        maxHeart = heartData.hr_value;
                    }

                    if (minHeart == 0) {
                        minHeart = heartData.hr_value;
                    } else if (minHeart > heartData.hr_value) {
                        minHeart = heartData.hr_value;
                    }
                }
                // The y axis is at least 0 to 200, growing if a reading exceeds 200.
                dataBinding.rateLine.getAxisLeft().setAxisMaximum(Math.max(maxHeart, 200));
                // When every reading is 0, the zone rows are reset to 00:00 and 0 percent.
                setHeartRateRatio(maxHeart == 0);
                dataBinding.rateLine.getAxisLeft().setAxisMinimum(0f);
                if (heartList == null || heartList.isEmpty()) {
                    dataBinding.rateLayout.setVisibility(View.GONE);
                } else {
                    setData();
                }
            }
        });

        //展示用户数据
        if (!UIDataProvider.getUserId().contains("tourist_id")) {
            // A signed-in user's nickname and avatar are fetched from the server with the stored
            // token. A guest id, detected by its "tourist_id" marker, uses the local profile
            // instead.
            GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
            getUserInfoRequest.setSATOKEN(UIDataProvider.getToken());
            EasyHttp.get(this)
                    .tag(this)
                    .api(getUserInfoRequest)
                    .request(new OnHttpListener<String>() {
                        @Override
                        public void onSucceed(String result) {
                            // A status of 0 from HttpStatusParse is treated as success. Parse
                            // exceptions and request failures are ignored, so the nickname and
                            // icon keep their layout defaults.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    UserInfo userInfo = new Gson().fromJson(result, new TypeToken<UserInfo>() {
                                    }.getType());
                                    if (userInfo != null) {
                                        int status = HttpStatusParse.getInstance().parseHttpStatus(userInfo.getStatus());
                                        if (status == 0) {
                                            UserInfo.UserData userData = userInfo.getData();
                                            if (userData != null) {
                                                dataBinding.userNick.setText(userData.getNickName());
                                                if (!TextUtils.isEmpty(userData.getAvatar())) {
                                                    Glide.with(MultiSportDetails1Activity.this).load(userData.getAvatar())
                                                            .into(dataBinding.userIcon);
                                                } else {
                                                    // In this branch, a gender value of 0 selects the
                                                    // female default icon, and any other value selects
                                                    // the male one.
                                                    if (userData.getGender() == 0) {
                                                        Glide.with(MultiSportDetails1Activity.this).load(R.drawable.default_female_icon)
                                                                .into(dataBinding.userIcon);
                                                    } else {
                                                        Glide.with(MultiSportDetails1Activity.this).load(R.drawable.default_male_icon)
                                                                .into(dataBinding.userIcon);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        } else {
            // Guest branch: an empty image path falls back to a default icon chosen by uSex, where
            // 0 or below gives male and above 0 gives female.
            dataBinding.userNick.setText(person != null ? person.uNick : "");
            if (TextUtils.isEmpty(person != null ? person.uImage : null)) {
                if (person.uSex <= 0) {
                    Glide.with(this).load(R.drawable.default_male_icon).into(dataBinding.userIcon);
                } else {
                    Glide.with(this).load(R.drawable.default_female_icon).into(dataBinding.userIcon);
                }
            } else {
                Glide.with(this).load(person.uImage).into(dataBinding.userIcon);
            }
        }
        // Without both timestamps, no query is made and the no-data view is shown. Otherwise this
        // call starts the chain of observers registered above.
        if (startTime == 0 || endTime == 0) {
            dataBinding.infoLayout.setVisibility(View.GONE);
            dataBinding.noData.setVisibility(View.VISIBLE);
        } else {
            multiDetailsModel.queryAppointMultiSport(person.uId, startTime, endTime);
        }
    }

    /**
     * Fills the zone rows from the six training-effect durations in seconds. For example, with
     * limit 60, anaerobic 120, aerobic 300, fat 420, warm-up 60 and normal 240, the total is 1200.
     * The four upper zones print 5.0, 10.0, 25.0 and 35.0, which add up to 75.0, so the warm row
     * shows 300 s at 25.0%. With noHeartData set, every row gets time 0 and the warm row goes
     * through setTime instead of setTime2.
     */
    private void setHeartRateRatio(boolean noHeartData) {
        if (multiDataCache == null) {
            return;
        }
        int totalTime = multiDataCache.getTraining_effect_limit() + multiDataCache.getTraining_effect_anaerobic() + multiDataCache.getTraining_effect_aerobic() + multiDataCache.getTraining_effect_fatconsumption() + multiDataCache.getTraining_effect_warmUp() + multiDataCache.getTraining_effect_normal();
        // Debug log of the whole summary as JSON.
        Log.e(TAG, "查询出来的运动数据:" + new Gson().toJson(multiDataCache));
        if (noHeartData) {
            setTime(0, totalTime, dataBinding.ultimateTime, dataBinding.ultimateProportion, dataBinding.ultimateView);
            setTime(0, totalTime, dataBinding.anaerobicTime, dataBinding.anaerobicProportion, dataBinding.anaerobicView);
            setTime(0, totalTime, dataBinding.aerobicTime, dataBinding.aerobicProportion, dataBinding.aerobicView);
            setTime(0, totalTime, dataBinding.fatTime, dataBinding.fatProportion, dataBinding.fatView);
            setTime(0, totalTime, dataBinding.warmTime, dataBinding.warmProportion, dataBinding.warmView);
        } else {
            // Must be reset because setTime adds to the field. A second call without the reset
            // would keep adding and shrink the warm-up share.
            mWarmTime = 0L;
            setTime(multiDataCache.getTraining_effect_limit(), totalTime, dataBinding.ultimateTime, dataBinding.ultimateProportion, dataBinding.ultimateView);
            setTime(multiDataCache.getTraining_effect_anaerobic(), totalTime, dataBinding.anaerobicTime, dataBinding.anaerobicProportion, dataBinding.anaerobicView);
            setTime(multiDataCache.getTraining_effect_aerobic(), totalTime, dataBinding.aerobicTime, dataBinding.aerobicProportion, dataBinding.aerobicView);
            setTime(multiDataCache.getTraining_effect_fatconsumption(), totalTime, dataBinding.fatTime, dataBinding.fatProportion, dataBinding.fatView);
            setTime2(multiDataCache.getTraining_effect_warmUp() + multiDataCache.getTraining_effect_normal(), 100.0 - mWarmTime, dataBinding.warmTime, dataBinding.warmProportion, dataBinding.warmView);
        }
    }

    /**
     * Shows time as mm:ss with unbounded minutes, so 3725 s shows "62:05". The percentage is
     * truncated to one decimal through its string form, so 1/3 becomes "33.3" and 2/3 becomes
     * "66.6". The bar takes the integer percent. When totalTime is 0, only the time text changes.
     */
    private void setTime(int time, int totalTime, TextView timeView, TextView proportionView, ProgressBar progress) {
        int minute = time / 60;
        int second = time % 60;
        timeView.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
        if (totalTime > 0) {
            if (time == totalTime) {
                // A zone holding the whole total is printed as "100%" and adds exactly 100 to
                // mWarmTime.
                mWarmTime = mWarmTime + 100.0;
                proportionView.setText("100%");
            } else {
                // The double's string form always contains a decimal point here, so split gives
                // two parts, and the first digit after the point is kept without rounding.
                String proportion = time * 100d / totalTime + "";
                String[] split = proportion.split("\\.");
                String result = split[0] + "." + split[1].substring(0, 1);
                proportionView.setText(result + "%");
                mWarmTime = mWarmTime + Double.parseDouble(result);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and above animate the change, while older versions jump to the value.
                progress.setProgress(time * 100 / totalTime, true);
            } else {
                progress.setProgress(time * 100 / totalTime);
            }

        }
    }

    /**
     * Uses the percentage computed by the caller instead of deriving it. When time is 0, the row
     * shows "0.0%" and an empty bar whatever proportion is passed.
     */
    private void setTime2(int time, double proportion, TextView timeView, TextView proportionView, ProgressBar progress) {
        int minute = time / 60;
        int second = time % 60;
        timeView.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
        if (time > 0) {
            if (proportion == 100.0) {
                proportionView.setText("100%");
            } else {
                // Formats the value with the default locale and replaces commas with dots, so
                // locales with a decimal comma still show "25.0%".
                proportionView.setText(String.format("%.1f", proportion).replaceAll(",", ".") + "%");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progress.setProgress((int) proportion, true);
            } else {
                progress.setProgress((int) proportion);
            }
        } else {
            proportionView.setText("0.0%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progress.setProgress(0, true);
            } else {
                progress.setProgress(0);
            }
        }
    }


    /**
     * Maps a type code to its row number in mShowSportData. For example, 5003 gives 3 and 1012
     * gives 12.
     */
    private int getSportType(int type) {
        return type % 1000;
    }

    /**
     * Uses the same range and index checks as the summary observer. Any type outside 1 to 1999 and
     * above 5000 reports no steps.
     */
    private boolean isHaveSteps() {
        if (type < 2000 && type > 0 || type > 5000) {
            int sportType = getSportType(type);
            if (mShowSportData == null || sportType < 1 || sportType > mShowSportData.size()) {
                return false;
            } else {
                return mShowSportData.get(sportType - 1).isStep();
            }
        }
        return false;
    }

    /**
     * Dereferences multiDataCache for the device serial number, so it must only run after the
     * summary observer has stored a non-null summary.
     */
    private void getLocalStepFreqData() {
        multiDetailsModel.queryAppointStepFreq(UIDataProvider.getUserId(), startTime, endTime, UIDataProvider.getToken(),
                multiDataCache.getSnNo());
    }

    /**
     * Same precondition as the other serial-number queries. The result arrives in the gpsMutable
     * observer.
     */
    private void getLocalGpsData() {
        Log.e(TAG, "开始时间:" + startTime + ",结束时间:" + endTime + "  " + new Gson().toJson(multiDataCache));
        multiDetailsModel.queryAppointGps(UIDataProvider.getUserId(), startTime, endTime, UIDataProvider.getToken(),
                multiDataCache.getSnNo());
    }

    private void getLocalPaceData() {
        multiDetailsModel.queryAppointPace(UIDataProvider.getUserId(), startTime, endTime, UIDataProvider.getToken(),
                multiDataCache.getSnNo());
    }

    /**
     * Unlike the other queries, the heart query takes only the user id and the time range.
     */
    private void getLocalHeartData() {
        multiDetailsModel.queryAppointHeart(UIDataProvider.getUserId(), startTime, endTime);
    }


    /**
     * Formats the start time in the device's default time zone, as yyyy-MM-dd HH:mm for Chinese
     * and as dd-MM-yyyy HH:mm otherwise.
     */
    private void setSportStartTime(long sportStartTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sportStartTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (LanguageUtils.isChinese()) {
            dataBinding.sportTime.setText(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day :
                    day) + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
        } else {
            dataBinding.sportTime.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month) + "-" + year + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
        }

    }


    /**
     * Divides the raw distance by 100 and then by 1000 and truncates it to two decimals through
     * its string form. For example, 523456 becomes 5.23456 and then "5.23", while 500000 becomes
     * 5.0 and then "5.00". The value is shown only when the sport's distance flag is set.
     * Otherwise the text stays "0" followed by the unit, and the number part is drawn bold at 25
     * dp.
     */
    private void setTotalDistance(float distance) {
        if (person.uUnit <= 0){//公里
            String unit = getString(R.string.Kilometer);
            String split = distance/100d/1000d + "";
            String[] split1 = split.split("\\.");
            String result = "0" + unit;
            //处理数据
            if (type < 2000 || type > 5000) {
                int sportType = getSportType(type);
                if (mShowSportData == null || sportType < 1 || sportType > mShowSportData.size()) {
                } else {
                    if (mShowSportData.get(sportType - 1).isDistance()) {
                        if (split1[1].length() >= 2) {
                            result = split1[0] + "." + split1[1].substring(0, 2) + unit;
                        } else {
                            result = split1[0] + "." + split1[1] + "0" + unit;
                        }
                    }
                }
            }
            SpannableString spannableString = new SpannableString(result);
            spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, result.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, result.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.totalDistance.setText(spannableString);
        }else {
            String unit = getString(R.string.Mile);
            // For imperial units, the kilometre value is multiplied by 0.621 and then truncated to
            // two decimals in the same way as the metric branch.
            String split = distance/100d/1000d*0.621f + "";
            String[] split1 = split.split("\\.");
            String result = "0" + unit;
            //处理数据
            if (type < 2000 || type > 5000) {
                int sportType = getSportType(type);
                if (mShowSportData == null || sportType < 1 || sportType > mShowSportData.size()) {
                } else {
                    if (mShowSportData.get(sportType - 1).isDistance()) {
                        if (split1[1].length() >= 2) {
                            result = split1[0] + "." + split1[1].substring(0, 2) + unit;
                        } else {
                            result = split1[0] + "." + split1[1] + "0" + unit;
                        }
                    }
                }
            }
            SpannableString spannableString = new SpannableString(result);
            spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, result.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, result.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.totalDistance.setText(spannableString);
        }
    }

    /**
     * Shows mm:ss and an integer percent truncated by int division, so 100 of 300 gives 33%. When
     * totalTime is 0, only the time text is updated.
     */
    private void setAnaerobicTime(int time, int totalTime) {
        int minute = time / 60;
        int second = time % 60;
        dataBinding.anaerobicTime.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second :
                second));
        if (totalTime > 0) {
            dataBinding.anaerobicProportion.setText(time * 100 / totalTime + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.anaerobicView.setProgress(time * 100 / totalTime, true);
            } else {
                dataBinding.anaerobicView.setProgress(time * 100 / totalTime);
            }
        }
    }

    /**
     * Follows the same mm:ss and integer-percent scheme for the aerobic row.
     */
    private void setAerobicTime(int time, int totalTime) {
        int minute = time / 60;
        int second = time % 60;
        dataBinding.aerobicTime.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second :
                second));
        if (totalTime > 0) {
            dataBinding.aerobicProportion.setText(time * 100 / totalTime + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.aerobicView.setProgress(time * 100 / totalTime, true);
            } else {
                dataBinding.aerobicView.setProgress(time * 100 / totalTime);
            }
        }
    }

    /**
     * Follows the same mm:ss and integer-percent scheme for the fat-burning row.
     */
    private void setFatTime(int time, int totalTime) {
        int minute = time / 60;
        int second = time % 60;
        dataBinding.fatTime.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
        if (totalTime > 0) {
            dataBinding.fatProportion.setText(time * 100 / totalTime + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.fatView.setProgress(time * 100 / totalTime, true);
            } else {
                dataBinding.fatView.setProgress(time * 100 / totalTime);
            }
        }
    }

    /**
     * Follows the same mm:ss and integer-percent scheme for the warm-up row.
     */
    private void setWarmTime(int time, int totalTime) {
        int minute = time / 60;
        int second = time % 60;
        dataBinding.warmTime.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
        if (totalTime > 0) {
            dataBinding.warmProportion.setText(time * 100 / totalTime + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.warmView.setProgress(time * 100 / totalTime, true);
            } else {
                dataBinding.warmView.setProgress(time * 100 / totalTime);
            }
        }
    }

    /**
     * Follows the same mm:ss and integer-percent scheme for the normal row.
     */
    private void setNormalTime(int time, int totalTime) {
        int minute = time / 60;
        int second = time % 60;
        dataBinding.normalTime.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second :
                second));
        if (totalTime > 0) {
            dataBinding.normalProportion.setText(time * 100 / totalTime + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.normalView.setProgress(time * 100 / totalTime, true);
            } else {
                dataBinding.normalView.setProgress(time * 100 / totalTime);
            }
        }
    }

    /**
     * Labels the first six rows "1" to "6" and the seventh "<7". Rows after the seventh keep
     * whatever numTxt they already had. Each row also receives the summed pace as its total.
     */
    private void shoPace(List<PaceSpeed> list, int totalTime) {
        for (int i = 0; i < list.size(); i++) {
            if (i < 6) {
                list.get(i).setNumTxt((i + 1) + "");
            } else if (i == 6) {
                list.get(i).setNumTxt("<7");
            }
            list.get(i).setTotalPaceTime(totalTime);
        }
        // Disables vertical scrolling on the layout manager, so the pace list itself never scrolls
        // vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dataBinding.paceList.setLayoutManager(linearLayoutManager);
        paceAdapter = new PaceAdapter(list, this);
        dataBinding.paceList.setAdapter(paceAdapter);
    }

    @Override
    protected void onDestroy() {
        // The list is detached from its layout manager and adapter before super.onDestroy.
        dataBinding.paceList.setLayoutManager(null);
        dataBinding.paceList.setAdapter(null);
        super.onDestroy();
        // Releases the adapter through destroyAdapter, then drops the reference.
        if (paceAdapter != null) {
            paceAdapter.destroyAdapter();
            paceAdapter = null;
        }
        // The map views receive onDestroy to match the onCreate call made in initData.
        if (gaoView != null) {
            gaoView.onDestroy();
        }

        if (googleView != null) {
            googleView.onDestroy();
        }

        if (googlePlayServiceDialog != null){
            googlePlayServiceDialog.destroyDialog();
            googlePlayServiceDialog = null;
        }
        // Clears the shared state so nothing from this session outlives the activity through these
        // fields.
        multiDataCache = null;

        step1FreqList = null;
        step2FreqList = null;
        step3FreqList = null;

        paceDataList = null;

        heartList = null;

        multiDetailsModel = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the Google view receives onStart and onStop, while both map views receive onResume
        // and onPause.
        if (googleView != null) {
            googleView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaoView != null) {
            gaoView.onResume();
        }
        if (googleView != null) {
            googleView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaoView != null) {
            gaoView.onPause();
        }
        if (googleView != null) {
            googleView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleView != null) {
            googleView.onStop();
        }
    }

    /**
     * Converts each point in place with GpsUtils.gps2CnLatLng, so the LocateInfo objects passed in
     * are changed. It then draws start and end markers, an orange polyline and a camera fit with
     * 115 dp padding, on AMap when gaoView exists and on the Google view otherwise. A single point
     * gets both markers at the same position.
     */
    private void showMap(List<LocateInfo> locateInfoList) {
        if (locateInfoList == null || locateInfoList.isEmpty()) {
            return;
        }
        /**
         * 转化经纬度并且更新
         */
        for (int i = 0; i < locateInfoList.size(); i++) {
            LocateInfo locateInfo = locateInfoList.get(i);
            // The converted coordinates are used for both map branches, including the Google one.
            LatLng newLatLng = GpsUtils.gps2CnLatLng(this, new LatLng(locateInfo.getLatitude(),
                    locateInfo.getLongitude()));
            locateInfo.setLatitude(newLatLng.latitude);
            locateInfo.setLongitude(newLatLng.longitude);
        }

        int mapViewHeight = dataBinding.pullView.getHeight() / 2;
        if (gaoView != null) {
            LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
            List<LatLng> latLngList = new ArrayList<>();
            for (int i = 0; i < locateInfoList.size(); i++) {
                LatLng latLng = new LatLng(locateInfoList.get(i).getLatitude(), locateInfoList.get(i).getLongitude());
                latLngList.add(latLng);
                // The first point gets the start marker and the last point the end marker. Both
                // are tested on every iteration, so a one-point route gets both.
                if (i == 0){
                    MarkerOptions startMarker = new MarkerOptions().position(latLng).draggable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_google_start)).anchor(0.5f, 0.8f);
                    gaoView.getMap().addMarker(startMarker);
                }
                if (i == locateInfoList.size() - 1){
                    gaoView.getMap().addMarker(new MarkerOptions().position(latLng).draggable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.sport_location_end)).anchor(0.5f, 0.5f));
                }
                builder1.include(latLng);
            }
            if (!latLngList.isEmpty()) {
                PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList).width(12f).color(getColor(R.color.color_FF5902));
                gaoView.getMap().addPolyline(polylineOptions);
                CameraUpdate cameraUpdate =
                        CameraUpdateFactory.newLatLngBounds(builder1.build(),
                                (int) SizeTransform.dp2px(115, MultiSportDetails1Activity.this));
                // Animates to bounds covering every point, keeping a 115 dp margin inside the
                // view.
                gaoView.getMap().animateCamera(cameraUpdate);
            }
        }else {
            Log.e(TAG, "使用谷歌地图展示");
            List<com.google.android.gms.maps.model.LatLng> googleLatLngList = new ArrayList<>();
            com.google.android.gms.maps.model.LatLngBounds.Builder googleBuilder1 = new com.google.android.gms.maps.model.LatLngBounds.Builder();
            for (int i = 0; i < locateInfoList.size(); i++) {
                com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(locateInfoList.get(i).getLatitude(), locateInfoList.get(i).getLongitude());
                googleLatLngList.add(latLng);
                googleBuilder1.include(latLng);
            }
            // Initialisation failures are only logged, and the availability check below decides
            // whether to draw.
            try {
                MapsInitializer.initialize(this);
            }catch (Exception e){
                Log.e(TAG, "使用谷歌地图初始化错误:" + e.getMessage());
            }
            int isAvail = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            Log.e(TAG, "google地图错误码:" + isAvail);
            // A non-zero result is anything other than ConnectionResult.SUCCESS, which shows the
            // Play services dialog without drawing the route.
            if (isAvail != 0){
                if (googlePlayServiceDialog == null){
                    googlePlayServiceDialog = new GooglePlayServiceDialog(this);
                }
                if (!googlePlayServiceDialog.isShowing()){
                    googlePlayServiceDialog.show();
                }
            }else {
                // Drawing waits for the asynchronous map callback, because the GoogleMap instance
                // is only available inside it.
                googleView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(@NonNull GoogleMap googleMap) {
                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                        googleMap.getUiSettings().setScrollGesturesEnabled(true);
                        googleMap.getUiSettings().setZoomGesturesEnabled(true);
                        if (!googleLatLngList.isEmpty()) {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions().addAll(googleLatLngList).width(12f)
                                    .color(getColor(R.color.color_FF5902));
                            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(googleLatLngList.get(googleLatLngList.size()-1)).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.sport_location_end)).anchor(0.5f, 0.5f));
                            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(googleLatLngList.get(0)).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.img_google_start)).anchor(0.5f, 0.8f));
                            googleMap.addPolyline(polylineOptions);
                            com.google.android.gms.maps.CameraUpdate cameraUpdate =
                                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(googleBuilder1.build(),
                                            (int)
                                                    SizeTransform.dp2px(115, MultiSportDetails1Activity.this));
                            googleMap.animateCamera(cameraUpdate);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Builds a single unlabelled line set from heartList, drawn as a horizontal bezier with no
        // point circles and no value labels.
        LineDataSet set1 = new LineDataSet(heartList, null);
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#F47575"));
        set1.setLineWidth(1.2f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setHighLightColor(Color.parseColor("#F82F52"));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(true);
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill runs down to the left axis minimum, which the heart observer sets to 0,
                // so the area under the curve is shaded.
                return dataBinding.rateLine.getAxisLeft().getAxisMinimum();
            }
        });
        // API 18 and above use the gradient drawable for the fill, while older versions use a
        // plain black fill.
        if (Utils.getSDKInt() >= 18) {
            // create drawable from resource
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.multi_heart_background);
            // set drawable as dataTime set
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
        }
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the dataTime sets
        // create a dataTime object with the dataTime sets
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        // set data
        dataBinding.rateLine.setData(data);
        // The line is revealed left to right over 500 ms.
        dataBinding.rateLine.animateX(500);
    }

    /**
     * 步频散点图数据
     */
    private void setScatterData() {
        // Creates one circle-shaped set per cadence band from the lists filled by the
        // step-frequency observer, each with a matching fill and highlight colour. Set order
        // follows the band order, so the slowest band is drawn first.
        ScatterDataSet set1;
        ScatterDataSet set2;
        ScatterDataSet set3;
        set1 = new ScatterDataSet(step1FreqList, null);
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setColor(Color.parseColor("#FF3F3F"));
        set1.setScatterShapeHoleColor(Color.parseColor("#FF3F3F"));
        set1.setScatterShapeHoleRadius(3.0f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#FF3F3F"));
        set1.setDrawValues(false);

        set2 = new ScatterDataSet(step2FreqList, null);
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setColor(Color.parseColor("#FFBC2C"));
        set2.setScatterShapeHoleRadius(3.0f);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setScatterShapeHoleColor(Color.parseColor("#FFBC2C"));
        set2.setHighLightColor(Color.parseColor("#FFBC2C"));
        set2.setDrawValues(false);

        set3 = new ScatterDataSet(step3FreqList, null);
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setColor(Color.parseColor("#63E25A"));
        set3.setScatterShapeHoleColor(Color.parseColor("#63E25A"));
        set3.setHighLightColor(Color.parseColor("#63E25A"));
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setScatterShapeHoleRadius(3.0f);
        set3.setDrawValues(false);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the dataTime sets
        dataSets.add(set2);
        dataSets.add(set3);
        // create a dataTime object with the dataTime sets
        ScatterData scatterData = new ScatterData(dataSets);
        // set dataTime
        dataBinding.freqScatter.setData(scatterData);

        // The points are revealed left to right over 500 ms.
        dataBinding.freqScatter.animateX(500);
    }

}

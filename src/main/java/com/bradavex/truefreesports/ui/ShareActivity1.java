/*
 * Builds a long preview of one recorded workout and lets the user share or save it as one image.
 * setTitle reads the sport type and the start and end times from the intent, and initData, which
 * reads those fields, adds an AMap or Google map view, sets up the step-frequency scatter chart
 * and the heart-rate line chart, registers observers on MultiDetailsModel and starts
 * queryAppointMultiSport. When the summary cache arrives, its observer fills the headline figures
 * and then requests heart, pace, step-frequency and GPS data. Those observers fill the charts, the
 * pace list and the route map. Tapping a share target renders the map and content into shareBitMap
 * on a worker thread, then posts message 26 (or 42 on failure) to mHandler, which passes the image
 * to ShareSDK or saves it.
 */
package com.bradavex.truefreesports.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.freq.StepFreqDataCache;
import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.pace.PaceData;
import com.common.lib.green_db.pace.StepPaceDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.PaceAdapter;
import com.bradavex.truefreesports.adapter.ShareAdapter;
import com.bradavex.truefreesports.adapter.SportDataAdapter;
import com.bradavex.truefreesports.been.LocateInfo;
import com.bradavex.truefreesports.been.PaceBeen;
import com.bradavex.truefreesports.been.PaceSpeed;
import com.bradavex.truefreesports.been.ShareApp;
import com.bradavex.truefreesports.been.ShowSportData;
import com.bradavex.truefreesports.been.SportDetails;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.custom_view.GMapView;
import com.bradavex.truefreesports.dailog.GooglePlayServiceDialog;
import com.bradavex.truefreesports.databinding.ActivityShareNewBinding;
import com.bradavex.truefreesports.model_view.MultiDetailsModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.BitmapUtils;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.GpsUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.bradavex.truefreesports.utils.SportUtils;
import com.github.mikephil.charting.charts.ScatterChart;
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
import com.google.android.gms.common.ConnectionResult;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The generic argument is the data-binding class for activity_share_new, so every view used here
 * is reached through the inherited dataBinding field.
 */
public class ShareActivity1 extends BaseActivity<ActivityShareNewBinding> {
    /**
     * Holds the position of the tapped entry in appList, not a resource. The click thread writes
     * it before calling getShareBit, and mHandler reads it on the main thread to choose the share
     * target.
     */
    private int resId;
    //运动类型
    private int type;
    //开始时间
    private long startTime;
    //结束时间
    private long endTime;
    //获取用户信息
    Person person;
    //运动页面数据
    private List<ShowSportData> mShowSportData;
    //运动页面适配器
    private SportDataAdapter mSportDataAdapter;
    //所有运动数据
    private List<SportDetails> mSportDetails;
    //高德地图
    private MapView gaoView;
    //谷歌地图
    private com.google.android.gms.maps.MapView googleView;
    /**
     * Only assigned inside onMapReady in showMap. While it is null, getShareBit cannot take the
     * Google snapshot path and falls back to the AMap path or to drawing the views directly.
     */
    private GoogleMap gMap;
    /**
     * Created lazily in showMap the first time Google Play services is reported unavailable,
     * reused on later calls, and released in onDestroy.
     */
    private GooglePlayServiceDialog googlePlayServiceDialog;
    //步频数据集合
    private List<Entry> step1FreqList;
    /**
     * With step1FreqList and step3FreqList, this splits step-frequency samples into three bands:
     * below 100, 100 to 184, and 185 or more. Each Entry has x in seconds since startTime, y as
     * the frequency, and the raw millisecond timestamp as data for the tap listener.
     */
    private List<Entry> step2FreqList;
    private List<Entry> step3FreqList;
    /**
     * Created in shoPace once pace data arrives. onDestroy calls destroyAdapter on it after
     * detaching it from the RecyclerView.
     */
    private PaceAdapter paceAdapter;
    //步速数据集合
    private List<PaceBeen> paceDataList;
    //运动综合数据缓存
    private MultiDataCache multiDataCache;
    //心率数据集合
    List<Entry> heartList;
    //分享图片
    private Bitmap shareBitMap;
    //所有分享应用数据集合
    private List<ShareApp> appList;
    /**
     * Created with the no-argument Handler constructor during field initialisation, so it is bound
     * to the looper of the thread that builds the activity. Worker threads use it to bring the
     * finished image back to that thread. getShareBit sends only codes 26 (image ready) and 42
     * (image could not be built).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 26 is sent only after getShareBit has stored the scaled image in shareBitMap,
            // so the null check covers a bitmap that was already consumed or cleared.
            if (msg.what == 26) {
                /***
                 * 分享图片
                 */
                if (shareBitMap == null) {
                    Log.e(TAG, "分享的图片不存在");
                    return;
                }
                // Picks the platform by comparing the entry's icon resource. With the list
                // initData builds, only the Facebook and save branches can be reached, because
                // appList holds just those two entries.
                int shareIcon = appList.get(resId).getShareIcon();
                if (shareIcon == R.drawable.wechat_login) {
                    shareImage(Wechat.NAME, shareBitMap);
                } else if (shareIcon == R.drawable.moments_login) {
                    shareImage(WechatMoments.NAME, shareBitMap);
                } else if (shareIcon == R.drawable.qq_login) {
                    shareImage(QQ.NAME, shareBitMap);
                } else if (shareIcon == R.drawable.facebook_login) {
                    shareImage(Facebook.NAME, shareBitMap);
                } else if (shareIcon == R.drawable.twitter_login) {
                    shareImage(Twitter.NAME, shareBitMap);
                } else if (shareIcon == R.drawable.save_icon) {
                    //保存图片到相册
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Writing the file happens off the main thread, and each outcome
                            // returns to the UI thread for its toast. shareBitMap is dropped in
                            // both outcomes, so the next tap renders a fresh image instead of
                            // reusing this one.
                            try {
                                saveBitmap(shareBitMap);
                                shareBitMap = null;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(getString(R.string.Saved_successfully));
                                    }
                                });
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                shareBitMap = null;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(getString(R.string.Save_failed));
                                    }
                                });
                            }
                        }
                    }).start();

                }
            } else if (msg.what == 42) {
                /**
                 * 获取截图失败
                 */
                showToast(getString(R.string.Share_image_faild));
            }
        }
    };
    /**
     * Built only when both times are non-zero. Its click listener starts the screenshot thread,
     * and onDestroy releases it.
     */
    private ShareAdapter shareAdapter;
    /**
     * Runs the database and network queries and publishes the results through queryAppointMutable,
     * stepFreqMutable, paceMutable, gpsMutable and heartMutable, which are observed in initData.
     */
    MultiDetailsModel multiDetailsModel;

    /**
     * Left empty; every LiveData observer for this screen is registered inside initData instead.
     */
    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取ViewModel
        multiDetailsModel = new ViewModelProvider(this).get(MultiDetailsModel.class);
        // The cached profile supplies the unit flag uUnit, which switches every formatter between
        // metric and imperial output. It also supplies the JSON sport setting for map choice and,
        // for tourist ids, the nickname and avatar.
        person = UIDataProvider.getUserInfo();
        dataBinding.trAltitude.setVisibility(View.GONE);
        // The list is indexed with getSportType(type) - 1, so every lookup below first checks that
        // the derived sport type lies between 1 and the list size.
        mShowSportData = SportUtils.getInstance().getShowSportData(this, type);
        //设置上下拉布局参数
        dataBinding.llContent.post(() -> {
            // Runs after layout so the real top margin of llContent is known, and hands it to
            // pullView as its starting child offset.
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) dataBinding.llContent.getLayoutParams();
            dataBinding.pullView.setChildView(relativeLayoutParams.topMargin);

        });
        mSportDetails = new ArrayList<>();
        mSportDataAdapter = new SportDataAdapter(this);
        dataBinding.recyclerView.setAdapter(mSportDataAdapter);
        // The same LayoutParams object is changed later inside the posted runnables and written
        // back with setLayoutParams, so the margin computed there is the one that lasts.
        RelativeLayout.LayoutParams linearLayout = (RelativeLayout.LayoutParams) dataBinding.llContent.getLayoutParams();
        // Only sport types in this set get a map view and a content panel pushed down below it.
        // Any other type takes the else branch, where the content starts at the top with no map.
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 128 || type == 32768 || type == 32769 || type == 32770 || type == 32771 || type == 32772 || type == 32773 || type == 32774 || type > 5000) {
            SportSetting sportSetting = null;
            // The sport setting is stored on the profile as a JSON string. An empty string leaves
            // sportSetting null, which takes the default Google map branch below.
            if (!TextUtils.isEmpty(person.getSportSetting())) {
                sportSetting = new Gson().fromJson(person.getSportSetting(), SportSetting.class);
            }
            if (sportSetting != null) {
                // Each map view is inserted at child index 0 of infoLayout, so it is drawn first
                // and sits beneath the other children. The fallback in getShareBit relies on this,
                // because it treats infoLayout.getChildAt(0) as the map.
                if (sportSetting.getMapSelection() == SportSetting.MAP_AMAP) {
                    //使用高德地图
                    gaoView = new MapView(this);
                    dataBinding.infoLayout.addView(gaoView, 0);
                    // A MapView needs its lifecycle forwarded by hand. This onCreate is paired
                    // with the onResume, onPause and onDestroy forwards near the end of the class.
                    gaoView.onCreate(savedInstanceState);
                    gaoView.getMap().getUiSettings().setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);
                    // 隐藏缩放按钮
                    gaoView.getMap().getUiSettings().setZoomControlsEnabled(false);
                    gaoView.getMap().getUiSettings().setScrollGesturesEnabled(true);
                    gaoView.getMap().getUiSettings().setZoomGesturesEnabled(true);
                    gaoView.getMap().getUiSettings().setLogoBottomMargin(-100);
                    // 标准地图
                    gaoView.getMap().setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    //使用谷歌地图
                    googleView = new GMapView(this);
                    // GMapView is assigned to a field typed as the Google MapView, so showMap can
                    // call getMapAsync on it and the lifecycle forwards can reach it.
                    dataBinding.infoLayout.addView(googleView, 0);
                    googleView.onCreate(savedInstanceState);
                }
            } else {
                //默认使用谷歌地图
                googleView = new GMapView(this);
                dataBinding.infoLayout.addView(googleView, 0);
                googleView.onCreate(savedInstanceState);
            }
            // Posted so that pullView and rlHead have measured heights. The content margin becomes
            // the pullView height minus the header height minus 10dp. On a 3x screen with pullView
            // at 1800px and rlHead at 300px, that is 1800 - 300 - 30 = 1470px.
            dataBinding.rlHead.post(new Runnable() {
                @Override
                public void run() {
                    linearLayout.topMargin = dataBinding.pullView.getHeight() - dataBinding.rlHead.getHeight() - (int) SizeTransform.dp2px(10, ShareActivity1.this);
                    dataBinding.llContent.setLayoutParams(linearLayout);
                    if (gaoView != null) {
                        RelativeLayout.LayoutParams gaoViewLayoutParams = (RelativeLayout.LayoutParams) gaoView.getLayoutParams();
                        // The map is made 38dp taller than the content's top margin, so the route
                        // runs under the top edge of the content panel. In the 3x example this
                        // gives 1470 + 114 = 1584px.
                        gaoViewLayoutParams.height = (int) (linearLayout.topMargin + SizeTransform.dp2px(38, ShareActivity1.this));
                        gaoView.setLayoutParams(gaoViewLayoutParams);
                    }
                    if (googleView != null) {
                        RelativeLayout.LayoutParams googleViewLayoutParams = (RelativeLayout.LayoutParams) googleView.getLayoutParams();
                        googleViewLayoutParams.height = (int) (linearLayout.topMargin + SizeTransform.dp2px(38, ShareActivity1.this));
                        googleView.setLayoutParams(googleViewLayoutParams);
                    }
                    // Tells pullView the new resting offset so its pull-up gesture starts from the
                    // margin just set.
                    dataBinding.pullView.setChildView(linearLayout.topMargin);
                }
            });
        } else {
            // Types without a map put the content panel at the very top, and pullView gets an
            // offset of 0 to match.
            dataBinding.rlHead.post(() -> {
                linearLayout.topMargin = 0;
                dataBinding.llContent.setLayoutParams(linearLayout);
                dataBinding.pullView.setChildView(linearLayout.topMargin);

            });
        }

        //设置显示不显示数据
        dataBinding.freqScatter.setNoDataText(null);
        // The scatter chart starts empty with no placeholder text, because the step-frequency
        // observer supplies the data later.
        dataBinding.freqScatter.setDrawBorders(false);
        dataBinding.freqScatter.setDrawGridBackground(false);
        dataBinding.freqScatter.setBackgroundColor(Color.WHITE);

        dataBinding.freqScatter.setDragEnabled(true);
        dataBinding.freqScatter.setScaleEnabled(true);

        // 隐藏右下角的描述
        dataBinding.freqScatter.getDescription().setEnabled(false);
        dataBinding.freqScatter.setNoDataText(null);
        //双击不可放大
        dataBinding.freqScatter.setDoubleTapToZoomEnabled(false);

        // enable pinch zoom to avoid scaling x and y axis separately
        dataBinding.freqScatter.setPinchZoom(true);

        XAxis xAxis = dataBinding.freqScatter.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity, minimum, maximum and a forced label count of 2 together put exactly one
        // label at second 0 and one at the session length. A 45-minute session gives an axis from
        // 0 to 2700 seconds.
        xAxis.setGranularity((endTime - startTime) / 1000);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum((endTime - startTime) / 1000);
        xAxis.setTextSize(10);
        xAxis.setLabelCount(2, true);

        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Only the two ends get text. At 0 it shows the start clock time, and at the full
                // length in seconds it shows the end clock time, both as zero-padded HH:mm. Any
                // other position gets an empty string. The long length is widened to float for the
                // comparison.
                if (value == 0) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(startTime);
                    int h = instance.get(Calendar.HOUR_OF_DAY);
                    int m = instance.get(Calendar.MINUTE);
                    // Hours and minutes under 10 get a leading "0", so 9 and 5 become "09:05".
                    return (h < 10 ? "0" + h : h) + ":" +
                            (m < 10 ? "0" + m : m);
                } else if (value == (endTime - startTime) / 1000) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(endTime);
                    int h = instance.get(Calendar.HOUR_OF_DAY);
                    int m = instance.get(Calendar.MINUTE);
                    return (h < 10 ? "0" + h : h) + ":" +
                            (m < 10 ? "0" + m : m);
                } else {
                    return "";
                }
            }
        });
        YAxis leftAxis = dataBinding.freqScatter.getAxisLeft();
        //隐藏右侧Y轴
        dataBinding.freqScatter.getAxisRight().setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        //设置坐标轴不可见
        leftAxis.setDrawAxisLine(false);
        dataBinding.freqScatter.getLegend().setEnabled(false);
        // Y labels are drawn inside the plot area, and the negative offsets below move them up and
        // to the left of their grid lines.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //设置文字大小
        leftAxis.setTextSize(10);
        // Asks for four labels on the frequency axis. The observer later fixes this axis at 0 to
        // 200.
        leftAxis.setLabelCount(4);

        leftAxis.setTextSize(10);
        leftAxis.setYOffset(-10);
        leftAxis.setXOffset(-5);
        //网格为虚线
        leftAxis.enableGridDashedLine(10, 10, 0);

        // The tapped entry's data is the millisecond timestamp stored by the step-frequency
        // observer, so the cast to Long holds for entries built there. It is shown as zero-padded
        // HH:mm:ss above the value.
        dataBinding.freqScatter.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                dataBinding.freqHint.setVisibility(View.VISIBLE);
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis((Long) e.getData());
                int h1 = instance.get(Calendar.HOUR_OF_DAY);
                int m = instance.get(Calendar.MINUTE);
                int s = instance.get(Calendar.SECOND);
                dataBinding.freqUp.setText((h1 < 10 ? "0" + h1 : h1) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s));
                // The value is rounded and coloured with the same 100 and 185 thresholds that
                // split the data sets. For example, 131.6 rounds to 132 and takes the middle
                // colour. Each span ends at the index of the unit text, so only the number is
                // coloured and enlarged to 16dp.
                int round = Math.round(e.getY());
                String freqUnit = round + getString(R.string.step_freq_unit);
                SpannableString spannableString = new SpannableString(freqUnit);
                if (round < 100) {
                    spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.address_submit_button)), 0, freqUnit.indexOf(getString(R.string.step_freq_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (round < 185) {
                    spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.blood_oxygen_select_warning_color)), 0, freqUnit.indexOf(getString(R.string.step_freq_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.multi_details_speed_end_color)), 0, freqUnit.indexOf(getString(R.string.step_freq_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //设置字体大小
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, freqUnit.indexOf(getString(R.string.step_freq_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dataBinding.freqDown.setText(spannableString);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The heart-rate line chart gets the same two-label time axis as the scatter chart, but
        // pinch zoom is off, so the X and Y axes scale on their own.
        dataBinding.rateLine.setBackgroundColor(Color.WHITE);

        dataBinding.rateLine.getDescription().setEnabled(false);
        dataBinding.rateLine.setGridBackgroundColor(android.R.color.transparent);
        dataBinding.rateLine.setTouchEnabled(true);
        dataBinding.rateLine.setDrawGridBackground(false);
        //双击不可放大
        dataBinding.rateLine.setDoubleTapToZoomEnabled(false);
        dataBinding.rateLine.getLegend().setEnabled(false);
        dataBinding.rateLine.setNoDataText(null);


        dataBinding.rateLine.setDragEnabled(true);
        dataBinding.rateLine.setScaleEnabled(true);
        dataBinding.rateLine.setPinchZoom(false);

        XAxis xAxis1 = dataBinding.rateLine.getXAxis();
        xAxis1.setDrawGridLines(false);
        //不画X轴
        xAxis1.setDrawAxisLine(false);
        //设置X轴位置
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置文字大小
        xAxis1.setTextSize(10);
        // Fixing the minimum at 0 and the maximum at the session length in seconds keeps the heart
        // entries, whose x is seconds since startTime, in line with the step-frequency chart.
        xAxis1.setAxisMinimum(0);
        //设置最大值
        xAxis1.setAxisMaximum((endTime - startTime) / 1000);
        xAxis1.setGranularity((endTime - startTime) / 1000);
        //设置两个标签值
        xAxis1.setLabelCount(2, true);
        // Same start and end labelling as the scatter chart: HH:mm at 0 and at the full length,
        // blank elsewhere.
        xAxis1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(startTime);
                    int h = instance.get(Calendar.HOUR_OF_DAY);
                    int m = instance.get(Calendar.MINUTE);
                    return (h < 10 ? "0" + h : h) + ":" +
                            (m < 10 ? "0" + m : m);
                } else if (value == (endTime - startTime) / 1000) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(endTime);
                    int h = instance.get(Calendar.HOUR_OF_DAY);
                    int m = instance.get(Calendar.MINUTE);
                    return (h < 10 ? "0" + h : h) + ":" +
                            (m < 10 ? "0" + m : m);
                } else {
                    return "";
                }
            }
        });
        //设置左侧Y轴
        YAxis leftAxis1 = dataBinding.rateLine.getAxisLeft();
        //隐藏右侧Y轴
        dataBinding.rateLine.getAxisRight().setEnabled(false);
        // Labels sit inside the plot, and four dashed horizontal grid lines are requested. The
        // heart observer sets the actual range.
        leftAxis1.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //不画坐标轴
        leftAxis1.setDrawAxisLine(false);
        //设置横向网格线
        leftAxis1.setDrawGridLines(true);
        //设置四个标签值
        leftAxis1.setLabelCount(4);
        leftAxis1.setYOffset(-5);
        //设置文字大小
        leftAxis1.setTextSize(10);
        leftAxis1.setXOffset(-5);
        //网格为虚线
        leftAxis1.enableGridDashedLine(10, 10, 0);
        //设置选中之后监听
        dataBinding.rateLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Shows the tap hint with the sample's own timestamp, taken from the Entry's data
                // field, and the rounded heart rate followed by the unit string.
                dataBinding.rateHint.setVisibility(View.VISIBLE);
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis((Long) e.getData());
                int h1 = instance.get(Calendar.HOUR_OF_DAY);
                int m = instance.get(Calendar.MINUTE);
                int s = instance.get(Calendar.SECOND);
                dataBinding.rateUp.setText((h1 < 10 ? "0" + h1 : h1) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s));
                dataBinding.rateDown.setText(Math.round(e.getY()) + getString(R.string.HeartRateUnit));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The summary result drives the rest of the screen. The heart, pace, step-frequency and
        // GPS queries are only issued from here because they read multiDataCache, which is set in
        // this callback. A null result hides the map and info area and stops there.
        multiDetailsModel.queryAppointMutable.observe(this, new Observer<MultiDataCache>() {
            @Override
            public void onChanged(MultiDataCache cache) {
                if (cache == null) {
                    //隐藏地图信息布局
                    dataBinding.infoLayout.setVisibility(View.GONE);
                    return;
                }
                multiDataCache = cache;
                setTotalDistance(multiDataCache.getDistance());
                setSportStartTime(startTime);
                dataBinding.timeDate.setText(DataUtils.timeConversion(multiDataCache.getDuration()));
                // The stored calorie value is divided by 1000 before it is shown.
                dataBinding.kcalData.setText(multiDataCache.getCalorie() / 1000 + "");
                // Fills the heart-zone bars from the summary's zone times. The heart observer
                // calls it again with true when every heart sample is zero.
                setHeartRateRatio(false);
                if (isHaveSteps()) {
                    dataBinding.stepDate.setText(multiDataCache.getSteps() + "");
                    //显示步频布局
                    dataBinding.freqInfo.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.stepDate.setText(0 + "");
                    //隐藏步频布局
                    dataBinding.freqInfo.setVisibility(View.GONE);
                }
                // Java evaluates && before ||, so this reads as (0 < type < 2000) or type > 5000.
                // isHaveSteps uses the same test.
                if (type < 2000 && type > 0 || type > 5000) {
                    //实际运动类型
                    int sportType = getSportType(type);
                    // This bound check makes sportType - 1 a valid index. A type whose remainder
                    // is 0 or larger than the list adds no detail rows at all.
                    if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size()) {
                        if (mShowSportData.get(sportType - 1).isStep()) {
                            // Each SportDetails pairs a numeric key (1 to 12) with a value from
                            // the cache. Calorie (3) and duration (4) are always added. Steps,
                            // distance, pace, frequency, speed, stride and altitude depend on the
                            // sport's ShowSportData flags.
                            mSportDetails.add(new SportDetails(1, multiDataCache.getSteps()));
                            dataBinding.stepLayout.setVisibility(View.VISIBLE);
                        }
                        if (mShowSportData.get(sportType - 1).isDistance()) {
                            mSportDetails.add(new SportDetails(2, multiDataCache.getDistance()));
                            dataBinding.totalDistance.setVisibility(View.VISIBLE);
                        }
                        //卡路里必然显示
                        mSportDetails.add(new SportDetails(3, multiDataCache.getCalorie()));
                        //时长
                        mSportDetails.add(new SportDetails(4, multiDataCache.getDuration()));
                        if (mShowSportData.get(sportType - 1).isAvgStepPace()) {
                            mSportDetails.add(new SportDetails(5, multiDataCache.getAvg_pace()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgStepFreq()) {
                            mSportDetails.add(new SportDetails(6, multiDataCache.getAvg_pace_frequency()));
                        }
                        //心率数据为0则不显示
                        if (multiDataCache.getAverage_heart_rate_max() != 0 && multiDataCache.getAverage_heart_rate_min() != 0) {
                            mSportDetails.add(new SportDetails(7, multiDataCache.getAverage_heart_rate_max()));
                            mSportDetails.add(new SportDetails(8, multiDataCache.getAverage_heart_rate_min()));
                        }
                        if (multiDataCache.getAverage_heart_rate() != 0) {
                            mSportDetails.add(new SportDetails(9, multiDataCache.getAverage_heart_rate()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgSpeed()) {
                            mSportDetails.add(new SportDetails(10, multiDataCache.getAvg_velocity()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgStepWidth()) {
                            mSportDetails.add(new SportDetails(11, multiDataCache.getAverage_stride()));
                        }
                        if (mShowSportData.get(sportType - 1).isAvgAltitude()) {
                            mSportDetails.add(new SportDetails(12, multiDataCache.getAverage_altitude()));
                        }
                    }
                }
                // The adapter gets the finished list together with the profile's unit flag, so it
                // can format the values in metric or imperial.
                mSportDataAdapter.setSportDetails(mSportDetails, person.uUnit);
                int average_pace_frequency = multiDataCache.getAvg_pace_frequency();
                dataBinding.averageFrequency.setText(average_pace_frequency + "");
                // The average frequency colour uses 185 and 93 as thresholds, unlike the 100 and
                // 185 used for the chart bands. A value of 95 therefore gets the middle colour
                // here but would fall in the lowest chart band.
                if (average_pace_frequency >= 185) {
                    dataBinding.averageFrequency.setTextColor(getResources().getColor(R.color.multi_details_speed_end_color));
                } else if (average_pace_frequency >= 93) {
                    dataBinding.averageFrequency.setTextColor(getResources().getColor(R.color.aerobic_rate_color));
                } else {
                    dataBinding.averageFrequency.setTextColor(getResources().getColor(R.color.dialog_birthday_submit_txt_color));
                }
                // Heart data is always requested. Pace and step frequency are requested only when
                // the sport counts steps, and their layouts are hidden otherwise.
                getLocalHeartData();
                if (isHaveSteps()) {
                    //获取步速数据
                    getLocalPaceData();
                    getLocalStepFreqData();
                } else {
                    //隐藏步频步速的显示数据
                    dataBinding.paceLayout.setVisibility(View.GONE);
                    dataBinding.freqLayout.setVisibility(View.GONE);
                }
                // The GPS query runs only for the same set of map-capable types that received a
                // map view in initData, so showMap always has a map to draw on.
                if ((type < 1000 || type > 5000) && (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 128 || type == 32768 || type == 32769 || type == 32770 || type == 32771 || type == 32772 || type == 32773 || type == 32774 || type > 5000)) {
                    //获取GPs数据
                    getLocalGpsData();
                }
            }
        });
        // Only the first cache in the list is used. A missing, empty or dataless result hides the
        // frequency layout.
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
                // Sorting follows StepFreqData's own ordering before each sample is placed in one
                // of the three banded lists.
                Collections.sort(dataList);
                int maxFreq = 0;
                int minFreq = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    int stepFreq = dataList.get(i).getStepFreq();
                    if (stepFreq < 100) {
                        // x is whole seconds since startTime, using integer division of the
                        // millisecond difference. A sample 125,400 ms after the start lands at x =
                        // 125.
                        step1FreqList.add(new Entry((dataList.get(i).getCurrentTime() - startTime) / 1000, stepFreq, dataList.get(i).getCurrentTime()));
                    } else if (stepFreq < 185) {
                        step2FreqList.add(new Entry((dataList.get(i).getCurrentTime() - startTime) / 1000, stepFreq, dataList.get(i).getCurrentTime()));
                    } else {
                        step3FreqList.add(new Entry((dataList.get(i).getCurrentTime() - startTime) / 1000, stepFreq, dataList.get(i).getCurrentTime()));
                    }
                    // 0 acts as "not yet set" for both extremes, so a zero reading never stays the
                    // minimum once a non-zero one follows. For the values 0 then 120, the minimum
                    // ends as 120.
                    if (maxFreq == 0) {
                        maxFreq = stepFreq;
                    } else {
                        if (maxFreq < stepFreq) {
                            maxFreq = stepFreq;
                        }
                    }
                    if (minFreq == 0) {
                        minFreq = stepFreq;
                    } else {
                        if (minFreq > stepFreq) {
                            minFreq = stepFreq;
                        }
                    }
                }
                dataBinding.maxFrequency.setText(maxFreq + "");
                // The maximum uses the same 100 and 185 colour bands as the scatter points.
                if (maxFreq < 100) {
                    dataBinding.maxFrequency.setTextColor(getColor(R.color.address_submit_button));
                } else if (maxFreq < 185) {
                    dataBinding.maxFrequency.setTextColor(getColor(R.color.blood_oxygen_select_warning_color));

                } else {
                    dataBinding.maxFrequency.setTextColor(getColor(R.color.multi_details_speed_end_color));
                }
                //直接设置最大值200
                dataBinding.freqScatter.getAxisLeft().setAxisMaximum(200);
                // The Y range is fixed at 0 to 200 whatever the data holds, and setScatterData
                // then installs the three lists.
                dataBinding.freqScatter.getAxisLeft().setAxisMinimum(0);
                setScatterData();
            }
        });
        // Only the first cache's samples are used. Each sample is copied into both a PaceBeen list
        // and a PaceSpeed list, and their stepPace values are summed into total.
        multiDetailsModel.paceMutable.observe(this, new Observer<List<StepPaceDataCache>>() {
            @Override
            public void onChanged(List<StepPaceDataCache> stepPaceDataCaches) {
                if (stepPaceDataCaches == null || stepPaceDataCaches.isEmpty()) {
                    dataBinding.paceLayout.setVisibility(View.GONE);
                    return;
                }
                StepPaceDataCache stepPaceDataCache = stepPaceDataCaches.get(0);
                List<PaceData> dataList = stepPaceDataCache.getDataList();
                if (dataList == null || dataList.isEmpty()) {
                    dataBinding.paceLayout.setVisibility(View.GONE);
                    return;
                }
                List<PaceSpeed> paceSpeedList = new ArrayList<>();
                paceDataList = new ArrayList<>();
                int total = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    int stepPace = dataList.get(i).getStepPace();
                    long currentTime = dataList.get(i).getCurrentTime();
                    // total is the sum of all stepPace values. shoPace stores it on every
                    // PaceSpeed so the adapter can relate each row to the whole.
                    total = total + stepPace;
                    PaceBeen paceBeen = new PaceBeen();
                    paceBeen.setTime(currentTime);
                    paceBeen.setStepPace(stepPace);
                    paceDataList.add(paceBeen);
                    PaceSpeed paceSpeed = new PaceSpeed();
                    paceSpeed.setStepPace(stepPace);
                    paceSpeed.setTime(currentTime);
                    paceSpeedList.add(paceSpeed);
                }
                // Both lists are sorted by their own compareTo before display.
                Collections.sort(paceDataList);
                Collections.sort(paceSpeedList);
                shoPace(paceSpeedList, total);
            }
        });
        // Samples from every GPS cache are flattened into one list. Points outside startTime to
        // endTime, bounds included, are dropped. If nothing is left, no route is drawn.
        multiDetailsModel.gpsMutable.observe(this, new Observer<List<GpsDataCache>>() {
            @Override
            public void onChanged(List<GpsDataCache> gpsDataCaches) {
                if (gpsDataCaches == null || gpsDataCaches.isEmpty()) {
                    return;
                }
                List<LocateInfo> locateInfoList = new ArrayList<>();
                for (int i = 0; i < gpsDataCaches.size(); i++) {
                    //获取对应GPS集合
                    List<GpsData> gpsDataList = gpsDataCaches.get(i).getGpsDataList();
                    if (gpsDataList == null || gpsDataList.isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < gpsDataList.size(); j++) {
                        //获取GPS数据
                        GpsData gpsData = gpsDataList.get(j);
                        //过滤数据
                        if (gpsData.getCurrentTime() < startTime || gpsData.getCurrentTime() > endTime) {
                            continue;
                        }
                        LocateInfo locateInfo = new LocateInfo();
                        locateInfo.setLatitude(gpsData.getLatitude());
                        locateInfo.setLongitude(gpsData.getLongitude());
                        locateInfo.setStampTime(gpsData.getCurrentTime());
                        locateInfoList.add(locateInfo);
                    }
                }
                if (locateInfoList.isEmpty()) {
                    return;
                }
                // The surviving points are sorted with LocateInfo's ordering, so the first and
                // last entries become the start and end markers in showMap.
                Collections.sort(locateInfoList);
                showMap(locateInfoList);
            }
        });
        // An empty or null result hides the heart-rate layout. Otherwise every sample becomes an
        // Entry at seconds since startTime, with its timestamp kept as data for the tap listener.
        multiDetailsModel.heartMutable.observe(this, new Observer<List<HeartData>>() {
            @Override
            public void onChanged(List<HeartData> heartData) {
                if (heartData == null || heartData.isEmpty()) {
                    dataBinding.rateLayout.setVisibility(View.GONE);
                    return;
                }
                heartList = new ArrayList<>();
                int maxHeartRate = 0;
                int minHeartRate = 0;
                for (int i = 0; i < heartData.size(); i++) {
                    HeartData heartData1 = heartData.get(i);
                    Log.e(TAG, "当前心率时间:" + heartData1.currentTime + ",当前心率值:" + heartData1.getHr_value());
                    heartList.add(new Entry((heartData1.currentTime - startTime) / 1000, heartData1.hr_value, heartData1.currentTime));
                    // Like the frequency loop, 0 marks an unset extreme here.
                    if (maxHeartRate == 0) {
                        maxHeartRate = heartData1.hr_value;
                    } else {
                        if (maxHeartRate < heartData1.hr_value) {
                            maxHeartRate = heartData1.hr_value;
                        }
                    }
                    if (minHeartRate == 0) {
                        minHeartRate = heartData1.hr_value;
                    } else {
                        if (minHeartRate > heartData1.hr_value) {
                            minHeartRate = heartData1.hr_value;
                        }
                    }
                }


                // The Y axis is at least 0 to 200 and grows past 200 only when a sample is higher.
                // A peak of 187 gives 200, and a peak of 212 gives 212.
                dataBinding.rateLine.getAxisLeft().setAxisMaximum(Math.max(maxHeartRate, 200));
                // maxHeartRate stays 0 only when every sample is 0. In that case all zone bars are
                // reset to 0 while the summary's total is kept.
                setHeartRateRatio(maxHeartRate == 0);
                dataBinding.rateLine.getAxisLeft().setAxisMinimum(0);
                if (heartList == null || heartList.isEmpty()) {
                    dataBinding.rateLayout.setVisibility(View.GONE);
                    return;
                }
                setData();
            }
        });
        // Ids containing "tourist_id" use the cached profile. Any other id fetches the profile
        // from the server with the stored token.
        if (!UIDataProvider.getUserId().contains("tourist_id")) {
            GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
            getUserInfoRequest.setSATOKEN(UIDataProvider.getToken());
            EasyHttp.get(this)
                    .tag(this)
                    .api(getUserInfoRequest)
                    .request(new OnHttpListener<String>() {
                        @Override
                        public void onSucceed(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    // Nickname and avatar are applied only when the response
                                    // parses and parseHttpStatus returns 0. Without an avatar URL,
                                    // gender 0 gets the female default icon and any other value
                                    // gets the male one.
                                    UserInfo userInfo = new Gson().fromJson(result, new TypeToken<UserInfo>() {
                                    }.getType());
                                    if(userInfo!=null) {
                                        if (HttpStatusParse.getInstance().parseHttpStatus(userInfo.getStatus()) == 0) {
                                            UserInfo.UserData data = userInfo.getData();
                                            if (data != null) {
                                                dataBinding.userNick.setText(data.getNickName());
                                                if (!TextUtils.isEmpty(data.getAvatar())) {
                                                    Glide.with(ShareActivity1.this).load(data.getAvatar()).into(dataBinding.userIcon);
                                                } else {
                                                    if (data.getGender() == 0) {
                                                        Glide.with(ShareActivity1.this).load(R.drawable.default_female_icon).into(dataBinding.userIcon);
                                                    } else {
                                                        Glide.with(ShareActivity1.this).load(R.drawable.default_male_icon).into(dataBinding.userIcon);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }

                            }
                        }

                        // A failed request leaves the nickname and avatar as the layout defines
                        // them.
                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        } else {
            //设置头像（数据已经缓存）
            dataBinding.userNick.setText(person.uNick);
            // For the cached profile, a uSex of 0 or less gets the male default icon and a
            // positive value gets the female one.
            if (TextUtils.isEmpty(person.uImage)) {
                if (person.uSex <= 0) {
                    Glide.with(this).load(R.drawable.default_male_icon).into(dataBinding.userIcon);
                } else {
                    Glide.with(this).load(R.drawable.default_female_icon).into(dataBinding.userIcon);
                }
            } else {
                Glide.with(this).load(person.uImage).into(dataBinding.userIcon);
            }
        }
        // Both intent extras default to 0. If either is missing, the info area is hidden, no query
        // runs and no share adapter is set, so appList stays null.
        if (startTime == 0 || endTime == 0) {
            dataBinding.infoLayout.setVisibility(View.GONE);
            dataBinding.shareList.setVisibility(View.VISIBLE);
        } else {
            //开始查询数据
            multiDetailsModel.queryAppointMultiSport(UIDataProvider.getUserId(), startTime, endTime);

            // The share targets scroll horizontally. appList's order matters, because the click
            // position indexes it directly.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            //设置水平方向
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            dataBinding.shareList.setLayoutManager(linearLayoutManager);
            // Only two targets are built, Facebook and save to local storage, and their icons are
            // what mHandler uses to pick an action.
            appList = new ArrayList<>();
            ShareApp facebook = new ShareApp();
            facebook.setShareIcon(R.drawable.facebook_login);
            facebook.setShareName(getString(R.string.faceBook));
            appList.add(facebook);
            ShareApp save = new ShareApp();
            save.setShareIcon(R.drawable.save_icon);
            save.setShareName(getString(R.string.Save_local));
            appList.add(save);
            shareAdapter = new ShareAdapter(this, appList);
            //点击事件
            shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
                @Override
                public void itemClickListener(int position) {
                    // Each tap starts a new thread so the screenshot work runs off the click
                    // callback. resId is set before getShareBit, so the handler later reads the
                    // matching entry.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            ShareApp shareApp = appList.get(position);
                            if (shareApp == null) {
                                return;
                            }
                            Log.e(TAG, "开始获取分享的图片");
                            //进行截图
                            resId = position;
                            getShareBit();
                        }
                    }.start();
                }
            });
            dataBinding.shareList.setAdapter(shareAdapter);
        }
    }

    /**
     * 设置心率比值
     */
    private void setHeartRateRatio(boolean isNoData) {
        // Nothing is done until the summary has arrived. The six zone times are summed into one
        // total, and the warm-up and normal times are shown together in the warm bar.
        if (multiDataCache != null) {
            int trainingEffectLimit = multiDataCache.getTraining_effect_limit();
            int trainingEffectAnaerobic = multiDataCache.getTraining_effect_anaerobic();
            int trainingEffectAerobic = multiDataCache.getTraining_effect_aerobic();
            int trainingEffectFatBurning = multiDataCache.getTraining_effect_fatconsumption();
            int trainingEffectExercise = multiDataCache.getTraining_effect_warmUp();
            int trainingEffectNormal = multiDataCache.getTraining_effect_normal();
            int total = trainingEffectLimit + trainingEffectAnaerobic + trainingEffectAerobic + trainingEffectFatBurning + trainingEffectExercise + trainingEffectNormal;
            if (!isNoData) {
                setTime(trainingEffectLimit, total, dataBinding.ultimateTime, dataBinding.ultimateProportion, dataBinding.ultimateView);
                setTime(trainingEffectAnaerobic, total, dataBinding.anaerobicTime, dataBinding.anaerobicProportion, dataBinding.anaerobicView);
                setTime(trainingEffectAerobic, total, dataBinding.aerobicTime, dataBinding.aerobicProportion, dataBinding.aerobicView);
                setTime(trainingEffectFatBurning, total, dataBinding.fatTime, dataBinding.fatProportion, dataBinding.fatView);
                setTime(trainingEffectExercise + trainingEffectNormal, total, dataBinding.warmTime, dataBinding.warmProportion, dataBinding.warmView);

            } else {
                // In the no-data case each bar gets 0 against the real total, which shows "00:00"
                // and "0.0%" whenever the total is positive.
                int noData = 0;
                setTime(noData, total, dataBinding.ultimateTime, dataBinding.ultimateProportion, dataBinding.ultimateView);
                setTime(noData, total, dataBinding.anaerobicTime, dataBinding.anaerobicProportion, dataBinding.anaerobicView);
                setTime(noData, total, dataBinding.aerobicTime, dataBinding.aerobicProportion, dataBinding.aerobicView);
                setTime(noData, total, dataBinding.fatTime, dataBinding.fatProportion, dataBinding.fatView);
                setTime(noData, total, dataBinding.warmTime, dataBinding.warmProportion, dataBinding.warmView);
            }
        }
    }

    /**
     * The time is shown as mm:ss of value seconds, so 754 becomes "12:34". With a total of 0, only
     * the time text is updated and the percentage and bar keep their old state.
     */
    private void setTime(int value, int total, TextView time, TextView proportion, ProgressBar progressBar) {
        int minute = value / 60;
        int second = value % 60;
        time.setText((minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
        if (total > 0) {
            // When one zone holds the whole total, it shows exactly "100%" instead of the decimal
            // form.
            if (value == total) {
                proportion.setText("100%");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress((value * 100) / total, true);
                } else {
                    progressBar.setProgress((value * 100) / total);
                }
            } else {
                // The percentage is cut to one decimal place from the double's text form, not
                // rounded. 754 of 2000 gives 37.7, and 1 of 3 gives 33.333…, which shows as 33.3.
                // The bar uses the integer percentage, 37 for the first case.
                String fiveZonePro = (value * 100.0 / total) + "";
                String[] split = fiveZonePro.split("\\.");
                fiveZonePro = split[0] + "." + split[1].substring(0, 1);
                proportion.setText(fiveZonePro + "%");
                // The animated setProgress overload only exists from API 24 (N) onward, so older
                // versions set the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress((value * 100) / total, true);
                } else {
                    progressBar.setProgress((value * 100) / total);
                }
            }
        }
    }


    /**
     * 是否有步数数据
     *
     * @return
     */
    private boolean isHaveSteps() {
        // This uses the same type test and index check as the summary observer, and returns false
        // whenever the sport's ShowSportData entry cannot be found.
        if (type < 2000 && type > 0 || type > 5000) {
            //实际运动类型
            int sportType = getSportType(type);
            if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size()) {
                return mShowSportData.get(sportType - 1).isStep();
            }
        }
        return false;
    }

    /***
     * 生成图片并保存
     * @param mBitmap
     * @throws IOException
     */
    private void saveBitmap(Bitmap mBitmap) throws IOException {
        // Any IOException is passed up to the save thread in mHandler, which turns it into the
        // failure toast.
        new BitmapUtils().saveBitmap(mBitmap, getApplicationContext());
    }

    /**
     * 获取图片分享
     */
    private void getShareBit() {
        // There are three ways to get the map image: a GoogleMap snapshot once gMap exists, an
        // AMap screenshot when the AMap view is present, or drawing infoLayout's first child
        // directly. Each ends by storing the image in shareBitMap and posting code 26 or 42.
        if (gMap != null) {
            gMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap mapBitMap) {
                    // The content height is the sum of all pullView children's heights, so the
                    // image covers the whole panel, including any part scrolled off screen.
                    int pullV = 0;
                    //a.获取下面布局的实际长度
                    for (int i = 0; i < dataBinding.pullView.getChildCount(); i++) {
                        pullV += dataBinding.pullView.getChildAt(i).getHeight();
                    }
                    // RGB_565 has no alpha channel, so each canvas is filled with a solid colour
                    // before anything is drawn.
                    Bitmap contentBitMap = Bitmap.createBitmap(dataBinding.pullView.getWidth(), pullV, Bitmap.Config.RGB_565);
                    Canvas contentCanvas = new Canvas(contentBitMap);
                    //绘制背景
                    contentCanvas.drawColor(getColor(R.color.frame_color));
                    // llContent draws itself at its own origin in the content bitmap. It is placed
                    // at its on-screen margin when combined below.
                    dataBinding.llContent.draw(contentCanvas);
                    //保存图片
                    Bitmap bitMap = Bitmap.createBitmap(dataBinding.infoLayout.getWidth(), pullV, Bitmap.Config.RGB_565);
                    // The final canvas is as wide as infoLayout and as tall as the content, and
                    // the map snapshot and content bitmap are drawn onto it.
                    Canvas canvas = new Canvas(bitMap);
                    //绘制背景
                    canvas.drawColor(getColor(R.color.frame_color));
                    // 创建画笔
                    Paint p = new Paint();
                    p.setDither(true);
                    // With a snapshot, the map is centred at the top and the content is drawn at
                    // llContent's top margin, so it overlaps the map bottom as it does on screen.
                    // Without one, the content starts at y = 0.
                    if (mapBitMap != null) {
                        //a.将地图绘制到分享的图片中
                        canvas.drawBitmap(mapBitMap, (dataBinding.infoLayout.getWidth() - mapBitMap.getWidth()) / 2, 0, p);
                        //b.绘制底部内容
                        canvas.drawBitmap(contentBitMap, (dataBinding.infoLayout.getWidth() - dataBinding.pullView.getWidth()) / 2, ((RelativeLayout.LayoutParams) dataBinding.llContent.getLayoutParams()).topMargin, p);
                    } else {
                        //a.绘制底部内容
                        canvas.drawBitmap(contentBitMap, (dataBinding.infoLayout.getWidth() - dataBinding.pullView.getWidth()) / 2, 0, p);
                    }
                    // The intermediate bitmaps are recycled as soon as they have been drawn onto
                    // the final canvas.
                    contentBitMap.recycle();
                    if (mapBitMap != null) {
                        mapBitMap.recycle();
                    }
                    try {
                        Log.e(TAG, "图片宽度:" + bitMap.getWidth());
                        Matrix matrix = null;
                        // Images wider than 1080px are scaled down evenly to 1080 wide. A 1440 x
                        // 5000 image uses a scale of 0.75 and becomes 1080 x 3750. A null matrix
                        // makes createBitmap copy the image at its original size.
                        if (bitMap.getWidth() > 1080) {
                            matrix = new Matrix();
                            //缩放图片
                            float scale = 1080 * 1.0f / bitMap.getWidth();
                            matrix.postScale(scale, scale);
                        }
                        shareBitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true);
                        bitMap.recycle();
                        // onDestroy sets mHandler to null, so an image that finishes after the
                        // activity is gone posts nothing.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(26);
                        }
                    } catch (IllegalArgumentException e) {
                        // An IllegalArgumentException from the final createBitmap is reported as
                        // code 42, which shows the screenshot-failed toast.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(42);
                        }
                    }
                }
            });
        } else {
            if (gaoView != null) {
                // AMap delivers the screenshot through the two-argument callback, which is the one
                // that builds the image. The single-argument overload is left empty.
                gaoView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap mapBitMap) {

                    }

                    @Override
                    public void onMapScreenShot(Bitmap mapBitMap, int status) {
                        // This builds the same composition as the Google path, but fills both
                        // canvases with white instead of frame_color.
                        int pullV = 0;
                        //a.获取下面布局的实际长度
                        for (int i = 0; i < dataBinding.pullView.getChildCount(); i++) {
                            pullV += dataBinding.pullView.getChildAt(i).getHeight();
                        }
                        Bitmap contentBitMap = Bitmap.createBitmap(dataBinding.pullView.getWidth(), pullV, Bitmap.Config.RGB_565);
                        Canvas contentCanvas = new Canvas(contentBitMap);
                        //绘制白色背景
                        contentCanvas.drawColor(Color.WHITE);
                        dataBinding.llContent.draw(contentCanvas);
                        //保存图片
                        Bitmap bitMap = Bitmap.createBitmap(dataBinding.infoLayout.getWidth(), pullV, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitMap);
                        //绘制白色背景
                        canvas.drawColor(Color.WHITE);
                        // 创建画笔
                        Paint p = new Paint();
                        p.setDither(true);
                        if (mapBitMap != null) {
                            //a.将地图绘制到分享的图片中
                            canvas.drawBitmap(mapBitMap, (dataBinding.infoLayout.getWidth() - mapBitMap.getWidth()) / 2, 0, p);
                            //b.绘制底部内容
                            canvas.drawBitmap(contentBitMap, (dataBinding.infoLayout.getWidth() - dataBinding.pullView.getWidth()) / 2, ((RelativeLayout.LayoutParams) dataBinding.llContent.getLayoutParams()).topMargin, p);
                        } else {
                            //a.绘制底部内容
                            canvas.drawBitmap(contentBitMap, (dataBinding.infoLayout.getWidth() - dataBinding.pullView.getWidth()) / 2, 0, p);
                        }
                        contentBitMap.recycle();
                        if (mapBitMap != null) {
                            mapBitMap.recycle();
                        }
                        try {
                            Log.e(TAG, "图片宽度:" + bitMap.getWidth());
                            Matrix matrix = null;
                            if (bitMap.getWidth() > 1080) {
                                matrix = new Matrix();
                                //缩放图片
                                float scale = 1080 * 1.0f / bitMap.getWidth();
                                matrix.postScale(scale, scale);
                            }
                            // The same rule applies as in the Google path: wider than 1080px is
                            // scaled to 1080, and the copy is then announced with code 26.
                            shareBitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true);
                            bitMap.recycle();
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(26);
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(42);
                            }
                        }
                    }
                });
            } else {
                // With no map object to screenshot, the views are drawn by hand. Here the whole
                // pullView is drawn, not only llContent, and infoLayout's first child is taken as
                // the map.
                int pullV = 0;
                //a.获取下面布局的实际长度
                for (int i = 0; i < dataBinding.pullView.getChildCount(); i++) {
                    pullV += dataBinding.pullView.getChildAt(i).getHeight();
                }
                //保存图片
                Bitmap bitMap = Bitmap.createBitmap(dataBinding.pullView.getWidth(), pullV, Bitmap.Config.RGB_565);
                Canvas contentCanvas = new Canvas(bitMap);
                //绘制白色背景
                contentCanvas.drawColor(Color.WHITE);
                //b.绘制底部内容
                dataBinding.pullView.draw(contentCanvas);

                Bitmap bitMap1 = Bitmap.createBitmap(dataBinding.infoLayout.getWidth(), pullV, Bitmap.Config.RGB_565);
                // The map image takes the size of infoLayout's first child, which is the map view
                // added at index 0 in initData.
                Bitmap mapBitMap = Bitmap.createBitmap(dataBinding.infoLayout.getChildAt(0).getWidth(), dataBinding.infoLayout.getChildAt(0).getHeight(), Bitmap.Config.RGB_565);
                Canvas mapCanvas = new Canvas(mapBitMap);
                //绘制白色背景
                mapCanvas.drawColor(Color.WHITE);
                dataBinding.infoLayout.getChildAt(0).draw(mapCanvas);
                Canvas canvas = new Canvas(bitMap1);
                //绘制白色背景
                canvas.drawColor(Color.WHITE);
                // 创建画笔
                Paint p = new Paint();
                p.setDither(true);
                //a.将地图绘制到分享的图片中
                canvas.drawBitmap(mapBitMap, (dataBinding.infoLayout.getWidth() - dataBinding.infoLayout.getChildAt(0).getWidth()) / 2, 0, p);
                //b.绘制底部内容
                canvas.drawBitmap(bitMap, 0, ((RelativeLayout.LayoutParams) dataBinding.pullView.getLayoutParams()).topMargin, p);
                //回收资源
                bitMap.recycle();
                if (mapBitMap != null) {
                    mapBitMap.recycle();
                }
                try {
                    Log.e(TAG, "图片的高度:" + bitMap1.getHeight());
                    Log.e(TAG, "图片宽度:" + bitMap1.getWidth());
                    Matrix matrix = null;
                    // The same width limit of 1080px applies before the result is stored in
                    // shareBitMap.
                    if (bitMap1.getWidth() > 1080) {
                        matrix = new Matrix();
                        //缩放图片
                        float scale = 1080 * 1.0f / bitMap1.getWidth();
                        matrix.postScale(scale, scale);
                    }
                    shareBitMap = Bitmap.createBitmap(bitMap1, 0, 0, bitMap1.getWidth(), bitMap1.getHeight(), matrix, true);
                    bitMap1.recycle();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(26);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(42);
                    }
                }
            }
        }

    }


    /***
     * 分享图片
     * @param id
     * @param bitMap
     */
    private void shareImage(String id, Bitmap bitMap) {
        //设置平台
        Platform platform = ShareSDK.getPlatform(id);
        // The image is passed as bitmap data with the image share type. The listener is attached
        // before share is called, so every outcome clears shareBitMap.
        Platform.ShareParams drinkParams = new Platform.ShareParams();
        drinkParams.setImageData(bitMap);
        drinkParams.setShareType(Platform.SHARE_IMAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e(TAG, "分享完成");
                if (shareBitMap != null) {
                    shareBitMap = null;
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (shareBitMap != null) {
                    shareBitMap = null;
                }
                //提示错误信息
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error toast is sent through runOnUiThread, so it appears on the main
                        // thread whichever thread delivers the callback.
                        showToast(throwable.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (shareBitMap != null) {
                    shareBitMap = null;
                }
            }
        });
        platform.share(drinkParams);
    }

    /***
     * 获取本地的步频数据
     */
    private void getLocalStepFreqData() {
        // This reads multiDataCache.getSnNo(), so it is only valid after the summary observer has
        // set multiDataCache, which is the only place it is called from. The same holds for the
        // GPS and pace queries.
        multiDetailsModel.queryAppointStepFreq(UIDataProvider.getUserId(), startTime, endTime, UIDataProvider.getToken(), multiDataCache.getSnNo());
    }

    /**
     * 获取本地的GPS数据
     */
    private void getLocalGpsData() {
        multiDetailsModel.queryAppointGps(UIDataProvider.getUserId(), startTime, endTime, UIDataProvider.getToken(), multiDataCache.getSnNo());

    }

    /**
     * 加载地图
     *
     * @param locateInfoList
     */
    private void showMap(List<LocateInfo> locateInfoList) {
        // Every point is converted in place with gps2CnLatLng before drawing, so the list holds
        // converted coordinates afterwards.
        if (locateInfoList == null || locateInfoList.isEmpty()) {
            return;
        }
        //将坐标进行转化-转化为大陆坐标
        for (int i = 0; i < locateInfoList.size(); i++) {
            LocateInfo locateInfo = locateInfoList.get(i);
            LatLng latLng = GpsUtils.gps2CnLatLng(this, new LatLng(locateInfo.getLatitude(), locateInfo.getLongitude()));
            locateInfo.setLatitude(latLng.latitude);
            locateInfo.setLongitude(latLng.longitude);
        }
        int pullHeight = dataBinding.pullView.getHeight() / 2;
        int topMargin = ((RelativeLayout.LayoutParams) dataBinding.llContent.getLayoutParams()).topMargin / 2;
        //国内地图
        if (gaoView != null) {
            List<com.amap.api.maps.model.LatLng> latLngList = new ArrayList<>();
            LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
            for (int i = 0; i < locateInfoList.size(); i++) {
                com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(locateInfoList.get(i).getLatitude(), locateInfoList.get(i).getLongitude());
                latLngList.add(latLng);
                if (i == 0) {
                    gaoView.getMap().addMarker(new MarkerOptions().position(latLng).draggable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_google_start)).anchor(0.5f, 0.8f));
                }
                if (i == locateInfoList.size() - 1) {
                    gaoView.getMap().addMarker(new MarkerOptions().position(latLng).draggable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.sport_location_end)).anchor(0.5f, 0.5f));
                }
                builder1.include(latLng);
            }
            if (!latLngList.isEmpty()) {
                gaoView.getMap().addPolyline(new PolylineOptions().addAll(latLngList).width(12).color(getColor(R.color.color_FF5902)));
                //放大地图，并且设置上下左右
                gaoView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder1.build(), (int) SizeTransform.dp2px(125, this)));
            }

        } else {
            // The Google LatLng list and bounds are built before the map is ready, and the async
            // callback below captures them.
            List<com.google.android.gms.maps.model.LatLng> latLngList = new ArrayList<>();
            com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
            for (int i = 0; i < locateInfoList.size(); i++) {
                com.google.android.gms.maps.model.LatLng gMapLocation = new com.google.android.gms.maps.model.LatLng(locateInfoList.get(i).getLatitude(), locateInfoList.get(i).getLongitude());
                latLngList.add(gMapLocation);
                builder.include(gMapLocation);
            }

            try {
                // An initialisation error is only logged. Execution continues to the availability
                // check, which decides whether the route is drawn.
                MapsInitializer.initialize(this);
            } catch (Exception e) {
                Log.e(TAG, "使用谷歌地图初始化错误:" + e.getMessage());
            }
            // If Play services does not report SUCCESS, the dialog is shown once and nothing is
            // drawn. gMap then stays null, and shares use the direct-drawing fallback.
            int availableResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            if (availableResult != ConnectionResult.SUCCESS) {
                //谷歌服务不可用
                if (googlePlayServiceDialog == null) {
                    googlePlayServiceDialog = new GooglePlayServiceDialog(this);
                }
                if (!googlePlayServiceDialog.isShowing()) {
                    googlePlayServiceDialog.show();
                }
            } else {
                // gMap is set only when the map is ready. After that, shares take the snapshot
                // path, which includes the drawn route and markers.
                googleView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        gMap = googleMap;
                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                        googleMap.getUiSettings().setScrollGesturesEnabled(true);
                        googleMap.getUiSettings().setZoomGesturesEnabled(true);
                        if (!latLngList.isEmpty()) {
                            // 标准地图
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLngList.get(latLngList.size() - 1))
                                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.sport_location_end)).anchor(0.5f, 0.5f));
                            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLngList.get(0))
                                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.img_google_start)).anchor(0.5f, 0.8f));
                            googleMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions().addAll(latLngList).width(12).color(getColor(R.color.color_FF5902)));
                            //放大地图，并且设置上下左右
                            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), (int) SizeTransform.dp2px(125, ShareActivity1.this)));
                        }
                    }
                });
            }

        }


    }

    /***
     * 获取本地的步速数据
     */
    private void getLocalPaceData() {
        multiDetailsModel.queryAppointPace(UIDataProvider.getUserId(), startTime, endTime, UIDataProvider.getToken(), multiDataCache.getSnNo());
    }

    /**
     * 展示配速
     */
    private void shoPace(List<PaceSpeed> paceSpeedList, int totalPace) {
        // The first six rows are labelled "1" to "6" and the seventh "<7". Rows after the seventh
        // get no label here. Every row gets the same total from the pace observer.
        for (int i = 0; i < paceSpeedList.size(); i++) {
            if (i < 6) {
                paceSpeedList.get(i).setNumTxt((i + 1) + "");
            } else if (i == 6) {
                paceSpeedList.get(i).setNumTxt("<7");
            }
            paceSpeedList.get(i).setTotalPaceTime(totalPace);
        }
        // Vertical scrolling is turned off so the pace rows stay inside the page's pull layout
        // instead of scrolling on their own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置垂直方向
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dataBinding.paceList.setLayoutManager(linearLayoutManager);
        paceAdapter = new PaceAdapter(paceSpeedList, this);
        dataBinding.paceList.setAdapter(paceAdapter);
    }

    /***
     * 获取本地保存的心率数据
     */
    private void getLocalHeartData() {
        multiDetailsModel.queryAppointHeart(UIDataProvider.getUserId(), startTime, endTime);
    }


    /***
     * 设置开始时间
     * @param startTime
     */
    private void setSportStartTime(long startTime) {
        // Chinese locales show year-month-day and other locales show day-month-year, both followed
        // by HH:mm with zero padding.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(startTime);
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DATE);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        if (LanguageUtils.isChinese()) {
            dataBinding.sportTime.setText(new StringBuilder().append(year).append("-").append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day).append(" ").append(hour < 10 ? "0" + hour : hour).append(":").append(minute < 10 ? "0" + minute : minute).toString());
        } else {
            dataBinding.sportTime.setText(new StringBuilder().append(day < 10 ? "0" + day : day).append("-").append(month < 10 ? "0" + month : month).append("-").append(year).append(" ").append(hour < 10 ? "0" + hour : hour).append(":").append(minute < 10 ? "0" + minute : minute).toString());
        }
    }


    /***
     * 设置底部中部的距离
     * @param middleDistance
     */
    private void setBottomDistance(float middleDistance) {
        // The stored distance is in centimetres, so it is divided by 100 and then by 1000 to get
        // kilometres. Its text is then cut, not rounded, to two decimals: 523456 gives 5.23456,
        // shown as "5.23". Sports without the distance flag show "0".
        if (person.uUnit <= 0) {
            String kilometer = getString(R.string.Kilometer);
            String distanceStr = ((middleDistance / 100f) / 1000f) + "";
            String[] split = distanceStr.split("\\.");
            String cm = "0" + kilometer;
            int sportType = type;
            if (sportType < 2000 || sportType > 5000) {
                //实际运动类型
                sportType = getSportType(sportType);
                if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isDistance()) {
                    if (split[1].length() >= 2) {
                        cm = split[0] + "." + split[1].substring(0, 2) + kilometer;
                    } else {
                        // A single fraction digit is padded, so 5.0 is shown as "5.00".
                        cm = split[0] + "." + split[1] + "0" + kilometer;
                    }
                }
            }
            SpannableString spannableString = new SpannableString(cm);
            // Both spans end where the unit text begins, so only the number is enlarged to 13dp
            // and made bold.
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, cm.indexOf(kilometer), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, cm.indexOf(kilometer), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.distance.setText(spannableString);
        } else {
            String mile = getString(R.string.Mile);
            //运动距离与距离的比值系数
            float sportDistancePro = 0.621f;
            // Imperial mode multiplies the kilometres by 0.621 before the same cut to two
            // decimals. 523456 becomes about 3.2506, shown as "3.25".
            String distanceStr = ((middleDistance / 100f) / 1000f) * sportDistancePro + "";
            String[] split = distanceStr.split("\\.");
            String cm = "0" + mile;
            int sportType = type;
            if (sportType < 2000 || sportType > 5000) {
                //实际运动类型
                sportType = getSportType(sportType);
                if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isDistance()) {
                    if (split[1].length() >= 2) {
                        cm = split[0] + "." + split[1].substring(0, 2) + mile;
                    } else {
                        cm = split[0] + "." + split[1] + "0" + mile;
                    }
                }
            }
            SpannableString spannableString = new SpannableString(cm);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, cm.indexOf(mile), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, cm.indexOf(mile), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.distance.setText(spannableString);
        }
    }

    /***
     * 设置底部中部的卡路里
     * @param calorie
     */
    private void setBottomCalorie(int calorie) {
        // The value is divided by 1000 with integer arithmetic before the unit is appended.
        String kcal = calorie / 1000 + getString(R.string.Kilocalorie);
        SpannableString spannableString = new SpannableString(kcal);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, kcal.indexOf(getString(R.string.Kilocalorie)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, kcal.indexOf(getString(R.string.Kilocalorie)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataBinding.calorie.setText(spannableString);
    }

    /***
     * 设置底部中部的配速
     * @param pace
     */
    private void setBottomPace(int pace) {
        String dis;
        // "0″" is the default, used when the sport lacks the pace flag or its index cannot be
        // found.
        String paceStr = "0″";
        if (person.uUnit <= 0) {
            dis = getString(R.string.Kilometer);
            // pace is in seconds per kilometre, so 330 becomes 5′30″.
            int min = pace / 60;
            int sec = pace - min * 60;
            int sportType = type;
            if (sportType < 2000 || sportType > 5000) {
                //实际运动类型
                sportType = getSportType(sportType);
                //配速显示
                if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isAvgStepPace()) {
                    paceStr = min + "′" + (sec < 10 ? "0" + sec : sec) + "″";
                }
            }
        } else {
            dis = getString(R.string.Mile);
            //运动距离与距离的比值系数
            float sportDistancePro = 0.621f;
            // For miles, the seconds per kilometre are divided by 0.621 and truncated. 330 gives
            // 531, shown as 8′51″.
            pace = (int) (pace / sportDistancePro);
            int min = pace / 60;
            int sec = pace % 60;
            int sportType = type;
            if (sportType < 2000 || sportType > 5000) {
                //实际运动类型
                sportType = sportType % 1000;
                //配速显示
                if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isAvgStepPace()) {
                    paceStr = min + "′" + (sec < 10 ? "0" + sec : sec) + "″";
                }
            }
        }
        dataBinding.pace.setText(paceStr + "/" + dis);
    }

    /***
     * 设置底部中部的步频
     * @param freq
     */
    private void setBottomStepFreq(int freq) {
        String frequency;
        // The frequency stays "0" plus the unit unless the sport's flag allows the real value.
        frequency = "0" + getString(R.string.step_freq_unit);
        int sportType = type;
        if (sportType < 2000 || sportType > 5000) {
            //实际运动类型
            sportType = getSportType(sportType);
            if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isAvgStepFreq()) {
                frequency = freq + getString(R.string.step_freq_unit);
            }
        }
        SpannableString spannableString = new SpannableString(frequency);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, frequency.indexOf(getString(R.string.step_freq_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, frequency.indexOf(getString(R.string.step_freq_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataBinding.frequency.setText(spannableString);
    }

    /***
     * 设置底部中部的步幅
     * @param stepStride
     */
    private void setBottomStepStride(int stepStride) {
        String cm;
        if (person.uUnit <= 0) {
            cm = getString(R.string.Cm);
        } else {
            cm = getString(R.string.Inch);
            // Centimetres are converted to inches by multiplying by 0.393700787 and truncating, so
            // 75 becomes 29.
            float sportDistancePro = 0.393700787f;
            stepStride = (int) (stepStride * sportDistancePro);
        }
        if(person.uUnit <= 0) {
            //不需要换单位
            String stepStrideStr = stepStride + cm;
            SpannableString spannableString = new SpannableString(stepStrideStr);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, stepStrideStr.indexOf(cm), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, stepStrideStr.indexOf(cm), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.stride.setText(spannableString);
        }else{
            //需要换单位
            String stepStrideStr = stepStride + cm;
            SpannableString spannableString = new SpannableString(stepStrideStr);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, stepStrideStr.indexOf(cm), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, stepStrideStr.indexOf(cm), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.stride.setText(spannableString);
        }
    }

    /***
     * 设置底部中部的心率
     * @param heartRate
     */
    private void setBottomHeart(int heartRate) {
        String heart;
        // A value of 0 is shown as "--" instead of a number.
        if (heartRate == 0) {
            heart = "--" + getString(R.string.HeartRateUnit);
        } else {
            heart = heartRate + getString(R.string.HeartRateUnit);
        }
        SpannableString spannableString = new SpannableString(heart);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, heart.indexOf(getString(R.string.HeartRateUnit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, heart.indexOf(getString(R.string.HeartRateUnit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataBinding.rate.setText(spannableString);
    }

    /***
     * 设置底部中部的速度
     * @param middleSpeed
     */
    private void setBottomSpeed(float middleSpeed) {
        String speedUnit;
        String speed;
        if (person.uUnit <= 0) {
            speedUnit = getString(R.string.speed_unit);
        } else {
            speedUnit = getString(R.string.speed_mile_unit);
            //运动距离与距离的比值系数
            float sportDistancePro = 0.621f;
            // In imperial mode the speed is divided by 0.621 before formatting.
            middleSpeed = middleSpeed / sportDistancePro;
        }
        speed = "0.00" + speedUnit;
        int sportType = type;
        if (sportType < 2000 || sportType > 5000) {
            //实际运动类型
            sportType = sportType % 1000;
            if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isAvgSpeed()) {
                // The raw speed is divided by 100 and cut to two decimals from its text form. 1234
                // becomes "12.34" and 1200 becomes "12.00".
                String distanceStr = (middleSpeed * 1.0 / 100.0) + "";
                String[] split = distanceStr.split("\\.");
                if (split[1].length() >= 2) {
                    speed = split[0] + "." + split[1].substring(0, 2) + speedUnit;
                } else {
                    speed = split[0] + "." + split[1] + "0" + speedUnit;
                }
            }
        }
        SpannableString spannableString = new SpannableString(speed);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, speed.indexOf(speedUnit), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, speed.indexOf(speedUnit), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataBinding.speed.setText(spannableString);
    }

    /***
     * 设置底部中部的海拔
     * @param altitude
     */
    private void setBottomAltitude(int altitude) {
        String rice;
        if (person.uUnit <= 0) {
            // altitude / 100 is integer division, so the fraction is dropped before Math.round
            // sees it. 12345 becomes 123.
            rice = Math.round(altitude / 100) + getString(R.string.rice);
            SpannableString spannableString = new SpannableString(rice);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, rice.indexOf(getString(R.string.rice)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, rice.indexOf(getString(R.string.rice)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.altitude.setText(spannableString);
        } else {
            String foot = getString(R.string.foot);
            //运动距离与距离的比值系数
            float sportDistancePro = 0.621f;
            // The imperial path converts to metres (integer division again), then to miles using
            // 1000 and 0.621, then multiplies by AppCommon.MILE_TO_FOOT and rounds.
            float middleDistance = altitude / 100;
            float miles = (middleDistance / 1000f) * sportDistancePro;
            rice = Math.round(miles * AppCommon.MILE_TO_FOOT) + foot;
            SpannableString spannableString = new SpannableString(rice);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, rice.indexOf(getString(R.string.foot)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, rice.indexOf(getString(R.string.foot)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.altitude.setText(spannableString);
        }
    }

    /***
     * 设置总距离
     * @param totalDistance
     */
    private void setTotalDistance(float totalDistance) {
        // This uses the same centimetre-to-kilometre conversion and two-decimal cut as
        // setBottomDistance, but with a 25dp number span for the headline figure.
        if (person.uUnit <= 0) {
            String cm = getString(R.string.Kilometer);
            //需要进行一次换算 运动距离原生数据为cm级
            String distanceStr = ((totalDistance / 100f) / 1000f) + "";
            String[] split = distanceStr.split("\\.");
            String distance = "0" + cm;
            int sportType = type;
            if (sportType < 2000 || sportType > 5000) {
                //实际运动类型
                sportType = sportType % 1000;
                if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isDistance()) {
                    if (split[1].length() >= 2) {
                        distance = split[0] + "." + split[1].substring(0, 2) + cm;
                    } else {
                        distance = split[0] + "." + split[1] + "0" + cm;
                    }
                }
            }
            SpannableString spannableString = new SpannableString(distance);
            spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, distance.indexOf(cm), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, distance.indexOf(cm), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.totalDistance.setText(spannableString);
        } else {
            String mile = getString(R.string.Mile);
            //需要进行一次换算 运动距离原生数据为cm级
            String distanceStr = ((totalDistance / 100f) / 1000f) * 0.621f + "";
            String[] split = distanceStr.split("\\.");
            String distance = "0" + mile;
            int sportType = type;
            if (sportType < 2000 || sportType > 5000) {
                //实际运动类型
                sportType = sportType % 1000;
                if (mShowSportData != null && sportType >= 1 && sportType <= mShowSportData.size() && mShowSportData.get(sportType - 1).isDistance()) {
                    if (split[1].length() >= 2) {
                        distance = split[0] + "." + split[1].substring(0, 2) + mile;
                    } else {
                        distance = split[0] + "." + split[1] + "0" + mile;
                    }
                }
            }
            SpannableString spannableString = new SpannableString(distance);
            spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, distance.indexOf(mile), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, distance.indexOf(mile), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.totalDistance.setText(spannableString);
        }
    }

    /***
     * 设置极限训练时间
     * @param ultimateTime
     */
    @SuppressLint("SetTextI18n")
    private void setUltimateTime(int ultimateTime, int totalTime) {
        // Unlike setTime, this shows a whole-number percentage from integer division, so 90
        // seconds of 400 shows "22%". The five methods that follow repeat this pattern, each for
        // its own zone views.
        int min = ultimateTime / 60;
        int sec = ultimateTime % 60;
        dataBinding.ultimateTime.setText((min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
        if (totalTime > 0) {
            int ultimateTimePro = (ultimateTime * 100) / totalTime;
            dataBinding.ultimateProportion.setText(ultimateTimePro + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.ultimateView.setProgress(ultimateTimePro, true);
            } else {
                dataBinding.ultimateView.setProgress(ultimateTimePro);
            }
        }
    }

    /***
     * 设置无氧训练时间
     * @param anaerobicTime
     */
    @SuppressLint("SetTextI18n")
    private void setAnaerobicTime(int anaerobicTime, int totalTime) {
        // Formats the anaerobic time as mm:ss and its integer share of totalTime. Nothing changes
        // in the percentage when totalTime is 0.
        int min = anaerobicTime / 60;
        int sec = anaerobicTime % 60;
        dataBinding.anaerobicTime.setText((min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
        if (totalTime > 0) {
            int anaerobicTimePro = (anaerobicTime * 100) / totalTime;
            dataBinding.anaerobicProportion.setText(anaerobicTimePro + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.anaerobicView.setProgress(anaerobicTimePro, true);
            } else {
                dataBinding.anaerobicView.setProgress(anaerobicTimePro);
            }
        }
    }

    /***
     * 设置有氧训练时间
     * @param aerobicTime
     */
    @SuppressLint("SetTextI18n")
    private void setAerobicTime(int aerobicTime, int totalTime) {
        // Formats the aerobic time as mm:ss with a whole-number percentage of totalTime.
        int min = aerobicTime / 60;
        int sec = aerobicTime % 60;
        dataBinding.aerobicTime.setText((min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
        if (totalTime > 0) {
            int aerobicTimePro = (aerobicTime * 100) / totalTime;
            dataBinding.aerobicProportion.setText(aerobicTimePro + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.aerobicView.setProgress(aerobicTimePro, true);
            } else {
                dataBinding.aerobicView.setProgress(aerobicTimePro);
            }
        }
    }

    /***
     * 设置燃脂训练时间
     * @param fatTime
     */
    @SuppressLint("SetTextI18n")
    private void setFatTime(int fatTime, int totalTime) {
        // Formats the fat-burning time as mm:ss with a whole-number percentage of totalTime.
        int min = fatTime / 60;
        int sec = fatTime % 60;
        dataBinding.fatTime.setText((min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
        if (totalTime > 0) {
            int fatTimePro = (fatTime * 100) / totalTime;
            dataBinding.fatProportion.setText(fatTimePro + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.fatView.setProgress(fatTimePro, true);
            } else {
                dataBinding.fatView.setProgress(fatTimePro);
            }
        }
    }

    /***
     * 设置热身训练时间
     * @param warmTime
     */
    @SuppressLint("SetTextI18n")
    private void setWarmTime(int warmTime, int totalTime) {
        // Formats the warm-up time as mm:ss with a whole-number percentage of totalTime.
        int min = warmTime / 60;
        int sec = warmTime % 60;
        dataBinding.warmTime.setText((min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
        if (totalTime > 0) {
            int warmTimePro = (warmTime * 100) / totalTime;
            dataBinding.warmProportion.setText(warmTimePro + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.warmView.setProgress(warmTimePro, true);
            } else {
                dataBinding.warmView.setProgress(warmTimePro);
            }
        }
    }

    /***
     * 设置正常训练时间
     * @param normalTime
     */
    @SuppressLint("SetTextI18n")
    private void setNormalTime(int normalTime, int totalTime) {
        // This is the only formatter here that writes to the normal-zone views. setHeartRateRatio
        // instead adds the normal time into the warm bar.
        int min = normalTime / 60;
        int sec = normalTime % 60;
        dataBinding.normalTime.setText((min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
        if (totalTime > 0) {
            int normalTimePro = (normalTime * 100) / totalTime;
            dataBinding.normalProportion.setText(normalTimePro + "%");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataBinding.normalView.setProgress(normalTimePro, true);
            } else {
                dataBinding.normalView.setProgress(normalTimePro);
            }
        }

    }

    /**
     * Reads the sport type and the start and end times from intent extras, each defaulting to 0.
     * The map choice, chart axes and queries in initData all depend on these three fields.
     */
    @Override
    protected void setTitle() {
        //运动类型
        type = getIntent().getIntExtra("Sport_type", 0);
        //开始时间
        startTime = getIntent().getLongExtra("Sport_start", 0);
        //结束时间
        endTime = getIntent().getLongExtra("Sport_end", 0);
        dataBinding.appTitle.titleTxt.setText(SportUtils.getInstance().getSportName(this, type));
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Long_preview));
        // The toolbar's back arrow simply finishes the activity.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Google map view receives onStart and onStop as well. The AMap view is only forwarded
        // create, resume, pause and destroy.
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

    @Override
    protected void onDestroy() {
        // The pace list is detached from its layout manager and adapter before super.onDestroy,
        // and the adapter is then asked to release its own resources.
        dataBinding.paceList.setLayoutManager(null);
        dataBinding.paceList.setAdapter(null);
        super.onDestroy();
        if (paceAdapter != null) {
            paceAdapter.destroyAdapter();
            paceAdapter = null;
        }
        if (googlePlayServiceDialog != null) {
            googlePlayServiceDialog.destroyDialog();
            googlePlayServiceDialog = null;
        }
        if (gaoView != null) {
            gaoView.onDestroy();
        }
        if (googleView != null) {
            googleView.onDestroy();
        }
        // Pending messages are removed and the handler is set to null. Screenshot work that
        // finishes later checks for null and posts nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        multiDataCache = null;
        step1FreqList = null;
        step2FreqList = null;
        step3FreqList = null;
        paceDataList = null;
        heartList = null;
        // gMap is cleared and set to null after the map view's own onDestroy.
        if (gMap != null) {
            gMap.clear();
            gMap = null;
        }
        if (shareAdapter != null) {
            shareAdapter.onDestroy();
            shareAdapter = null;
        }
        appList = null;
        multiDetailsModel = null;
        // Cancels any outstanding request tagged with this activity, such as the profile request
        // in initData.
        EasyHttp.cancel(this);
    }

    /**
     * 设置心率数据
     */
    private void setData() {
        // The line is filled down to the left axis minimum, which the heart observer sets to 0.
        // From API 18 onward the fill uses the multi_heart_background drawable, and below that a
        // flat black fill.
        LineDataSet lineDataSet = new LineDataSet(heartList, null);
        lineDataSet.setDrawIcons(false);
        lineDataSet.setColor(Color.parseColor("#F47575"));
        lineDataSet.setLineWidth(1.2f);
        lineDataSet.setDrawCircles(false);
        // 不绘制空心圆点
        lineDataSet.setDrawCircleHole(false);
        // 设置选中区域颜色
        lineDataSet.setHighLightColor(Color.parseColor("#F82F52"));
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        //设置是否可以填充
        lineDataSet.setDrawFilled(true);
        //设置填充的位置
        lineDataSet.setFillFormatter(new IFillFormatter() {
            //设置最小值
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return dataBinding.rateLine.getAxisLeft().getAxisMinimum();
            }
        });
        // 设置填充色
        if (Utils.getSDKInt() >= 18) {
            Drawable multiHeart = ContextCompat.getDrawable(this, R.drawable.multi_heart_background);
            lineDataSet.setFillDrawable(multiHeart);
        } else {
            lineDataSet.setFillColor(Color.BLACK);
        }
        // 设置曲线展示为圆滑曲线（如果不设置则直线表示）
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        LineData lineData = new LineData(dataSets);
        lineData.setDrawValues(false);
        dataBinding.rateLine.setData(lineData);
        dataBinding.rateLine.animateX(500);
    }

    /***
     * 设置散点数据
     */
    private void setScatterData() {
        // There is one data set per frequency band, built in the same order as the lists: below
        // 100, 100 to 184, then 185 and up. Each has its own colour and a matching hole colour, so
        // the points look solid.
        ScatterDataSet scatterDataSet1 = new ScatterDataSet(step1FreqList, null);
        // 设置散点形状
        scatterDataSet1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        scatterDataSet1.setColor(Color.parseColor("#FF3F3F"));
        scatterDataSet1.setScatterShapeHoleColor(Color.parseColor("#FF3F3F"));
        scatterDataSet1.setScatterShapeHoleRadius(3);
        scatterDataSet1.setDrawHorizontalHighlightIndicator(false);
        scatterDataSet1.setHighLightColor(Color.parseColor("#FF3F3F"));
        scatterDataSet1.setDrawValues(false);


        ScatterDataSet scatterDataSet2 = new ScatterDataSet(step2FreqList, null);
        // 设置散点形状
        scatterDataSet2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        scatterDataSet2.setColor(Color.parseColor("#FFBC2C"));
        scatterDataSet2.setScatterShapeHoleRadius(3);
        scatterDataSet2.setDrawHorizontalHighlightIndicator(false);
        scatterDataSet2.setScatterShapeHoleColor(Color.parseColor("#FFBC2C"));
        scatterDataSet2.setHighLightColor(Color.parseColor("#FFBC2C"));
        scatterDataSet2.setDrawValues(false);


        ScatterDataSet scatterDataSet3 = new ScatterDataSet(step3FreqList, null);
        // 设置散点形状
        scatterDataSet3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        scatterDataSet3.setColor(Color.parseColor("#63E25A"));
        scatterDataSet3.setScatterShapeHoleColor(Color.parseColor("#63E25A"));
        scatterDataSet3.setHighLightColor(Color.parseColor("#63E25A"));
        scatterDataSet3.setDrawHorizontalHighlightIndicator(false);
        scatterDataSet3.setScatterShapeHoleRadius(3);
        scatterDataSet3.setDrawValues(false);


        // Passing all three sets lets the chart's tap listener find a point in any band. Its Entry
        // data carries the timestamp that the listener formats.
        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(scatterDataSet1);
        dataSets.add(scatterDataSet2);
        dataSets.add(scatterDataSet3);

        ScatterData lineData = new ScatterData(dataSets);
        dataBinding.freqScatter.setData(lineData);
        dataBinding.freqScatter.animateX(500);
    }


    //返还实际的运动类型
    private int getSportType(int originType) {
        // Keeps only the remainder after dividing by 1000. For example, 1003 and 5003 both give 3,
        // and 4 gives 4.
        return originType % 1000;
    }
}

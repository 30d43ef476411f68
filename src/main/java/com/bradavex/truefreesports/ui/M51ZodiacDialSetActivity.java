/*
 * Lets the user pick one of twelve zodiac animal artworks and one of two layout styles, builds a
 * binary watch-face file from the chosen images and sends it to the connected watch in chunks.
 * initData wires up the list, the previews and the LiveEventBus observers. The install click
 * renders a rounded thumbnail on a worker thread, and packageBin assembles and writes the file,
 * then posts 253 to mHandler on the main thread. The transfer then goes through a status query, a
 * status set, a start request and repeated chunk sends. Each reply arrives through an observer
 * that posts a message code to mHandler. mHandler, onStop and the Bluetooth receiver share
 * isInstall, dialString, fileSize and currentSendSize, and every end branch of mHandler deletes
 * the file and resets those fields.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.ZodiacDialAdapter;
import com.bradavex.truefreesports.been.OtaParam;
import com.bradavex.truefreesports.been.OtaResult;
import com.bradavex.truefreesports.been.ZodiacInfo;
import com.bradavex.truefreesports.model_view.DialInstallModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.CrcUtils;
import com.bradavex.truefreesports.utils.ImageTransformUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class M51ZodiacDialSetActivity extends BaseActivity1 {

    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.style_2)
    RelativeLayout select2Layout;

    @BindView(R.id.current_image)
    View currentImage;

    @BindView(R.id.zodiac_list)
    RecyclerView zodiacView;

    @BindView(R.id.style_1_image)
    View firstImage;

    @BindView(R.id.style_2_image)
    View secondImage;

    @BindView(R.id.style_1)
    RelativeLayout selectLayout;

    @BindView(R.id.title_txt)
    TextView titleView;

    @BindView(R.id.description_content)
    TextView contentView;

    @BindView(R.id.install)
    AppCompatButton installButton;

    @BindView(R.id.install_button)
    TextView installView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.dial_progress)
    AppCompatImageView progressView;

    @BindView(R.id.dial_name)
    TextView nameView;

    /**
     * Digit images for 0 to 9, indexed by the digit itself. addContentData encodes every white
     * digit into the image data and takes the widths used for placing the digit records from white
     * digit 0.
     */
    private int[] whiteNumber = new int[]{R.drawable.dial_time_number_0_356_white,
            R.drawable.dial_time_number_1_356_white, R.drawable.dial_time_number_2_356_white,
            R.drawable.dial_time_number_3_356_white, R.drawable.dial_time_number_4_356_white,
            R.drawable.dial_time_number_5_356_white, R.drawable.dial_time_number_6_356_white,
            R.drawable.dial_time_number_7_356_white, R.drawable.dial_time_number_8_356_white,
            R.drawable.dial_time_number_9_356_white};
    /**
     * Black digit images indexed the same way. Only entry 0 is decoded, and only so its width can
     * place the colon record in getColonContent.
     */
    private int[] blackNumber = new int[]{R.drawable.dial_time_number_0_356_black,
            R.drawable.dial_time_number_1_356_black, R.drawable.dial_time_number_2_356_black,
            R.drawable.dial_time_number_3_356_black, R.drawable.dial_time_number_4_356_black,
            R.drawable.dial_time_number_5_356_black, R.drawable.dial_time_number_6_356_black,
            R.drawable.dial_time_number_7_356_black, R.drawable.dial_time_number_8_356_black,
            R.drawable.dial_time_number_9_356_black};

    /**
     * Chosen layout. 0 is the default and is set by the first style box: it uses the *_big_m51
     * background and the full-size preview. 1 is set by the second box: it uses the plain *_m51
     * drawable as background and the *_small_m51 preview.
     */
    private int currentStyle;

    private ZodiacDialAdapter zodiacDialAdapter;

    private WatchStateReceive watchStateReceive;

    /**
     * Resource id of the selected list icon. initData seeds it with the current year's animal;
     * itemClick and both style handlers compare it against the twelve *_m51 ids to pick matching
     * artwork. clickInstallButton does nothing while it is 0.
     */
    private int rId;

    /**
     * Index 0 to 11 of the current year's animal, in the rat-first order that getAllZodiacData and
     * every if-chain in this class use.
     */
    private int modeYear;

    /**
     * 16-bit CRC of the whole packaged file. It is sent as OtaParam.fileIndex in the start request
     * and reset to 0 whenever a transfer ends.
     */
    int crcCode;

    /**
     * Byte length of the packaged file. Reported offsets run up to fileSize - 4, so that value
     * serves as the finished size in the progress percentage and in the onStop check.
     */
    int fileSize;

    /**
     * True from the moment mHandler handles 253 until a transfer ends. It blocks the back key and
     * makes a disconnect broadcast fail the install.
     */
    private boolean isInstall;

    /**
     * Absolute path of the packaged file. Null or empty means no file exists; the observers then
     * drop replies, and mHandler treats it as a reason to stop.
     */
    String dialString;

    /**
     * True while the thumbnail is rendered and the file is built on the worker thread. It is
     * cleared when mHandler handles 253.
     */
    private boolean isMakingDial;

    /**
     * Read from UIDataProvider.getUserInfo().uSnNo by getSn. Its first six characters become the
     * watch-type bytes of the file.
     */
    private String sn;

    /**
     * Rounded 266x324 copy of the current preview, rebuilt on each install click and encoded first
     * into the image data.
     */
    private Bitmap thumbnailBitmap;
    /**
     * Background image encoded into the file. initData, itemClick and the style handlers replace
     * it whenever the animal or style changes.
     */
    private Bitmap backBitmap;

    /**
     * Set when the link drops or Bluetooth is unopened, and cleared by bind success or onStart.
     */
    private boolean isDisconnect;

    /**
     * Last byte offset taken from the watch (receive_bytes + 4). It drives the percentage text and
     * tells onStop whether a transfer is still unfinished.
     */
    private int currentSendSize;

    /**
     * Set in onStop and cleared in onStart. While it is true, mHandler refuses to start or
     * continue a transfer.
     */
    boolean enterBack;

    DialInstallModel dialInstallModel;

    /**
     * The twelve list entries built by getAllZodiacData and displayed by zodiacDialAdapter.
     */
    private List<ZodiacInfo> dataList;

    @Override
    public int initContentView() {
        return R.layout.activity_zodiac_dial_set;
    }

    @Override
    protected void initData() {
        dialInstallModel = new ViewModelProvider(this).get(DialInstallModel.class);

        // Handles replies to each chunk sent from mHandler's 161 branch. Each reply carries an
        // OtaResult as JSON, and receive_bytes + 4 becomes the next offset: a watch reporting 1000
        // bytes received makes the next chunk start at 1004. A missing reply, a nonzero
        // resultCode, empty text or a parse exception ends the dial session and posts 164.
        LiveEventBus.get("animals_ota_data", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                Log.e(TAG, "收到表盘数据回复");
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0
                        && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OtaResult>() {
                        }.getType();
                        OtaResult result = gson.fromJson(uiOrderInfo.mess, type);
                        if (result != null) {
                            // With no packaged file the parsed reply is dropped, and the return
                            // below skips the failure path, so nothing is reported.
                            if (!TextUtils.isEmpty(dialString)) {
                                int currentSize = result.getReceive_bytes() + 4;
                                int currentStatus = result.getOtaStatus();
                                // Status 0 stores the offset in currentSendSize before scheduling
                                // 161, so the percentage mHandler shows matches the chunk being
                                // sent. The 10 ms delay hands the send to the main-thread handler
                                // instead of sending from inside this callback.
                                if (currentStatus == 0) {//成功
                                    //开始发送OTA数据
                                    if (mHandler != null) {
                                        Log.e(TAG, "开始传送OTA数据");
                                        currentSendSize = currentSize;
                                        Message message = mHandler.obtainMessage();
                                        message.what = 161;
                                        message.obj = currentSize;
                                        mHandler.sendMessageDelayed(message, 10);
                                    }
                                } else if (currentStatus == 1) {
                                    // Status 1 goes straight to the general failure in 164, which
                                    // also ends the dial session if the watch is still connected.
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(164);
                                    }
                                } else if (currentStatus == 2) {
                                    // Status 2 is treated as finished. Setting currentSendSize to
                                    // fileSize - 4 before deleting the file makes onStop see the
                                    // transfer as complete, so a stop in the 10 ms before 167 runs
                                    // does not finish the activity.
                                    currentSendSize = fileSize - 4;
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(167, 10);
                                    }
                                } else if (currentStatus == 3) {//收到新数据包(这时接收的偏移值为下一个字节)
                                    // Status 3 repeats the status-0 step: it schedules the next
                                    // chunk at the newly reported offset, and this cycle goes on
                                    // until status 2 or 5 arrives.
                                    currentSendSize = currentSize;
                                    Message message = mHandler.obtainMessage();
                                    message.what = 161;
                                    message.obj = currentSize;
                                    mHandler.sendMessageDelayed(message, 10);
                                } else if (currentStatus == 4) {//收到非法偏移地址
                                    // Status 4 posts 163, which cleans up like a failure and ends
                                    // the session.
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(163);
                                    }
                                } else if (currentStatus == 5) {//传送完毕
                                    // Status 5 follows the same path as status 2: the transfer is
                                    // marked complete, the file is deleted and 167 shows the
                                    // completed state.
                                    currentSendSize = fileSize - 4;
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(167, 10);
                                    }
                                } else {//未知错误
                                    // Any other status ends the dial session here and posts 164.
                                    // 164 calls endAnimalsDial again if the watch is still
                                    // connected.
                                    UiSendDeviceOrder.endAnimalsDial();
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(164);
                                    }
                                }
                            }
                            // Only a non-null OtaResult returns here. A null parse result, a
                            // rejected reply or any exception inside the try falls through to the
                            // failure below.
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
                UiSendDeviceOrder.endAnimalsDial();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(164);
                }
            }
        });

        // Handles the reply to the start request sent from the set_animals_ota observer, with the
        // same status handling as chunk replies. Status 0 sends the first chunk at the offset the
        // watch reports. Unlike the chunk observer, status 2 here does not move currentSendSize to
        // the finished size before 167.
        LiveEventBus.get("animals_ota_request", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0
                        && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OtaResult>() {
                        }.getType();
                        OtaResult result = gson.fromJson(uiOrderInfo.mess, type);
                        if (result != null) {
                            if (!TextUtils.isEmpty(dialString)) {
                                int currentSize = result.getReceive_bytes() + 4;
                                int currentStatus = result.getOtaStatus();
                                if (currentStatus == 0) {//成功
                                    //开始发送OTA数据
                                    Log.e(TAG, "开始传送OTA数据!!!");
                                    if (mHandler != null) {
                                        Log.e(TAG, "开始传送OTA数据");
                                        currentSendSize = currentSize;
                                        Message message = mHandler.obtainMessage();
                                        message.what = 161;
                                        message.obj = currentSize;
                                        mHandler.sendMessageDelayed(message, 10);
                                    }
                                } else if (currentStatus == 1) {
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(164);
                                    }
                                } else if (currentStatus == 2) {
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(167, 10);
                                    }
                                } else if (currentStatus == 3) {//收到新数据包(这时接收的偏移值为下一个字节)
                                    currentSendSize = currentSize;
                                    Message message = mHandler.obtainMessage();
                                    message.what = 161;
                                    message.obj = currentSize;
                                    mHandler.sendMessageDelayed(message, 10);
                                } else if (currentStatus == 4) {//收到非法偏移地址
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(163);
                                    }
                                } else if (currentStatus == 5) {//传送完毕
                                    currentSendSize = fileSize - 4;
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(167, 10);
                                    }
                                } else {//未知错误
                                    UiSendDeviceOrder.endAnimalsDial();
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(164);
                                    }
                                }
                            }
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
                UiSendDeviceOrder.endAnimalsDial();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(164);
                }
            }
        });

        // Handles the reply to setAnimalsOtaStatus. A zero resultCode switches the screen to the
        // progress bar with the Installing label and sends the start request. Any other reply
        // fails through 164.
        LiveEventBus.get("set_animals_ota", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    //设置表盘成功，开始传输表盘数据
                    progressBar.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                    installView.setVisibility(View.VISIBLE);
                    installView.setText(getString(R.string.Installing));

                    // The start request carries the size, path and CRC that packageBin set. These
                    // fields are still valid here because only mHandler's end branches clear them.
                    OtaParam otaParam = new OtaParam();
                    otaParam.totalFileSize = fileSize;
                    otaParam.filePath = dialString;
                    otaParam.fileIndex = crcCode;

                    Gson gson = new Gson();
                    UiSendDeviceOrder.startAnimalsRequest(gson.toJson(otaParam));
                } else {//设置表盘数据失败
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(164);
                    }
                }
            }
        });

        // Handles the first reply of an install, to the getAnimalsOtaStatus call made by 253. Only
        // a zero resultCode whose text equals "0", compared ignoring case, moves on to
        // setAnimalsOtaStatus; anything else fails through 164.
        LiveEventBus.get("get_animals_ota_status", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 &&
                        !TextUtils.isEmpty(uiOrderInfo.mess) && uiOrderInfo.mess.equalsIgnoreCase("0")) {
                    //成功
                    UiSendDeviceOrder.setAnimalsOtaStatus();
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(164);
                    }
                }
            }
        });

        // These three actions feed WatchStateReceive. The receiver is registered for the
        // activity's lifetime and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.east.apex.bluetooth.state.disconnect");
        filter.addAction("com.east.apex.bluetooth.bind.success");
        filter.addAction("com.east.apex.bluetooth.state.unopened");

        // The receiver instance is created only once; onDestroy nulls it after unregistering.
        if (watchStateReceive == null) {
            watchStateReceive = new WatchStateReceive();
        }

        registerReceiver(watchStateReceive, filter);


        // 当前年份对应的生肖序号(0 为鼠)
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Adding 12 before the final modulo keeps the result non-negative when year % 12 is below
        // 4. A year with year % 12 == 8 gives (8 - 4 + 12) % 12 = 4, the loong entry; year % 12 ==
        // 4 gives 0, the rat.
        modeYear = ((year % 12) - 4 + 12) % 12;
        // Each branch opens the screen with style 0 of the current year's animal. rId gets the
        // list icon, backBitmap the big background, currentImage and firstImage the full preview,
        // and secondImage the small preview.
        if (modeYear == 0) {
            rId = R.drawable.dial_zodiac_rat_m51;
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rat_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rat_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_rat_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_rat_small_m51));
        } else if (modeYear == 1) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_cattle_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_cattle_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_cattle_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_cattle_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_cattle_small_m51));
        } else if (modeYear == 2) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_tiger_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_tiger_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_tiger_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_tiger_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_tiger_small_m51));
        } else if (modeYear == 3) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rabbit_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_rabbit_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_rabbit_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_rabbit_small_m51));
        } else if (modeYear == 4) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_loong_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_loong_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_loong_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_loong_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_loong_small_m51));
        } else if (modeYear == 5) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_snake_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_snake_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_snake_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_snake_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_snake_small_m51));
        } else if (modeYear == 6) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_horse_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_horse_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_horse_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_horse_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_horse_small_m51));
        } else if (modeYear == 7) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_sheep_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_sheep_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_sheep_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_sheep_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_sheep_small_m51));
        } else if (modeYear == 8) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_monkey_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_monkey_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_monkey_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_monkey_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_monkey_small_m51));
        } else if (modeYear == 9) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_chicken_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_chicken_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_chicken_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_chicken_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_chicken_small_m51));
        } else if (modeYear == 10) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_dog_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_dog_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_dog_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_dog_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_dog_small_m51));
        } else if (modeYear == 11) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_pig_big_m51)).getBitmap();
            rId = R.drawable.dial_zodiac_pig_m51;
            currentImage.setBackground(getDrawable(R.drawable.dial_pig_m51));
            firstImage.setBackground(getDrawable(R.drawable.dial_pig_m51));
            secondImage.setBackground(getDrawable(R.drawable.dial_pig_small_m51));
        }

        contentView.setText(getString(R.string.ZodiacContent));


        // Highlights the first style box to match currentStyle's default of 0.
        selectLayout.setBackground(getDrawable(R.drawable.dial_zodiac_back));

        // A horizontal strip shows all twelve animals in one scrollable row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        zodiacView.setLayoutManager(linearLayoutManager);

        dataList = new ArrayList<>();
        // The adapter receives dataList while it is still empty. getAllZodiacData fills the list
        // later and calls notifyDataSetChanged.
        zodiacDialAdapter = new ZodiacDialAdapter(this, (ArrayList<ZodiacInfo>) dataList, 0);
        zodiacDialAdapter.setOnItemClick(new ZodiacDialAdapter.OnItemClick() {
            @Override
            public void itemClick(int position, int resId) {
                // Selecting an animal refreshes both style previews, then sets backBitmap and
                // currentImage for whichever style is active. Style 1 uses the same drawable the
                // list shows (resId itself) as background, with the small preview. Style 0 uses
                // the *_big_m51 background with the full preview.
                rId = resId;
                if (resId == R.drawable.dial_zodiac_rat_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_rat_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_rat_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rat_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rat_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rat_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rat_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_cattle_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_cattle_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_cattle_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_cattle_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_cattle_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_cattle_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_cattle_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_tiger_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_tiger_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_tiger_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_tiger_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_tiger_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_tiger_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_tiger_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_rabbit_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_rabbit_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_rabbit_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rabbit_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rabbit_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_loong_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_loong_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_loong_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_loong_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_loong_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_loong_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_loong_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_snake_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_snake_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_snake_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_snake_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_snake_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_snake_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_snake_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_horse_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_horse_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_horse_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_horse_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_horse_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_horse_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_horse_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_sheep_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_sheep_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_sheep_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_sheep_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_sheep_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_sheep_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_sheep_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_monkey_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_monkey_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_monkey_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_monkey_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_monkey_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_monkey_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_monkey_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_chicken_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_chicken_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_chicken_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_chicken_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_chicken_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_chicken_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_chicken_m51));
                    }
                } else if (resId == R.drawable.dial_zodiac_dog_m51) {
                    firstImage.setBackground(getDrawable(R.drawable.dial_dog_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_dog_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_dog_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_dog_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_dog_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_dog_m51));
                    }
                } else {
                    // Any resId not matched above falls through to the pig artwork.
                    firstImage.setBackground(getDrawable(R.drawable.dial_pig_m51));
                    secondImage.setBackground(getDrawable(R.drawable.dial_pig_small_m51));
                    if (currentStyle == 1) {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_pig_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_pig_small_m51));
                    } else {
                        backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_pig_big_m51)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_pig_m51));
                    }
                }
            }
        });
        zodiacView.setAdapter(zodiacDialAdapter);
        getAllZodiacData();
    }

    /**
     * Builds the twelve entries in rat-first order with sort keys 0 to 11 and marks only the entry
     * whose index equals modeYear as checked. It then sorts with ZodiacInfo's own ordering and
     * refreshes the adapter. The list is not cleared first, so a second call would append another
     * twelve.
     */
    private void getAllZodiacData() {
        for (int i = 0; i < 12; i++) {
            ZodiacInfo zodiacInfo = new ZodiacInfo();
            zodiacInfo.setSort(i);
            if (i == 0) {
                if (modeYear == 0) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_rat));
                zodiacInfo.setResId(R.drawable.dial_zodiac_rat_m51);
            } else if (i == 1) {
                if (modeYear == 1) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_cattle));
                zodiacInfo.setResId(R.drawable.dial_zodiac_cattle_m51);
            } else if (i == 2) {
                if (modeYear == 2) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_tiger));
                zodiacInfo.setResId(R.drawable.dial_zodiac_tiger_m51);
            } else if (i == 3) {
                if (modeYear == 3) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_rabbit));
                zodiacInfo.setResId(R.drawable.dial_zodiac_rabbit_m51);
            } else if (i == 4) {
                if (modeYear == 4) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_loong));
                zodiacInfo.setResId(R.drawable.dial_zodiac_loong_m51);
            } else if (i == 5) {
                if (modeYear == 5) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_snake));
                zodiacInfo.setResId(R.drawable.dial_zodiac_snake_m51);
            } else if (i == 6) {
                if (modeYear == 6) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_horse));
                zodiacInfo.setResId(R.drawable.dial_zodiac_horse_m51);
            } else if (i == 7) {
                if (modeYear == 7) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_sheep));
                zodiacInfo.setResId(R.drawable.dial_zodiac_sheep_m51);
            } else if (i == 8) {
                if (modeYear == 8) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_monkey));
                zodiacInfo.setResId(R.drawable.dial_zodiac_monkey_m51);
            } else if (i == 9) {
                if (modeYear == 9) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_chicken));
                zodiacInfo.setResId(R.drawable.dial_zodiac_chicken_m51);
            } else if (i == 10) {
                if (modeYear == 10) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_dog));
                zodiacInfo.setResId(R.drawable.dial_zodiac_dog_m51);
            } else {
                if (modeYear == 11) {
                    zodiacInfo.setCheck(true);
                } else {
                    zodiacInfo.setCheck(false);
                }
                zodiacInfo.setZodiacName(getString(R.string.Zodiac_pig));
                zodiacInfo.setResId(R.drawable.dial_zodiac_pig_m51);
            }
            dataList.add(zodiacInfo);
        }
        Collections.sort(dataList);
        zodiacDialAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViewObservable() {

    }

    @OnClick(R.id.style_1)
    public void clickStyle1Layout(View view) {
        // Switches to style 0: moves the highlight to the first box and loads the big background
        // and the full preview for rId.
        currentStyle = 0;
        selectLayout.setBackground(getDrawable(R.drawable.dial_zodiac_back));
        select2Layout.setBackground(null);
        if (rId == R.drawable.dial_zodiac_rat_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rat_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rat_m51));
        } else if (rId == R.drawable.dial_zodiac_cattle_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_cattle_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_cattle_m51));
        } else if (rId == R.drawable.dial_zodiac_tiger_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_tiger_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_tiger_m51));
        } else if (rId == R.drawable.dial_zodiac_rabbit_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rabbit_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_m51));
        } else if (rId == R.drawable.dial_zodiac_loong_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_loong_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_loong_m51));
        } else if (rId == R.drawable.dial_zodiac_snake_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_snake_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_snake_m51));
        } else if (rId == R.drawable.dial_zodiac_horse_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_horse_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_horse_m51));
        } else if (rId == R.drawable.dial_zodiac_sheep_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_sheep_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_sheep_m51));
        } else if (rId == R.drawable.dial_zodiac_monkey_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_monkey_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_monkey_m51));
        } else if (rId == R.drawable.dial_zodiac_chicken_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_chicken_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_chicken_m51));
        } else if (rId == R.drawable.dial_zodiac_dog_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_dog_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_dog_m51));
        } else if (rId == R.drawable.dial_zodiac_pig_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_pig_big_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_pig_m51));
        } else {
            // When rId matches none of the twelve icons, the current year's animal from modeYear
            // is used instead.
            if (modeYear == 0) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rat_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rat_m51));
            } else if (modeYear == 1) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_cattle_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_cattle_m51));
            } else if (modeYear == 2) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_tiger_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_tiger_m51));
            } else if (modeYear == 3) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rabbit_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_m51));
            } else if (modeYear == 4) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_loong_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_loong_m51));
            } else if (modeYear == 5) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_snake_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_snake_m51));
            } else if (modeYear == 6) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_horse_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_horse_m51));
            } else if (modeYear == 7) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_sheep_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_sheep_m51));
            } else if (modeYear == 8) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_monkey_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_monkey_m51));
            } else if (modeYear == 9) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_chicken_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_chicken_m51));
            } else if (modeYear == 10) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_dog_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_dog_m51));
            } else if (modeYear == 11) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_pig_big_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_pig_m51));
            }
        }
    }

    @OnClick(R.id.style_2)
    public void clickStyle2Layout(View view) {
        // Mirror of clickStyle1Layout for style 1. It highlights the second box and uses the plain
        // *_m51 drawable as background, with the small preview.
        currentStyle = 1;
        select2Layout.setBackground(getDrawable(R.drawable.dial_zodiac_back));
        selectLayout.setBackground(null);
        if (rId == R.drawable.dial_zodiac_rat_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rat_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rat_small_m51));
        } else if (rId == R.drawable.dial_zodiac_cattle_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_cattle_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_cattle_small_m51));
        } else if (rId == R.drawable.dial_zodiac_tiger_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_tiger_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_tiger_small_m51));
        } else if (rId == R.drawable.dial_zodiac_rabbit_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rabbit_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_small_m51));
        } else if (rId == R.drawable.dial_zodiac_loong_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_loong_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_loong_small_m51));
        } else if (rId == R.drawable.dial_zodiac_snake_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_snake_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_snake_small_m51));
        } else if (rId == R.drawable.dial_zodiac_horse_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_horse_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_horse_small_m51));
        } else if (rId == R.drawable.dial_zodiac_sheep_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_sheep_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_sheep_small_m51));
        } else if (rId == R.drawable.dial_zodiac_monkey_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_monkey_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_monkey_small_m51));
        } else if (rId == R.drawable.dial_zodiac_chicken_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_chicken_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_chicken_small_m51));
        } else if (rId == R.drawable.dial_zodiac_dog_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_dog_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_dog_small_m51));
        } else if (rId == R.drawable.dial_zodiac_pig_m51) {
            backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_pig_m51)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_pig_small_m51));
        } else {
            // The same modeYear fallback as style 0, with style 1's artwork.
            if (modeYear == 0) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rat_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rat_small_m51));
            } else if (modeYear == 1) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_cattle_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_cattle_small_m51));
            } else if (modeYear == 2) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_tiger_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_tiger_small_m51));
            } else if (modeYear == 3) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_rabbit_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_small_m51));
            } else if (modeYear == 4) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_loong_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_loong_small_m51));
            } else if (modeYear == 5) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_snake_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_snake_small_m51));
            } else if (modeYear == 6) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_horse_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_horse_small_m51));
            } else if (modeYear == 7) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_sheep_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_sheep_small_m51));
            } else if (modeYear == 8) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_monkey_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_monkey_small_m51));
            } else if (modeYear == 9) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_chicken_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_chicken_small_m51));
            } else if (modeYear == 10) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_dog_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_dog_small_m51));
            } else if (modeYear == 11) {
                backBitmap = ((BitmapDrawable) getDrawable(R.drawable.dial_zodiac_pig_m51)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_pig_small_m51));
            }
        }
    }

    @OnClick(R.id.install)
    public void clickInstallButton(View view) {
        // rId is nonzero once initData has run, because modeYear always falls in 0 to 11.
        if (rId == 0) return;

        // Sets isMakingDial and hides the home arrow and the install button, so the user cannot
        // leave through the toolbar or start a second build while the worker thread runs.
        // onBackPressed blocks the back key while the flag is set.
        isMakingDial = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        installButton.setVisibility(View.GONE);
        showToast(getString(R.string.MakeWatcFace) + "," + getString(R.string.MakeWatcFaceWaiting));

        // Rendering and packaging run off the main thread. packageBin reports back by posting 253
        // to mHandler, whose messages run on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The thumbnail is taken from currentImage's background, cast to BitmapDrawable.
                // It therefore shows exactly what the preview shows for the chosen animal and
                // style.
                Bitmap temp = ((BitmapDrawable) currentImage.getBackground()).getBitmap();
                // The preview is stretched into a 266x324 ARGB_8888 canvas whatever its own size,
                // then given 50-pixel rounded corners.
                Bitmap er = Bitmap.createBitmap(266, 324, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(er);
                canvas1.drawBitmap(temp, new Rect(0, 0, temp.getWidth(), temp.getHeight()),
                        new Rect(0, 0, 266, 324), new Paint());
                thumbnailBitmap = getRoundedCornerBitmap(er, 50);
                packageBin();
            }
        }.start();
    }

    /**
     * Produces a new bitmap of the input's size whose corners outside a rounded rectangle of
     * radius roundPx are transparent. Any exception is printed and null is returned.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        try {
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap1);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);

            // The anti-aliased rounded rectangle is drawn first, into the empty bitmap, to serve
            // as a mask.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps source pixels only where the mask is already drawn, so the image
            // appears inside the rounded shape and the corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final Rect src = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, rect, paint);
            return bitmap1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onBackPressed() {
        // The back key is ignored while the file is being built or sent, so the activity cannot be
        // left mid-transfer this way.
        if (isInstall || isMakingDial) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Assembles the file from fixed header fields, then the 8192-byte record area, then the image
     * data. The header order is a 4-byte head, an 8-byte CRC field, 6 watch-type bytes, 90
     * undefined bytes, a 32-byte ID, a 4-byte offset field and a 40-byte data-type block. That
     * makes 4 + 8 + 6 + 90 + 32 + 4 + 40 = 184 bytes, so the records start at 184 and the images
     * at 184 + 8192 = 8376.
     */
    private void packageBin() {
        byte[] address = addAddressHead();
        byte[] crcByte = addCrc();
        byte[] watchType = addWatchType();
        byte[] undetermined = addUndeterminedByte();
        byte[] watchId = addWatchId();
        byte[] offsetAddr = addOffsetAddr();
        byte[] dataType = addDataType();
        List<byte[]> data = addContentData();

        // totalSize is the sum of all parts. Each arraycopy below places its part at the running
        // sum of the lengths before it, so adding or moving a part means updating the sum and
        // every later offset.
        int totalSize = address.length + crcByte.length + watchType.length + undetermined.length +
                watchId.length + offsetAddr.length + dataType.length + data.get(0).length + data.get(1).length;

        byte[] fileBin = new byte[totalSize];
        System.arraycopy(address, 0, fileBin, 0, address.length);
        System.arraycopy(crcByte, 0, fileBin, address.length, crcByte.length);
        System.arraycopy(watchType, 0, fileBin, address.length + crcByte.length, watchType.length);
        System.arraycopy(undetermined, 0, fileBin, address.length + crcByte.length + watchType.length, undetermined.length);
        System.arraycopy(watchId, 0, fileBin, address.length + crcByte.length + watchType.length + undetermined.length, watchId.length);
        System.arraycopy(offsetAddr, 0, fileBin,
                address.length + crcByte.length + watchType.length + undetermined.length + watchId.length, offsetAddr.length);
        System.arraycopy(dataType, 0, fileBin,
                address.length + crcByte.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length, dataType.length);
        System.arraycopy(data.get(0), 0, fileBin,
                address.length + crcByte.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dataType.length, data.get(0).length);
        System.arraycopy(data.get(1), 0, fileBin,
                address.length + crcByte.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dataType.length + data.get(0).length, data.get(1).length);

        Log.e(TAG, "完整的字节:" + totalSize);
        fileSize = totalSize;
        // The CRC is computed over the whole file, including the zero-filled CRC field. It is kept
        // in crcCode and sent with the start request, not written into the file.
        int crcCode = CrcUtils.get16BitCrc(fileBin, totalSize, true);
        this.crcCode = crcCode;

        // The file goes to the external cache when external storage is mounted, otherwise to the
        // internal cache. Its name is always custom_dial.bin, and any earlier file at that path is
        // deleted first.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            dialString = getExternalCacheDir().getAbsolutePath() + "/custom_dial.bin";
        } else {
            dialString = getCacheDir().getAbsolutePath() + "/custom_dial.bin";
        }
        File file = new File(dialString);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        // A write failure sets dialString to null. 253 is still posted, and its empty-path check
        // turns this into the failed-install message and restores the button.
        try {
            writeFile(fileBin, dialString);
        } catch (Exception e) {
            dialString = null;
            e.printStackTrace();
        }
        // mHandler is null after onDestroy, so packaging that finishes after the activity is gone
        // posts nothing.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(253);
        }
    }

    private void writeFile(byte[] data, String targetPath) throws Exception {
        File file = new File(targetPath);
        if (file.exists()) {
            file.delete();
        }

        // The file was just deleted, so opening in append mode starts from an empty file and the
        // result holds exactly data.
        FileOutputStream outputStream = new FileOutputStream(new File(targetPath), true);
        outputStream.write(data);
        outputStream.flush();
        outputStream.close();
    }

    /**
     * 总是为 00 00 A0 06
     */
    private byte[] addAddressHead() {
        byte[] headerByte = new byte[]{0, 0, (byte) 0xA0, (byte) 0X06};
        return headerByte;
    }

    /**
     * CRC16 标志位
     */
    private byte[] addCrc() {
        // The eight bytes stay zero. The CRC travels separately as crcCode.
        byte[] crcByte = new byte[8];
        return crcByte;
    }

    /**
     * 手表类型
     */
    private byte[] addWatchType() {
        byte[] wt = new byte[6];
        // sn is fetched on first use and then kept for the rest of the activity.
        if (TextUtils.isEmpty(sn)) {
            getSn();
        }
        // Each of the first six characters of sn is parsed as one decimal digit and stored as one
        // byte, so a value beginning 120345 gives bytes 1, 2, 0, 3, 4, 5. sn must have at least
        // six characters, each a digit, or substring or parseInt throws.
        for (int i = 0; i < 6; i++) {
            wt[i] = (byte) Integer.parseInt(sn.substring(i, i + 1));
        }
        return wt;
    }

    /**
     * 未定义字节
     */
    private byte[] addUndeterminedByte() {
        byte[] undeterminedBytes = new byte[90];
        return undeterminedBytes;
    }

    /**
     * 手表 ID, 为时间戳数据(32字节)
     */
    private byte[] addWatchId() {
        byte[] watchId = new byte[32];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Only bytes 6 to 14 are filled. The year goes into 6 to 9 as four little-endian bytes,
        // followed by month (1-based, hence the + 1), day, 24-hour hour, minute and second at one
        // byte each; all other bytes stay zero. The ID therefore changes with every packaging.
        watchId[6] = (byte) year;
        watchId[6 + 1] = (byte) (year >> 8);
        watchId[6 + 2] = (byte) (year >> 16);
        watchId[6 + 3] = (byte) (year >> 24);
        watchId[6 + 4] = (byte) month;
        watchId[6 + 5] = (byte) day;
        watchId[6 + 6] = (byte) hour;
        watchId[6 + 7] = (byte) minute;
        watchId[6 + 8] = (byte) second;
        return watchId;
    }

    /**
     * 文件偏移地址, 默认填写 00
     */
    private byte[] addOffsetAddr() {
        byte[] offsetAddrBytes = new byte[4];
        return offsetAddrBytes;
    }

    /**
     * 数据类型
     */
    private byte[] addDataType() {
        // Only the first eight of the 40 bytes carry the fixed values below; the rest stay zero.
        int totalSize = 40;
        byte[] dataTypeBytes = new byte[totalSize];
        dataTypeBytes[0] = 1;
        dataTypeBytes[1] = 6;
        dataTypeBytes[2] = 6;
        dataTypeBytes[3] = (byte) 1;
        dataTypeBytes[4] = 6;
        dataTypeBytes[5] = 6;
        dataTypeBytes[6] = 5;
        dataTypeBytes[7] = 5;
        return dataTypeBytes;
    }

    /**
     * 内容
     */
    private List<byte[]> addContentData() {
        // Returns the 8192-byte record area as entry 0 and the concatenated image data as entry 1.
        // Records sit back to back from offset 0: background 12, timeHigh 132, timeLow 132, colon
        // 12, minueHigh 132, minueLow 132 and two 32-byte text records. They end at 616, and the
        // rest of the area stays zero. Every offset field inside a record is a byte position
        // inside the image data.
        byte[] contentData = new byte[(8192)];
        ImageTransformUtils imageTransformUtils = new ImageTransformUtils();

        byte[] thumbnailData;
        // backBitmapData is converted from thumbnailBitmap with false, and thumbnailData from
        // backBitmap with true. The thumbnail comes first in the image data, so the background
        // record's offset equals the thumbnail's length.
        byte[] backBitmapData = imageTransformUtils.imageConvertRgb565(thumbnailBitmap, false);
        thumbnailData = imageTransformUtils.imageConvertRgb565(backBitmap, true);
        // If the thumbnail conversion yields null, the background record gets offset 0 and the
        // background image alone starts the image data.
        byte[] thumbInfo = getBackContent(backBitmapData == null ? 0 : backBitmapData.length);

        if (backBitmapData != null) {
            byte[] e = new byte[thumbnailData.length + backBitmapData.length];
            System.arraycopy(backBitmapData, 0, e, 0, backBitmapData.length);
            System.arraycopy(thumbnailData, 0, e, backBitmapData.length, thumbnailData.length);
            thumbnailData = e;
        }
        System.arraycopy(thumbInfo, 0, contentData, 0, thumbInfo.length);

        // inScaled false decodes the digit and colon images at their stored pixel size, so the
        // widths used for placement match the pixels that get encoded.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inScaled = false;
        Bitmap colonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dial_time_colon_356_white, bitmapOptions);
        byte[] timeHigh = null;
        byte[] offsetBytes = new byte[120];
        // Each digit image 0 to 9 is appended to the image data. Before each append, the current
        // data length is recorded as four little-endian bytes at i * 4 in offsetBytes; that length
        // is where the digit begins. With a 20000-byte thumbnail-plus-background prefix and
        // 3200-byte digits, digit 0 starts at 20000, digit 1 at 23200 and digit 9 at 48800. Only
        // the first 40 of the 120 bytes are written.
        for (int i = 0; i < whiteNumber.length; i++) {
            Bitmap numBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[i], bitmapOptions);
            // The timeHigh record is placed once from digit 0's size. This assumes every digit has
            // the same width.
            if (timeHigh == null) {
                timeHigh = getTimeHighContent(numBitmap.getWidth(), numBitmap.getHeight(), colonBitmap.getWidth());
            }
            byte[] numData = imageTransformUtils.imageConvertRgb565(numBitmap, true);
            if (thumbnailData == null) {
                offsetBytes[i * 4] = 0;
                offsetBytes[i * 4 + 1] = 0;
                offsetBytes[i * 4 + 2] = 0;
                offsetBytes[i * 4 + 3] = 0;
                thumbnailData = numData;
            } else {
                // The 0x0FFFFFFF mask clears the top four bits before splitting, so the stored
                // offset is the length modulo 2^28.
                offsetBytes[i * 4] = (byte) (thumbnailData.length & 0x0FFFFFFF);
                offsetBytes[i * 4 + 1] = (byte) ((thumbnailData.length & 0x0FFFFFFF) >> 8);
                offsetBytes[i * 4 + 2] = (byte) ((thumbnailData.length & 0x0FFFFFFF) >> 16);
                offsetBytes[i * 4 + 3] = (byte) ((thumbnailData.length & 0x0FFFFFFF) >> 24);
                byte[] temp = new byte[thumbnailData.length + numData.length];
                System.arraycopy(thumbnailData, 0, temp, 0, thumbnailData.length);
                System.arraycopy(numData, 0, temp, thumbnailData.length, numData.length);
                thumbnailData = temp;
            }
        }
        byte[] offsetData = offsetBytes;
        // The same 120-byte offset table goes at byte 8 of each of the four digit records. All
        // four digit positions therefore draw from one shared set of ten digit images.
        System.arraycopy(offsetData, 0, timeHigh, 8, offsetData.length);
        System.arraycopy(timeHigh, 0, contentData, thumbInfo.length, timeHigh.length);

        byte[] timeLow = null;
        // The sizes for the other three digit records come from decoding white digit 0 again.
        if (whiteNumber.length > 0) {
            Bitmap numBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[0], bitmapOptions);
            timeLow = getTimeLowContent(numBitmap.getWidth(), numBitmap.getHeight(), colonBitmap.getWidth());
        }

        System.arraycopy(offsetData, 0, timeLow, 8, offsetData.length);
        System.arraycopy(timeLow, 0, contentData, thumbInfo.length + timeHigh.length, timeLow.length);

        byte[] colonData = imageTransformUtils.imageConvertRgb565(colonBitmap, true);
        // The colon record's offset is the image data length at this point, which is where the
        // colon image is appended just below. Its X position is computed from black digit 0's
        // width instead of the white one.
        byte[] colonInfo = getColonContent(colonBitmap.getWidth(), colonBitmap.getHeight(), BitmapFactory.decodeResource(getResources(),
                blackNumber[0], bitmapOptions).getWidth(), thumbnailData.length);
        System.arraycopy(colonInfo, 0, contentData, thumbInfo.length + timeHigh.length + timeLow.length, colonInfo.length);

        // After this concatenation colonData holds the entire image data, in order: thumbnail,
        // background, ten digits, colon. It is returned as entry 1, which packageBin appends after
        // the record area.
        if (thumbnailData != null) {
            byte[] t = new byte[thumbnailData.length + colonData.length];
            System.arraycopy(thumbnailData, 0, t, 0, thumbnailData.length);
            System.arraycopy(colonData, 0, t, thumbnailData.length, colonData.length);
            colonData = t;
        }

        byte[] minueHigh = null;
        if (whiteNumber.length > 0) {
            Bitmap numBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[0], bitmapOptions);
            minueHigh = getMinuteHighContent(numBitmap.getWidth(), numBitmap.getHeight(), colonBitmap.getWidth());
        }

        System.arraycopy(offsetData, 0, minueHigh, 8, offsetData.length);
        System.arraycopy(minueHigh, 0, contentData, thumbInfo.length + timeHigh.length + timeLow.length + colonInfo.length, minueHigh.length);

        byte[] minueLow = null;
        if (whiteNumber.length > 0) {
            Bitmap numBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[0], bitmapOptions);
            minueLow = getMinuteLowContent(numBitmap.getWidth(), numBitmap.getHeight(), colonBitmap.getWidth());
        }

        System.arraycopy(offsetData, 0, minueLow, 8, offsetData.length);
        System.arraycopy(minueLow, 0, contentData, thumbInfo.length + timeHigh.length + timeLow.length + colonInfo.length + minueHigh.length,
                minueLow.length);

        // Two text records share Y 95: type 9 sits at X 95 and type 8 at X 225.
        byte[] script = getTextContent(9, 95);
        System.arraycopy(script, 0, contentData, thumbInfo.length + timeHigh.length + timeLow.length + colonInfo.length +
                minueHigh.length + minueLow.length, script.length);

        byte[] content = getTextContent(8, 225);
        System.arraycopy(content, 0, contentData, thumbInfo.length + timeHigh.length + timeLow.length + colonInfo.length +
                minueHigh.length + minueLow.length + script.length, content.length);

        List<byte[]> result = new ArrayList<>();
        result.add(contentData);
        result.add(colonData);
        return result;
    }

    /**
     * 背景(12字节):
     * Type:01
     * UndefinedByte:00
     * DisplayX:2
     * DisplayY:2
     * Offset:4 (自第 8 字节起)
     */
    private byte[] getBackContent(int offset) {
        byte[] chartletByte = new byte[12];
        chartletByte[0] = 1;
        byte[] startX = new byte[2];
        byte[] startY = new byte[2];

        // The background is centered in a 368 by 448 area: X = (368 - width) / 2 and Y = (448 -
        // height) / 2. A 300-pixel-wide image gives X 34, and a 368-wide one gives 0. With no
        // backBitmap, both coordinates stay 0.
        if (backBitmap != null) {
            int width = backBitmap.getWidth();
            int height = backBitmap.getHeight();
            int valueX = 0;
            valueX = (368 - width) / 2;
            startX[1] = (byte) (valueX >> 8);
            startX[0] = (byte) (valueX);

            int valueY = 0;
            valueY = (448 - height) / 2;
            startY[1] = (byte) (valueY >> 8);
            startY[0] = (byte) (valueY);
        }

        byte[] offsetBytes = new byte[4];
        // The offset is written little-endian at bytes 8 to 11, the slot the Javadoc above lists.
        int value = offset;
        offsetBytes[0] = (byte) (value);
        offsetBytes[1] = (byte) (value >> 8);
        offsetBytes[2] = (byte) (value >> 16);
        offsetBytes[3] = (byte) (value >> 24);

        System.arraycopy(startX, 0, chartletByte, 2, startX.length);
        System.arraycopy(startY, 0, chartletByte, 4, startY.length);
        System.arraycopy(offsetBytes, 0, chartletByte, 8, offsetBytes.length);
        return chartletByte;
    }

    /**
     * Builds a 132-byte digit record. Byte 0 is 6 and byte 1 is 1 here, versus 2, 3 and 4 in the
     * other three digit builders. X and Y go little-endian at bytes 2 and 4, and addContentData
     * later copies the shared digit offset table into bytes 8 to 127.
     */
    private byte[] getTimeHighContent(int whiteNumberWidth, int numberHeight, int colonWidth) {
        byte[] chartletByte = new byte[132];
        chartletByte[0] = 6;
        chartletByte[1] = 1;
        byte[] startX = new byte[2];
        byte[] startY = new byte[2];
        startY[1] = 0;
        startY[0] = 20;

        // Four digits and one colon are centered across 368 pixels, and this record takes the
        // leftmost slot. With 40-pixel digits and a 16-pixel colon, (368 - 160 - 16) / 2 = 96.
        int xValue = (368 - whiteNumberWidth * 4 - colonWidth) / 2;
        startX[0] = (byte) (xValue);
        startX[1] = (byte) (xValue >> 8);

        int yValue = 20;
        startY[0] = (byte) (yValue);
        startY[1] = (byte) (yValue >> 8);

        System.arraycopy(startX, 0, chartletByte, 2, startX.length);
        System.arraycopy(startY, 0, chartletByte, 4, startY.length);
        return chartletByte;
    }

    private byte[] getTimeLowContent(int whiteNumberWidth, int numberHeight, int colonWidth) {
        byte[] chartletByte = new byte[132];
        chartletByte[0] = 6;
        chartletByte[1] = 2;
        byte[] startX = new byte[2];
        byte[] startY = new byte[2];

        // The second slot sits one digit width right of timeHigh: 96 + 40 = 136 in the same
        // example.
        int xValue = (368 - whiteNumberWidth * 4 - colonWidth) / 2 + whiteNumberWidth;
        startX[0] = (byte) (xValue);
        startX[1] = (byte) (xValue >> 8);

        int yValue = 20;
        startY[0] = (byte) (yValue);
        startY[1] = (byte) (yValue >> 8);

        System.arraycopy(startX, 0, chartletByte, 2, startX.length);
        System.arraycopy(startY, 0, chartletByte, 4, startY.length);
        return chartletByte;
    }

    private byte[] getMinuteHighContent(int whiteNumberWidth, int numberHeight, int colonWidth) {
        byte[] chartletByte = new byte[132];
        chartletByte[0] = 6;
        chartletByte[1] = 3;
        byte[] startX = new byte[2];
        byte[] startY = new byte[2];

        // The third slot comes after two digits and the colon: 96 + 80 + 16 = 192 in the same
        // example.
        int xValue = (368 - (whiteNumberWidth * 4 + colonWidth)) / 2 + whiteNumberWidth * 2 + colonWidth;
        startX[0] = (byte) (xValue);
        startX[1] = (byte) (xValue >> 8);

        int yValue = 20;
        startY[0] = (byte) (yValue);
        startY[1] = (byte) (yValue >> 8);

        System.arraycopy(startX, 0, chartletByte, 2, startX.length);
        System.arraycopy(startY, 0, chartletByte, 4, startY.length);
        return chartletByte;
    }

    private byte[] getMinuteLowContent(int whiteNumberWidth, int numberHeight, int colonWidth) {
        byte[] chartletByte = new byte[132];
        chartletByte[0] = 6;
        chartletByte[1] = 4;
        byte[] startX = new byte[2];
        byte[] startY = new byte[2];

        // The fourth slot comes after three digits and the colon: 96 + 120 + 16 = 232. The last
        // digit then ends at 272, leaving the same 96-pixel margin on the right as on the left.
        int xValue = (368 - whiteNumberWidth * 4 - colonWidth) / 2 + whiteNumberWidth * 3 + colonWidth;
        startX[0] = (byte) (xValue);
        startX[1] = (byte) (xValue >> 8);

        int yValue = 20;
        startY[0] = (byte) (yValue);
        startY[1] = (byte) (yValue >> 8);

        System.arraycopy(startX, 0, chartletByte, 2, startX.length);
        System.arraycopy(startY, 0, chartletByte, 4, startY.length);
        return chartletByte;
    }

    /**
     * Builds a 12-byte colon record whose byte 0 is 1, like the background. length is written
     * little-endian at bytes 8 to 11 as the colon image's position in the image data.
     */
    private byte[] getColonContent(int colonWidth, int height, int blackWidth, int length) {
        byte[] chartletByte = new byte[12];
        chartletByte[0] = 1;
        byte[] startX = new byte[2];
        byte[] startY = new byte[2];

        // The colon sits after two digits measured with blackWidth. With blackWidth 40 and a
        // 16-pixel colon, (368 - 176) / 2 + 80 = 176.
        int xValue = (368 - blackWidth * 4 - colonWidth) / 2 + blackWidth * 2;
        startX[0] = (byte) (xValue);
        startX[1] = (byte) (xValue << 8);

        int yValue = 20;
        startY[0] = (byte) (yValue);
        startY[1] = (byte) (yValue >> 8);

        byte[] offsetBytes = new byte[4];
        int value = length;
        offsetBytes[0] = (byte) (value);
        offsetBytes[1] = (byte) (value >> 8);
        offsetBytes[2] = (byte) (value >> 16);
        offsetBytes[3] = (byte) (value >> 24);

        System.arraycopy(startX, 0, chartletByte, 2, startX.length);
        System.arraycopy(startY, 0, chartletByte, 4, startY.length);
        System.arraycopy(offsetBytes, 0, chartletByte, 8, offsetBytes.length);
        return chartletByte;
    }

    /**
     * Builds a 32-byte text record. Byte 0 is 5, byte 1 is the given type, X comes from x and Y is
     * fixed at 95. Bytes 6 to 11 get the same fixed values on every call, and bytes 12 to 31 stay
     * zero.
     */
    private byte[] getTextContent(int type, int x) {
        byte[] chartletByte = new byte[32];
        chartletByte[0] = 5;
        chartletByte[1] = (byte) (type);
        byte[] startX = new byte[2];
        byte[] startY = new byte[2];

        int xValue = x;
        startX[0] = (byte) (xValue);
        startX[1] = (byte) (xValue >> 8);

        int yValue = 95;
        startY[0] = (byte) (yValue);
        startY[1] = (byte) (yValue >> 8);

        System.arraycopy(startX, 0, chartletByte, 2, startX.length);
        System.arraycopy(startY, 0, chartletByte, 4, startY.length);

        chartletByte[6] = 125;
        chartletByte[7] = -1;
        chartletByte[8] = -1;
        chartletByte[9] = -1;
        chartletByte[10] = 2;
        chartletByte[11] = 5;

        return chartletByte;
    }

    private void getSn() {
        // The value is read only while sn is empty, so later calls reuse the first value read.
        if (TextUtils.isEmpty(sn)) {
            sn = UIDataProvider.getUserInfo().uSnNo;
        }
    }

    @Override
    protected void setTitle() {
        titleView.setText(getString(R.string.Zodiac));
        // The navigation click finishes the activity directly. During a build or transfer it stays
        // unreachable only because clickInstallButton hides the home arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to the foreground clears enterBack, so a new install may start. It also
        // clears isDisconnect, so the receiver processes broadcasts again.
        enterBack = false;
        isDisconnect = false;
    }

    /**
     * A disconnect or unopened broadcast sets isDisconnect and fails an install in progress. While
     * the flag is set every broadcast except bind success is ignored, until bind success or
     * onStart clears it.
     */
    class WatchStateReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action) || (isDisconnect
                    && !action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success"))) {
                return;
            }
            // The disconnect and bind-success actions are compared ignoring case, while the
            // unopened action must match exactly.
            if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect") ||
                    action.equals("com.east.apex.bluetooth.state.unopened")) {
                isDisconnect = true;
                if (isInstall) {
                    UiSendDeviceOrder.endAnimalsDial();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(164);
                    }
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success")) {
                // Bind success is the only broadcast that gets past the isDisconnect guard above,
                // so it is the receiver's only way to clear the flag.
                isDisconnect = false;
            }
        }
    }

    /**
     * The field is created during activity construction with the no-argument Handler constructor,
     * so it binds to the main looper. Messages posted from the worker thread and from the
     * observers are therefore handled on the UI thread. 253 means packaging is done, 161 sends a
     * chunk at the offset in msg.obj, 164 and 163 are failures, and 167 is completion.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Packaging is done. The transfer starts only if the watch is connected, the activity
            // is in the foreground and the file exists. Otherwise any file is deleted, the fields
            // are reset and the install button returns.
            if (msg.what == 253) {
                isMakingDial = false;
                isInstall = true;
                if (UIDataProvider.getConnectState()) {
                    // The transfer begins with a status query, whose reply is handled by the
                    // get_animals_ota_status observer.
                    if (!enterBack && !TextUtils.isEmpty(dialString)
                            && new File(dialString).exists()) {
                        //写入设备准备发送表盘
                        UiSendDeviceOrder.getAnimalsOtaStatus();
                    } else {
                        isInstall = false;
                        currentSendSize = 0;
                        if (!TextUtils.isEmpty(dialString)) {
                            File file = new File(dialString);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialString = null;
                        }
                        fileSize = 0;
                        crcCode = 0;
                        progressBar.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        installButton.setVisibility(View.VISIBLE);
                        showToast(getString(R.string.Failed_to_install_dial));
                    }
                } else {
                    // When not connected, the same reset runs but the toast is DisconnectedAgain
                    // instead of the failed-install text.
                    isInstall = false;
                    currentSendSize = 0;
                    if (!TextUtils.isEmpty(dialString)) {
                        File file = new File(dialString);
                        if (file.exists()) {
                            file.delete();
                        }
                        dialString = null;
                    }
                    fileSize = 0;
                    crcCode = 0;
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    currentSendSize = 0;
                    installButton.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.DisconnectedAgain));
                }
            } else if (msg.what == 164) {//失败
                // General failure: clears the transfer state and the file and restores the button
                // and home arrow. It shows the failed-install toast, ends the dial session if
                // still connected, and then calls System.gc().
                isInstall = false;
                currentSendSize = 0;
                if (!TextUtils.isEmpty(dialString)) {
                    File file = new File(dialString);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialString = null;
                }
                fileSize = 0;
                crcCode = 0;
                progressView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                showToast(getString(R.string.Failed_to_install_dial));
                installButton.setVisibility(View.VISIBLE);
                installView.setVisibility(View.GONE);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endAnimalsDial();
                }
                System.gc();

            } else if (msg.what == 161) {
                // The percentage uses integer arithmetic. With fileSize 20004 and currentSendSize
                // 10004, 10004 * 100 / 20000 = 50, shown as "Installing 50%".
                if (!TextUtils.isEmpty(dialString)) {
                    installView.setText(getString(R.string.Installing) + " " +
                            Math.round((currentSendSize * 100) / (fileSize - 4)) + "%");
                }
                // A chunk is sent only while connected, in the foreground and with the file
                // present. Otherwise the transfer is abandoned with the same cleanup as a failure.
                if (UIDataProvider.getConnectState() && !enterBack && !TextUtils.isEmpty(dialString)
                        && new File(dialString).exists()) {
                    // msg.obj is the Integer offset boxed by the observer. hasReceive passes it to
                    // sendAnimalsData as the position to send from.
                    int currentPos = (int) msg.obj;
                    OtaParam otaParam = new OtaParam();
                    otaParam.filePath = dialString;
                    otaParam.totalFileSize = fileSize;
                    otaParam.hasReceive = currentPos;
                    Gson gson = new Gson();
                    UiSendDeviceOrder.sendAnimalsData(gson.toJson(otaParam));
                } else {
                    isInstall = false;
                    currentSendSize = 0;
                    if (!TextUtils.isEmpty(dialString)) {
                        File file = new File(dialString);
                        if (file.exists()) {
                            file.delete();
                        }
                        dialString = null;
                    }
                    fileSize = 0;
                    crcCode = 0;
                    progressView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    installView.setVisibility(View.GONE);
                    installButton.setVisibility(View.VISIBLE);
                    UiSendDeviceOrder.endAnimalsDial();
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    showToast(getString(R.string.Failed_to_install_dial));
                    if (UIDataProvider.getConnectState()) {
                        UiSendDeviceOrder.endAnimalsDial();
                    }
                }
            } else if (msg.what == 167) {//完成
                // Completion: deletes the file, shows Completed with progressView visible and the
                // install button back, and ends the dial session if connected. Clearing isInstall
                // lets the back key work again.
                isInstall = false;
                currentSendSize = 0;
                if (!TextUtils.isEmpty(dialString)) {
                    File file = new File(dialString);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialString = null;
                }
                fileSize = 0;
                crcCode = 0;
                installView.setText(getString(R.string.Completed));
                progressView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endAnimalsDial();
                }
            } else if (msg.what == 163) {//非法偏移地址
                // An offset the watch rejected gets the same cleanup as a failure, ending the
                // session if connected and showing the failed-install toast, but without the
                // System.gc() call.
                currentSendSize = 0;
                if (!TextUtils.isEmpty(dialString)) {
                    File file = new File(dialString);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialString = null;
                }
                fileSize = 0;
                crcCode = 0;
                progressView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                installView.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endAnimalsDial();
                }
                isInstall = false;
                currentSendSize = 0;
                showToast(getString(R.string.Failed_to_install_dial));
            }
        }
    };

    @Override
    protected void onStop() {
        // Leaving the foreground sets enterBack, which makes mHandler refuse further chunks. If a
        // transfer is unfinished, a Runnable posted 50 ms later resets the UI, ends the dial
        // session and finishes the activity. This path does not delete the file.
        super.onStop();
        enterBack = true;
        // When idle, both counters are 0, and 0 < 0 - 4 is false, so nothing happens.
        // Mid-transfer, fileSize 20004 with currentSendSize 1004 gives 1004 < 20000, so the finish
        // is scheduled. After status 2 or 5 the two sides are equal, so a completed transfer does
        // not trigger it.
        if (currentSendSize < fileSize - 4) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInstall = false;
                        currentSendSize = 0;
                        progressView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        UiSendDeviceOrder.endAnimalsDial();
                        installButton.setVisibility(View.VISIBLE);
                        installView.setVisibility(View.GONE);
                        finish();
                    }
                }, 50);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first, so no broadcast reaches the fields cleared below.
        if (watchStateReceive != null) {
            unregisterReceiver(watchStateReceive);
            watchStateReceive = null;
        }
        // Pending messages and Runnables are dropped and the handler is nulled. The null checks in
        // the observers, packageBin and onStop then send nothing after this point.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        thumbnailBitmap = null;
        backBitmap = null;
        whiteNumber = null;
        blackNumber = null;
        zodiacView.setLayoutManager(null);
        zodiacView.setAdapter(null);
        zodiacView.removeAllViews();
        zodiacView = null;
        // The adapter's own onDestroy runs before the reference is dropped. The list was already
        // detached from the RecyclerView above.
        if (zodiacDialAdapter != null) {
            zodiacDialAdapter.onDestroy();
            zodiacDialAdapter = null;
        }
        dialInstallModel = null;
        super.onDestroy();
    }
}

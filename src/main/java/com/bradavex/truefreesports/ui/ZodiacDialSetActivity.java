/*
 * Lets the user pick one of twelve zodiac watch faces in one of two styles, packs the choice into
 * a binary dial image and streams it to the watch through DialInstallModel's OTA calls. initData
 * sets the previews from the current year, builds the list and subscribes to two LiveData streams
 * of watch replies, while the item and style clicks keep rId, currentStyle, backBitmap and the
 * previews in step. Installing renders a thumbnail on a worker thread, packageBin builds
 * completeByte and posts 253, and mHandler then runs the transfer on the main thread. The handler,
 * observers, broadcast receiver and lifecycle callbacks share the install flags and
 * currentSendSize.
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

import com.common.lib.green_db.user.Person;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaStatus;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.ZodiacDialAdapter;
import com.bradavex.truefreesports.been.OtaData;
import com.bradavex.truefreesports.been.ZodiacInfo;
import com.bradavex.truefreesports.model_view.DialInstallModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ImageTransformUtils;
import com.bradavex.truefreesports.utils.OnlineDialDownUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

//十二生肖表盘
public class ZodiacDialSetActivity extends BaseActivity1 {

    @BindView(R.id.title_txt)
    TextView titleView;
    @BindView(R.id.description_content)
    TextView contentView;
    /**
     * select2Layout frames style 1 and selectLayout style 0; the chosen one gets the
     * dial_zodiac_back background and the other is cleared, so exactly one looks selected after
     * either style click.
     */
    @BindView(R.id.style_2)
    RelativeLayout select2Layout;
    @BindView(R.id.style_1)
    RelativeLayout selectLayout;
    /**
     * Its background drawable is both the on-screen preview and, in clickInstallButton, the source
     * bitmap for the thumbnail, so it must hold a BitmapDrawable matching the selected zodiac and
     * style or the cast on the worker thread throws.
     */
    @BindView(R.id.current_image)
    View currentImage;
    @BindView(R.id.style_1_image)
    View firstImage;
    /**
     * Shows the installing text with a percentage while chunks are sent and the completed text at
     * the end; failure messages 163 and 164 hide it.
     */
    @BindView(R.id.install_button)
    TextView installView;
    /**
     * Made visible only when message 167 reports completion; the start of a transfer and the
     * failure paths hide it again.
     */
    @BindView(R.id.dial_progress)
    AppCompatImageView progressView;
    @BindView(R.id.dial_name)
    TextView nameView;
    /**
     * Spinner shown from the moment message 253 starts the OTA request until the handler, onStop
     * or the disconnect receiver ends the install.
     */
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.zodiac_list)
    RecyclerView zodiacView;
    /**
     * Hidden when the install click starts packaging and shown again when the handler, onStop or
     * the disconnect receiver ends the install.
     */
    @BindView(R.id.install)
    AppCompatButton installButton;
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.style_2_image)
    View secondImage;

    /**
     * Created in initData; startOta and sendOtaData go out through it, and its two LiveData fields
     * deliver the EABleOtaRespond replies handled by the observers registered in initData.
     */
    DialInstallModel dialInstallModel;
    /**
     * isInstall is true from message 253 until the transfer ends, and isMakingDial while the
     * package is built on the worker thread; either one makes onBackPressed ignore the key.
     * isDisconnect is set by the disconnect broadcast and keeps accept or proceed replies from
     * scheduling another chunk.
     */
    private boolean isInstall, isDisconnect, isMakingDial;
    /**
     * Set in onStop and cleared in onStart; while true, messages 253 and 161 abort the install
     * instead of starting or continuing it.
     */
    boolean enterBack;
    /**
     * Byte count the watch last acknowledged on the send stream, used for the percentage in
     * message 161 and by onStop to decide whether the transfer had finished; the handler's end
     * paths put it back to 0.
     */
    private int currentSendSize;
    private WatchStateReceive watchStateReceive;
    /**
     * Whole dial package built by packageBin: a 4-byte address head followed by the payload whose
     * size, completeByte.length - 4, is sent as the OTA total size and treated as 100%.
     */
    byte[] completeByte;
    /**
     * Backing list handed to the adapter in initData and filled once by getAllZodiacData.
     */
    private List<ZodiacInfo> dataList;
    private ZodiacDialAdapter zodiacDialAdapter;
    private int modeYear; //当前年份对应的生肖序号
    private int currentStyle; //当前选中的样式：0为大图，1为小图
    /**
     * backBitmap is the background image packed into the dial and is replaced whenever the zodiac
     * or the style changes; thumbnailBitmap is the 250x280 rounded preview that clickInstallButton
     * renders before packageBin reads it.
     */
    private Bitmap backBitmap, thumbnailBitmap;
    /**
     * Drawable id of the selected zodiac's list icon; the style clicks compare it against each
     * icon to pick matching images, and clickInstallButton does nothing while it is 0.
     */
    private int rId;

    /**
     * Indexed by digit value 0 to 9; addContentData encodes all ten images four times, once for
     * each hour and minute digit position, and lays out the time row from their widths.
     */
    private int[] whiteNumber = {R.drawable.dial_time_number_0_356_white, R.drawable.dial_time_number_1_356_white,
            R.drawable.dial_time_number_2_356_white, R.drawable.dial_time_number_3_356_white, R.drawable.dial_time_number_4_356_white,
            R.drawable.dial_time_number_5_356_white, R.drawable.dial_time_number_6_356_white, R.drawable.dial_time_number_7_356_white,
            R.drawable.dial_time_number_8_356_white, R.drawable.dial_time_number_9_356_white};
    private int[] blackNumber = {R.drawable.dial_time_number_0_356_black, R.drawable.dial_time_number_1_356_black,
            R.drawable.dial_time_number_2_356_black, R.drawable.dial_time_number_3_356_black, R.drawable.dial_time_number_4_356_black,
            R.drawable.dial_time_number_5_356_black, R.drawable.dial_time_number_6_356_black, R.drawable.dial_time_number_7_356_black,
            R.drawable.dial_time_number_8_356_black, R.drawable.dial_time_number_9_356_black};

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData() {
        dialInstallModel = new ViewModelProvider(this).get(DialInstallModel.class);
        // Listens for the two Bluetooth broadcasts handled by WatchStateReceive: a disconnect
        // aborts a running install and a bind success lets chunks be scheduled again.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("com.east.apex.bluetooth.bind.success");
        if (watchStateReceive == null) {
            watchStateReceive = new WatchStateReceive();
        }
        // Paired with unregisterReceiver in onDestroy, which nulls the field so the receiver is
        // removed only once.
        registerReceiver(watchStateReceive, intentFilter); //注册广播

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The zodiac index comes from the year's remainder mod 12 shifted by 4: for 2024, 2024 %
        // 12 = 8 and |8 - 4| = 4, which selects the loong branch below, and for 2020 the remainder
        // is 4, giving 0, the rat.
        modeYear = Math.abs(((currentYear % 12) - 4));

        // Each branch sets the same things for one zodiac: rId to its list icon, backBitmap to the
        // large background used by style 0, the current preview to the large image, and the two
        // style previews to their large and small images.
        if (modeYear == 0) {
            rId = R.drawable.dial_zodiac_rat;
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rat_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rat));
            firstImage.setBackground(getDrawable(R.drawable.dial_rat));
            secondImage.setBackground(getDrawable(R.drawable.dial_rat_small));
        }else if (modeYear == 1){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_cattle_big)).getBitmap();
            rId = R.drawable.dial_zodiac_cattle;
            currentImage.setBackground(getDrawable(R.drawable.dial_cattle));
            firstImage.setBackground(getDrawable(R.drawable.dial_cattle));
            secondImage.setBackground(getDrawable(R.drawable.dial_cattle_small));
        }else if (modeYear == 2){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_tiger_big)).getBitmap();
            rId = R.drawable.dial_zodiac_tiger;
            currentImage.setBackground(getDrawable(R.drawable.dial_tiger));
            firstImage.setBackground(getDrawable(R.drawable.dial_tiger));
            secondImage.setBackground(getDrawable(R.drawable.dial_tiger_small));
        }else if (modeYear == 3){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rabbit_big)).getBitmap();
            rId = R.drawable.dial_zodiac_rabbit;
            currentImage.setBackground(getDrawable(R.drawable.dial_rabbit));
            firstImage.setBackground(getDrawable(R.drawable.dial_rabbit));
            secondImage.setBackground(getDrawable(R.drawable.dial_rabbit_small));
        }else if (modeYear == 4){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_loong_big)).getBitmap();
            rId = R.drawable.dial_zodiac_loong;
            currentImage.setBackground(getDrawable(R.drawable.dial_loong));
            firstImage.setBackground(getDrawable(R.drawable.dial_loong));
            secondImage.setBackground(getDrawable(R.drawable.dial_loong_small));
        } else if (modeYear == 5){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_snake_big)).getBitmap();
            rId = R.drawable.dial_zodiac_snake;
            currentImage.setBackground(getDrawable(R.drawable.dial_snake));
            firstImage.setBackground(getDrawable(R.drawable.dial_snake));
            secondImage.setBackground(getDrawable(R.drawable.dial_snake_small));
        } else if (modeYear == 6){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_horse_big)).getBitmap();
            rId = R.drawable.dial_zodiac_horse;
            currentImage.setBackground(getDrawable(R.drawable.dial_horse));
            firstImage.setBackground(getDrawable(R.drawable.dial_horse));
            secondImage.setBackground(getDrawable(R.drawable.dial_horse_small));
        }else if (modeYear == 7){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_sheep_big)).getBitmap();
            rId = R.drawable.dial_zodiac_sheep;
            currentImage.setBackground(getDrawable(R.drawable.dial_sheep));
            firstImage.setBackground(getDrawable(R.drawable.dial_sheep));
            secondImage.setBackground(getDrawable(R.drawable.dial_sheep_small));
        }else if (modeYear == 8){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_monkey_big)).getBitmap();
            rId = R.drawable.dial_zodiac_monkey;
            currentImage.setBackground(getDrawable(R.drawable.dial_monkey));
            firstImage.setBackground(getDrawable(R.drawable.dial_monkey));
            secondImage.setBackground(getDrawable(R.drawable.dial_monkey_small));
        }else if (modeYear == 9){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_chicken_big)).getBitmap();
            rId = R.drawable.dial_zodiac_chicken;
            currentImage.setBackground(getDrawable(R.drawable.dial_chicken));
            firstImage.setBackground(getDrawable(R.drawable.dial_chicken));
            secondImage.setBackground(getDrawable(R.drawable.dial_chicken_small));
        }else if (modeYear == 10){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_dog_big)).getBitmap();
            rId = R.drawable.dial_zodiac_dog;
            currentImage.setBackground(getDrawable(R.drawable.dial_dog));
            firstImage.setBackground(getDrawable(R.drawable.dial_dog));
            secondImage.setBackground(getDrawable(R.drawable.dial_dog_small));
        }else if (modeYear == 11){
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_pig_big)).getBitmap();
            rId = R.drawable.dial_zodiac_pig;
            currentImage.setBackground(getDrawable(R.drawable.dial_pig));
            firstImage.setBackground(getDrawable(R.drawable.dial_pig));
            secondImage.setBackground(getDrawable(R.drawable.dial_pig_small));
        }
        // Style 0 starts highlighted, matching currentStyle's default of 0; the style clicks move
        // the highlight between the two layouts.
        contentView.setText(getString(R.string.ZodiacContent));
        selectLayout.setBackground(getDrawable(R.drawable.dial_zodiac_back));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zodiacView.setLayoutManager(linearLayoutManager);
        dataList = new ArrayList<>();
        // The adapter is built over the still-empty dataList, which getAllZodiacData fills at the
        // end of initData and then refreshes.
        zodiacDialAdapter = new ZodiacDialAdapter(this, dataList, 0);
        zodiacDialAdapter.setOnItemClick(new ZodiacDialAdapter.OnItemClick() {
            @Override
            public void itemClick(int position, int resourceId) {
                // rId is updated first so a later style click picks images for this zodiac; both
                // style previews always change, while backBitmap and the current preview follow
                // currentStyle.
                rId = resourceId;
                if (resourceId == R.drawable.dial_zodiac_rat){ //鼠
                    firstImage.setBackground(getDrawable(R.drawable.dial_rat));
                    secondImage.setBackground(getDrawable(R.drawable.dial_rat_small));
                    // Style 1 packs the list icon drawable itself as background and shows the
                    // small preview, style 0 packs the _big drawable and shows the large one; the
                    // same pairing repeats in every branch and in both style clicks.
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rat)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rat_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rat_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rat));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_cattle){ //牛
                    firstImage.setBackground(getDrawable(R.drawable.dial_cattle));
                    secondImage.setBackground(getDrawable(R.drawable.dial_cattle_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_cattle)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_cattle_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_cattle_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_cattle));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_tiger){ //虎
                    firstImage.setBackground(getDrawable(R.drawable.dial_tiger));
                    secondImage.setBackground(getDrawable(R.drawable.dial_tiger_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_tiger)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_tiger_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_tiger_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_tiger));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_rabbit){ //兔
                    firstImage.setBackground(getDrawable(R.drawable.dial_rabbit));
                    secondImage.setBackground(getDrawable(R.drawable.dial_rabbit_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rabbit)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rabbit_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_rabbit));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_loong){ //龙
                    firstImage.setBackground(getDrawable(R.drawable.dial_loong));
                    secondImage.setBackground(getDrawable(R.drawable.dial_loong_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_loong)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_loong_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_loong_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_loong));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_snake){ //蛇
                    firstImage.setBackground(getDrawable(R.drawable.dial_snake));
                    secondImage.setBackground(getDrawable(R.drawable.dial_snake_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_snake)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_snake_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_snake_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_snake));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_horse){ //马
                    firstImage.setBackground(getDrawable(R.drawable.dial_horse));
                    secondImage.setBackground(getDrawable(R.drawable.dial_horse_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_horse)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_horse_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_horse_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_horse));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_sheep){ //羊
                    firstImage.setBackground(getDrawable(R.drawable.dial_sheep));
                    secondImage.setBackground(getDrawable(R.drawable.dial_sheep_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_sheep)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_sheep_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_sheep_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_sheep));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_monkey){ //猴
                    firstImage.setBackground(getDrawable(R.drawable.dial_monkey));
                    secondImage.setBackground(getDrawable(R.drawable.dial_monkey_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_monkey)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_monkey_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_monkey_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_monkey));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_chicken){ //鸡
                    firstImage.setBackground(getDrawable(R.drawable.dial_chicken));
                    secondImage.setBackground(getDrawable(R.drawable.dial_chicken_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_chicken)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_chicken_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_chicken_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_chicken));
                    }
                }else if (resourceId == R.drawable.dial_zodiac_dog){ //狗
                    firstImage.setBackground(getDrawable(R.drawable.dial_dog));
                    secondImage.setBackground(getDrawable(R.drawable.dial_dog_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_dog)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_dog_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_dog_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_dog));
                    }
                }else { //猪
                    // Any id not matched above, not only the pig's, lands here and shows the pig
                    // images.
                    firstImage.setBackground(getDrawable(R.drawable.dial_pig));
                    secondImage.setBackground(getDrawable(R.drawable.dial_pig_small));
                    if (currentStyle == 1){
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_pig)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_pig_small));
                    }else {
                        backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_pig_big)).getBitmap();
                        currentImage.setBackground(getDrawable(R.drawable.dial_pig));
                    }
                }
            }
        });
        zodiacView.setAdapter(zodiacDialAdapter);

        //实时返回OTA升级状态
        dialInstallModel.otaRequestMutable.observe(this, new Observer<EABleOtaRespond>() {
            @Override
            public void onChanged(EABleOtaRespond eaBleOtaRespond) {
                // Handles replies to the OTA request started by message 253. A null reply clears
                // the manager's OTA flag and ends the install through 164; a reply with no status
                // is ignored and nothing further is scheduled.
                Message message;
                if (eaBleOtaRespond == null){
                    Log.e(TAG, "手表返回的数据解析错误");
                    EABleManager.getInstance().setCurrentOtaState(false);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(164);
                    }
                    return;
                }
                // The watch's received byte count plus the 4 address-head bytes that the total
                // size leaves out; it rides in message 161 as the sent size given to sendOtaData,
                // so with 0 bytes received it is 4.
                int currentCount = eaBleOtaRespond.getReceive_bytes() + 4;
                OtaStatus otaStatus = eaBleOtaRespond.getOtaStatus();
                if (otaStatus == null) {
                    return;
                }
                // Accept and proceed both schedule message 161 after 10 ms, but only while no
                // disconnect broadcast has been seen, so the chunk loop stops once the link drops.
                if (otaStatus == OtaStatus.proceed) {
                    Log.e(TAG, "继续发送数据包");
                    if (mHandler != null && !isDisconnect) {
                        message = mHandler.obtainMessage();
                        message.what = 161;
                        message.obj = currentCount;
                        mHandler.sendMessageDelayed(message, 10);
                    }
                } else if (otaStatus == OtaStatus.complete) {
                    Log.e(TAG, "传输完成");
                    // Both complete and reject_version_error end through 167, which shows the
                    // completed state, so a watch reporting it already has this version is treated
                    // as installed.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(167, 10);
                    }
                } else if (otaStatus == OtaStatus.crc_error) {
                    Log.e(TAG, "crc校验错误");
                    if (mHandler != null) {
                        // A CRC error ends through 163, which clears the OTA flag only while still
                        // connected; a reject clears the flag here unconditionally and ends
                        // through 164.
                        mHandler.sendEmptyMessage(163);
                    }
                } else if (otaStatus == OtaStatus.reject_version_error) {
                    Log.e(TAG, "设备已经更新到此版本");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(167, 10);
                    }
                } else if (otaStatus == OtaStatus.reject) {
                    Log.e(TAG, "其它原因拒绝OTA");
                    EABleManager.getInstance().setCurrentOtaState(false);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(164);
                    }
                } else if (otaStatus == OtaStatus.accept) {
                    Log.e(TAG, "开始传输OTA数据");
                    if (mHandler != null && !isDisconnect) {
                        message = mHandler.obtainMessage();
                        message.what = 161;
                        message.obj = currentCount;
                        mHandler.sendMessageDelayed(message, 10);
                    }
                }
            }
        });

        //实时返回OTA发送进度及状态信息
        dialInstallModel.otaSendMutable.observe(this, new Observer<EABleOtaRespond>() {
            @Override
            public void onChanged(EABleOtaRespond eaBleOtaRespond) {
                Message message;
                // Handles replies to each sent chunk. Unlike the request stream it updates
                // currentSendSize, which drives the percentage and onStop's check, and it routes a
                // reject to 163 rather than 164.
                if (eaBleOtaRespond == null){
                    Log.e(TAG, "手表返回的数据解析错误");
                    EABleManager.getInstance().setCurrentOtaState(false);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(164);
                    }
                    return;
                }
                int currentCount = eaBleOtaRespond.getReceive_bytes() + 4;
                OtaStatus otaStatus = eaBleOtaRespond.getOtaStatus();
                if (otaStatus == null) {
                    return;
                }
                if (otaStatus == OtaStatus.proceed) {
                    // Recorded before message 161 is posted, so the percentage shown when 161 runs
                    // reflects this acknowledgement.
                    currentSendSize = eaBleOtaRespond.getReceive_bytes();
                    Log.e(TAG, "继续发送数据包");
                    if (mHandler != null && !isDisconnect) {
                        message = mHandler.obtainMessage();
                        message.what = 161;
                        message.obj = currentCount;
                        mHandler.sendMessageDelayed(message, 10);
                    }
                } else if (otaStatus == OtaStatus.complete) {
                    // Setting it to the payload size, completeByte.length - 4, is the value the
                    // percentage treats as 100%.
                    currentSendSize = completeByte.length - 4;
                    Log.e(TAG, "传输完成");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(167, 10);
                    }
                } else if (otaStatus == OtaStatus.crc_error) {
                    Log.e(TAG, "crc校验错误");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(163);
                    }
                } else if (otaStatus == OtaStatus.reject_version_error) {
                    Log.e(TAG, "设备已经更新到此版本");
                    currentSendSize = completeByte.length - 4;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(167, 10);
                    }
                } else if (otaStatus == OtaStatus.reject) {
                    Log.e(TAG, "其它原因拒绝OTA");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(163);
                    }
                } else if (otaStatus == OtaStatus.accept) {
                    Log.e(TAG, "开始传输OTA数据");
                    if (mHandler != null && !isDisconnect) {
                        message = mHandler.obtainMessage();
                        message.what = 161;
                        message.obj = currentCount;
                        mHandler.sendMessageDelayed(message, 10);
                    }
                }
            }
        });

        //生肖列表数据
        getAllZodiacData();
    }

    /**
     * Created with the no-argument constructor in a field initializer, so it is bound to the main
     * thread's Looper and the 253 posted from packageBin's worker thread is handled on the main
     * thread. onDestroy empties its queue and sets it to null, which every sender checks before
     * posting.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 253 arrives from packageBin once completeByte is ready: packaging is over, and the
            // transfer starts unless the watch is disconnected, an OTA is already flagged in
            // EABleManager, or the activity has been stopped.
            if (msg.what == 253){
                isMakingDial = false;
                isInstall = true;
                // On a disconnect the install returns to its idle UI, clearing the isInstall set
                // just above and showing the install button again.
                if (!UIDataProvider.getConnectState()){
                    isInstall = false;
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    currentSendSize = 0;
                    installButton.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.DisconnectedAgain));
                }else {
                    // Either an OTA already flagged in the manager or a stop while packaging ends
                    // as a failed install with the button restored.
                    if (EABleManager.getInstance().getCurrentOtaState() || enterBack){
                        isInstall = false;
                        currentSendSize = 0;
                        progressBar.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        installButton.setVisibility(View.VISIBLE);
                        showToast(getString(R.string.Failed_to_install_dial));
                    }else {
                        // The flag is set before startOta and is cleared again by the null, reject
                        // and abort paths, and by 167 and 163 while still connected; while it is
                        // set, another 253 fails at the check above.
                        EABleManager.getInstance().setCurrentOtaState(true);
                        progressBar.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        installView.setVisibility(View.VISIBLE);
                        installView.setText(getString(R.string.Installing));
                        // The 4-byte address head is not counted: a 40,004-byte package announces
                        // 40,000 bytes. getOtaRequest receives the whole array including the head.
                        long installSize = completeByte.length - 4;
                        OnlineDialDownUtils onlineDialDownUtils = new OnlineDialDownUtils();
                        EABleOtaRequest otaRequest = onlineDialDownUtils.getOtaRequest(completeByte);
                        otaRequest.setTotal_size((int) installSize);
                        dialInstallModel.startOta(otaRequest);
                    }
                }
            }else if (msg.what == 164){
                // 164 ends the install after a null reply or a rejected request; the observer that
                // posted it has already cleared the manager's OTA flag.
                isInstall = false;
                currentSendSize = 0;
                progressView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                showToast(getString(R.string.Failed_to_install_dial));
                installButton.setVisibility(View.VISIBLE);
                installView.setVisibility(View.GONE);
            }else if (msg.what == 161){
                // Percentage of acknowledged bytes over the payload size: with 20,000 of 40,000
                // bytes acknowledged, 20,000 * 100 / 40,000 = 50, shown as the installing text
                // followed by 50%.
                installView.setText(getString(R.string.Installing) + " " + Math.round((currentSendSize * 100) / (completeByte.length - 4))+"%");
                // Before each chunk the link must be up and the activity not stopped; otherwise
                // nothing is sent, the UI is reset and the manager's OTA flag is cleared.
                if (!UIDataProvider.getConnectState() || enterBack){
                    isInstall = false;
                    currentSendSize = 0;
                    progressView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    installView.setVisibility(View.GONE);
                    installButton.setVisibility(View.VISIBLE);
                    EABleManager.getInstance().setCurrentOtaState(false);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    showToast(getString(R.string.Failed_to_install_dial));
                    return;
                }
                // msg.obj carries the boxed Integer computed from the reply, so every sender of
                // 161 must put an int there, as both observers do.
                int currentCount = (int) msg.obj;
                OtaData otaData = new OtaData();
                otaData.setSentDataSize(currentCount);
                // Each call hands sendOtaData the whole package, the already-sent count and a read
                // size of 2048; the next call only happens after the watch's next proceed reply
                // posts 161 again.
                otaData.setOneReadSize(2048);
                otaData.setSendDta(completeByte);
                dialInstallModel.sendOtaData(otaData);
            }else if (msg.what == 167){
                // 167 is the success end: the progress image is shown, the button returns, and the
                // OTA flag is cleared only while still connected.
                isInstall = false;
                currentSendSize = 0;
                installView.setText(getString(R.string.Completed));
                progressView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (UIDataProvider.getConnectState()){
                    EABleManager.getInstance().setCurrentOtaState(false);
                }
            }else if (msg.what == 163){ //crc校验错误或被拒绝
                // 163 ends after a CRC error, or after a reject on the send stream; unlike 164 it
                // clears the OTA flag only while connected.
                progressView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                installView.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                if (UIDataProvider.getConnectState()){
                    EABleManager.getInstance().setCurrentOtaState(false);
                }
                isInstall = false;
                currentSendSize = 0;
                showToast(getString(R.string.Failed_to_install_dial));
            }
        }
    };

    /**
     * Builds one ZodiacInfo per zodiac with sort index 0 to 11, marks the one equal to modeYear as
     * checked, then sorts with ZodiacInfo's own ordering and refreshes the adapter; the index
     * follows the same numbering as modeYear's branches in initData, so the checked item matches
     * the images shown.
     */
    private void getAllZodiacData() {
        for (int i = 0; i < 12; i++) {
            ZodiacInfo dialInfo = new ZodiacInfo();
            dialInfo.setSort(i);
            if (i == 0) {
                // For any modeYear from 0 to 11 exactly one item is checked.
                if (modeYear == 0) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_rat));
                dialInfo.setResId(R.drawable.dial_zodiac_rat);
            } else if (i == 1) {
                if (modeYear == 1) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_cattle));
                dialInfo.setResId(R.drawable.dial_zodiac_cattle);
            } else if (i == 2) {
                if (modeYear == 2) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_tiger));
                dialInfo.setResId(R.drawable.dial_zodiac_tiger);
            } else if (i == 3) {
                if (modeYear == 3) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_rabbit));
                dialInfo.setResId(R.drawable.dial_zodiac_rabbit);
            } else if (i == 4) {
                if (modeYear == 4) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_loong));
                dialInfo.setResId(R.drawable.dial_zodiac_loong);
            } else if (i == 5) {
                if (modeYear == 5) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_snake));
                dialInfo.setResId(R.drawable.dial_zodiac_snake);
            } else if (i == 6) {
                if (modeYear == 6) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_horse));
                dialInfo.setResId(R.drawable.dial_zodiac_horse);
            } else if (i == 7){
                if (modeYear == 7) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_sheep));
                dialInfo.setResId(R.drawable.dial_zodiac_sheep);
            } else if (i == 8){
                if (modeYear == 8) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_monkey));
                dialInfo.setResId(R.drawable.dial_zodiac_monkey);
            }else if (i == 9){
                if (modeYear == 9) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_chicken));
                dialInfo.setResId(R.drawable.dial_zodiac_chicken);
            } else if (i == 10) {
                if (modeYear == 10) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_dog));
                dialInfo.setResId(R.drawable.dial_zodiac_dog);
            } else {
                if (modeYear == 11) {
                    dialInfo.setCheck(true);
                }else {
                    dialInfo.setCheck(false);
                }
                dialInfo.setZodiacName(getString(R.string.Zodiac_pig));
                dialInfo.setResId(R.drawable.dial_zodiac_pig);
            }
            dataList.add(dialInfo);
        }
        Collections.sort(dataList);
        zodiacDialAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.style_1)
    public void clickStyle1Layout(View view){
        // Style 0: the _big drawable becomes the packed background and the large image the
        // preview. The chain maps rId to its zodiac; the final else falls back to modeYear when
        // rId matches no icon.
        currentStyle = 0;
        selectLayout.setBackground(getDrawable(R.drawable.dial_zodiac_back));
        select2Layout.setBackground(null);
        if (rId == R.drawable.dial_zodiac_rat){ //鼠
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rat_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rat));
        }else if (rId == R.drawable.dial_zodiac_cattle){ //牛
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_cattle_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_cattle));
        }else if (rId == R.drawable.dial_zodiac_tiger){ //虎
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_tiger_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_tiger));
        }else if (rId == R.drawable.dial_zodiac_rabbit){ //兔
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rabbit_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rabbit));
        }else if (rId == R.drawable.dial_zodiac_loong){ //龙
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_loong_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_loong));
        }else if (rId == R.drawable.dial_zodiac_snake){ //蛇
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_snake_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_snake));
        }else if (rId == R.drawable.dial_zodiac_horse){ //马
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_horse_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_horse));
        }else if (rId == R.drawable.dial_zodiac_sheep){ //羊
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_sheep_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_sheep));
        }else if (rId == R.drawable.dial_zodiac_monkey){ //猴
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_monkey_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_monkey));
        }else if (rId == R.drawable.dial_zodiac_chicken){ //鸡
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_chicken_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_chicken));
        }else if (rId == R.drawable.dial_zodiac_dog){ //狗
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_dog_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_dog));
        }else if (rId == R.drawable.dial_zodiac_pig){ //猪
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_pig_big)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_pig));
        }else {
            if (modeYear == 0) {
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rat_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rat));
            }else if (modeYear == 1){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_cattle_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_cattle));
            }else if (modeYear == 2){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_tiger_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_tiger));
            }else if (modeYear == 3){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rabbit_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rabbit));
            }else if (modeYear == 4){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_loong_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_loong));
            } else if (modeYear == 5){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_snake_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_snake));
            } else if (modeYear == 6){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_horse_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_horse));
            }else if (modeYear == 7){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_sheep_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_sheep));
            }else if (modeYear == 8){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_monkey_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_monkey));
            }else if (modeYear == 9){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_chicken_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_chicken));
            }else if (modeYear == 10){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_dog_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_dog));
            }else if (modeYear == 11){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_pig_big)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_pig));
            }
        }
    }

    @OnClick(R.id.style_2)
    public void clickStyle2Layout(View view){
        // Style 1 mirrors clickStyle1Layout with the icon drawable as background and the small
        // preview; only backBitmap and currentImage change, since both style previews already show
        // the selected zodiac.
        currentStyle = 1;
        select2Layout.setBackground(getDrawable(R.drawable.dial_zodiac_back));
        selectLayout.setBackground(null);
        if (rId == R.drawable.dial_zodiac_rat){ //鼠
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rat)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rat_small));
        }else if (rId == R.drawable.dial_zodiac_cattle){ //牛
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_cattle)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_cattle_small));
        }else if (rId == R.drawable.dial_zodiac_tiger){ //虎
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_tiger)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_tiger_small));
        }else if (rId == R.drawable.dial_zodiac_rabbit){ //兔
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rabbit)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_small));
        }else if (rId == R.drawable.dial_zodiac_loong){ //龙
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_loong)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_loong_small));
        }else if (rId == R.drawable.dial_zodiac_snake){ //蛇
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_snake)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_snake_small));
        }else if (rId == R.drawable.dial_zodiac_horse){ //马
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_horse)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_horse_small));
        }else if (rId == R.drawable.dial_zodiac_sheep){  //羊
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_sheep)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_sheep_small));
        }else if (rId == R.drawable.dial_zodiac_monkey){ //猴
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_monkey)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_monkey_small));
        }else if (rId == R.drawable.dial_zodiac_chicken){ //鸡
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_chicken)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_chicken_small));
        }else if (rId == R.drawable.dial_zodiac_dog){ //狗
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_dog)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_dog_small));
        }else if (rId == R.drawable.dial_zodiac_pig){ //猪
            backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_pig)).getBitmap();
            currentImage.setBackground(getDrawable(R.drawable.dial_pig_small));
        }else {
            if (modeYear == 0) {
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rat)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rat_small));
            }else if (modeYear == 1){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_cattle)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_cattle_small));
            }else if (modeYear == 2){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_tiger)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_tiger_small));
            }else if (modeYear == 3){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_rabbit)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_rabbit_small));
            }else if (modeYear == 4){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_loong)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_loong_small));
            } else if (modeYear == 5){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_snake)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_snake_small));
            } else if (modeYear == 6){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_horse)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_horse_small));
            }else if (modeYear == 7){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_sheep)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_sheep_small));
            }else if (modeYear == 8){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_monkey)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_monkey_small));
            }else if (modeYear == 9){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_chicken)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_chicken_small));
            }else if (modeYear == 10){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_dog)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_dog_small));
            }else if (modeYear == 11){
                backBitmap = ((BitmapDrawable)getDrawable(R.drawable.dial_zodiac_pig)).getBitmap();
                currentImage.setBackground(getDrawable(R.drawable.dial_pig_small));
            }
        }
    }

    @OnClick(R.id.install)
    public void clickInstallButton(View view){
        // Nothing starts while no zodiac id is set.
        if (rId == 0){
            return;
        }
        // From here until message 253, isMakingDial makes the back key do nothing and the home
        // arrow is hidden.
        isMakingDial = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        installButton.setVisibility(View.GONE);
        showToast(getString(R.string.MakeWatcFace) + "," + getString(R.string.MakeWatcFaceWaiting));
        // Rendering and packing run off the main thread; they read currentImage, backBitmap and
        // the number drawables, and control returns to the main thread through the 253 that
        // packageBin posts.
        new Thread(){
            @Override
            public void run() {
                super.run();
                BitmapDrawable bitmapDrawable = (BitmapDrawable) currentImage.getBackground();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // The preview is scaled to a fixed 250x280 ARGB_8888 canvas by drawing its full
                // bounds into that rectangle, whatever the drawable's own size, then given corners
                // of radius 50.
                Bitmap saveBitmap = Bitmap.createBitmap(250, 280, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(saveBitmap);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 250, 280), new Paint());
                thumbnailBitmap = getRoundedCornerBitmap(saveBitmap, 50);
                packageBin();
            }
        }.start();
    }

    /**
     * Draws an anti-aliased rounded rectangle on a transparent bitmap of the same size, then draws
     * the source with SRC_IN, so only pixels inside the rectangle keep the source colour and the
     * corners stay transparent. Returns null if any step throws.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                    .getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = pixels;
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, rect, paint);
            return output;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while packaging or the transfer is under way.
        if (isInstall || isMakingDial){
            return;
        }
        super.onBackPressed();
    }

    /**
     * Concatenates the sections in a fixed order into completeByte; the fixed head is 4 + 8 + 6 +
     * 90 + 32 + 4 + 40 = 184 bytes, followed by the 8192-byte block table and the image data. It
     * reads thumbnailBitmap and backBitmap, so both must be set before it runs.
     */
    private void packageBin(){
        byte[] addressHead = addAddressHead();
        byte[] crc = addCrc();
        byte[] watchType = addWatchType();
        byte[] unByte = addUndeterminedByte();
        byte[] watchId = addWatchId();
        byte[] offsetAddr = addOffsetAddr();
        byte[] dataType = addDataType();
        List<byte[]> contentData = addContentData();
        // contentData holds two arrays, the 8192-byte table first and the image data second; with
        // 100,000 bytes of image data completeByte is 184 + 8192 + 100,000 = 108,376 bytes.
        completeByte = new byte[addressHead.length + crc.length + watchType.length + unByte.length + watchId.length + offsetAddr.length + dataType.length + contentData.get(0).length + contentData.get(1).length];
        // Each copy writes at the running sum of the earlier section lengths: crc at 4, watch type
        // at 12, unused bytes at 18, watch id at 108, offset at 140, data type at 144, table at
        // 184 and image data at 8376.
        System.arraycopy(addressHead, 0, completeByte, 0, addressHead.length);
        System.arraycopy(crc, 0, completeByte, addressHead.length, crc.length);
        System.arraycopy(watchType, 0, completeByte, addressHead.length + crc.length, watchType.length);
        System.arraycopy(unByte, 0, completeByte, addressHead.length + crc.length + watchType.length, unByte.length);
        System.arraycopy(watchId, 0, completeByte, addressHead.length + crc.length + watchType.length + unByte.length, watchId.length);
        System.arraycopy(offsetAddr, 0, completeByte, addressHead.length + crc.length + watchType.length + unByte.length + watchId.length, offsetAddr.length);
        System.arraycopy(dataType, 0, completeByte, addressHead.length + crc.length + watchType.length + unByte.length + watchId.length + offsetAddr.length, dataType.length);
        System.arraycopy(contentData.get(0), 0, completeByte, addressHead.length + crc.length + watchType.length + unByte.length + watchId.length + offsetAddr.length + dataType.length, contentData.get(0).length);
        System.arraycopy(contentData.get(1), 0, completeByte, addressHead.length + crc.length + watchType.length + unByte.length + watchId.length + offsetAddr.length + dataType.length + contentData.get(0).length, contentData.get(1).length);
        // Posting 253 hands the finished package back to the main thread, where the handler starts
        // the OTA.
        if (mHandler != null){
            mHandler.sendEmptyMessage(253);
        }
    }

    //地址头4byte
    private byte[] addAddressHead(){
        // Four fixed bytes at the front of the package; they are the part left out of the OTA
        // total size and added back by the + 4 on each reply's received bytes.
        byte[] addressHead = new byte[4];
        addressHead[0] = 0x00;
        addressHead[1] = 0x00;
        addressHead[2] = (byte) 0xA0;
        addressHead[3] = 0x06;
        return addressHead;
    }

    //crc + 8byte，全部为0
    private byte[] addCrc(){
        return new byte[8];
    }

    /**
     * Cached serial string from the user record; it stays null if getUserInfo returns null.
     */
    private String sn;

    private void getSn(){
        Person userInfo = UIDataProvider.getUserInfo();
        if (userInfo != null){
            sn = userInfo.uSnNo;
        }
    }

    //表型号 + 6byte
    private byte[] addWatchType(){
        byte[] watchType = new byte[6];
        // sn is read from the user's uSnNo (the watch serial, as in M51ZodiacDialSetActivity) on
        // first use and then kept.
        if (TextUtils.isEmpty(sn)){
            getSn();
        }
        for (int i = 0; i < watchType.length; i++) {
            // The first six characters of sn are each parsed as one decimal digit and stored as
            // that value, so a serial starting "123456" gives bytes 1, 2, 3, 4, 5, 6. sn must be
            // set and start with six digits, or substring or parseInt throws on the worker thread.
            watchType[i] = (byte) Integer.parseInt(sn.substring(i, i + 1));
        }
        return watchType;
    }

    //未定义 + 90byte
    private byte[] addUndeterminedByte(){
        return new byte[90];
    }

    //表ID + 32byte
    //第6位起写入当前年月日时分秒
    private byte[] addWatchId(){
        // Bytes 0 to 5 and 15 to 31 stay zero; the build time goes into bytes 6 to 14, so packages
        // built in different seconds differ here.
        byte[] watchId = new byte[32];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 stores January as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // The year is stored little-endian in four bytes: 2024 is 0x07E8, giving E8 07 00 00 in
        // bytes 6 to 9; month, day, hour, minute and second take one byte each.
        watchId[6] = (byte) (year);
        watchId[7] = (byte) (year >> 8);
        watchId[8] = (byte) (year >> 16);
        watchId[9] = (byte) (year >> 24);
        watchId[10 ] = (byte) (month);
        watchId[11] = (byte) (date);
        watchId[12] = (byte) (hour);
        watchId[13] = (byte) (minute);
        watchId[14] = (byte) (second);

        return watchId;
    }

    //内容偏移地址 + 4byte
    //默认为00
    private byte[] addOffsetAddr(){
        return new byte[4];
    }

    //内容数量 + 10*4byte
    private byte[] addDataType(){
        // Only the first eight of the 40 bytes are set; they equal, in order, the leading byte of
        // the eight blocks addContentData writes into the table (background, two hour digits,
        // colon, two minute digits, two texts), and the other 32 bytes stay zero.
        byte[] dataType = new byte[40];
        dataType[0] = 0x01;
        dataType[1] = 0x06;
        dataType[2] = 0x06;
        dataType[3] = 0x01;
        dataType[4] = 0x06;
        dataType[5] = 0x06;
        dataType[6] = 0x05;
        dataType[7] = 0x05;
        return dataType;
    }

    //内容 + 8*1024byte
    private List<byte[]> addContentData(){
        //背景缩略图和主题色
        byte[] backImageByte = new byte[8*1024];

        // Builds two arrays: an 8192-byte table of fixed-size block descriptors written one after
        // another, and one growing array of converted image data that the descriptors point into
        // by byte offset.
        ImageTransformUtils imageTransformUtils = new ImageTransformUtils();
        // The thumbnail goes first, followed immediately by the background, so the background
        // starts at the thumbnail's length, which getBackContent writes into the background block.
        byte[] thumbnailByte = imageTransformUtils.imageConvertRgb565(thumbnailBitmap, false);
        byte[] backByte = imageTransformUtils.imageConvertRgb565(backBitmap, true);
        byte[] backContent = getBackContent(thumbnailByte == null ? 0 : thumbnailByte.length); //缩略图内容长度
        // If the thumbnail conversion returned null, backByte holds only the background and the
        // block records a thumbnail length of 0.
        if (thumbnailByte != null){
            byte[] thumbByte = new byte[thumbnailByte.length + backByte.length];
            System.arraycopy(thumbnailByte, 0, thumbByte, 0, thumbnailByte.length);
            System.arraycopy(backByte, 0, thumbByte, thumbnailByte.length, backByte.length);
            backByte = thumbByte;
        }
        System.arraycopy(backContent, 0, backImageByte, 0, backContent.length);

        // inScaled false decodes each resource at its stored pixel size instead of scaling it for
        // screen density, so the widths used for positions are the image's own.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        // The colon is decoded once; its width goes into all four digit descriptors and into
        // getColonContent.
        Bitmap colonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dial_time_colon_356_white, options);
        //时盘十位数
        byte[] offsetAddress = new byte[120];
        byte[] timeHourBytes = null;
        // For each digit 0 to 9 its offset, the current length of backByte, is written
        // little-endian into offsetAddress before the digit's bytes are appended. With 100,000
        // bytes already present and 3,000-byte digits, digit 0 sits at 100,000, digit 1 at 103,000
        // and digit 9 at 127,000.
        for (int i = 0; i < whiteNumber.length; i++) {
            Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[i], options);
            // The descriptor is built once, from the first digit's size, so only digit 0's width
            // places this position.
            if (timeHourBytes == null) {
                timeHourBytes = getTimeHighContent(resourceBitmap.getWidth(), resourceBitmap.getHeight(), colonBitmap.getWidth());
            }
            byte[] resourceBytes = imageTransformUtils.imageConvertRgb565(resourceBitmap, true);
            // If nothing has been collected yet, the first digit starts the array and its offset
            // is 0.
            if (backByte == null) {
                backByte = resourceBytes;
                offsetAddress[i * 4] = (byte) 0x00;
                offsetAddress[i * 4 + 1] = (byte) 0x00;
                offsetAddress[i * 4 + 2] = (byte) 0x00;
                offsetAddress[i * 4 + 3] = (byte) 0x00;
            }else {
                // The 0x0FFFFFFF mask clears the top four bits before the shifts, and offsets
                // below 2^28 pass through unchanged; 100,000 = 0x186A0 is stored as A0 86 01 00.
                offsetAddress[i * 4] = (byte) ((backByte.length) & 0x0FFFFFFF);
                offsetAddress[i * 4 + 1] = (byte) ((backByte.length & 0x0FFFFFFF) >> 8);
                offsetAddress[i * 4 + 2] = (byte) ((backByte.length & 0x0FFFFFFF) >> 16);
                offsetAddress[i * 4 + 3] = (byte) ((backByte.length & 0x0FFFFFFF) >> 24);
                byte[] numberBytes = new byte[backByte.length + resourceBytes.length];
                System.arraycopy(backByte, 0, numberBytes, 0, backByte.length);
                System.arraycopy(resourceBytes, 0, numberBytes, backByte.length, resourceBytes.length);
                backByte = numberBytes;
            }
        }
        //向key的偏移地址添加值
        System.arraycopy(offsetAddress, 0, timeHourBytes, 8, offsetAddress.length);
        // The ten offsets fill descriptor bytes 8 to 47 and the rest up to byte 131 stays zero;
        // the 132-byte descriptor is placed right after the 12-byte background block, at table
        // offset 12.
        System.arraycopy(timeHourBytes, 0, backImageByte, backContent.length, timeHourBytes.length);

        //时盘个位数
        byte[] offsetAddressSecond = new byte[120];
        byte[] timeHourBytesSecond = null;
        // The same ten images are encoded again for the hour units, so their offsets continue
        // after the first set: in the running example the second set starts at 130,000.
        for (int i = 0; i < whiteNumber.length; i++) {
            Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[i], options);
            if (timeHourBytesSecond == null) {
                timeHourBytesSecond = getTimeLowContent(resourceBitmap.getWidth(), resourceBitmap.getHeight(), colonBitmap.getWidth());
            }
            byte[] resourceBytes = imageTransformUtils.imageConvertRgb565(resourceBitmap, true);
            if (backByte == null) {
                offsetAddressSecond[i * 4] = (byte) 0x00;
                offsetAddressSecond[i * 4 + 1] = (byte) 0x00;
                offsetAddressSecond[i * 4 + 2] = (byte) 0x00;
                offsetAddressSecond[i * 4 + 3] = (byte) 0x00;
                backByte = resourceBytes;
            }else {
                offsetAddressSecond[i * 4] = (byte) ((backByte.length) & 0x0FFFFFFF);
                offsetAddressSecond[i * 4 + 1] = (byte) ((backByte.length & 0x0FFFFFFF) >> 8);
                offsetAddressSecond[i * 4 + 2] = (byte) ((backByte.length & 0x0FFFFFFF) >> 16);
                offsetAddressSecond[i * 4 + 3] = (byte) ((backByte.length & 0x0FFFFFFF) >> 24);
                byte[] numberBytes = new byte[backByte.length + resourceBytes.length];
                System.arraycopy(backByte, 0, numberBytes, 0, backByte.length);
                System.arraycopy(resourceBytes, 0, numberBytes, backByte.length, resourceBytes.length);
                backByte = numberBytes;
            }
        }
        //向key的偏移地址添加值
        System.arraycopy(offsetAddressSecond, 0, timeHourBytesSecond, 8, offsetAddressSecond.length);
        // The hour-units descriptor goes at table offset 12 + 132 = 144.
        System.arraycopy(timeHourBytesSecond, 0, backImageByte, backContent.length + timeHourBytes.length, timeHourBytesSecond.length);

        //时分隔符
        byte[] colonBytes = imageTransformUtils.imageConvertRgb565(colonBitmap, true);
        // The colon's data starts where backByte currently ends, so its offset must be taken
        // before the colon bytes are appended below. Its x comes from the width of whiteNumber[0],
        // decoded unscaled like the digits in the digit blocks, so the colon lands between hours
        // and minutes.
        byte[] colonContent = getColonContent(colonBitmap.getWidth(), colonBitmap.getHeight(), BitmapFactory.decodeResource(getResources(), whiteNumber[0], options).getWidth(), backByte.length);
        // The colon block goes at table offset 144 + 132 = 276; its data offset is backByte's
        // length after both hour digit sets, 160,000 in the running example, and the colon bytes
        // are appended right after.
        System.arraycopy(colonContent, 0, backImageByte, backContent.length + timeHourBytes.length + timeHourBytesSecond.length, colonContent.length);
        if (backByte != null) {
            byte[] byteNumber = new byte[backByte.length + colonBytes.length];
            System.arraycopy(backByte, 0, byteNumber, 0, backByte.length);
            System.arraycopy(colonBytes, 0, byteNumber, backByte.length, colonBytes.length);
            backByte = byteNumber;
        }

        //分盘十位数
        byte[] offsetAddressThird = new byte[120];
        byte[] timeHourBytesThird = null;
        // Minute tens: a third copy of the ten digits, appended after the colon's bytes.
        for (int i = 0; i < whiteNumber.length; i++) {
            Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[i], options);
            if (timeHourBytesThird == null) {
                timeHourBytesThird = getMinuteHighContent(resourceBitmap.getWidth(), resourceBitmap.getHeight(), colonBitmap.getWidth());
            }
            byte[] resourceBytes = imageTransformUtils.imageConvertRgb565(resourceBitmap, true);
            if (backByte == null) {
                backByte = resourceBytes;
                offsetAddressThird[i * 4] = (byte) 0x00;
                offsetAddressThird[i * 4 + 1] = (byte) 0x00;
                offsetAddressThird[i * 4 + 2] = (byte) 0x00;
                offsetAddressThird[i * 4 + 3] = (byte) 0x00;
            }else {
                offsetAddressThird[i * 4] = (byte) ((backByte.length) & 0x0FFFFFFF);
                offsetAddressThird[i * 4 + 1] = (byte) ((backByte.length & 0x0FFFFFFF) >> 8);
                offsetAddressThird[i * 4 + 2] = (byte) ((backByte.length & 0x0FFFFFFF) >> 16);
                offsetAddressThird[i * 4 + 3] = (byte) ((backByte.length & 0x0FFFFFFF) >> 24);
                byte[] numberBytes = new byte[backByte.length + resourceBytes.length];
                System.arraycopy(backByte, 0, numberBytes, 0, backByte.length);
                System.arraycopy(resourceBytes, 0, numberBytes, backByte.length, resourceBytes.length);
                backByte = numberBytes;
            }
        }
        //向key的偏移地址添加值
        System.arraycopy(offsetAddressThird, 0, timeHourBytesThird, 8, offsetAddressThird.length);
        // Its descriptor goes at table offset 12 + 132 + 132 + 12 = 288.
        System.arraycopy(timeHourBytesThird, 0, backImageByte, backContent.length + timeHourBytes.length + timeHourBytesSecond.length + colonContent.length, timeHourBytesThird.length);

        //分盘个位数
        byte[] offsetAddressFourth = new byte[120];
        byte[] timeHourBytesFourth = null;
        // Minute units: a fourth copy, so each of the four descriptors points at its own set of
        // ten images.
        for (int i = 0; i < whiteNumber.length; i++) {
            Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), whiteNumber[i], options);
            if (timeHourBytesFourth == null) {
                timeHourBytesFourth = getMinuteLowContent(resourceBitmap.getWidth(), resourceBitmap.getHeight(), colonBitmap.getWidth());
            }
            byte[] resourceBytes = imageTransformUtils.imageConvertRgb565(resourceBitmap, true);
            if (backByte == null) {
                backByte = resourceBytes;
                offsetAddressFourth[i * 4] = (byte) 0x00;
                offsetAddressFourth[i * 4 + 1] = (byte) 0x00;
                offsetAddressFourth[i * 4 + 2] = (byte) 0x00;
                offsetAddressFourth[i * 4 + 3] = (byte) 0x00;
            }else {
                offsetAddressFourth[i * 4] = (byte) ((backByte.length) & 0x0FFFFFFF);
                offsetAddressFourth[i * 4 + 1] = (byte) ((backByte.length & 0x0FFFFFFF) >> 8);
                offsetAddressFourth[i * 4 + 2] = (byte) ((backByte.length & 0x0FFFFFFF) >> 16);
                offsetAddressFourth[i * 4 + 3] = (byte) ((backByte.length & 0x0FFFFFFF) >> 24);
                byte[] numberBytes = new byte[backByte.length + resourceBytes.length];
                System.arraycopy(backByte, 0, numberBytes, 0, backByte.length);
                System.arraycopy(resourceBytes, 0, numberBytes, backByte.length, resourceBytes.length);
                backByte = numberBytes;
            }
        }
        //向key的偏移地址添加值
        System.arraycopy(offsetAddressFourth, 0, timeHourBytesFourth, 8, offsetAddressFourth.length);
        // The minute-units descriptor goes at table offset 288 + 132 = 420.
        System.arraycopy(timeHourBytesFourth, 0, backImageByte, backContent.length + timeHourBytes.length + timeHourBytesSecond.length + colonContent.length + timeHourBytesThird.length, timeHourBytesFourth.length);

        //第一个日期文本
        byte[] yearContent = getTextContent(0x09, 75);
        // The two text blocks take 32 bytes each at offsets 552 and 584; the used part of the
        // table ends at 616 and the rest of the 8192 bytes stays zero.
        System.arraycopy(yearContent, 0, backImageByte, backContent.length + timeHourBytes.length + timeHourBytesSecond.length + colonContent.length + timeHourBytesThird.length + timeHourBytesFourth.length, yearContent.length);

        //第二个日期文本
        byte[] monthContent = getTextContent(0x08, 155);
        System.arraycopy(monthContent, 0, backImageByte, backContent.length + timeHourBytes.length + timeHourBytesSecond.length + colonContent.length + timeHourBytesThird.length + timeHourBytesFourth.length + yearContent.length, monthContent.length);

        // packageBin reads index 0 as the table and index 1 as the image data, so the order of
        // these two adds matters.
        List<byte[]> contentList = new ArrayList<>();
        contentList.add(backImageByte);
        contentList.add(backByte);
        return contentList;
    }

    //背景内容：
    //01背景
    //背景图x起始坐标
    //背景图y起始坐标
    //缩略图数据长度
    private byte[] getBackContent(int thumbnailLength){
        // Builds the 12-byte background block: the block byte, x and y that centre the background
        // on a 356x400 area, then the thumbnail length; bytes 1, 6 and 7 stay zero.
        byte[] thumHeightBytes = new byte[2];
        byte[] thumWidthBytes = new byte[2];
        if (backBitmap != null) {
            int imageWidth = backBitmap.getWidth(); //背景图的宽
            int imageHeight = backBitmap.getHeight(); //背景图的高
            // Centring uses integer halves: a 300x340 background gives x = 28 and y = 30, and one
            // as large as the area gives 0. If backBitmap is null both stay 0.
            int imageStartX = (356 - imageWidth) / 2; //背景图x的起始坐标
            int imageStartY = (400 - imageHeight) / 2; //背景图y的起始坐标
            // Low byte first, as throughout the package.
            thumHeightBytes[1] = (byte) ((imageStartY & 0xFF00) >> 8);
            thumHeightBytes[0] = (byte) (imageStartY & 0x00FF);
            thumWidthBytes[1] = (byte) ((imageStartX & 0xFF00) >> 8);
            thumWidthBytes[0] = (byte) (imageStartX & 0x00FF);
        }

        byte[] remainingMemory = new byte[4];
        // Same little-endian layout with the top four bits masked off; a 140,000-byte thumbnail,
        // 0x222E0, is written as E0 22 02 00 in bytes 8 to 11.
        int thumbnailLengthTer = thumbnailLength & 0x0FFFFFFF;
        remainingMemory[0] = (byte) (thumbnailLengthTer);
        remainingMemory[1] = (byte) (thumbnailLengthTer >> 8);
        remainingMemory[2] = (byte) (thumbnailLengthTer >> 16);
        remainingMemory[3] = (byte) (thumbnailLengthTer >> 24);

        byte[] backContent = new byte[12];
        backContent[0] = (byte) (0x01);
        System.arraycopy(thumWidthBytes, 0, backContent, 2, 2);
        System.arraycopy(thumHeightBytes, 0, backContent, 2 + 2, 2);
        System.arraycopy(remainingMemory, 0, backContent, 8, 4);
        return backContent;
    }

    //时盘内容：
    //06内容类型
    //01小时十位
    //x坐标低位
    //x坐标高位
    //20
    //0
    private byte[] getTimeHighContent(int width, int height, int colonWidth){
        byte[] timeContent = new byte[132];
        timeContent[0] =  0x06;
        timeContent[1] =  0x01;
        byte[] xByte = new byte[2];
        // The four digits and the colon form one centred row: the margin is what is left of 356
        // after four digit widths and one colon width, halved. With 60-pixel digits and a 20-pixel
        // colon, (356 - 240 - 20) / 2 = 48, so hour tens sits at x = 48.
        int startX = (356 - width * 4 - colonWidth) / 2;
        xByte[0] = (byte) (startX);
        xByte[1] = (byte) (startX >> 8);
        timeContent[2] =  xByte[0];
        timeContent[3] =  xByte[1];
        timeContent[4] =  0x14;
        timeContent[5] =  0x00;
        return timeContent;
    }

    //时盘内容：
    //06内容类型
    //02小时个位
    //x坐标低位
    //x坐标高位
    //20
    //0
    private byte[] getTimeLowContent(int width, int height, int colonWidth){
        byte[] timeContent = new byte[132];
        timeContent[0] =  0x06;
        timeContent[1] =  0x02;
        byte[] xByte = new byte[2];
        int startX = (356 - width * 4 - colonWidth) / 2;
        // One digit width right of the row start: 48 + 60 = 108 in the same example.
        xByte[0] = (byte) (startX + width);
        xByte[1] = (byte) ((startX + width) >> 8);
        timeContent[2] =  xByte[0];
        timeContent[3] =  xByte[1];
        timeContent[4] =  0x14;
        timeContent[5] =  0x00;
        return timeContent;
    }

    //时盘内容：
    //06内容类型
    //03分钟十位
    //x坐标低位
    //x坐标高位
    //20
    //0
    private byte[] getMinuteHighContent(int width, int height, int colonWidth){
        byte[] timeContent = new byte[132];
        timeContent[0] =  0x06;
        timeContent[1] =  0x03;
        byte[] xByte = new byte[2];
        // The same margin computed in a different order; minute tens sits after two digits and the
        // colon: 48 + 120 + 20 = 188.
        int startX = (356 - (colonWidth + width * 4)) / 2;
        xByte[0] = (byte) (startX + width * 2 + colonWidth);
        xByte[1] = (byte) ((startX + width * 2 + colonWidth) >> 8);
        timeContent[2] =  xByte[0];
        timeContent[3] =  xByte[1];
        timeContent[4] =  0x14;
        timeContent[5] =  0x00;
        return timeContent;
    }

    //时盘内容：
    //06内容类型
    //04分钟个位
    //x坐标低位
    //x坐标高位
    //20
    //0
    private byte[] getMinuteLowContent(int width, int height, int colonWidth){
        byte[] timeContent = new byte[132];
        timeContent[0] =  0x06;
        timeContent[1] =  0x04;
        byte[] xByte = new byte[2];
        int startX = (356 - width * 4 - colonWidth) / 2;
        // After three digits and the colon: 48 + 180 + 20 = 248, so the row ends at 308 and leaves
        // the same 48-pixel margin on the right.
        xByte[0] = (byte) (startX + width * 3 + colonWidth);
        xByte[1] = (byte) ((startX + width * 3 + colonWidth) >> 8);
        timeContent[2] =  xByte[0];
        timeContent[3] =  xByte[1];
        timeContent[4] =  0x14;
        timeContent[5] =  0x00;
        return timeContent;
    }

    //时间分隔符
    //01类型
    //x坐标
    //20
    //0
    //数据偏移
    private byte[] getColonContent(int width, int height, int figureWidth, int memorySize){
        byte[] colonContent = new byte[12];
        colonContent[0] =  0x01;
        // The colon sits right after the two hour digits: with 60-pixel digits and a 20-pixel
        // colon, 48 + 120 = 168, ending at 188 where minute tens begins.
        colonContent[2] = (byte) ((356 - figureWidth * 4 - width) / 2 + figureWidth * 2);
        colonContent[3] = (byte) (((356 - figureWidth * 4 - width) / 2 + figureWidth * 2) << 8);
        colonContent[4] =  0x14;
        colonContent[5] =  0x00;
        // memorySize is backByte's length when the colon is added, stored little-endian in bytes 8
        // to 11 as the offset of the colon's image data.
        System.arraycopy(new byte[]{(byte) (memorySize), (byte) (memorySize >> 8), (byte) (memorySize >> 16), (byte) (memorySize >> 24)}, 0, colonContent, 8, 4);
        return colonContent;
    }

    //文本内容：
    //05文本
    //文本类型
    //x坐标低位
    //x坐标高位
    //95宽
    //00
    //64字体尺寸
    //FFFFFF颜色
    //02
    //05
    private byte[] getTextContent(int firstOrSecond, int startX){
        // Only the first 12 of the 32 bytes are set and the rest stay zero; startX is split into
        // low and high bytes, so 75 gives 4B 00 and 155 gives 9B 00.
        byte[] dateContentByte = new byte[32];
        dateContentByte[0] = (byte) 0x05;
        dateContentByte[1] = (byte) firstOrSecond;
        dateContentByte[2] = (byte) (startX);
        dateContentByte[3] = (byte) ((startX) >> 8);
        dateContentByte[4] = (byte) (0x5F);
        dateContentByte[5] = 0x00;
        dateContentByte[6] = 0x64;
        dateContentByte[7] = (byte) 0xFF;
        dateContentByte[8] = (byte) 0xFF;
        dateContentByte[9] = (byte) 0xFF;
        dateContentByte[10] = (byte) 0x02;
        dateContentByte[11] = (byte) 0x05;
        return dateContentByte;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_zodiac_dial_set;
    }

    @Override
    protected void setTitle() {
        titleView.setText(getString(R.string.Zodiac));
        // The toolbar becomes the support action bar, which the install paths reach through
        // getSupportActionBar to hide and show the home arrow.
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
    protected void onDestroy() {
        // The receiver is removed and the handler's queue emptied first so no broadcast or delayed
        // message reaches the views released below; setting mHandler to null also makes the
        // observers and packageBin skip posting.
        if (watchStateReceive != null){
            unregisterReceiver(watchStateReceive);
            watchStateReceive = null;
        }
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The bitmaps, the package and the adapter are released, and the list is detached from its
        // manager and adapter before its reference is dropped.
        thumbnailBitmap = null;
        backBitmap = null;
        completeByte = null;
        whiteNumber = null;
        blackNumber = null;
        zodiacView.setLayoutManager(null);
        zodiacView.setAdapter(null);
        zodiacView.removeAllViews();
        zodiacView = null;
        if (zodiacDialAdapter != null){
            zodiacDialAdapter.onDestroy();
            zodiacDialAdapter = null;
        }
        dialInstallModel = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both flags are cleared when the activity is visible again, so new installs and chunks
        // can proceed.
        enterBack = false;
        isDisconnect = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // enterBack makes a pending 161 or a later 253 abort.
        enterBack = true;
        // Nothing to cancel if no package has been built yet.
        if (completeByte == null){
            return;
        }
        // If fewer bytes than the payload size have been acknowledged, the UI is reset 200 ms
        // later and the activity finishes; with 20,000 of 40,000 bytes acknowledged this path is
        // taken.
        if (currentSendSize < completeByte.length - 4){
            if (mHandler != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInstall = false;
                        currentSendSize = 0;
                        progressView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        EABleManager.getInstance().setCurrentOtaState(false);
                        installButton.setVisibility(View.VISIBLE);
                        installView.setVisibility(View.GONE);
                        finish();
                    }
                }, 200);
            }
        }
    }

    /**
     * Receives the two actions registered in initData on the main thread and updates the shared
     * flags; it stays registered from initData until onDestroy.
     */
    class WatchStateReceive extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Action names are compared ignoring case, and an intent without an action is ignored.
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    // isDisconnect is set even when idle, so a later accept or proceed reply
                    // schedules no chunk until a bind-success broadcast or onStart clears it.
                    isDisconnect = true;
                    // During a transfer the UI returns to its idle state and a message is shown;
                    // the chunk loop stops because isDisconnect now keeps the observers from
                    // posting 161.
                    if (isInstall){
                        isInstall = false;
                        progressView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        installView.setVisibility(View.GONE);
                        installButton.setVisibility(View.VISIBLE);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        showToast(getString(R.string.DisconnectedAgain));
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success")){
                    // A successful bind lets accept and proceed replies schedule chunks again.
                    isDisconnect = false;
                }
            }
        }
    }
}

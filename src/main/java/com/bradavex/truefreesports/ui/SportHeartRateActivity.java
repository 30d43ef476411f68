/*
 * Edits the heart-rate part of the user's sport settings: a switch for the maximum-heart-rate flag
 * and an upper heart-rate limit picked in a dialog. initData parses the settings JSON stored on
 * the user record into mSportSetting and keeps its SportHeartRate in mSportHeartRate. Both
 * handlers change that object, and saveUserInfo writes the whole setting back as JSON. When
 * nothing could be loaded, mSportHeartRate stays null and both handlers return without saving.
 */
package com.bradavex.truefreesports.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.dailog.SportGoalSetDialog;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

public class SportHeartRateActivity extends BaseActivity1 {
    @BindView(R.id.swHeart)
    Switch swHeart;
    @BindView(R.id.tvHeartNum)
    TextView tvHeartNum;

    /**
     * The three fields share one object graph: mSportHeartRate lives inside mSportSetting, which
     * is serialized into mUserInfo on each save.
     */
    private Person mUserInfo;
    private SportSetting.SportHeartRate mSportHeartRate;
    private SportSetting mSportSetting;

    @Override
    protected void initData() {
        // When the user, the JSON or its heart-rate part is missing, nothing is loaded and the
        // views keep their defaults. A setting without its heart-rate part gets an empty one, so
        // a change made here is kept.
        mUserInfo = UIDataProvider.getUserInfo();
        if(null!=mUserInfo && !TextUtils.isEmpty(mUserInfo.getSportSetting())){
            mSportSetting = new Gson().fromJson(mUserInfo.getSportSetting(),SportSetting.class);
            if(null!=mSportSetting){
                mSportHeartRate = mSportSetting.getSportHeartRate();
                if(null!=mSportHeartRate){
                    swHeart.setChecked(mSportHeartRate.isMaxHeart());
                    tvHeartNum.setText(mSportHeartRate.getUpperHeartRate()+getString(R.string.bpm));
                }else{
                    mSportHeartRate = new SportSetting.SportHeartRate();
                    mSportSetting.setSportHeartRate(mSportHeartRate);
                }
            }
        }
    }

    @Override
    protected void initViewObservable() {
        // Each toggle is written to the user record at once.
        swHeart.setOnCheckedChangeListener((compoundButton, b) -> {
            if(null==mSportHeartRate) return;
            mSportHeartRate.setMaxHeart(b);
            saveUserInfo();
        });
    }

    /**
     * Serializes the whole setting, not only the heart-rate part; callers check mSportHeartRate
     * first, which is only set when mUserInfo and mSportSetting are.
     */
    private void saveUserInfo(){
        mUserInfo.setSportSetting(new Gson().toJson(mSportSetting));

        UIDataProvider.saveUserInfo(mUserInfo);
    }

    @OnClick({R.id.llUpperHeart})
    public void llUpperHeart(View view) {
        // A new dialog is built on each tap; the picked value becomes the upper limit and is shown
        // with the bpm suffix.
        SportGoalSetDialog dialog  = new SportGoalSetDialog(this, SportGoalSetDialog.SPORT_HEART_RATE, -1);
        dialog.setSelectListener((position, value) -> {
            if(null==mSportHeartRate) return;
            mSportHeartRate.setUpperHeartRate(value);
            tvHeartNum.setText(value+getString(R.string.bpm));
            mSportSetting.setSportHeartRate(mSportHeartRate);
            saveUserInfo();
        });
        if(null!=mSportHeartRate){
            // The starting index is the current limit minus 30 when it is at least 30, e.g. 150
            // gives 120, and the raw value below that, e.g. 20 gives 20.
            dialog.setRightIndex(mSportHeartRate.getUpperHeartRate()>=30?mSportHeartRate.getUpperHeartRate()-30:mSportHeartRate.getUpperHeartRate());
        }
        dialog.show();
    }

    @Override
    protected void setTitle() {
        // Title views are looked up by id, and back navigation closes the screen.
        TextView titleTxt = findViewById(R.id.title_txt);
        titleTxt.setText(getString(R.string.sport_heart_rate_set));
        Toolbar tooBar = findViewById(R.id.tooBar);
        tooBar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public int initContentView() {
        return R.layout.activity_sport_heart_rate;
    }
}

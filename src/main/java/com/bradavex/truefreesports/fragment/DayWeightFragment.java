/*
 * Shows the first weight record returned for a time range: its date and time, the current weight
 * against a goal on a scaled bar, a BMI value with a category, and a tip on how much to lose or
 * gain. initView wires the two buttons and observes the view model's weight list. getWeightDay
 * asks the view model for a range, the observer passes the first record to setDayData, and
 * setDayData stores weight and height before calling updateUi. Picking a new goal in the dialog
 * also ends in updateUi, after the server accepts it or, for tourist ids, at once. Weights are
 * held in a base unit of 1000 per kilogram and 454 per pound and are converted only for display.
 */
package com.bradavex.truefreesports.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SizeTransform;
import com.common.lib.utils.ToastUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.UserSettingDialog;
import com.bradavex.truefreesports.databinding.FragmentDayWeightBinding;
import com.bradavex.truefreesports.model_view.BMIFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.WeightInputActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.SetConfigInfo;
import com.veldenix.request_api.SetConfigRequest;

import java.util.Calendar;
import java.util.List;

public class DayWeightFragment extends BaseFragment<FragmentDayWeightBinding> {

    /**
     * Height from the last record. updateUi divides it by 100 to get metres for BMI, so it is
     * taken as centimetres. It stays 0 before any record arrives, which makes BMI 0.
     */
    private float height;


    //每日统计时间
    private long startTime;
    private long endTime;

    Person person;
    /**
     * Current weight in the base unit. Only setDayData sets it, and it stays 0 until a record
     * arrives.
     */
    private float weight;
    /**
     * Pixel width of weightProgress, read again on every updateUi. It is 0 until the bar has been
     * laid out.
     */
    int progressWidth;
    /**
     * Widths in pixels of the goal marker and, below, the weight marker. updateUi fills them
     * lazily with 12dp and uses them to keep the markers inside the bar.
     */
    int goalWidth;
    /**
     * Display unit taken from the profile: 0 or below means kilograms, and anything above means
     * pounds. Every conversion and label branches on it.
     */
    int unit;
    int weightWidth;
    /**
     * Goal in the same base unit as weight. It is an int, so updateUi's halving of it truncates.
     */
    int goalWeight;
    BMIFragmentModel bmiFragmentModel;
    @Override
    public void initView() {
        // Profile read once here. The unit and goal are copied from it, and later goal changes
        // write back into this same object before saving it.
        person= UIDataProvider.getUserInfo();
        //初始化viewModel
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        unit = person.uUnit;
        goalWeight = Math.round(person.uGoalWeight);
        // setCompoundDrawables draws each drawable with its own bounds, which is why
        // getFitDrawable sets them first. The input icon goes on the left and the goal icon on the
        // right.
        layoutDataBinding.manualInput.setCompoundDrawables(getFitDrawable(R.mipmap.weight_input, 20, 21), null, null, null);
        layoutDataBinding.makeGoal.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.weight_set, 22, 22), null);
        layoutDataBinding.manualInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //快速点击过滤
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WeightInputActivity.class);
                startActivity(intent);
            }
        });
        layoutDataBinding.makeGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final UserSettingDialog dialog = new UserSettingDialog (getContext(),  -1, "goalWeight", getResources().getString(R.string.WeightGoal),1);
                dialog.setSelectListener(new UserSettingDialog.SelectListener() {
                    @Override
                    public void selectData(int option) {
                        try {
                            // option is the whole number picked in the display unit and is scaled
                            // to the base unit, e.g. 65 kg gives 65000 and 150 lb gives 68100. The
                            // field changes now, while person.uGoalWeight changes only once the
                            // save below goes through.
                            if (unit <= 0) {
                                goalWeight = Math.round(option * 1000);
                            } else {
                                goalWeight = Math.round(option * 454);
                            }
                            // Accounts whose id contains tourist_id skip the server and keep the
                            // goal only on the device.
                            if(!UIDataProvider.getUserId().contains("tourist_id")) {
                                waitingDialog.show();
                                // The request repeats every other goal from the profile unchanged,
                                // so only the weight goal differs from what it already carries.
                                SetConfigRequest setConfigRequest = new SetConfigRequest();
                                setConfigRequest.setTargetSportDuration(person.uGoalSportTime);
                                setConfigRequest.setTargetCalorie(person.uGoalCalories);
                                setConfigRequest.setTargetStep(person.uGoalSteps);
                                setConfigRequest.setTargetDistance(person.uGoalDistance);
                                setConfigRequest.setTargetSleepDuration(person.uGoalSleepTime);
                                setConfigRequest.setTargetWeight(goalWeight);
                                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                                // Tagging the request with this fragment lets onDestroy cancel it.
                                EasyHttp.post(DayWeightFragment.this)
                                        .tag(DayWeightFragment.this)
                                        .api(setConfigRequest)
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String result) {
                                                waitingDialog.dismiss();
                                                try {
                                                    if (!TextUtils.isEmpty(result)) {
                                                        // An empty body or a null parse result only closes
                                                        // the dialog; nothing is saved or shown.
                                                        SetConfigInfo loginInfo = JSONObject.parseObject(result, SetConfigInfo.class);
                                                        if (loginInfo != null) {
                                                            // Status 0 means accepted. Any other value is used
                                                            // as a string resource id and shown as a toast.
                                                            int status = HttpStatusParse.getInstance().parseHttpStatus(loginInfo.getStatus());
                                                            if (status == 0) {
                                                                // Only after acceptance does the profile take the
                                                                // new goal and get saved, then the bar and tip are
                                                                // redrawn.
                                                                person.uGoalWeight = goalWeight;
                                                                UIDataProvider.saveUserInfo(person);
                                                                Log.e(TAG, "开始更新数据");
                                                                updateUi();
                                                            } else {
                                                                showToast(getString(status));
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // Reached on a parse error, or on a failure while
                                                    // saving or redrawing after the dialog was already
                                                    // closed.
                                                    waitingDialog.dismiss();
                                                    showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                            }
                                        });
                            }else{
                                // Same save and redraw as the accepted server case, but without a
                                // network call.
                                person.uGoalWeight = goalWeight;
                                UIDataProvider.saveUserInfo(person);
                                updateUi();
                            }
                        }catch(Exception e){

                        }
                    }
                });
                dialog.show();
            }
        });
        // Observed with the fragment as lifecycle owner, so LiveData stops delivering once the
        // fragment is destroyed.
        bmiFragmentModel.weightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> data) {
                // A result can arrive after the view is gone; binding calls would then act on a
                // dead view, so the result is dropped.
                if (getView() == null || isDetached() || isRemoving()) {
                    return;
                }
                // Closes the dialog that getWeightDay opened before querying.
                waitingDialog.dismiss();
                // A null or empty list only shows a NoData toast, and the data and no-data layouts
                // keep their current visibility. Otherwise only the first record in the list is
                // shown.
                if (data != null && !data.isEmpty()) {

                    setDayData(data.get(0));

                } else {
                    ToastUtils.showToast(getContext().getResources().getString(R.string.NoData));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any goal save still in flight, so its callbacks do not run against a destroyed
        // fragment.
        EasyHttp.cancel(this);
        super.onDestroy();
    }

    /**
     * 获取缩放大小之后的Drawable对象
     * @param sourceId 源图片的资源id
     * @param newWidth 转换之后的宽度
     * @param newHeight 转换之后的高度
     * @return 处理后的Drawable对象实例
     */
    private Drawable getFitDrawable(int sourceId, int newWidth, int newHeight) {
        // Loads the resource without a theme, then sets its bounds to the requested dp size
        // converted to pixels for the current activity.
        Drawable drawable = getResources().getDrawable(sourceId, null);
        // 设置边界, 参数1：左边x轴的开始位置；参数2：上面y轴的开始位置；参数3：右边x轴结束位置（宽度）；参数4：下边y轴结束位置（高度）
        drawable.setBounds(0, 0, (int)SizeTransform.dp2px(newWidth, getActivity()), (int)SizeTransform.dp2px(newHeight, getActivity()));
        return drawable;
    }


    /**
     * Fills the date, time and weight views from one record, or switches to the no-data layout
     * when given null.
     */
    public void setDayData(WeightDataCache weightDataReports){
        if(weightDataReports==null){
            LogUtils.i("DayWeightFragment","weightDataReports == null");
            layoutDataBinding.dataLayout.setVisibility(View.GONE);
            layoutDataBinding.noData.setVisibility(View.VISIBLE);
        }else {
            layoutDataBinding.dataLayout.setVisibility(View.VISIBLE);
            layoutDataBinding.noData.setVisibility(View.GONE);
            LogUtils.i("DayWeightFragment",new Gson().toJson(weightDataReports));
            // Today's date is read first. The record's timestamp, taken as milliseconds, is then
            // loaded into the same Calendar so year, month and day can be compared.
            Calendar calendar = Calendar.getInstance();
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH) + 1;
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.clear();
            calendar.setTimeInMillis(weightDataReports.getTime_stamp());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Only an exact calendar-day match shows Today. Any other day shows a zero-padded
            // date, e.g. month 3 and day 5 become 03 and 05, with the year first in Chinese and
            // the day first otherwise.
            if (year == nowYear && month == nowMonth && day == nowDay) {
                layoutDataBinding.dayFlag.setText(getString(R.string.Today));
            } else {
                if (LanguageUtils.isChinese()) {
                    //中文：年-月-日 他城市：日-月-年
                    layoutDataBinding.dayFlag.setText(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.dayFlag.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month) + "-" + year);
                }
            }
            //calendar不clear一下设置时间能够有效果么？
            calendar.clear();
            calendar.setTimeInMillis(weightDataReports.getTime_stamp());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Hours 13 to 23 get the Afternoon label with 12 subtracted, so 13:05 shows 01:05.
            // Hours 0 to 12 get the Morning label unchanged, so 12:30 shows 12:30 and 0:07 shows
            // 00:07.
            if (hour > 12) {
                layoutDataBinding.hourFlag.setText(getString(R.string.Afternoon) + ((hour - 12) >= 10 ? (hour - 12) : ("0" + (hour - 12))) + ":" + (minute >= 10 ? minute : ("0" + minute)));
            } else {
                layoutDataBinding.hourFlag.setText(getString(R.string.Morning) + (hour >= 10 ? hour : ("0" + hour)) + ":" + (minute >= 10 ? minute : ("0" + minute)));
            }
            // Both values are kept in fields because updateUi reads them, including after a later
            // goal change with no new record.
            weight = weightDataReports.getWeight();
            Log.e(TAG, "获取到的体重:" + weight);
            height = weightDataReports.getHeight();
            updateUi();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_day_weight;
    }

    /**
     * Starts an asynchronous query whose result comes back through the weightMutable observer set
     * up in initView, so initView must have run first. The parameters go straight to the view
     * model; the fields of the same names are not set.
     */
    public void getWeightDay(long startTime,long endTime) {
        //查询上一个时间范围内的数据
        waitingDialog.show();
        bmiFragmentModel.getLastWeightInfo(UIDataProvider.getUserId(),startTime,endTime);
    }

    /**
     * Redraws every weight, goal and BMI view from the weight, height, goalWeight and unit fields.
     * It takes no arguments, so those fields must be current before it is called.
     */
    final void updateUi(){
        int highValue;
        float goalTextWidth = 0, currentWeightWidth = 0;
        // The bar's maximum is 1.5 times the larger of weight and goal, so the larger marker sits
        // at two thirds of the bar. For example, weight 70000 and goal 65000 give highValue
        // 105000, and the top label shows 105 kg.
        if(weight >=goalWeight){
            highValue = Math.round(weight /2* 3);
        }else{
            highValue = Math.round(goalWeight  /2* 3);
        }
        // Each label is rounded to whole kilograms or pounds. Its text is also measured with the
        // view's paint so the label can be kept inside the bar below.
        if (unit <= 0) {
            layoutDataBinding.goalWeight.setText(getString(R.string.WeightGoal) + ":" + Math.round(goalWeight / 1000f) + getString(R.string.Kg));
            layoutDataBinding.weight.setText(Math.round(weight / 1000f) + getString(R.string.Kg));
            layoutDataBinding.currentWeight.setText(getString(R.string.CurrentWeight) + ":" + Math.round(weight / 1000f) + getString(R.string.Kg));
            currentWeightWidth = layoutDataBinding.currentWeight.getPaint().measureText(getString(R.string.CurrentWeight) + ":" + Math.round(weight / 1000f) + getString(R.string.Kg));
            goalTextWidth = layoutDataBinding.goalWeight.getPaint().measureText(getString(R.string.WeightGoal) + ":" + Math.round(goalWeight / 1000f) + getString(R.string.Kg));
            layoutDataBinding.hundred.setText("" + (Math.round(highValue / 1000f)));
        } else {
            layoutDataBinding.goalWeight.setText(getString(R.string.WeightGoal) + ":" + Math.round(goalWeight / 454f) + getString(R.string.Pound));
            layoutDataBinding.weight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
            layoutDataBinding.currentWeight.setText(getString(R.string.CurrentWeight) + ":" + Math.round(weight / 454f) + getString(R.string.Pound));
            currentWeightWidth = layoutDataBinding.currentWeight.getPaint().measureText(getString(R.string.CurrentWeight) + ":" + Math.round(weight / 454f) + getString(R.string.Pound));
            goalTextWidth = layoutDataBinding.goalWeight.getPaint().measureText(getString(R.string.WeightGoal) + ":" + Math.round(goalWeight / 454f) + getString(R.string.Pound));
            layoutDataBinding.hundred.setText("" + (Math.round(highValue / 454f)));
        }

        // The bar gets highValue and the weight in base units, so its scale matches the offsets
        // computed below.
        layoutDataBinding.weightProgress.setMaxValue(highValue);
        // The marker widths are set only on the first call and then reused.
        if (goalWidth == 0) {
            goalWidth = (int) SizeTransform.dp2px(12, getActivity());
        }

        if (weightWidth == 0) {
            weightWidth = (int) SizeTransform.dp2px(12, getActivity());
        }

        layoutDataBinding.weightProgress.setProgressValue(weight);

        // getWidth returns 0 until the bar has been laid out, as on a call made right after the
        // view is created.
        progressWidth = layoutDataBinding.weightProgress.getWidth();

        if (progressWidth == 0) {
            // These are final copies because the anonymous listener needs effectively final
            // values, and highValue and the text widths are reassigned above.
            int finalHighValue = highValue;
            float finalGoalTextWidth = goalTextWidth;
            float finalCurrentWeightWidth = currentWeightWidth;
            layoutDataBinding.weightProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself at once, so the positioning runs for the first
                    // layout pass only.
                    layoutDataBinding.weightProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    progressWidth = layoutDataBinding.weightProgress.getWidth();
                    // The offsets map a weight to pixels along the bar. With a 900 px bar, weight
                    // 70000 and highValue 105000 give 600. goalOffset is computed in int math, so
                    // 65000 gives 557 rather than 557.1.
                    float weightOffset = progressWidth * weight / finalHighValue;
                    float goalOffset = (goalWeight * progressWidth) / finalHighValue;

                    // Each marker and label is clamped. If its offset goes past the bar width
                    // minus its own width, it is pinned at that point. Below half its width it
                    // sits at 0; otherwise it is centred on its offset, e.g. offset 600 with a 36
                    // px marker gives 582.
                    layoutDataBinding.goal.setTranslationX(goalOffset > (progressWidth - goalWidth) ? (progressWidth - goalWidth) : (goalOffset < (goalWidth / 2)) ? 0 : goalOffset - (goalWidth / 2));
                    layoutDataBinding.goalWeight.setTranslationX(goalOffset > (progressWidth - finalGoalTextWidth) ? (progressWidth - finalGoalTextWidth) : (goalOffset < (finalGoalTextWidth / 2)) ? 0 : goalOffset - (finalGoalTextWidth / 2));
                    layoutDataBinding.weightPoint.setTranslationX(weightOffset > progressWidth - weightWidth ? (progressWidth - weightWidth) : ((weightOffset < weightWidth / 2) ? 0 : weightOffset - (weightWidth / 2)));//设置体重的偏移量
                    layoutDataBinding.currentWeight.setTranslationX(weightOffset > progressWidth - finalCurrentWeightWidth ? (progressWidth - finalCurrentWeightWidth) : (weightOffset < finalCurrentWeightWidth / 2 ? 0 : weightOffset - (finalCurrentWeightWidth / 2)));
                }
            });
        } else {
            // Same offsets and clamping as in the layout listener, applied at once because the
            // width is already known.
            float weightOffset = progressWidth * weight / highValue;
            float goalOffset = (goalWeight * progressWidth) / highValue;
            layoutDataBinding.goal.setTranslationX(goalOffset > (progressWidth - goalWidth) ? (progressWidth - goalWidth) : (goalOffset < (goalWidth / 2)) ? 0 : goalOffset - (goalWidth / 2));
            layoutDataBinding.goalWeight.setTranslationX(goalOffset > progressWidth - goalTextWidth ? (progressWidth - goalTextWidth) : (goalOffset < goalTextWidth / 2 ? 0 : goalOffset - (goalTextWidth / 2)));
            layoutDataBinding.weightPoint.setTranslationX(weightOffset > progressWidth - weightWidth ? (progressWidth - weightWidth) : (weightOffset < weightWidth / 2) ? 0 : weightOffset - (weightWidth / 2));//设置体重的偏移量
            layoutDataBinding.currentWeight.setTranslationX(weightOffset > progressWidth - currentWeightWidth ? (progressWidth - currentWeightWidth) : (weightOffset < currentWeightWidth / 2 ? 0 : weightOffset - (currentWeightWidth / 2)));
        }

        //根据体重和身高，计算当前的BMI系数
        float bmi = height > 0 ? (weight / 1000f) / (height / 100f) / (height / 100f) : 0f;
        // BMI is kilograms divided by metres squared, e.g. 70000 and 175 give 70 / 1.75 / 1.75 ≈
        // 22.857. The float's text is split at the dot and cut to one decimal, so it shows 22.8,
        // not rounded, and a missing height shows 0.0.
        java.lang.String[] bmis = (bmi + "").split("\\" + ".");
        layoutDataBinding.BMI.setText(getString(R.string.BMI) + " " + bmis[0] + "." + bmis[1].substring(0, 1));
        // The categories are: below 18.5 Thin, below 25 Normal, below 30 OverWeight, below 35
        // Obesity, and SevereObesity otherwise. BMI comes from base units, so both unit branches
        // use the same ranges.
        if (unit <= 0) {
            if (bmi < 18.5) {
                layoutDataBinding.weightHint.setText(getString(R.string.Thin));
            } else if (bmi < 25) {
                layoutDataBinding.weightHint.setText(getString(R.string.Normal));
            } else if (bmi < 30) {
                layoutDataBinding.weightHint.setText(getString(R.string.OverWeight));
            } else if (bmi < 35) {
                layoutDataBinding.weightHint.setText(getString(R.string.Obesity));
            } else {
                layoutDataBinding.weightHint.setText(getString(R.string.SevereObesity));
            }
        } else {
            if (bmi < 18.5) {
                layoutDataBinding.weightHint.setText(getString(R.string.Thin));
            } else if (bmi < 25 && bmi >= 18.5) {
                layoutDataBinding.weightHint.setText(getString(R.string.Normal));
            } else if (bmi < 30 && bmi >= 25) {
                layoutDataBinding.weightHint.setText(getString(R.string.OverWeight));
            } else if (bmi >= 30 && bmi < 35) {
                layoutDataBinding.weightHint.setText(getString(R.string.Obesity));
            } else {
                layoutDataBinding.weightHint.setText(getString(R.string.SevereObesity));
            }
        }
        // The gap is rounded to whole display units, so being within half a unit of the goal
        // counts as reached. For example, 65400 against 65000 gives 0 and the congratulation text.
        if (unit <= 0) {
            String gapwight = Math.round(Math.abs(goalWeight - weight) / 1000f) + "";
            if (gapwight.equalsIgnoreCase("0")) {
                layoutDataBinding.gapWeight.setText(getString(R.string.Congratulations));
                layoutDataBinding.gapWeight.setTextColor(getResources().getColor(R.color.average_rate_txt_color));
            } else {
                // The colour span runs from the end of the advice text to the start of the unit
                // text, so only the number is coloured. For example, weight 70000 and goal 65000
                // colour the 5 in the lose-weight tip.
                if (weight > goalWeight) {
                    String tip = getString(R.string.SuggestToLoseWeight) + gapwight + getString(R.string.Kg);
                    SpannableString msp = new SpannableString(tip);
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), getString(R.string.SuggestToLoseWeight).length(), tip.indexOf(getString(R.string.Kg)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.gapWeight.setText(msp);
                } else {
                    String tip = getString(R.string.SuggestToGainWeight) + gapwight + getString(R.string.Kg);
                    SpannableString msp = new SpannableString(tip);
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), getString(R.string.SuggestToGainWeight).length(), tip.indexOf(getString(R.string.Kg)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.gapWeight.setText(msp);
                }

            }
        } else {
            // Same logic as the kilogram branch at 454 per pound; a gap of 2270 shows 5.
            String gapwight = Math.round(Math.abs(goalWeight - weight) / 454f) + "";
            if (gapwight.equalsIgnoreCase("0")) {
                layoutDataBinding.gapWeight.setText(getString(R.string.Congratulations));
                layoutDataBinding.gapWeight.setTextColor(getResources().getColor(R.color.average_rate_txt_color));
            } else {
                if (weight > goalWeight) {
                    String tip = getString(R.string.SuggestToLoseWeight) + gapwight + getString(R.string.Pound);
                    SpannableString msp = new SpannableString(tip);
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), getString(R.string.SuggestToLoseWeight).length(), tip.indexOf(getString(R.string.Pound)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.gapWeight.setText(msp);

                } else {
                    String tip = getString(R.string.SuggestToGainWeight) + gapwight + getString(R.string.Pound);
                    SpannableString msp = new SpannableString(tip);
                    // The pound gain tip uses the address_submit_button colour, while the other
                    // three tips use average_rate_txt_color.
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), getString(R.string.SuggestToGainWeight).length(), tip.indexOf(getString(R.string.Pound)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.gapWeight.setText(msp);
                }

            }
        }
    }
}

/*
 * Shows one week of step data as a seven-bar chart with daily averages for calories, steps and
 * distance. initView sets up the fixed labels and the chart, subscribes to the view model's week
 * list, then calls getWeekData with the timestamp passed in the arguments. getWeekData shows the
 * waiting dialog and asks the view model for the Sunday-to-Saturday range around that timestamp.
 * When the list arrives, the observer dismisses the dialog and calls setWeekData, which fills the
 * shared values list and the totals, then hands the list to setData for drawing. Tapping a bar
 * shows its step count and date, read from the bar's attached timestamp.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.sport.SportData;
import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentStepBinding;
import com.bradavex.truefreesports.model_view.StepFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekStepFragment extends BaseFragment<FragmentStepBinding> {
    StepFragmentModel stepFragmentModel;
    /**
     * Holds one BarEntry per day of the shown week, where index 0 is Sunday and index 6 is
     * Saturday. Each entry's data is that day's timestamp as a long, which onValueSelected reads
     * back.
     */
    private List<BarEntry> values = new ArrayList<>();

    /**
     * Read from the "stampTime" argument. If no arguments were given it stays 0, so the week
     * containing the epoch is requested.
     */
    private long stamp_time;
    Person person;
    @Override
    public void initView() {
        // The observer below uses this model, so it must exist before the observe call and before
        // getWeekData runs.
        stepFragmentModel = new ViewModelProvider(this).get(StepFragmentModel.class);
        person= UIDataProvider.getUserInfo();
        Bundle bundle=getArguments();
        if(bundle!=null){
            stamp_time=bundle.getLong("stampTime");
        }
       // The width and height are in dp and are turned into drawable bounds by getFitDrawable. The
       // calorie and step icons are 29 by 29, and the distance icon is 22 by 29.
       layoutDataBinding.cTotal.setCompoundDrawables(null,getFitDrawable(R.mipmap.home_walk_calorie,29,29),null,null);
       layoutDataBinding.distanceTotal.setCompoundDrawables(null,getFitDrawable(R.mipmap.day_distance_icon,22,29),null,null);
       layoutDataBinding.stepTotal.setCompoundDrawables(null,getFitDrawable(R.mipmap.today_step_icon,29,29),null,null);
        layoutDataBinding.stepTotal.setText("0");
        layoutDataBinding.distanceTotal.setText("0");
       layoutDataBinding.cTotal.setText("0");

        layoutDataBinding.calorieDescription.setText(getString(R.string.AverageDaily)+getString(R.string.Calories));
        layoutDataBinding.stepDescription.setText(getString(R.string.AverageDaily)+getString(R.string.Step));
        // A uUnit of zero or less selects kilometers, and anything higher selects miles.
        // setWeekData uses the same test to choose how it converts distance.
        if (person.uUnit<=0){
            layoutDataBinding.distanceDescription.setText(getString(R.string.AverageDaily)+getString(R.string.Kilometer));
        }else{
            layoutDataBinding.distanceDescription.setText(getString(R.string.AverageDaily)+getString(R.string.Mile));
        }

        layoutDataBinding.stepIcon.setVisibility(View.GONE);
        layoutDataBinding.stepAchieve.setVisibility(View.GONE);

        layoutDataBinding.distanceIcon.setVisibility(View.GONE);
        layoutDataBinding.distanceAchieve.setVisibility(View.GONE);

        layoutDataBinding.calorieIcon.setVisibility(View.GONE);
        layoutDataBinding.calorieAchieve.setVisibility(View.GONE);
        layoutDataBinding.stepNum.setVisibility(View.GONE);
        layoutDataBinding.columnIcon.setPinchZoom(false);
        layoutDataBinding.columnIcon.setDrawBarShadow(false);
        layoutDataBinding.columnIcon.setDrawBorders(false);
        layoutDataBinding.columnIcon.setDrawGridBackground(false);
        layoutDataBinding.columnIcon.setBackgroundColor(Color.WHITE);
        // 设置可拖拽
        layoutDataBinding.columnIcon.setDragEnabled(true);
        // 是否可以缩放
        layoutDataBinding.columnIcon.setScaleEnabled(true);
        //不显示右下角的概述Label
        layoutDataBinding.columnIcon.getDescription().setEnabled(false);
        layoutDataBinding.columnIcon.setNoDataText(null);
        layoutDataBinding.columnIcon.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = layoutDataBinding.columnIcon.getXAxis();
        //设置х轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
       xAxis.setDrawAxisLine(false); //不绘制轴线
        xAxis.setTextSize(10f);
        //X轴显示格式全部显示
        xAxis.setLabelCount(7);
       // Maps the bar x positions 0 to 6 onto day names from Sunday to Saturday, matching the
       // indices set in setWeekData. Any other axis value gets an empty label.
       xAxis.setValueFormatter(new ValueFormatter() {
           @Override
           public String getFormattedValue(float value) {

               if(value==0){
                   return getString(R.string.Sun);
               } else if(value==1){
                   return getString(R.string.Mon);
               } else if(value==2){
                   return getString(R.string.Tue);
               } else if(value==3){
                   return getString(R.string.Wed);
               } else if(value==4){
                   return getString(R.string.Thur);
               } else if(value==5){
                   return getString(R.string.Fri);
               } else if(value==6){
                   return getString(R.string.Sat);
               }else{
                   return "";
               }


           }


       });
       YAxis leftAxis=layoutDataBinding.columnIcon.getAxisLeft();
       YAxis rightAxis=     layoutDataBinding.columnIcon.getAxisRight();

//设置右侧Y轴为不显示
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false); //不绘制轴线
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.columnIcon.getLegend().setEnabled(false);

       leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(10f);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10);
       leftAxis.setYOffset(-10);
        leftAxis.setXOffset(-5);
       leftAxis.enableGridDashedLine(10f, 10f, 0f);

       layoutDataBinding.columnIcon.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
           @Override
           public void onValueSelected(Entry e, Highlight h) {

               // Builds a string of the whole step count followed by the unit text, such as 1234
               // plus the unit. The digits before the unit are tinted, and the unit part is set to
               // 12dp.
               String str = (int) e.getY() + getString(R.string.home_step_unit);
               SpannableString ss = new SpannableString(str);
               ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.column_select_color)), 0, str.indexOf(getString(R.string.home_step_unit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               ss.setSpan(new AbsoluteSizeSpan(12, true), str.indexOf(getString(R.string.home_step_unit)), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               layoutDataBinding.stepTime.setText(ss);
               layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);
               // The cast works because setWeekData stores a long timestamp in every entry, both
               // in the placeholders and in the days with data.
               long timeStamp = (long) e.getData();
               Calendar calendar = Calendar.getInstance();
               calendar.setTimeInMillis(timeStamp);
               int month = calendar.get(Calendar.MONTH);
               // Calendar.MONTH counts from zero, so January reads as 0 and is shown as 01.
               month = month + 1;
               int day = calendar.get(Calendar.DAY_OF_MONTH);
               if(LanguageUtils.isChinese()){
                   // Chinese locales show the date as MM-DD and others as DD-MM, with single
                   // digits padded by a leading zero.
                   layoutDataBinding.showTime.setText((month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
               }else{
                   layoutDataBinding.showTime.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month));
               }
           }

           @Override
           public void onNothingSelected() {
           }
       });
      // Updates run only while the view exists and the fragment is neither detached nor being
      // removed. The dialog opened by getWeekData is dismissed only on this path.
      stepFragmentModel.weekSportMutable.observe(this, new Observer<List<SportDataCache>>() {
          @Override
          public void onChanged(List<SportDataCache> sportDataCaches) {
              if (WeekStepFragment.this.getView()!=null&&!WeekStepFragment.this.isDetached()&&!WeekStepFragment.this.isRemoving()) {
                  waitingDialog.dismiss();
                  setWeekData(sportDataCaches);
              }
          }
      });
        // Runs after the observer is registered, so the model's result has a listener waiting for
        // it.
        getWeekData(stamp_time);
    }
    /**
     * Works out the week bounds as Sunday 00:00:00.000 through Saturday 23:59:59.999 of the week
     * that contains time_stamp, using the device's default time zone.
     */
    public synchronized void getWeekData(long time_stamp) {

        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time_stamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // 触发日历字段重新计算
        calendar.get(Calendar.DAY_OF_WEEK);

        // Moves the date back to Sunday within the same week, because the first day of the week is
        // set to Sunday. A Wednesday input lands on the Sunday three days earlier.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        long startTime = calendar.getTimeInMillis();


        // The Saturday is taken from the same calendar, which already points at Sunday, so the end
        // falls six days after startTime, at the last millisecond.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        long endTime = calendar.getTimeInMillis();
       stepFragmentModel.getWeekStepInfo(UIDataProvider.getUserId(),   startTime,  endTime);

    }
    /**
     * An empty or null list only shows a toast, and the chart keeps whatever it showed before.
     * Otherwise the chart is rebuilt from the week of the first item's timestamp.
     */
    public void setWeekData(List<SportDataCache> list) {
        if (list != null && !list.isEmpty()) {

            // Clearing values and the chart first stops bars from an earlier week from mixing with
            // this one. The selection panel is hidden because any earlier highlight no longer
            // applies.
            values.clear();
            layoutDataBinding.columnIcon.clear();
            layoutDataBinding.selectLayout.setVisibility(View.GONE);
            Calendar calendar1 = Calendar.getInstance();
            // The week is anchored on the first item only. Items from other weeks are still placed
            // by their weekday alone.
            calendar1.setTimeInMillis(list.get(0).getTime_stamp());
            calendar1.setFirstDayOfWeek(Calendar.SUNDAY);
            calendar1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            calendar1.set(Calendar.HOUR_OF_DAY, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.MILLISECOND, 0);
            // 日期定位到星期日
            long timesmap = calendar1.getTimeInMillis();
            // 防止缺天数
            for (int i = 0; i < 7; i++) {
                // Every day starts with a zero-height bar at its own midnight. Days with no record
                // still draw and can still be tapped. The largest offset is 6 times 86,400,000,
                // which fits in an int.
                values.add(new BarEntry(i, 0, timesmap + i * 24 * 60 * 60 * 1000));
            }
            int year1 = calendar1.get(Calendar.YEAR);
            int month1 = calendar1.get(Calendar.MONTH);
            month1 = month1 + 1;
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
            // Moving calendar1 to Saturday gives the last date shown in the range label. The start
            // values were read before this move.
            calendar1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            int endYear = calendar1.get(Calendar.YEAR);
            int endMonth = calendar1.get(Calendar.MONTH);
            endMonth = endMonth + 1;
            int endDay = calendar1.get(Calendar.DAY_OF_MONTH);
            // 默认是按照Y-M-D显示。中文
            if(LanguageUtils.isChinese()) {
                layoutDataBinding.timeFlag.setText(year1 + "-" + (month1 < 10 ? "0" + month1 : month1) +
                        "-" + (day1 < 10 ? "0" + day1 : day1) + "~" +

                        endYear+ "-" + (endMonth < 10 ? "0" + endMonth : endMonth)
                        + "-" + (endDay < 10 ? "0" + endDay : endDay));
            }else{
                layoutDataBinding.timeFlag.setText( (day1 < 10 ? "0" + day1 : day1) +"-"+(month1 < 10 ? "0" + month1 : month1) +
                        "-"+year1 + "~" +

                        (endDay < 10 ? "0" + endDay : endDay)+"-"+(endMonth < 10 ? "0" + endMonth : endMonth)
                        + "-" +endYear);
            }
            // Totals run across all items, but countDay counts only the days whose data list is
            // not empty. The averages are therefore taken over days that have records.
            int cTotalInt = 0;
            float distanceS = 0;
            int stepNumInt = 0;
            int maxEntry = 0;
            int countDay=0;
            for (int i = 0; i < list.size(); i++) {

                int stepNumSingle = 0;

                SportDataCache sportData = list.get(i);

                List<SportData> dataList = sportData.getDataList();
                if (dataList == null || dataList.isEmpty()) {
                    stepNumSingle = 0;
                    cTotalInt = cTotalInt + 0;
                    distanceS = distanceS + 0;
                    stepNumInt = stepNumInt + 0;
                } else {
                    countDay=countDay+1;
                    for (int j = 0; j < dataList.size(); j++) {
                        stepNumSingle = stepNumSingle + dataList.get(j).getSteps();
                        cTotalInt = cTotalInt + dataList.get(j).getCalorie();
                        distanceS = distanceS + (float) dataList.get(j).getDistance();
                        stepNumInt = stepNumInt + dataList.get(j).getSteps();
                    }
                    // maxEntry keeps the largest daily step total and later sets the top of the y
                    // axis.
                    if (maxEntry == 0 || maxEntry < stepNumSingle) {
                        maxEntry = stepNumSingle;
                    }
                }


                Calendar calendar = Calendar.getInstance();  //得到日历

                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.setTimeInMillis(sportData.getTime_stamp());
                // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so each day's bar index is
                // dayOfWeek minus 1. Sunday is handled in the final else branch.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                if (dayOfWeek == Calendar.MONDAY) {

                    values.get(1).setY(stepNumSingle);
                    values.get(1).setData(sportData.getTime_stamp());
                } else if (dayOfWeek == Calendar.TUESDAY) {

                    values.get(2).setY(stepNumSingle);
                    values.get(2).setData(sportData.getTime_stamp());

                } else if (dayOfWeek == Calendar.WEDNESDAY) {

                    values.get(3).setY(stepNumSingle);
                    values.get(3).setData(sportData.getTime_stamp());

                } else if (dayOfWeek == Calendar.THURSDAY) {
                    values.get(4).setY(stepNumSingle);
                    values.get(4).setData(sportData.getTime_stamp());

                } else if (dayOfWeek == Calendar.FRIDAY) {

                    values.get(5).setY(stepNumSingle);
                    values.get(5).setData(sportData.getTime_stamp());

                } else if (dayOfWeek == Calendar.SATURDAY) {

                    values.get(6).setY(stepNumSingle);
                    values.get(6).setData(sportData.getTime_stamp());

                } else {

                    // 周日
                    values.get(0).setY(stepNumSingle);
                    values.get(0).setData(sportData.getTime_stamp());
                }
            }

            // The axis top is at least 200, so a week of small counts does not fill the chart
            // height. A best day of 150 steps draws against 200, while one of 8000 draws against
            // 8000.
            if (maxEntry < 200) {
                layoutDataBinding.columnIcon.getAxisLeft().setAxisMaximum(200);
            } else {
                layoutDataBinding.columnIcon.getAxisLeft().setAxisMaximum(maxEntry);
            }
            layoutDataBinding.columnIcon.getAxisLeft().setAxisMinimum(0.0f);

            setData();
            // A list whose items all have empty data leaves countDay at 0. Raising it to 1 keeps
            // the divisions below from failing, and the averages then show the zero totals.
            if (countDay == 0) {
                countDay = 1;
            }
            // Integer division runs left to right. A calorie total of 300000 over 2 days gives
            // 150000, then 150.
            int cal = cTotalInt / countDay/1000;
           layoutDataBinding.cTotal.setText("" + cal);
            int stepAverage=stepNumInt / countDay;
         layoutDataBinding.stepTotal.setText("" + stepAverage);

            if (person.uUnit<=0){
                // The value is cut to two decimals rather than rounded. A total of 250000 over 1
                // day gives 2.5, which splits into "2" and "5" and is shown as 2.50.
                String distanceString=""+(distanceS / 1000.0f/countDay/100.0f);
                String arrays[] = distanceString.split("\\.");

                if (arrays[1].length() >= 2) {
                    layoutDataBinding.distanceTotal.setText(arrays[0] + "." + arrays[1].substring(0, 2));
                } else {
                    layoutDataBinding.distanceTotal.setText(arrays[0] + "." + arrays[1] + "0");
                }
            }else{
                // This matches the kilometer branch, but also multiplies by 0.621 to give miles. A
                // total of 250000 over 1 day gives about 1.55.
                String distanceString=""+(distanceS / 1000.0f*0.621f/countDay/100.0f);
                String arrays[] = distanceString.split("\\.");

                if (arrays[1].length() >= 2) {
                    layoutDataBinding.distanceTotal.setText(arrays[0] + "." + arrays[1].substring(0, 2));
                } else {
                    layoutDataBinding.distanceTotal.setText(arrays[0] + "." + arrays[1] + "0");
                }
            }
        } else {
            showToast(getString(R.string.NoData));

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list of bar entries when the fragment is destroyed.
        if (values != null) {
            values = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_step;
    }
    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the bounds are set here from dp
     * sizes turned into pixels.
     */
    private Drawable getFitDrawable(int rid, int dpWidth, int dpHeight) {
        Drawable rightBottom = getActivity().getDrawable(rid);
        rightBottom.setBounds(0, 0, (int) SizeTransform.dp2px(dpWidth, getContext()), (int) SizeTransform.dp2px(dpHeight, getContext()));
        return rightBottom;
    }

    /**
     * A new data set is built from values on each call, so the chart shows whatever the list holds
     * at that moment. Bars are 0.2 x units wide, and a 500 ms vertical animation plays after the
     * data is set.
     */
    private void setData() {
        BarDataSet set1;

        set1 = new BarDataSet(values, "");
        set1.setColor(Color.parseColor("#6ABBFF"));

        set1.setDrawIcons(false);
        set1.setDrawValues(false);

        // 设置高亮后的颜色
        set1.setHighLightColor(Color.parseColor("#0072FF"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);

        data.setBarWidth(0.2f);
        layoutDataBinding.columnIcon.setData(data);
        layoutDataBinding.columnIcon.animateY(500);
    }
}

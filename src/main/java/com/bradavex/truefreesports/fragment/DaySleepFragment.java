/*
 * Turns one sleep record into the day-sleep screen: the fetch window, the stage totals and
 * percentages, and a chart of stage segments. initView creates the view model and its observers.
 * getDayData then asks for an 18:00-to-18:00 window. The result comes back through the
 * sleepMutable observer, which passes the first cache, or null, to setDayData. setDayData rebuilds
 * detailsList and fills every label, while the column click listener reads that same list by the
 * index of the column that was tapped.
 */
package com.bradavex.truefreesports.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.sleep.SleepData;
import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SleepDetails;
import com.bradavex.truefreesports.custom_view.SleepDetailsView;
import com.bradavex.truefreesports.databinding.FragmentDaySleepBinding;
import com.bradavex.truefreesports.model_view.SleepFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Gets its layout from layoutId and its views through layoutDataBinding. The view model, the
 * loaded user and the last built segment list are kept as fields so the observers, the click
 * listener and getDayData can share them.
 */
public class DaySleepFragment extends BaseFragment<FragmentDaySleepBinding> {
    /**
     * Created in initView. getDayData calls into it, so initView must run first.
     */
    SleepFragmentModel sleepFragmentModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_day_sleep;
    }
    /**
     * Built again by each setDayData call with data. The chart gets this list, so a column
     * position is also an index into it. It is null until the first data arrives and again after
     * onDestroy.
     */
    private List<SleepDetails> detailsList;  //睡眠日期右侧详细信息
    @Override
    public void initView() {
        // The provider is scoped to this fragment, so the same model instance is returned each
        // time for this fragment.
        sleepFragmentModel= new ViewModelProvider(this).get(SleepFragmentModel.class);
        sleepFragmentModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                DaySleepFragment.this.person=person;
            }
        });
        // The observer above fills person only when this query delivers. Until then, getDayData
        // sends a null device code.
        sleepFragmentModel.queryPerson();
        layoutDataBinding.sleepDetails.setColumnClickListener(new SleepDetailsView.ColumnClickListener() {
            @Override
            public void clickListener(int position) {
                // Marks the tapped column and shows the right-hand panel, which setDayData hides
                // again whenever new data is loaded.
                layoutDataBinding.sleepDetails.setSelectTime(position);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                long startTime= detailsList.get(position).getStartTime();
                long endTime= detailsList.get(position).getEndTime();
                Calendar calendar=Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                int startHour=calendar.get(Calendar.HOUR_OF_DAY);
                int startMin=calendar.get(Calendar.MINUTE);
                calendar.setTimeInMillis(endTime);
                int endHour=calendar.get(Calendar.HOUR_OF_DAY);
                int endMin=calendar.get(Calendar.MINUTE);
                // Each hour and minute is zero-padded by hand, so a segment from 7:05 to 23:40
                // shows as "07:05-23:40".
                layoutDataBinding.rightUp.setText((startHour<10?"0"+startHour:startHour)+":"+(startMin<10?"0"+startMin:startMin)+"-"+(endHour<10?"0"+endHour:endHour)+":"+(endMin<10?"0"+endMin:endMin));
                // Only the stage codes setDayData writes can appear here: 2 is awake, 3 is REM, 5
                // is deep and 4 is light. Light sleep goes to the final else.
                int type=detailsList.get(position).getSleepType();
                String text;
                if(type==3){
                  text=getString(R.string.REM);
                }else if(type==2){
                    text=getString(R.string.Sober);
                }else if(type==5){
                    text=getString(R.string.Deep_sleep);
                }else{
                  text= getString(R.string.Light_sleep);
                }
                long time=endTime-startTime;
                // The duration is rounded to whole minutes, so 150000 ms is 2.5 minutes and shows
                // as 3.
                String content=text+Math.round(time/1000.0/60.0)+getString(R.string.min);
                SpannableString builder=new SpannableString(content);
                // The number sits between the label and the unit. With a label "REM", the value
                // "12" and the unit "min", start is 3 and end is 5.
                int start=content.indexOf(text)+text.length();
                int end=content.indexOf(getString(R.string.min));
                // If the unit text first appears before the number ends, for example inside the
                // label, end is not after start and the text is left unstyled.
                if(start<end){
                    //重设文字大小和颜色
                    builder.setSpan(new AbsoluteSizeSpan(16,true),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if(type==3){
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_41C6FF)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else if(type==2){
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FB7659)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else if(type==5){
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2936A6)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_246CBA)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                layoutDataBinding.rightDown.setText(builder);
            }
        });
        sleepFragmentModel.sleepMutable.observe(this, new Observer<List<SleepDataCache>>() {
            @Override
            public void onChanged(List<SleepDataCache> sleepDataCacheList) {
                // Drops any result that arrives after the fragment has lost its view, since the
                // binding views below would not be on screen.
                if(isDetached()||isRemoving()||getView()==null){
                    return;
                }
                // The dialog was shown by getDayData. It is closed before both the data path and
                // the empty path.
                waitingDialog.dismiss();
                if(sleepDataCacheList!=null&&!sleepDataCacheList.isEmpty()){
                    Log.e(TAG,"获取到的睡眠数据:"+sleepDataCacheList.get(0).toString());
                    // Only the first cache in the list is shown. Any others are ignored.
                    setDayData(sleepDataCacheList.get(0));
                }else{
                    setDayData(null);  //设置一天的数据
                }
            }
        });

    }

    /**
     * Example: for 10:00 on day D, 18:00 on D is later than millis, so the window runs from 18:00
     * on D-1 to 17:59:59.999 on D. For 20:00 on D it runs from 18:00 on D to 17:59:59.999 on D+1.
     */
    public void getDayData(long millis){
        waitingDialog.show();
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY,18);   //设置小时 分钟 秒 毫秒
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        long startTime=calendar.getTimeInMillis();
        // The end is one millisecond before the next 18:00, so the window is closed on both ends
        // and does not overlap the next day's window.
        long endTime=startTime+24*60*60*1000-1;
        if(millis<startTime){  
            endTime=startTime-1;
            startTime=startTime-24*60*60*1000;
        }
        // Nothing is returned. The result reaches setDayData later through the sleepMutable
        // observer set up in initView.
        sleepFragmentModel.getLastSleepInfo(UIDataProvider.getUserId(),startTime,endTime,person ==null?null: person.uDeviceCode);
    }
    /**
     * Set only by the personMutable observer. getDayData reads it for the device code.
     */
    Person person;   //用户
    /*设置一天的睡眠数据*/
    public void setDayData(SleepDataCache sleepDataCache){
        if(sleepDataCache==null||sleepDataCache.getDataList()==null||sleepDataCache.getDataList().isEmpty()){
            showToast(getString(R.string.NoData));  
            return ;
        }
        // The selected segment belonged to the list that is about to be rebuilt, so its detail
        // panel is hidden.
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        if(detailsList==null){
            detailsList=new ArrayList<>();
        }
        // The same list instance is reused for each load.
        detailsList.clear();
        Calendar start= Calendar.getInstance();
        start.setTimeInMillis(sleepDataCache.getTime_stamp());
        // Calendar is lenient by default, so day 31 plus one rolls into the next month. A record
        // stamped 31 January gets the label 1 February.
        start.set(Calendar.DAY_OF_MONTH,start.get(Calendar.DAY_OF_MONTH)+1);   //设置成第二天
        int year=start.get(Calendar.YEAR);
        int month=start.get(Calendar.MONTH)+1;
        int day=start.get(Calendar.DAY_OF_MONTH);
        // Flags 0 and 1 get their own words. Flag 3 shows month and day without the year, and any
        // other flag shows the full date. Chinese text puts the month first, and other languages
        // put the day first.
        int flag=DataUtils.descriptiveData(start.getTimeInMillis());
        switch (flag){
            case 0:
                layoutDataBinding.leftHint.setText(getString(R.string.Today));
                break;
            case 1:
                layoutDataBinding.leftHint.setText(getString(R.string.yesterday));
                break;
            case 3:
                if(LanguageUtils.isChinese()){
                    layoutDataBinding.leftHint.setText((month<10?"0"+month:month)+"-"+(day<10?"0"+day:day));
                }else{
                    layoutDataBinding.leftHint.setText((day <10?"0"+day:day)+"-"+(month<10?"0"+month:month));
                }
                break;
            default:
                if(LanguageUtils.isChinese()) {
                    layoutDataBinding.leftHint.setText(year+"-"+(month<10?"0"+month:month)+"-"+(day<10?"0"+day:day));
                }else{
                    layoutDataBinding.leftHint.setText((day <10?"0"+day:day)+"-"+(month<10?"0"+month:month)+"-"+year);
                }
        }
        List<SleepData> sleepDataList=sleepDataCache.getDataList();
        // Each sample's stage is taken to last until the next sample, so the list must be in time
        // order for every difference below to be a positive duration.
        Collections.sort(sleepDataList);
        // The four totals are stage durations in milliseconds. REM time builds up in blink.
        float deep=0;
        float light=0;
        float blink=0;
        float sober=0;
        // Counts awake segments, from types 0 and 2 and from type 6 gaps shorter than an hour.
        int soberFrequencies=0;
        // Sleep entry is the first light-sleep sample, type 1 or 4. Zero means none has been seen
        // yet, and segments made before that carry a zero day time.
        long enterTime=0;
        for(int i=0;i<sleepDataList.size();i++){
            int type=sleepDataList.get(i).getSleepType();
            // For type 6, the gap to the next sample is cut to whole hours. A 59-minute gap gives
            // 0 and is counted as awake, while a 61-minute gap gives 1 and is dropped. No branch
            // below matches 6, so nothing is counted twice.
            if(type==6){
                if(i==sleepDataList.size()-1){
                    break;
                }
                int time=(int)((sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime())/1000/3600);
                if(time<1){
                   sober+= sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime();
                   soberFrequencies++;
                   SleepDetails details=new SleepDetails();
                   details.setDayTime(enterTime);
                   details.setStartTime(sleepDataList.get(i).getCurrentTime());
                   details.setSleepType(2);
                   details.setEndTime(sleepDataList.get(i+1).getCurrentTime());
                   detailsList.add(details);
                }
            }
            // The last sample has no next one, so it only marks where the previous segment ends.
            if(i+1>=sleepDataList.size()){
                break;
            }
            // Types 1 and 4 are both stored as light sleep, type 4, which is what the click
            // listener expects.
            if(type==1){
                if(enterTime==0){
                    enterTime=sleepDataList.get(i).getCurrentTime();
                }
                light+= sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime();
                SleepDetails details=new SleepDetails();
                details.setDayTime(enterTime);
                details.setStartTime(sleepDataList.get(i).getCurrentTime());
                details.setSleepType(4);
                details.setEndTime(sleepDataList.get(i+1).getCurrentTime());
                detailsList.add(details);
            }else if(type==0){
                if(i==sleepDataList.size()-1){
                    break;
                }
                soberFrequencies++;
                sober+= sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime();
                SleepDetails details=new SleepDetails();
                details.setDayTime(enterTime);
                details.setStartTime(sleepDataList.get(i).getCurrentTime());
                details.setSleepType(2);
                details.setEndTime(sleepDataList.get(i+1).getCurrentTime());
                detailsList.add(details);
            }else if(type==2){
                soberFrequencies++;
                sober+= sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime();
                SleepDetails details=new SleepDetails();
                details.setDayTime(enterTime);
                details.setStartTime(sleepDataList.get(i).getCurrentTime());
                details.setSleepType(2);
                details.setEndTime(sleepDataList.get(i+1).getCurrentTime());
                detailsList.add(details);
            }else if(type==3){
                blink+=sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime();
                SleepDetails details=new SleepDetails();
                details.setDayTime(enterTime);
                details.setStartTime(sleepDataList.get(i).getCurrentTime());
                details.setSleepType(3);
                details.setEndTime(sleepDataList.get(i+1).getCurrentTime());
                detailsList.add(details);
            }else if(type==4){
                if(enterTime==0){
                    enterTime=sleepDataList.get(i).getCurrentTime();
                }
                light+= sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime();
                SleepDetails details=new SleepDetails();
                details.setDayTime(enterTime);
                details.setStartTime(sleepDataList.get(i).getCurrentTime());
                details.setSleepType(4);
                details.setEndTime(sleepDataList.get(i+1).getCurrentTime());
                detailsList.add(details);
            }else if(type==5){
                deep+= sleepDataList.get(i+1).getCurrentTime()-sleepDataList.get(i).getCurrentTime();
                SleepDetails details=new SleepDetails();
                details.setDayTime(enterTime);
                details.setStartTime(sleepDataList.get(i).getCurrentTime());
                details.setSleepType(5);
                details.setEndTime(sleepDataList.get(i+1).getCurrentTime());
                detailsList.add(details);
            }
        }
        // When no light-sleep sample exists, the first sample becomes the entry time, and every
        // segment is given that time.
        if(enterTime==0){
            enterTime=sleepDataList.get(0).getCurrentTime();
            for(SleepDetails details:detailsList){
                details.setDayTime(enterTime);
            }
        }
        // The total includes awake time. 7 h 30 min 59 s gives hour 7 and min 30, because both
        // parts are truncated.
        float standSleepTime=deep+light+blink+sober;
        int hour=(int)(standSleepTime/1000/3600);
        int min=(int)((standSleepTime-hour*3600*1000)/1000/60);
        layoutDataBinding.totalSleepTime.setText(hour+getString(R.string.Hour)+min+getString(R.string.min));
        Calendar cal=Calendar.getInstance();
        // Today's date drives the Today and Yesterday labels. Only day numbers within the same
        // month and year are compared, so on the 1st, the last day of the previous month shows as
        // month-day.
        int currentDay=cal.get(Calendar.DAY_OF_MONTH);
        int currentMonth=cal.get(Calendar.MONTH)+1;
        int currentYear=cal.get(Calendar.YEAR);
        cal.setTimeInMillis(enterTime);
        int startHour=cal.get(Calendar.HOUR_OF_DAY);
        int startMin=cal.get(Calendar.MINUTE);
        month=cal.get(Calendar.MONTH)+1;
        day=cal.get(Calendar.DAY_OF_MONTH);
        year=cal.get(Calendar.YEAR);
        if(currentYear==year){
            if(currentMonth==month){
                if(currentDay==day){
                    layoutDataBinding.sleepEnter.setText(getString(R.string.Today));
                }else if(currentDay==day+1){
                    layoutDataBinding.sleepEnter.setText(getString(R.string.Yesterday));
                }else{
                    layoutDataBinding.sleepEnter.setText(month+"-"+day);
                }
            }else{
                layoutDataBinding.sleepEnter.setText(month+"-"+day);
            }
        }else{
            layoutDataBinding.sleepEnter.setText(year+"-"+month+"-"+day);
        }
        layoutDataBinding.sleepEnterTime.setText((startHour<10?"0"+startHour:startHour)+":"+(startMin<10?"0"+startMin:startMin));
        // The start calendar is reused for the last sample, whose time is the wake time.
        start.clear();
        start.setTimeInMillis(sleepDataList.get(sleepDataList.size()-1).getCurrentTime());
        int endHour=start.get(Calendar.HOUR_OF_DAY);
        int endMin=start.get(Calendar.MINUTE);
        int endMonth=start.get(Calendar.MONTH)+1;
        int endYear=start.get(Calendar.YEAR);
        int endDay=start.get(Calendar.DAY_OF_MONTH);
        // The chart axis is labelled with only the entry time and the wake time.
        layoutDataBinding.sleepDetails.setBottomLab(new String[]{(startHour<10?"0"+startHour:startHour)+":"+(startMin<10?"0"+startMin:startMin),((endHour<10?"0"+endHour:endHour)+":"+(endMin<10?"0"+endMin:endMin))});
        long time=sleepDataList.get(sleepDataList.size()-1).getCurrentTime();
        // One column per whole minute from entry to wake, so 23:10 to 06:40 gives 450 columns.
        int bucketsNum=(int)((time-enterTime)/1000/60);
        layoutDataBinding.sleepDetails.setColumnNum(bucketsNum);
        layoutDataBinding.sleepDetails.setSideLab(new String[]{getString(R.string.D_sleep),getString(R.string.L_sleep),getString(R.string.REM),getString(R.string.Sober)});
        // With an empty segment list, the chart keeps whatever list it was given before.
        if(detailsList!=null&&!detailsList.isEmpty()){
            layoutDataBinding.sleepDetails.setColumnList(detailsList);
        }
        if(currentYear==endYear){
            if(currentMonth==endMonth){
                if(currentDay==endDay){
                    layoutDataBinding.sleepLeave.setText(getString(R.string.Today));
                }else if(currentDay==endDay+1){
                    layoutDataBinding.sleepLeave.setText(getString(R.string.Yesterday));
                }else{
                    layoutDataBinding.sleepLeave.setText(+endMonth+"-"+endDay);
                }
            }else{
                layoutDataBinding.sleepLeave.setText(endMonth+"-"+endDay);
            }
        }else{
            layoutDataBinding.sleepLeave.setText(endYear+"-"+endMonth+"-"+endDay);
        }
        layoutDataBinding.sleepLeaveTime.setText((endHour<10?"0"+endHour:endHour)+":"+(endMin<10?"0"+endMin:endMin));
        // When all four totals are zero the percentages would be 0/0, so the whole breakdown is
        // skipped and the old values stay.
        if(!(blink==0.0f&&deep==0.0f&&light==0.0f&&sober==0.0f)){
            layoutDataBinding.sleepProportion.setBlinkTime(blink);
            layoutDataBinding.sleepProportion.setDeepSleepTime(deep);
            layoutDataBinding.sleepProportion.setLightSleepTime(light);
            layoutDataBinding.sleepProportion.setSoberTime(sober);
            layoutDataBinding.sleepProportion.setStandSleepTime(blink+deep+light+sober);
            float blinkPercent=blink/(blink+deep+light+sober);
            float soberPercent=sober/(blink+deep+light+sober);
            float deepPercent=deep/(blink+deep+light+sober);
            float lightPercent=light/(blink+deep+light+sober);
            hour=(int)(deep/1000/3600);
            min=(int)((deep-hour*3600*1000)/1000/60);
            layoutDataBinding.deepSleepTime.setText(hour+getString(R.string.Hour)+min+getString(R.string.min));
            hour=(int)(light/1000/3600);
            min=(int)((light-hour*3600*1000)/1000/60);
            layoutDataBinding.lightSleepTime.setText(hour+getString(R.string.Hour)+min+getString(R.string.min));
            hour=(int)(blink/1000/3600);
            min=(int)((blink-hour*3600*1000)/1000/60);
            layoutDataBinding.blinkTime.setText(hour+getString(R.string.Hour)+min+getString(R.string.min));
            hour=(int)(sober/1000/3600);
            // Awake minutes are rounded, not truncated. 59.6 minutes rounds to 60, which is then
            // carried into the hour.
            min=(int)Math.round((sober-hour*3600*1000)/1000.0/60.0);
            if(min==60){
                min=0;
                hour++;
            }
             layoutDataBinding.soberTime.setText(hour+getString(R.string.Hour)+min+getString(R.string.min));
            layoutDataBinding.soberFrequency.setText(soberFrequencies+getString(R.string.Order));
            DecimalFormat format=new DecimalFormat("#.#");
            // The fraction times 100 is formatted to one decimal. Commas are turned into dots
            // because the format follows the default locale, which may use a comma as the decimal
            // mark.
            float p=deepPercent*1000/10.0f;
            String text=format.format(p);
            layoutDataBinding.deepPercentage.setText(text.replaceAll(",",".")+"%");
            p=lightPercent*1000/10.0f;
             text=format.format(p);
            layoutDataBinding.lightPercentage.setText(text.replaceAll(",",".")+"%");
            p=soberPercent*1000/10.0f;
            text=format.format(p);
            layoutDataBinding.soberPercentage.setText(text.replaceAll(",",".")+"%");
            // REM is not formatted from its own fraction. It is 100 minus the three displayed
            // percentages, so the four shown values add up to 100. For 20.3, 55.1 and 10.4, REM
            // shows 14.2.
            double t=100f -Double.parseDouble(format.format(deepPercent*1000/10.0f).replaceAll(",","."))-Double.parseDouble(format.format(lightPercent*1000/10.0f).replaceAll(",","."));
            t=t-Double.parseDouble(format.format(soberPercent*1000/10.0f).replaceAll(",","."));
             // The value is rounded to two decimals, split at the dot and padded to two digits, so
             // 14.2 shows as "14.20%".
             text=""+Math.round(t*100)/100.0;
            String[] str=text.split("\\.");
            if(str[1].length()>=2){
                layoutDataBinding.blinkPercentage.setText(str[0]+"."+str[1].substring(0,2)+"%");
            }else{
                layoutDataBinding.blinkPercentage.setText(str[0]+"."+str[1]+"0"+"%");
            }
            // More than two awake segments marks awake time as raised. Otherwise it is shown as
            // normal.
            if(soberFrequencies>2+0){
                layoutDataBinding.soberPercentage.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.soberDescription.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.soberDescription.setText(getString(R.string.Uptilted));
            }else{
                layoutDataBinding.soberPercentage.setTextColor(getResources().getColor(R.color.recommend_address_color));
                layoutDataBinding.soberDescription.setTextColor(getResources().getColor(R.color.recommend_address_color));
                layoutDataBinding.soberDescription.setText(getString(R.string.Normal));
            }
            // The REM bands use the unrounded fraction, not the displayed percentage. Above 30 is
            // raised, below 10 is low, and anything in between is normal.
            if(blinkPercent*100>30){
                layoutDataBinding.blinkPercentage.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.blinkDescription.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.blinkDescription.setText(getString(R.string.Uptilted));
            }else if(blinkPercent*100<10){
                layoutDataBinding.blinkPercentage.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.blinkDescription.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.blinkDescription.setText(getString(R.string.Low));
            }else{
                layoutDataBinding.blinkPercentage.setTextColor(getResources().getColor(R.color.recommend_address_color));
                layoutDataBinding.blinkDescription.setTextColor(getResources().getColor(R.color.recommend_address_color));
                layoutDataBinding.blinkDescription.setText(getString(R.string.Normal));
            }
            // Light sleep is only ever raised or normal, and it is raised from 50 percent.
            if(lightPercent*100>=50){
                layoutDataBinding.lightPercentage.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.lightDescription.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.lightDescription.setText(getString(R.string.Uptilted));
            }else{
                layoutDataBinding.lightPercentage.setTextColor(getResources().getColor(R.color.recommend_address_color));
                layoutDataBinding.lightDescription.setTextColor(getResources().getColor(R.color.recommend_address_color));
                layoutDataBinding.lightDescription.setText(getString(R.string.Normal));
            }
            // Deep sleep above 60 percent is raised, below 20 percent is low, and anything else is
            // normal.
            if(deepPercent*100>60){
                layoutDataBinding.deepPercentage.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.deepDescription.setTextColor(getResources().getColor(R.color.submit_button_color));
                layoutDataBinding.deepDescription.setText(getString(R.string.Uptilted));
            }else if(deepPercent*100<20){
               layoutDataBinding.deepPercentage.setTextColor(getResources().getColor(R.color.submit_button_color));
               layoutDataBinding.deepDescription.setTextColor(getResources().getColor(R.color.submit_button_color));
               layoutDataBinding.deepDescription.setText(getString(R.string.Low));
            }else{
               layoutDataBinding.deepPercentage.setTextColor(getResources().getColor(R.color.recommend_address_color));
               layoutDataBinding.deepDescription.setTextColor(getResources().getColor(R.color.recommend_address_color));
               layoutDataBinding.deepDescription.setText(getString(R.string.Normal));
            }
        }
    }
    @Override
    public void onDestroy() {
        // Drops the segment list with the fragment. A later setDayData would start a new one.
        detailsList=null;
        super.onDestroy();
    }
}

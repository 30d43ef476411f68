/*
 * Shows a period calendar one month per page in a ViewPager, after checking that the user has
 * saved period settings. The person record is loaded through PeriodModel, and the user is sent to
 * PeriodSetActivity if the stored JSON is empty, unparseable or holds invalid values. The activity
 * builds 71 month-start timestamps, with 35 months before the current one and 35 after, and serves
 * each as a PeriodFragment through the inner pager adapter. The selected page index in lastMonth
 * drives the header text and the left and right arrow buttons.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.PeriodAdapter;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.databinding.ActivityPeriodBinding;
import com.bradavex.truefreesports.fragment.PeriodFragment;
import com.bradavex.truefreesports.model_view.PeriodModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PeriodActivity extends BaseActivity<ActivityPeriodBinding> {
    private PagerAdapter pagerAdapter;
    private List<FragmentInfo> periodFragmentList;
    private MonthInfo monthInfo;
    private Calendar calendar;
    private PeriodModel periodModel;
    /**
     * Index of the selected page. It is still 0 when getMonthInfo runs in initData, so that call
     * uses the current month.
     */
    private int lastMonth;
    private PeriodAdapter periodAdapter;
    @Override
    protected void initData(Bundle savedInstanceState) {
        periodModel = new ViewModelProvider(this).get(PeriodModel.class);
        // Redirects to PeriodSetActivity and finishes if the stored period JSON is empty, parses
        // to null, throws while parsing, or has a cycle or duration of zero or less or a negative
        // stamp. A null person is ignored.
        periodModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (person != null) {
                    Log.e(TAG, "生理期信息:" + person.uPeriod);
                    if (TextUtils.isEmpty(person.uPeriod)) {
                        Intent intent = new Intent(PeriodActivity.this, PeriodSetActivity.class);
                        startActivity(intent);   //跳转
                        PeriodActivity.this.finish();
                    } else {
                        try {
                            PeriodInfo periodInfo = new Gson().fromJson(person.uPeriod, new TypeToken<PeriodInfo>() {
                            }.getType());
                            if (periodInfo == null) {
                                Intent intent = new Intent(PeriodActivity.this, PeriodSetActivity.class);
                                startActivity(intent);   //跳转
                                PeriodActivity.this.finish();
                            } else {
                                // Only a record passing all three checks lets the activity stay
                                // open.
                                if (periodInfo.getPeriodCycle() <= 0 || periodInfo.getPeriodKeepTime() <= 0 || periodInfo.getStampTime() < 0) {
                                    Intent intent = new Intent(PeriodActivity.this, PeriodSetActivity.class);
                                    startActivity(intent);   //跳转
                                    PeriodActivity.this.finish();
                                }
                            }

                        } catch (Exception e) {
                            Intent intent = new Intent(PeriodActivity.this, PeriodSetActivity.class);
                            startActivity(intent);   //跳转
                            PeriodActivity.this.finish();
                        }
                    }
                }
            }
        });
        // Triggers the load whose result the observer above validates.
        periodModel.queryPerson();

        // This one Calendar is reused by both build loops and by onPageSelected, and each use
        // clears it and sets it again first.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        monthInfo = new MonthInfo();
        // Fills monthInfo with midnight on the first day of the current month, and the loops below
        // count from that timestamp.
        getMonthInfo();
        dataBinding.periodTime.setText(monthInfo.timeFlag);

        dataBinding.periodLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastMonth tracks the selected page, so the button moves one page back and does
                // nothing on page 0.
                if (lastMonth > 0) {
                    dataBinding.viewPager.setCurrentItem(lastMonth - 1);
                }
            }
        });
        dataBinding.periodRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last page, index 70.
                if (lastMonth < periodFragmentList.size() - 1) {
                    dataBinding.viewPager.setCurrentItem(lastMonth + 1);
                }
            }
        });
        periodFragmentList = new ArrayList<>();
        int monthSize = 36;
        // Current month and the following months
        for (int i = 0; i < monthSize; i++) {
            calendar.clear();
            calendar.setTimeInMillis(monthInfo.timeStamp);
            // Month values past 11 roll into the next year through lenient normalization. For
            // example, month index 10 plus 5 gives 15, which becomes month 3 of the following
            // year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + i);
            FragmentInfo fragmentInfo = new FragmentInfo();
            fragmentInfo.fTime = calendar.getTimeInMillis();
            periodFragmentList.add(fragmentInfo);
        }
        // Previous months, prepended so the list stays in chronological order
        for (int i = 1; i < monthSize; i++) {
            calendar.clear();
            calendar.setTimeInMillis(monthInfo.timeStamp);
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - i);
            FragmentInfo fragmentInfo = new FragmentInfo();
            fragmentInfo.fTime = calendar.getTimeInMillis();
            // Each earlier month is inserted at the front, so the month 35 back, added last, ends
            // at index 0.
            periodFragmentList.add(0, fragmentInfo);
        }
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        dataBinding.viewPager.setAdapter(pagerAdapter);
        dataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                FragmentInfo fragmentInfo = periodFragmentList.get(position);
                calendar.clear();
                calendar.setTimeInMillis(fragmentInfo.fTime);
                // Recorded so the arrow buttons step relative to the page the user actually
                // reached by swiping.
                lastMonth = position;
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                // Shows the month as year-MM. Calendar months start at 0, so index 2 shows as
                // "03".
                dataBinding.periodTime.setText(currentYear + "-" + ((currentMonth < 10) ? ("0" + currentMonth) : currentMonth));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the current month, index 35.
        dataBinding.viewPager.setCurrentItem(monthSize - 1);
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Computes month details for the month offset by lastMonth from today and stores them in
     * monthInfo.
     */
    private void getMonthInfo() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + lastMonth);
        // The day count is read before the date is reset, and it is 28 to 31 for the target month.
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        // Resetting the day and time fields makes timeStamp the exact start of the month.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        monthInfo.timeStamp = calendar.getTimeInMillis();
        // Moving one month ahead gives endTimeStamp, the start of the next month, which serves as
        // an exclusive upper bound.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        monthInfo.endTimeStamp = calendar.getTimeInMillis();
        //设置星期一为一周开始的第一天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // This is read after the month was advanced, so it is the weekday of the next month's
        // first day. setFirstDayOfWeek leaves DAY_OF_WEEK numbering unchanged, with Sunday as 1.
        int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Same year-MM format as the header in onPageSelected.
        monthInfo.timeFlag = currentYear + "-" + ((currentMonth < 10) ? ("0" + currentMonth) : currentMonth);
        monthInfo.totalDay = maxDate;
        monthInfo.dayOfWeek = currentWeek;
        monthInfo.month = currentMonth;
    }

    @Override
    protected void setTitle() {
        super.setTitle();
        dataBinding.appTitle.titleMenu.setImageResource(R.mipmap.period_set);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) dataBinding.appTitle.titleMenu.getLayoutParams();
        // Sizes the settings icon to 19dp square.
        param.width = (int) SizeTransform.dp2px(19, this);
        param.height = (int) SizeTransform.dp2px(19, this);
        dataBinding.appTitle.titleMenu.setLayoutParams(param);
        dataBinding.appTitle.titleHint.setVisibility(View.GONE);
        dataBinding.appTitle.titleTxt.setText(getText(R.string.Period));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.appTitle.titleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings icon opens PeriodSetActivity and closes this screen.
                Intent intent = new Intent(PeriodActivity.this, PeriodSetActivity.class);
                startActivity(intent);   //跳转
                PeriodActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops references held by the activity so they can be released once it is destroyed.
        calendar = null;
        monthInfo = null;
        if (periodAdapter != null) {
            periodAdapter.onDestroy();
            periodAdapter = null;
        }
        super.onDestroy();
        // Cleared after super.onDestroy. The pager adapter reads this list, so it must not be used
        // after this point.
        periodFragmentList = null;
    }

    /**
     * Details of one month computed by getMonthInfo: the year-MM label, the start and end
     * timestamps in milliseconds, the day count, the 1-based month and a weekday value.
     */
    class MonthInfo {
        String timeFlag;
        int dayOfWeek;
        long timeStamp;
        long endTimeStamp;
        int totalDay;
        int month;
    }

    /**
     * One pager page. fTime is the millisecond start of its month.
     */
    class FragmentInfo {
        long fTime;
        PeriodFragment periodFragment;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_period;
    }

    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored fragment if the entry holds one, otherwise creates a
            // PeriodFragment for that month's start time.
            if (periodFragmentList.get(position).periodFragment != null) {
                return periodFragmentList.get(position).periodFragment;
            } else {
                return PeriodFragment.newInstance(periodFragmentList.get(position).fTime);
            }
        }

        @Override
        public int getCount() {
            // Reads the shared list, which holds 71 entries once initData has finished.
            return periodFragmentList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every existing page as changed whenever the
            // adapter is notified, so it rebuilds them from getItem.
            return POSITION_NONE;
        }
    }
}

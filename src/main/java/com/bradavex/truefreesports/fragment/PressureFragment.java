/*
 * Displays one week of readings as a seven-day candle chart, with a summary of the week's highest,
 * lowest and midpoint values. initView configures the chart, the level bar and the tap listener,
 * registers an observer on the view model's LiveData, and then calls getWeekData with the
 * timestamp passed in the arguments. getWeekData computes the Sunday-to-Saturday bounds and asks
 * the view model for data. The observer hands the result to setWeekData, which rebuilds the shared
 * values list and passes it to the chart through setData. Tapping a candle reads the timestamp and
 * the low/high values back from that same list.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.pressure.PressDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentPressureBinding;
import com.bradavex.truefreesports.model_view.PressureFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PressureFragment extends BaseFragment<FragmentPressureBinding> {
    PressureFragmentModel pressureFragmentModel;

    /**
     * Taken from the "stampTime" argument. It stays 0 when no arguments were passed, so
     * getWeekData then targets the week that contains epoch 0 in local time.
     */
    private long stamp_time;

    /**
     * Measured width of partLevel, filled in by the layout listener. partWidth is one quarter of
     * it and marks the boundaries between the four level bands.
     */
    int width;
    int partWidth;

    /**
     * Holds seven candle entries, with index 0 for Sunday through index 6 for Saturday.
     * setWeekData rebuilds it on each delivery, and setData hands it to the chart's data set.
     */
    private List<CandleEntry> values = new ArrayList<>();

    @Override
    public void initView() {
        // Scoping the view model to this fragment keeps weekPressMutable and its observer tied to
        // the fragment's lifetime.
        pressureFragmentModel = new ViewModelProvider(this).get(PressureFragmentModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }

        // getWidth returns 0 until partLevel has been laid out, so the label positions are
        // computed in a global-layout callback. The callback removes itself first so it runs only
        // once.
        layoutDataBinding.partLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutDataBinding.partLevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                width = layoutDataBinding.partLevel.getWidth();

                // This is integer division. A width of 1003 gives 250, and the leftover 3 px are
                // ignored when placing the labels.
                partWidth = width / 4;

                layoutDataBinding.first.setText("1");  // 1-29
                layoutDataBinding.second.setText("30");  // 30-59
                layoutDataBinding.third.setText("60");   //  60-79
                layoutDataBinding.four.setText("80");     //  80-99
                layoutDataBinding.five.setText("99");

                // Each middle label is shifted to its quarter boundary minus half its text width,
                // which centres it on the boundary. For example, partWidth 250 with "30" measuring
                // 20 px gives a translation of 240.
                layoutDataBinding.second.setTranslationX(partWidth - layoutDataBinding.second.getPaint().measureText(layoutDataBinding.second.getText().toString()) / 2F);
                layoutDataBinding.third.setTranslationX((partWidth * 2) - layoutDataBinding.third.getPaint().measureText(layoutDataBinding.third.getText().toString()) / 2F);
                layoutDataBinding.four.setTranslationX((partWidth * 3) - layoutDataBinding.four.getPaint().measureText(layoutDataBinding.four.getText().toString()) / 2F);
                // The last label is shifted back by its full text width, not half, so its right
                // edge lines up with the end of the bar rather than running past it.
                layoutDataBinding.five.setTranslationX((partWidth * 4) - layoutDataBinding.five.getPaint().measureText(layoutDataBinding.five.getText().toString()));
            }
        });

        layoutDataBinding.pressureColumn.setBackgroundColor(Color.WHITE);
        // no description text
        layoutDataBinding.pressureColumn.getDescription().setEnabled(false);
        // disable pinch zoom
        layoutDataBinding.pressureColumn.setPinchZoom(false);
        layoutDataBinding.pressureColumn.setDrawGridBackground(false);

        XAxis xAxis = layoutDataBinding.pressureColumn.getXAxis();

        layoutDataBinding.pressureColumn.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.pressureColumn.setNoDataText(null);

        layoutDataBinding.pressureColumn.getLegend().setEnabled(false);

//        XAxis x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);
        // Seven labels give one label per day index from 0 to 6, which matches the positions of
        // the entries in values.
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Whole x values 0 to 6 map to Sunday through Saturday, the same order setWeekData
                // uses. Any other value, such as a fractional position of 2.5, gets an empty
                // label.
                if (value == 0f) {
                    return getString(R.string.Sun);
                } else if (value == 1f) {
                    return getString(R.string.Mon);
                } else if (value == 2f) {
                    return getString(R.string.Tue);
                } else if (value == 3f) {
                    return getString(R.string.Wed);
                } else if (value == 4f) {
                    return getString(R.string.Thur);
                } else if (value == 5f) {
                    return getString(R.string.Fri);
                } else if (value == 6f) {
                    return getString(R.string.Sat);
                } else {
                    return "";
                }
            }
        });

//        Y轴
        YAxis leftAxis = layoutDataBinding.pressureColumn.getAxisLeft();
        layoutDataBinding.pressureColumn.getAxisRight().setEnabled(false);// Right Right y轴不显示在图表中
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawAxisLine(false);  // 坐标轴不绘制
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(4);  // y轴最多显示多少个文本数字
        leftAxis.setYOffset(-5f);  // 向上偏离多少距离，图表最底部有一层空白，可以使用这个方法偏移一点距离
        leftAxis.setTextSize(10f);
        leftAxis.setXOffset(-5f);  // 向左偏移多少，图表整体向左偏离所以显示不全，可以利用这种方法

        leftAxis.enableGridDashedLine(10f, 10f, 0f); // 虚线表格样式


        layoutDataBinding.pressureColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry data is the Long timestamp stored by setWeekData. For a day without
                // records, it is the placeholder time built from Sunday plus index days.
                long timeStamp = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeStamp);

                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so 1 is added before display.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
//                  选中数据时候，右侧时间点
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText(
                            year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day)
                    );
                } else {
                    layoutDataBinding.rightUp.setText(
                            (day < 10 ? ("0" + day) : day) + "-" + (month < 10 ? ("0" + month) : month) + "-" + year
                    );
                }
                //  赋值布局
                CandleEntry candleEntry = (CandleEntry) e;

                int max = Math.round(candleEntry.getHigh());
                int min = Math.round(candleEntry.getLow());

                // Placeholder entries carry -10 as both high and low, so they round to -10 and
                // show a dash instead of a range. A day whose readings are all 0 also ends up
                // here, because its high and low stay 0.
                if (max <= 0 && min <= 0) {
                    layoutDataBinding.rightDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    layoutDataBinding.rightDown.setTextColor(getResources().getColor(R.color.pressure_line_color));
                    layoutDataBinding.rightDown.setText("— —");
                } else {
                    // With min 25 and max 72, str is "25-72". The first "-" at index 2 separates
                    // the two numbers for the spans below.
                    String str = min + "-" + max;

                    SpannableString builder = new SpannableString(str);

                    // AbsoluteSizeSpan with true reads the size as dip. Both numbers are drawn at
                    // 16 dip and the separator at 12 dip.
                    AbsoluteSizeSpan linkageLabelAttribute = new AbsoluteSizeSpan(16, true);
                    builder.setSpan(linkageLabelAttribute, 0, str.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    AbsoluteSizeSpan linkageValueAttribute = new AbsoluteSizeSpan(16, true);
                    builder.setSpan(linkageValueAttribute, str.indexOf("-") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                    builder.setSpan(absoluteSizeSpan, str.indexOf("-"), str.indexOf("-") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The low value is coloured by band: below 30, 30 to 59, 60 to 79, and 80 or
                    // more. These match the 1/30/60/80 labels on the level bar. For "25-72", the
                    // 25 gets the first colour.
                    if (min < 30) {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.pressure_line_color));
                        builder.setSpan(appearanceLabel, 0, str.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (min >= 30 && min < 60) {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color));
                        builder.setSpan(appearanceLabel, 0, str.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (min >= 60 && min < 80) {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.min_rate_txt_color));
                        builder.setSpan(appearanceLabel, 0, str.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                        builder.setSpan(appearanceLabel, 0, str.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // The high value uses the same bands, so the 72 in "25-72" gets the third
                    // colour.
                    if (max < 30) {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.pressure_line_color));
                        builder.setSpan(appearanceLabel, str.indexOf("-") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (max >= 30 && max < 60) {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color));
                        builder.setSpan(appearanceLabel, str.indexOf("-") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (max >= 60 && max < 80) {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.min_rate_txt_color));
                        builder.setSpan(appearanceLabel, str.indexOf("-") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ForegroundColorSpan appearanceLabel = new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                        builder.setSpan(appearanceLabel, str.indexOf("-") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    layoutDataBinding.rightDown.setText(builder);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The guard skips the update when the view is gone or the fragment is being removed or
        // detached, so a late delivery does not touch the binding.
        pressureFragmentModel.weekPressMutable.observe(this, new Observer<List<PressDataCache>>() {
            @Override
            public void onChanged(List<PressDataCache> pressDataCaches) {
                if (getView() != null && !isRemoving() && !isDetached()) {
                    waitingDialog.dismiss();
                    setWeekData(pressDataCaches);
                }
            }
        });

        // The fetch happens after the observer is registered, so the observer is already listening
        // when weekPressMutable receives the result.
        getWeekData(stamp_time);

    }

    /**
     * Shows the waiting dialog, computes the range from Sunday 00:00:00.000 to Saturday
     * 23:59:59.999 of the week containing stampTime, and requests that range. The result returns
     * through the observer set up in initView.
     */
    public void getWeekData(long stampTime) {
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stampTime);
        // The first day must be set to Sunday before setting DAY_OF_WEEK. In a Monday-first
        // locale, setting SUNDAY would otherwise move to the Sunday after the given date instead
        // of the one before it.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);

        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long startTime = calendar.getTimeInMillis();

        // This stays within the same Sunday-first week. A Wednesday timestamp therefore gives the
        // preceding Sunday and the following Saturday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        long endTime = calendar.getTimeInMillis();

        // The request is made for the user id returned by UIDataProvider.
        pressureFragmentModel.getWeekPressInfo(UIDataProvider.getUserId(), startTime, endTime);
    }

    public void setWeekData(List<PressDataCache> weekPress) {
        // When the list is null or empty, only a toast is shown. The previous chart, header and
        // summary values stay on screen.
        if (weekPress == null || weekPress.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }

        // A selection from the previous data would no longer match the rebuilt entries, so the
        // hint is hidden.
        layoutDataBinding.rightHint.setVisibility(View.GONE);

        values.clear();
        layoutDataBinding.pressureColumn.clear();

        // Sorting uses PressDataCache's natural ordering. The first element is used only to find
        // the week's Sunday, and any element from the same week yields the same Sunday.
        Collections.sort(weekPress);

        long weekTimeStamp = weekPress.get(0).getTime_stamp();

        Calendar calendar_set = Calendar.getInstance();
        calendar_set.setTimeInMillis(weekTimeStamp);
        calendar_set.setFirstDayOfWeek(Calendar.SUNDAY);

        // 周日为一周第一天
        calendar_set.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar_set.set(Calendar.HOUR_OF_DAY, 0);
        calendar_set.set(Calendar.MINUTE, 0);
        calendar_set.set(Calendar.SECOND, 0);
        calendar_set.set(Calendar.MILLISECOND, 0);

        long timeStamp = calendar_set.getTimeInMillis();
        // 得到周天的时间戳

        for (int index = 0; index < 7; index++) {
            // Placeholders sit at -10, below the axis minimum of 0 set later, so days without data
            // draw no visible candle. The offset fits in an int: 6 × 86,400,000 = 518,400,000.
            values.add(new CandleEntry(index, -10F, -10F, -10F, -10F, timeStamp + index * 24 * 60 * 60 * 1000));
        }

        int sunYear = calendar_set.get(Calendar.YEAR);
        int sunMonth = calendar_set.get(Calendar.MONTH) + 1;
        int sunDay = calendar_set.get(Calendar.DAY_OF_MONTH);

        // Moving to SATURDAY within the same Sunday-first week gives the end date for the header
        // range.
        calendar_set.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);// 星期六 为星期的第7天
        int saturYear = calendar_set.get(Calendar.YEAR);
        int saturMonth = calendar_set.get(Calendar.MONTH) + 1;
        int saturDay = calendar_set.get(Calendar.DAY_OF_MONTH);

        // The header shows the Sunday-to-Saturday range in the same language-dependent date order
        // as the selection label.
        if (LanguageUtils.isChinese()) {
            layoutDataBinding.leftHint.setText(sunYear + "-" + (sunMonth < 10 ? ("0" + sunMonth) : sunMonth) + "-" + (sunDay < 10 ? ("0" + sunDay) : sunDay) +
                    "~" + saturYear + "-" + (saturMonth < 10 ? ("0" + saturMonth) : saturMonth) + "-" + (saturDay < 10 ? ("0" + saturDay) : saturDay));
        } else {
            layoutDataBinding.leftHint.setText((sunDay < 10 ? ("0" + sunDay) : sunDay) + "-" + (sunMonth < 10 ? ("0" + sunMonth) : sunMonth) + "-" + (sunYear) +
                    "~" + (saturDay < 10 ? ("0" + saturDay) : saturDay) + "-" + (saturMonth < 10 ? ("0" + saturMonth) : saturMonth) + "-" + saturYear);
        }

        // Week-wide extremes. A value of 0 means "not yet set", and both stay 0 if no day has
        // records.
        int max = 0;
        int min = 0;

        for (int index = 0; index < weekPress.size(); index++) {
            PressDataCache temp = weekPress.get(index);
            List<PressData> recordInfoList = temp.getDataList();

            // A day with no records is skipped, so its entry keeps the -10 placeholder values.
            if (recordInfoList == null || recordInfoList.isEmpty()) {
                continue;
            }

            // 按时间正序排列数据
            Collections.sort(recordInfoList);

            // 临时的一天最大和最小值
            int tempMax = 0;
            int tempMin = 0;

            for (int innerIndex = 0; innerIndex < recordInfoList.size(); innerIndex++) {
                // Because 0 marks "unset", a reading of 0 never sticks as the minimum. Readings 0,
                // 40, 20 end with max 40 and min 20.
                if (max == 0) {
                    max = recordInfoList.get(innerIndex).getPress_value();
                } else if (max < recordInfoList.get(innerIndex).getPress_value()) {
                    max = recordInfoList.get(innerIndex).getPress_value();
                }

                if (min == 0) {
                    min = recordInfoList.get(innerIndex).getPress_value();
                } else if (min > recordInfoList.get(innerIndex).getPress_value()) {
                    min = recordInfoList.get(innerIndex).getPress_value();
                }

                // The per-day extremes follow the same 0-as-unset rule and become this day's
                // candle.
                if (tempMax == 0) {
                    tempMax = recordInfoList.get(innerIndex).getPress_value();
                } else if (tempMax < recordInfoList.get(innerIndex).getPress_value()) {
                    tempMax = recordInfoList.get(innerIndex).getPress_value();
                }

                if (tempMin == 0) {
                    tempMin = recordInfoList.get(innerIndex).getPress_value();
                } else if (tempMin > recordInfoList.get(innerIndex).getPress_value()) {
                    tempMin = recordInfoList.get(innerIndex).getPress_value();
                }
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(temp.getTime_stamp());
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);

            // 赋值给图标中的数据
            int week = calendar.get(Calendar.DAY_OF_WEEK);

            if (week == Calendar.MONDAY) {
                // Setting open to the low and close to the high makes close ≥ open. The candle is
                // then drawn in the increasing style as a bar spanning the day's range.
                values.get(1).setHigh(tempMax);
                values.get(1).setLow(tempMin);
                values.get(1).setOpen(tempMin);
                values.get(1).setClose(tempMax);
                values.get(1).setData(temp.getTime_stamp());
            } else if (week == Calendar.TUESDAY) {
                values.get(2).setHigh(tempMax);
                values.get(2).setLow(tempMin);
                values.get(2).setOpen(tempMin);
                values.get(2).setClose(tempMax);
                values.get(2).setData(temp.getTime_stamp());
            } else if (week == Calendar.WEDNESDAY) {
                values.get(3).setHigh(tempMax);
                values.get(3).setLow(tempMin);
                values.get(3).setOpen(tempMin);
                values.get(3).setClose(tempMax);
                values.get(3).setData(temp.getTime_stamp());
            } else if (week == Calendar.THURSDAY) {
                values.get(4).setHigh(tempMax);
                values.get(4).setLow(tempMin);
                values.get(4).setOpen(tempMin);
                values.get(4).setClose(tempMax);
                values.get(4).setData(temp.getTime_stamp());
            } else if (week == Calendar.FRIDAY) {
                values.get(5).setHigh(tempMax);
                values.get(5).setLow(tempMin);
                values.get(5).setOpen(tempMin);
                values.get(5).setClose(tempMax);
                values.get(5).setData(temp.getTime_stamp());
            } else if (week == Calendar.SATURDAY) {
                values.get(6).setHigh(tempMax);
                values.get(6).setLow(tempMin);
                values.get(6).setOpen(tempMin);
                values.get(6).setClose(tempMax);
                values.get(6).setData(temp.getTime_stamp());
            } else {   // Sunday
                values.get(0).setHigh(tempMax);
                values.get(0).setLow(tempMin);
                values.get(0).setOpen(tempMin);
                values.get(0).setClose(tempMax);
                values.get(0).setData(temp.getTime_stamp());
            }

            Log.e(TAG, "填充数据完毕");
        }

        // A fixed 0–100 range keeps the -10 placeholders off the chart and lines the candles up
        // with the level bar's bands.
        layoutDataBinding.pressureColumn.getAxisLeft().setAxisMaximum(100f);
        layoutDataBinding.pressureColumn.getAxisLeft().setAxisMinimum(0f);

        // setData must run after the loop, because it builds the data set from the filled values
        // list.
        setData();

        // This is the midpoint of the week's high and low, not the mean of all readings. Integer
        // division makes 25 and 72 give 48.
        int average = (max + min) / 2;

        layoutDataBinding.maxPressure.setText("" + max);
        layoutDataBinding.minPressure.setText("" + min);
        layoutDataBinding.averagePressure.setText("" + average);


        // These use the same 30/60/80 thresholds as the selection label, but with different colour
        // resources.
        if (max < 30) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        } else if (max < 60) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        } else if (max < 80) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        } else {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }

        if (min < 30) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        } else if (min < 60) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        } else if (min < 80) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        } else {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }

        if (average < 30) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        } else if (average < 60) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        } else if (average < 80) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        } else {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        values = null;

    }

    private void setData() {
        CandleDataSet set1 = new CandleDataSet(values, null);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);

        set1.setDrawHorizontalHighlightIndicator(false);

        // 设置增长和降低的颜色
        set1.setIncreasingColor(Color.parseColor("#7F1DD0EF"));
        // FILL draws increasing candles as solid bars, which is how every filled day appears since
        // close ≥ open.
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        // The neutral colour applies when open equals close, for example a day with a single
        // reading where the low equals the high.
        set1.setNeutralColor(Color.parseColor("#7F1DD0EF"));
        // 设置高亮颜色
        set1.setHighLightColor(Color.parseColor("#1DD0EF"));
        //设置图形之间的距离
        set1.setBarSpace(0.4f);

        CandleData data = new CandleData(set1);

        layoutDataBinding.pressureColumn.setData(data);
        // Animating along the x axis reveals the days from left to right.
        layoutDataBinding.pressureColumn.animateX(500);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_pressure;
    }

}

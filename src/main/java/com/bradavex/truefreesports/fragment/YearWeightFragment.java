/*
 * Shows one calendar year of a user's weight records as a line chart of monthly averages, plus the
 * weight and BMI change between the first and last record. initView sets up the chart, registers
 * an observer on bmiFragmentModel.yearWeightMutable and then calls getYearData. getYearData works
 * out the year's time range, shows waitingDialog and passes the range to
 * bmiFragmentModel.getYearWeightInfo. When the LiveData emits, setYearData groups records by
 * month, fills the shared values list, sizes the y axis, calls setData to build the chart data,
 * then writes the difference labels. The unit field picks kilograms or pounds for every conversion
 * and label.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.WeightBrokeLine;
import com.bradavex.truefreesports.databinding.FragmentWeightBinding;
import com.bradavex.truefreesports.model_view.BMIFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearWeightFragment extends BaseFragment<FragmentWeightBinding> {

    /**
     * Chart entries, one per month that has records; cleared and refilled by each setYearData call
     * and read by setData.
     */
    private List<Entry> values = new ArrayList<>();
    @Override
    public int layoutId() {
        return R.layout.fragment_weight;
    }


    BMIFragmentModel bmiFragmentModel;
    Person person;
    /**
     * Comes from the "stampTime" argument; if there are no arguments it stays 0, so getYearData
     * asks for the year containing epoch time.
     */
    private long timeStamp;
    /**
     * Copied from the user once in initView; zero or below means kilograms, anything else pounds.
     */
    private int unit;

    //init
    @Override
    public void initView() {
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        person = UIDataProvider.getUserInfo();
        Bundle args = getArguments();
        if (args != null) {
            timeStamp = args.getLong("stampTime");
        }

        unit = person.uUnit;

        // setCompoundDrawables draws with each drawable's own bounds, which is why getFitDrawable
        // sets them first.
        layoutDataBinding.weightDifference.setCompoundDrawables(getFitDrawable(R.mipmap.weight_icon, 37, 24), null, null, null);
        layoutDataBinding.BMICoefficient.setCompoundDrawables(getFitDrawable(R.mipmap.bmi_icon, 37, 19), null, null, null);

        // 1.weight unit 2.BMI unit
        if (unit <= 0) {
            // Placeholder label shown until setYearData replaces it with the signed difference.
            layoutDataBinding.weightDifference.setText(getString(R.string.Weight) + " - " + getString(R.string.Kg));
        } else {
            layoutDataBinding.weightDifference.setText(getString(R.string.Weight) + " - " + getString(R.string.Pound));
        }
        layoutDataBinding.BMICoefficient.setText(getString(R.string.BMI) + " - " + getString(R.string.Coefficient));

        layoutDataBinding.weightLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.weightLine.getDescription().setEnabled(false);
        layoutDataBinding.weightLine.setGridBackgroundColor(android.R.color.transparent);
        layoutDataBinding.weightLine.setTouchEnabled(true);
        layoutDataBinding.weightLine.setDrawGridBackground(false);
        layoutDataBinding.weightLine.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.weightLine.setNoDataText(null);
        // enable dragging
        layoutDataBinding.weightLine.setDragEnabled(true);
        // enable scaling
        layoutDataBinding.weightLine.setScaleEnabled(true);
        layoutDataBinding.weightLine.setPinchZoom(false);
        Legend l = layoutDataBinding.weightLine.getLegend();
        l.setEnabled(false);

        // x axis
        XAxis xAxis = layoutDataBinding.weightLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // One x slot per month, 0 for January through 11 for December, with granularity 1 so
        // labels fall only on whole slots.
        xAxis.setAxisMaximum(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(12);
        xAxis.setTextSize(10f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns a slot index into a two-digit month, e.g. 4 gives "05"; any value that is
                // not 0 to 10, including 11, falls through to "12".
                if (value == 0f) return "01";
                if (value == 1f) return "02";
                if (value == 2f) return "03";
                if (value == 3f) return "04";
                if (value == 4f) return "05";
                if (value == 5f) return "06";
                if (value == 6f) return "07";
                if (value == 7f) return "08";
                if (value == 8f) return "09";
                if (value == 9f) return "10";
                if (value == 10f) return "11";
                return "12";
            }
        });


        // y axis
        YAxis leftAxis = layoutDataBinding.weightLine.getAxisLeft();
        YAxis rightAxis = layoutDataBinding.weightLine.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.weightLine.getLegend().setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(10f);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10f);

        // Negative offsets pull the inside-chart labels up and left so they sit above their grid
        // lines.
        leftAxis.setYOffset(-10f);
        leftAxis.setXOffset(-5f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);


        layoutDataBinding.weightLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data is the timestamp stored in setYearData, namely the first record
                // seen for that month, unboxed here to a long.
                long time_stamp = (long) e.getData();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time_stamp);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese order is year-month, otherwise month-year; months below 10 get a leading
                // zero, e.g. 3 becomes "03".
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText(year + "-" + ((month < 10) ? ("0" + month) : month) + " " + getString(R.string.AverageDaily));
                } else {
                    layoutDataBinding.rightUp.setText(((month < 10) ? ("0" + month) : month) + "-" + year + " " + getString(R.string.AverageDaily));
                }
                if (unit <= 0) {
                    // The format can produce a comma decimal in some locales, so commas are
                    // replaced with dots, e.g. "72,4" becomes "72.4".
                    layoutDataBinding.rightDown.setText(String.format("%.1f", e.getY()).replaceAll(",", ".") + getString(R.string.Kg));
                } else {
                    layoutDataBinding.rightDown.setText(String.format("%.1f", e.getY()).replaceAll(",", ".") + getString(R.string.Pound));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The observer is bound to the fragment's lifecycle rather than its view, so the check
        // below drops emissions that arrive when there is no view to update.
        bmiFragmentModel.yearWeightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> weightDataCaches) {
                if(getView()==null||isDetached()||isRemoving()){
                    return;
                }
                // The dialog is dismissed before handling the result, so it closes even when the
                // list is empty.
                waitingDialog.dismiss();
                setYearData(weightDataCaches);
            }
        });
        // Runs after the observer is registered so the result is not missed.
        getYearData(timeStamp);
    }

    public void setYearData(List<WeightDataCache> weightDataCaches) {
        // On a null or empty list only a toast is shown; the chart and labels keep whatever they
        // showed before.
        if (weightDataCaches != null && !weightDataCaches.isEmpty()) {
            layoutDataBinding.rightHint.setVisibility(View.GONE);
            values.clear();
            layoutDataBinding.weightLine.clear();
            // The year label comes from the first record in the list.
            long stamp = weightDataCaches.get(0).getDayStampTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(stamp);
            int d_year = calendar.get(Calendar.YEAR);
            layoutDataBinding.leftHint.setText(d_year + "");

            // maps holds a running weight sum per month, numsMap the number of records per month;
            // both are keyed by month 1 to 12.
            Map<Integer, WeightBrokeLine> maps = new HashMap<>();
            Map<Integer, Integer> numsMap = new HashMap<>();
            for (int i = 0; i < weightDataCaches.size(); i++) {
                WeightDataCache weightDataCache = weightDataCaches.get(i);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(weightDataCache.getDayStampTime());
                int month = c.get(Calendar.MONTH) + 1;

                if (numsMap.containsKey(month)) {
                    int nums = numsMap.get(month);
                    numsMap.put(month, ++nums);
                } else {
                    numsMap.put(month, 1);
                }


                // Only the first record of a month sets the stored timestamp and the x slot (month
                // minus one); later records only add to the sum.
                WeightBrokeLine v = maps.get(month);
                if (v == null) {
                    v = new WeightBrokeLine();
                    v.setTime_stamp(weightDataCache.getDayStampTime());
                    // 0 = kg, 1 = lb
                    v.setUnit(unit <= 0 ? 0 : 1);
                    v.setInterval(month - 1);
                    maps.put(month, v);
                }
                if (unit <= 0) {
                    // Stored weight is divided by 1000 for kilograms or by 454 for pounds, the
                    // grams in each unit, e.g. 70500 gives 70.5 kg.
                    v.setWeight(v.getWeight() + weightDataCache.getWeight() / 1000f);
                } else {
                    v.setWeight(v.getWeight() + weightDataCache.getWeight() / 454f);
                }
            }

            float max_weight = 0;
            for (int m : maps.keySet()) {
                // The y value is the month's average, e.g. records of 70.0 and 71.0 kg give 141.0
                // / 2 = 70.5 at slot m - 1.
                values.add(new Entry(m - 1, maps.get(m).getWeight() / (float)numsMap.get(m), maps.get(m).getTime_stamp()));
                WeightBrokeLine weightBrokeLine = maps.get(m);
                // The average is also written back into the accumulator so the maximum below is
                // found from monthly averages.
                weightBrokeLine.setWeight(weightBrokeLine.getWeight() / numsMap.get(m));
                // A max of 0 is treated as unset, so the first average fills it and later larger
                // averages replace it.
                if (max_weight == 0) {
                    max_weight = weightBrokeLine.getWeight();
                } else {
                    if (max_weight < weightBrokeLine.getWeight()) {
                        max_weight = weightBrokeLine.getWeight();
                    }
                }
            }

            // y的最大值至少应为 200 or 400 单位
            if (unit <= 0) {
                if (max_weight < 200f) {
                    layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(200f);
                } else {
                    layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(max_weight) + 1);
                }
            } else {
                if (max_weight < 400f) {
                    layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(400f);
                } else {
                    layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(max_weight) + 1);
                }
            }
            // A zero floor also sets where the fill under the line ends, since the fill formatter
            // in setData returns this minimum.
            layoutDataBinding.weightLine.getAxisLeft().setAxisMinimum(0f);
            setData();
            // 体重相差值差值

            float w_start = weightDataCaches.get(0).getWeight();
            float h_start = weightDataCaches.get(0).getHeight();
            float w_end = weightDataCaches.get(weightDataCaches.size() - 1).getWeight();
            float h_end = weightDataCaches.get(weightDataCaches.size() - 1).getHeight();
            float interval_w = 0f;
            if (w_end >= w_start) {
                interval_w = w_end - w_start;
                // 单位 g
                if (unit <= 0) {
                    // 格式化相差体重 "+530kg"
                    String digital = getString(R.string.Weight) + "+" + Math.round(interval_w / 1000) + getString(R.string.Kg);
                    SpannableString sp = new SpannableString(digital);
                    // + -
                    sp.setSpan(new AbsoluteSizeSpan(12, true), digital.indexOf("+"), digital.indexOf(getString(R.string.Kg)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Gains use address_submit_button as their colour; losses below use
                    // average_rate_txt_color.
                    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), digital.indexOf("+"), digital.indexOf(getString(R.string.Kg)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.weightDifference.setText(sp);
                } else {
                    String digital = getString(R.string.Weight) + "+" + Math.round(interval_w / 454) + getString(R.string.Pound);
                    SpannableString sp = new SpannableString(digital);
                    // + -
                    sp.setSpan(new AbsoluteSizeSpan(12, true), digital.indexOf("+"), digital.indexOf(getString(R.string.Pound)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), digital.indexOf("+"), digital.indexOf(getString(R.string.Pound)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.weightDifference.setText(sp);
                }
            } else {
                // The difference is kept positive and the sign is written as text, e.g. 72000 g to
                // 70000 g gives 2000 and "-2".
                interval_w = w_start - w_end;
                // "-530kg"
                // 格式化相差体重
                if (unit <= 0) {
                    String digital = getString(R.string.Weight) + "-" + Math.round(interval_w / 1000) + getString(R.string.Kg);
                    SpannableString sp = new SpannableString(digital);
                    // + -
                    sp.setSpan(new AbsoluteSizeSpan(12, true), digital.indexOf("-"), digital.indexOf(getString(R.string.Kg)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), digital.indexOf("-"), digital.indexOf(getString(R.string.Kg)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.weightDifference.setText(sp);
                } else {
                    String digital = getString(R.string.Weight) + "-" + Math.round(interval_w / 454) + getString(R.string.Pound);
                    SpannableString sp = new SpannableString(digital);
                    // + -
                    sp.setSpan(new AbsoluteSizeSpan(12, true), digital.indexOf("-"), digital.indexOf(getString(R.string.Pound)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), digital.indexOf("-"), digital.indexOf(getString(R.string.Pound)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.weightDifference.setText(sp);
                }
            }
            //BMI系数
            float bmi_start = getBMI(w_start, h_start);
            float bmi_end = getBMI(w_end, h_end);
            float interval = 0f;
            if (bmi_end >= bmi_start) {
                interval = bmi_end - bmi_start;
                // The change is truncated rather than rounded, e.g. 0.96 shows as 0.9.
                String digital = getString(R.string.BMI) + "+" + truncateToOneDecimal(interval) + getString(R.string.Coefficient);
                SpannableString sp = new SpannableString(digital);
                // + -
                sp.setSpan(new AbsoluteSizeSpan(12, true), digital.indexOf("+"), digital.indexOf(getString(R.string.Coefficient)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), digital.indexOf("+"), digital.indexOf(getString(R.string.Coefficient)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMICoefficient.setText(sp);
            } else {
                interval = bmi_start - bmi_end;
                String digital = getString(R.string.BMI) + "-" + truncateToOneDecimal(interval) + getString(R.string.Coefficient);
                SpannableString sp = new SpannableString(digital);
                // + -
                sp.setSpan(new AbsoluteSizeSpan(12, true), digital.indexOf("-"), digital.indexOf(getString(R.string.Coefficient)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), digital.indexOf("-"), digital.indexOf(getString(R.string.Coefficient)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMICoefficient.setText(sp);
            }
        } else {
            showToast(getString(R.string.NoData));
        }

    }

    /**
     * Builds the range for the calendar year containing defaultTime in the default time zone:
     * start is midnight on its first day and end is one millisecond before the next year begins.
     */
    public void getYearData(long defaultTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(defaultTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The time of day is zeroed and the day set to the first of the year, so start is the
        // year's first millisecond whatever the input's date.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        long start = calendar.getTimeInMillis();
        // Moving one year on and subtracting 1 ms gives an inclusive end bound that stops before
        // the next year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        long end = calendar.getTimeInMillis() - 1;
        // The dialog stays up until the observer in initView receives the result and dismisses it.
        waitingDialog.show();
        bmiFragmentModel.getYearWeightInfo(UIDataProvider.getUserId(), start, end);
    }

    //return drawable cropping
    private Drawable getFitDrawable(int origin, int w, int h) {
        // A null theme loads the resource without theme attributes.
        Drawable d = getResources().getDrawable(origin, null);
        // Width and height are given in dp and converted to pixels, e.g. 37 by 24 dp for the
        // weight icon.
        d.setBounds(0, 0, (int) SizeTransform.dp2px(w, getActivity()), (int) SizeTransform.dp2px(h, getActivity()));
        return d;
    }

    @Override
    public void onDestroy() {
        // LiveData drops an observer bound to this fragment once it is destroyed, so setYearData
        // does not run against the nulled list after this.
        values = null;
        super.onDestroy();
    }

    /**
     * Builds a fresh data set from values on every call, replacing whatever the chart held.
     */
    private void setData() {
        LineDataSet set1;
        set1 = new LineDataSet(values, null);
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#29D5BE"));
        set1.setLineWidth(1.2f);
        // 显示折点，消失点，消失线，点击颜色
        if (values.size() > 1) {
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawCircles(false);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill goes down to the left axis minimum, which setYearData sets to 0.
                    return layoutDataBinding.weightLine.getAxisLeft().getAxisMinimum();
                }
            });
            // The gradient fill drawable is only used from API 18; older devices get a plain black
            // fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.weight_background);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
        } else if (values.size() == 1) {
            set1.setDrawCircles(true);
            set1.setCircleColor(Color.parseColor("#29D5BE"));
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        // Horizontal bezier smooths the curve between monthly points.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        // Point values are hidden; a tapped point is shown in the right-hand hint by the selection
        // listener instead.
        data.setDrawValues(false);
        layoutDataBinding.weightLine.setData(data);
        layoutDataBinding.weightLine.animateX(500);
    }


    /**
     * Takes weight in grams and height in centimetres, e.g. 70000 g and 175 cm give 70 / 1.75 /
     * 1.75, about 22.86; a zero height gives Infinity or NaN.
     */
    private float getBMI(float kg, float cm) {
        float h = cm / 100;
        return (kg / 1000) / h / h;
    }

    /**
     * Float.toString gives the short decimal form so BigDecimal truncates what is displayed, and
     * RoundingMode.DOWN cuts toward zero, e.g. 1.29 gives "1.2". NaN and infinity cannot be parsed
     * by BigDecimal, so they are returned as their plain text.
     */
    private static String truncateToOneDecimal(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.DOWN).toPlainString();
    }
}

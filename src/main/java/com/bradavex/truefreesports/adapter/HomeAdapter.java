/*
 * Feeds a RecyclerView of home-screen cards from a list of HomeData items. Each item's integer
 * type picks one of seven data-binding layouts, and the item's data value fills it.
 * onCreateViewHolder inflates the layout for a type and wraps its binding in HomeHold;
 * onBindViewHolder casts that binding back to the matching generated class and writes heart rate,
 * sleep, blood oxygen, weight, pressure, menses or a sport summary, the last through the helpers
 * setSteps, setDistance and setJumpRope. Drag reordering arrives through onItemMove, which swaps
 * two list entries, saves each item's new index as JSON in the home_list_order preference, and
 * then rebinds every row through onItemClear. The list reference, the context and the "unit"
 * preference are shared by all of these paths, and destroyAdapter empties and drops the list and
 * the context, after which nothing can be bound.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.HomeData;
import com.bradavex.truefreesports.databinding.AdapterHomeBloodOxygenBinding;
import com.bradavex.truefreesports.databinding.AdapterHomeHeartRateBinding;
import com.bradavex.truefreesports.databinding.AdapterHomeMensesBinding;
import com.bradavex.truefreesports.databinding.AdapterHomeOutdoorWalkBinding;
import com.bradavex.truefreesports.databinding.AdapterHomePressureBinding;
import com.bradavex.truefreesports.databinding.AdapterHomeSleepBinding;
import com.bradavex.truefreesports.databinding.AdapterHomeWeightBinding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

@Deprecated
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHold>
        implements TouchHelpInterface {

    /**
     * Simple class name, used in two ways: as the log tag for the sport-type trace in
     * onBindViewHolder and as the change payload passed by onItemClear. This class does not
     * override the payload-aware bind, so the payload acts only as a marker and a full bind still
     * runs.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * The caller's list, held by reference and not copied. Swaps in onItemMove and the clear in
     * destroyAdapter therefore change the caller's own list. getItemCount and onBindViewHolder
     * tolerate null, but getItemViewType and onItemMove dereference it directly, so both need it
     * non-null whenever RecyclerView or the drag helper can call them.
     */
    private List<HomeData> homeDataList;
    /**
     * Context used for inflation, colors, string labels, dp conversion, and the SharedUtils
     * preference reads and writes. destroyAdapter sets it to null, so binding, moving or
     * formatting must not happen after that call.
     */
    private Context mContext;
    /**
     * Optional receiver for row taps. While it is null, the click listener installed in
     * onBindViewHolder silently ignores taps.
     */
    private HomeItemClickListener homeItemClickListener;

    /**
     * Stores the list and context as given, with no copy, no validation and no notify call. A
     * caller that later replaces or edits the list's contents must call one of the adapter's
     * notify methods itself.
     */
    public HomeAdapter(List<HomeData> data, Context mContext) {
        this.homeDataList = data;
        this.mContext = mContext;
    }

    /**
     * Can be set or replaced at any time, even after rows are bound. The listeners installed
     * during binding read this field when a tap happens, not when the row is bound, so a late
     * setter still takes effect.
     */
    public void setHomeItemClickListener(HomeItemClickListener homeItemClickListener) {
        this.homeItemClickListener = homeItemClickListener;
    }

    /**
     * Returns 0 for a null list, which is also the state after destroyAdapter, so RecyclerView
     * then requests no rows and binds nothing.
     */
    @Override
    public int getItemCount() {
        return homeDataList == null ? 0 : homeDataList.size();
    }

    /**
     * Maps the view type from getItemViewType to a layout: 1 heart rate, 2 sleep, 3 blood oxygen,
     * 4 weight, 5 pressure, 6 menses, and anything else the outdoor-walk sport layout. This
     * mapping must stay in step with the casts in onBindViewHolder. RecyclerView recycles a holder
     * only into a position of the same view type, and that rule is what keeps each cast to the
     * generated binding class valid.
     */
    @NonNull
    @Override
    public HomeHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The inflater comes from the stored context, not from the parent's, so theme attributes
        // and resources used by the layouts resolve through mContext.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewDataBinding viewDataBinding;
        // Each branch passes false for attachToParent because RecyclerView adds the item view to
        // the parent itself. Passing the parent still lets the layout's root params be built for
        // it.
        if (type == 1) {
            viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_home_heart_rate, viewGroup, false);
        } else if (type == 2) {
            viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_home_sleep, viewGroup, false);
        } else if (type == 3) {
            viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_home_blood_oxygen, viewGroup, false);
        } else if (type == 4) {
            viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_home_weight, viewGroup, false);
        } else if (type == 5) {
            viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_home_pressure, viewGroup, false);
        } else if (type == 6) {
            viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_home_menses, viewGroup, false);
        } else {
            // Fallback branch. Type 7 and any value outside 1 to 6 get the sport layout, and
            // onBindViewHolder casts that holder to AdapterHomeOutdoorWalkBinding only when the
            // type is exactly 7.
            viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_home_outdoor_walk, viewGroup, false);
        }
        // The binding is kept beside its root view, so the bind code can reach the generated view
        // fields directly, without findViewById, when the holder is reused.
        HomeHold homeHold = new HomeHold(viewDataBinding.getRoot(), viewDataBinding);
        return homeHold;
    }

    /**
     * Writes one row: it installs the tap listener, then branches on the view type and fills the
     * widgets of the matching binding. Most health types share one pattern. A value of zero or
     * less counts as no reading and shows "-" in fixed_text_color. For heart rate, blood oxygen,
     * weight and pressure, that empty state also shows a placeholder view and hides the value
     * view. A positive value shows the number in a type-specific color instead.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeHold holder, int position) {
        // Returns without touching the row when the list is null or empty, the item is null, or
        // its data is null. No click listener is set in that case, so a recycled holder keeps the
        // texts and listener from its previous binding. An empty list should not reach here,
        // because getItemCount then reports 0.
        if (homeDataList == null || homeDataList.isEmpty()
                || homeDataList.get(position) == null || homeDataList.get(position).getData() == null)
            return;

        // The anonymous listener captures this bind's position argument. After a drag swap, rows
        // must be rebound, which onItemClear does; otherwise a tap would report an index from
        // before the move. setOnClickListener replaces the previous listener, so rebinding does
        // not stack listeners on one view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeItemClickListener != null)
                    homeItemClickListener.itemClickListener(position);
            }
        });

        // The type is read again from the list, not from the holder. For a list that has not
        // changed since the holder was created, it equals the holder's creation type, and the
        // binding casts below depend on that.
        int type = getItemViewType(position);
        // Heart rate. The item's data is read as an int. The two branches set the rate view and
        // the "no rate" placeholder to opposite visibilities, so whichever state a recycled holder
        // had, exactly one of the two is shown afterwards.
        if (type == 1) {
            int rate = (int) homeDataList.get(position).getData();
            // Zero or negative means no reading: 0 shows "-" in fixed_text_color with the
            // placeholder visible. A reading of 72 shows "72" in submit_button_color, with the
            // rate view visible and the placeholder gone.
            if (rate <= 0) {
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).currentRate.setText("-");
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).currentRate.setTextColor(mContext.getResources().getColor(R.color.fixed_text_color));
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).noRate.setVisibility(View.VISIBLE);
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).rateView.setVisibility(View.GONE);
            } else {
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).noRate.setVisibility(View.GONE);
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).rateView.setVisibility(View.VISIBLE);
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).currentRate.setText(rate + "");
                ((AdapterHomeHeartRateBinding) holder.viewDataBinding).currentRate.setTextColor(mContext.getResources().getColor(R.color.submit_button_color));
            }
        } else if (type == 2) {
            // Sleep total, read as an int and divided below into hours and minutes as a
            // millisecond count. This card has no placeholder or value-container views, so only
            // the hour and minute texts and their colors change between the two states.
            int totalSleep = (int) homeDataList.get(position).getData();
            if (totalSleep <= 0) {
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepHour.setText("-");
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepMin.setText("-");
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepMin.setTextColor(mContext.getResources().getColor(R.color.fixed_text_color));
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepHour.setTextColor(mContext.getResources().getColor(R.color.fixed_text_color));
            } else {
                // Whole hours by integer division, which truncates: 27,900,000 / 1000 / 3600 gives
                // 7.
                int sleepHour = totalSleep / 1000 / 3600;
                // Leftover minutes. The remainder after whole multiples of 3,600,000 is divided
                // down to minutes, so 27,900,000 % 3,600,000 = 2,700,000, and 2,700,000 / 1000 /
                // 60 = 45. Seconds are dropped, so that record shows 7 and 45 in sport_time_color.
                int sleepMin = totalSleep % 3600000 / 1000 / 60;
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepHour.setText(sleepHour + "");
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepHour.setTextColor(mContext.getResources().getColor(R.color.sport_time_color));
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepMin.setText(sleepMin + "");
                ((AdapterHomeSleepBinding) holder.viewDataBinding).sleepMin.setTextColor(mContext.getResources().getColor(R.color.sport_time_color));
            }
        } else if (type == 3) {
            // Blood oxygen follows the heart-rate pattern with its own views. Zero or less shows
            // "-" and the "no blood" placeholder; a positive value such as 98 shows "98" in
            // submit_button_color with the blood view visible and the placeholder gone.
            int oxygen = (int) homeDataList.get(position).getData();
            if (oxygen <= 0) {
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).oxygen.setText("-");
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).oxygen.setTextColor(mContext.getResources().getColor(R.color.fixed_text_color));
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).noBlood.setVisibility(View.VISIBLE);
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).bloodView.setVisibility(View.GONE);
            } else {
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).oxygen.setText(oxygen + "");
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).oxygen.setTextColor(mContext.getResources().getColor(R.color.submit_button_color));
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).noBlood.setVisibility(View.GONE);
                ((AdapterHomeBloodOxygenBinding) holder.viewDataBinding).bloodView.setVisibility(View.VISIBLE);
            }
        } else if (type == 4) {
            // Weight is read as a float. Only the zero-or-less branch sets the placeholder and
            // value views: it shows "-", makes the placeholder visible and hides the weight view.
            // The positive branch sets only the text and its color.
            float weight = (float) homeDataList.get(position).getData();
            if (weight <= 0) {
                ((AdapterHomeWeightBinding) holder.viewDataBinding).weightRecord.setText("-");
                ((AdapterHomeWeightBinding) holder.viewDataBinding).weightRecord.setTextColor(mContext.getResources().getColor(R.color.fixed_text_color));
                ((AdapterHomeWeightBinding) holder.viewDataBinding).noWeight.setVisibility(View.VISIBLE);
                ((AdapterHomeWeightBinding) holder.viewDataBinding).weightView.setVisibility(View.GONE);
            } else {
                // Reads the shared "unit" preference. Zero or less selects division by 1000 and
                // the Kg label; any positive value selects division by 454 and the Pound label.
                // setDistance uses the same preference with the same threshold, so both cards
                // switch units together.
                int unit = SharedUtils.getInteger("unit", mContext);
                if (unit <= 0) {
                    // Formats by cutting the float's string form instead of rounding. The
                    // concatenation uses the float's decimal text, which is split at the point;
                    // the fraction is then cut or padded to two digits. 65432 / 1000 = 65.432
                    // splits into "65" and "432" and shows 65.43 followed by the Kg label, while
                    // 65300 gives 65.3, whose single digit is padded to 65.30.
                    String[] strings = (weight / 1000 + "").split("\\.");
                    // Two or more fraction digits are cut, not rounded, so a value that divides to
                    // 65.439 also shows 65.43.
                    if (strings[1].length() >= 2) {
                        ((AdapterHomeWeightBinding) holder.viewDataBinding).weightRecord.setText(strings[0] + "." + strings[1].substring(0, 2) + mContext.getString(R.string.Kg));
                    } else {
                        ((AdapterHomeWeightBinding) holder.viewDataBinding).weightRecord.setText(strings[0] + "." + strings[1] + "0" + mContext.getString(R.string.Kg));
                    }
                } else {
                    // The pound branch uses the same two-digit cut: 65300 / 454 is about 143.8326,
                    // which shows as 143.83 followed by the Pound label.
                    String[] strings = (weight / 454 + "").split("\\.");
                    if (strings[1].length() >= 2) {
                        ((AdapterHomeWeightBinding) holder.viewDataBinding).weightRecord.setText(strings[0] + "." + strings[1].substring(0, 2) + mContext.getString(R.string.Pound));
                    } else {
                        ((AdapterHomeWeightBinding) holder.viewDataBinding).weightRecord.setText(strings[0] + "." + strings[1] + "0" + mContext.getString(R.string.Pound));
                    }
                }
                ((AdapterHomeWeightBinding) holder.viewDataBinding).weightRecord.setTextColor(mContext.getResources().getColor(R.color.step_distance_color));
            }
        } else if (type == 5) {
            // Pressure. Zero or less shows "-" with the "no press" placeholder visible and the
            // pressure view gone. A positive value such as 35 shows "35" in
            // average_rate_txt_color, with the pressure view visible and the placeholder gone.
            int pressure = (int) homeDataList.get(position).getData();
            if (pressure <= 0) {
                ((AdapterHomePressureBinding) holder.viewDataBinding).pressRecord.setText("-");
                ((AdapterHomePressureBinding) holder.viewDataBinding).pressRecord.setTextColor(mContext.getResources().getColor(R.color.fixed_text_color));
                ((AdapterHomePressureBinding) holder.viewDataBinding).noPress.setVisibility(View.VISIBLE);
                ((AdapterHomePressureBinding) holder.viewDataBinding).pressView.setVisibility(View.GONE);
            } else {
                ((AdapterHomePressureBinding) holder.viewDataBinding).pressRecord.setText("" + pressure);
                ((AdapterHomePressureBinding) holder.viewDataBinding).pressRecord.setTextColor(mContext.getResources().getColor(R.color.average_rate_txt_color));
                ((AdapterHomePressureBinding) holder.viewDataBinding).noPress.setVisibility(View.GONE);
                ((AdapterHomePressureBinding) holder.viewDataBinding).pressView.setVisibility(View.VISIBLE);
            }
        } else if (type == 6) {
            // Menses day count. Zero or less shows "-", and a positive count such as 5 shows "5"
            // in submit_button_color. This card has no placeholder views to switch, so only the
            // hint text and its color change.
            int day = (int) homeDataList.get(position).getData();
            if (day <= 0) {
                ((AdapterHomeMensesBinding) holder.viewDataBinding).mensesHint.setText("-");
                ((AdapterHomeMensesBinding) holder.viewDataBinding).mensesHint.setTextColor(mContext.getResources().getColor(R.color.fixed_text_color));
            } else {
                ((AdapterHomeMensesBinding) holder.viewDataBinding).mensesHint.setText(day + "");
                ((AdapterHomeMensesBinding) holder.viewDataBinding).mensesHint.setTextColor(mContext.getResources().getColor(R.color.submit_button_color));
            }
        } else if (type == 7) {
            // Sport summary. The data is a MultiDataCache record, and its e_type selects the title
            // and whether the step and distance blocks appear. Calories and duration are then
            // written after the switch, whatever the type turned out to be.
            MultiDataCache dataCache = (MultiDataCache) homeDataList.get(position).getData();
            // The root's layout params are rewritten on each bind: the bottom margin becomes 10
            // dp, converted to pixels through SizeTransform, and the top margin becomes 0. The
            // params are then assigned back so the view lays out again with the new margins.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.viewDataBinding.getRoot().getLayoutParams();
            params.bottomMargin = (int) SizeTransform.dp2px(10, mContext);
            params.topMargin = 0;
            holder.viewDataBinding.getRoot().setLayoutParams(params);
            // Without a record, nothing else on the card is written, so title, blocks, calories
            // and time keep their previous contents.
            if (dataCache == null) return;

            // e_type drives the switch below. The cases fall into four display shapes: steps and
            // distance, distance only, steps only, and title only. Type 102 instead puts a count
            // into the distance block. Values from 32769 upward have no +1000 alias.
            int workType = dataCache.getE_type();
            // Logs the raw type at error level on every bind of a sport row, so scrolling produces
            // one log line per sport row bound.
            Log.e(TAG, "类型:" + workType);
            // each sport type n is also reported as n + 1000
            switch (workType) {
                // Steps-and-distance shape. Both blocks are made visible before being filled,
                // because a recycled holder may have had them hidden by a title-only type.
                // setSteps writes the count with a styled label, and setDistance scales the stored
                // distance and picks kilometers or miles from the unit preference.
                case 1:
                case 1001:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_1));
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Same shape as case 1 with the second title. Among cases 1 to 5, only the string
                // resource and the order of the title and visibility calls differ, and that order
                // has no effect on the result.
                case 2:
                case 1002:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_2));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 3:
                case 1003:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_3));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 4:
                case 1004:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_4));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 5:
                case 1005:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_5));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Distance-only shape. The step block is hidden and no step text is written; the
                // distance block is shown and filled through setDistance.
                case 6:
                case 1006:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_6));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Title-only shape. Both blocks are hidden, so for this type and its +1000 alias
                // the card shows only the title, the calories and the time written after the
                // switch.
                case 7:
                case 1007:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_7));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Steps-only shape. The step block is shown and filled, and the distance block is
                // hidden. setSteps sits between the two visibility calls, which is harmless
                // because they touch different views.
                case 8:
                case 1008:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_8));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Same steps-only shape as case 8, with the ninth title.
                case 9:
                case 1009:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_9));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Start of a long run of title-only cases, 10 through 75 with their 1010 to 1075
                // aliases. Each differs only in its Sport_name resource, so adding a title-only
                // type means one more case pair and one more string.
                case 10:
                case 1010:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_10));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 11:
                case 1011:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_11));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 12:
                case 1012:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_12));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 13:
                case 1013:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_13));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 14:
                case 1014:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_14));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 15:
                case 1015:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_15));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 16:
                case 1016:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_16));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 17:
                case 1017:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_17));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 18:
                case 1018:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_18));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 19:
                case 1019:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_19));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 20:
                case 1020:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_20));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 21:
                case 1021:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_21));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 22:
                case 1022:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_22));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 23:
                case 1023:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_23));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 24:
                case 1024:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_24));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 25:
                case 1025:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_25));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 26:
                case 1026:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_26));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 27:
                case 1027:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_27));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 28:
                case 1028:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_28));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 29:
                case 1029:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_29));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 30:
                case 1030:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_30));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 31:
                case 1031:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_31));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 32:
                case 1032:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 33:
                case 1033:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_33));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 34:
                case 1034:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_34));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 35:
                case 1035:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_35));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 36:
                case 1036:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_36));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 37:
                case 1037:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_37));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 38:
                case 1038:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_38));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 39:
                case 1039:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_39));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 40:
                case 1040:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_40));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 41:
                case 1041:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_41));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 42:
                case 1042:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_42));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 43:
                case 1043:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_43));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 44:
                case 1044:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_44));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 45:
                case 1045:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_45));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 46:
                case 1046:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_46));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 47:
                case 1047:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_47));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 48:
                case 1048:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_48));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 49:
                case 1049:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_49));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 50:
                case 1050:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_50));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 51:
                case 1051:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_51));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 52:
                case 1052:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_52));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 53:
                case 1053:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_53));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 54:
                case 1054:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_54));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 55:
                case 1055:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_55));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 56:
                case 1056:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_56));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 57:
                case 1057:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_57));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 58:
                case 1058:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_58));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 59:
                case 1059:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_59));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 60:
                case 1060:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_60));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 61:
                case 1061:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_61));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 62:
                case 1062:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_62));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 63:
                case 1063:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_63));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 64:
                case 1064:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_64));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 65:
                case 1065:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_65));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 66:
                case 1066:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_66));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 67:
                case 1067:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_67));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 68:
                case 1068:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_68));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 69:
                case 1069:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_69));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 70:
                case 1070:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_70));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 71:
                case 1071:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_71));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 72:
                case 1072:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_72));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 73:
                case 1073:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_73));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 74:
                case 1074:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_74));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 75:
                case 1075:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_75));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Cases 76 to 81 and their aliases return to the steps-and-distance shape of cases
                // 1 to 5, so both blocks are shown and filled again.
                case 76:
                case 1076:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_76));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 77:
                case 1077:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_77));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 78:
                case 1078:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_78));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 79:
                case 1079:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_79));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 80:
                case 1080:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_80));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 81:
                case 1081:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_81));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Distance-only, like case 6: the step block is hidden and no step text is
                // written.
                case 82:
                case 1082:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_82));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Title-only, like case 7: both blocks are hidden.
                case 83:
                case 1083:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_83));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Cases 84 and 85 use the steps-only shape of cases 8 and 9: the step block is
                // shown and filled, and the distance block is hidden.
                case 84:
                case 1084:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_84));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 85:
                case 1085:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_85));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Title-only run from 86 through 101 and 1086 through 1101. Both blocks are hidden
                // in every case of this run.
                case 86:
                case 1086:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_86));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 87:
                case 1087:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_87));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 88:
                case 1088:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_88));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 89:
                case 1089:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_89));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 90:
                case 1090:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_90));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 91:
                case 1091:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_91));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 92:
                case 1092:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_92));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 93:
                case 1093:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_93));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 94:
                case 1094:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_94));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 95:
                case 1095:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_95));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 96:
                case 1096:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_96));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 97:
                case 1097:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_97));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 98:
                case 1098:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_98));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 99:
                case 1099:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_99));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 100:
                case 1100:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_100));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 101:
                case 1101:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_101));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Count-style case. The distance block is shown, but setJumpRope fills it: it
                // prints the record's distance field as a whole number followed by the Order
                // label, with no scaling and no unit preference.
                case 102:
                case 1102:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_102));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    // The float distance is cast to int inside setJumpRope, so a stored 120.9
                    // shows as 120.
                    setJumpRope(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Title-only run from 103 through 126 and their 1103 to 1126 aliases.
                case 103:
                case 1103:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_103));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 104:
                case 1104:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_104));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 105:
                case 1105:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_105));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 106:
                case 1106:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_106));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 107:
                case 1107:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_107));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 108:
                case 1108:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_108));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 109:
                case 1109:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_109));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 110:
                case 1110:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_110));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 111:
                case 1111:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_111));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 112:
                case 1112:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_112));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 113:
                case 1113:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_113));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 114:
                case 1114:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_114));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 115:
                case 1115:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_115));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 116:
                case 1116:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_116));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 117:
                case 1117:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_117));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 118:
                case 1118:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_118));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 119:
                case 1119:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_119));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 120:
                case 1120:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_120));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 121:
                case 1121:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_121));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 122:
                case 1122:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_122));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 123:
                case 1123:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_123));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 124:
                case 1124:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_124));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 125:
                case 1125:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_125));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 126:
                case 1126:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_126));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Types from 32769 have no +1000 alias and set visibility before the title. Cases
                // 32769 to 32773 all use the steps-and-distance shape.
                case 32769:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32769));
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 32770:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32770));
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 32771:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32771));
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 32772:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32772));
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                case 32773:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32773));
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Step block hidden, distance block shown. setSteps still writes the step text
                // into the hidden block, so only the distance is visible.
                case 32774:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.VISIBLE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32774));
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    setDistance(dataCache.getDistance(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkDistance);
                    break;
                // Title-only: both blocks are hidden.
                case 32775:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32775));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Cases 32776 and 32777 use the steps-only shape: the step block is shown and
                // filled, and the distance block is hidden.
                case 32776:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32776));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 32777:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32777));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.VISIBLE);
                    setSteps(dataCache.getSteps(), ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkStep);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Cases 32778 to 32783 are title-only.
                case 32778:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32778));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 32779:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32779));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 32780:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32780));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 32781:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32781));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 32782:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32782));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                case 32783:
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTitle.setText(mContext.getString(R.string.Sport_name_32783));
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).stepLayout.setVisibility(View.GONE);
                    ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).distanceLayout.setVisibility(View.GONE);
                    break;
                // Any other type changes neither the title nor the block visibility, so the row
                // keeps what its holder last showed for an earlier record. Calories and time below
                // are still updated.
                default:
                    break;
            }
            // Calories and duration come from the record for every sport type, including types
            // that reached the default case.
            int calorie = dataCache.getCalorie();
            int time = dataCache.getDuration();
            String kila = mContext.getString(R.string.Kilocalorie);
            // Integer division by 1000 truncates, so 245,678 becomes "245" followed by the
            // Kilocalorie label, and anything under 1000 shows as "0".
            String cal_str = (calorie / 1000) + kila;
            // The spans below turn the label grey and set it to 10, starting where the label first
            // occurs and running to the end. The number keeps the style defined in the layout. The
            // true flag of AbsoluteSizeSpan makes the 10 a dip value.
            SpannableString sc = new SpannableString(cal_str);
            sc.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fixed_text_color)), cal_str.indexOf(kila), cal_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sc.setSpan(new AbsoluteSizeSpan(10, true), cal_str.indexOf(kila), cal_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkCalorie.setText(sc);
            // Duration is split from a seconds count: 3725 gives 1 hour; 3725 % 3600 = 125, and
            // 125 / 60 = 2 minutes.
            int hour = time / 3600;
            int min = time % 3600 / 60;
            // The remaining seconds equal time % 60, so 125 leaves 5, and the card reads 01:02:05.
            // Each part is zero-padded only when it is below 10, so a 100-hour duration prints
            // three hour digits.
            int sed = time % 3600 % 60;
            ((AdapterHomeOutdoorWalkBinding) holder.viewDataBinding).walkTime.setText(
                    (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min) + ":" + (sed < 10 ? "0" + sed : sed)
            );
        }
    }

    /**
     * Returns the item's own type. It needs a non-null list and item at the position, and the
     * value must be one that onCreateViewHolder and onBindViewHolder treat the same way.
     */
    @Override
    public int getItemViewType(int position) {
        return homeDataList.get(position).getType();
    }

    /**
     * Handles one drag step reported through TouchHelpInterface. It swaps the two entries, tells
     * RecyclerView about the move, and saves each item's current index under a per-type key in the
     * home_list_order preference. Last, it rebinds every row through onItemClear, so positions
     * captured by click listeners follow the new order.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Adapter positions of the dragged holder and the target holder, read at the moment the
        // move is reported.
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Both positions must be below the list size. Otherwise the list, the saved order and the
        // animation stay unchanged, but onItemClear still runs at the end.
        if (fromPosition < homeDataList.size() && toPosition < homeDataList.size()) {
            // The data swap happens before the notify call, so any bind triggered by the move
            // animation reads the already reordered list.
            Collections.swap(homeDataList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // The saved order JSON is loaded and updated instead of rebuilt, so keys not rewritten
            // in the loop keep their earlier values. A null or empty string starts a new object. A
            // non-empty value must parse as a JSON object, because getAsJsonObject throws for
            // anything else.
            String order = SharedUtils.getString("home_list_order", mContext);
            JsonObject jsonObject;
            if (!TextUtils.isEmpty(order))
                jsonObject = new JsonParser().parse(order).getAsJsonObject();
            else
                jsonObject = new JsonObject();

            // Records the current index of each item as a string under its type's key; a
            // heart-rate row now at index 2 writes heart_rate_order = "2". Keys are written in
            // list order, so when several items map to the same key, the last index wins.
            for (int i = 0; i < homeDataList.size(); i++) {
                int type = homeDataList.get(i).getType();
                if (type == 1) {
                    jsonObject.addProperty("heart_rate_order", i + "");
                } else if (type == 2) {
                    jsonObject.addProperty("sleep_order", i + "");
                } else if (type == 3) {
                    jsonObject.addProperty("blood_oxygen_order", i + "");
                } else if (type == 4) {
                    jsonObject.addProperty("weight_order", i + "");
                } else if (type == 5) {
                    jsonObject.addProperty("stress_order", i + "");
                } else if (type == 6) {
                    jsonObject.addProperty("period_order", i + "");
                } else {
                    // Types outside 1 to 6 share the multi_sport_order key, just as they share the
                    // sport layout in onCreateViewHolder.
                    jsonObject.addProperty("multi_sport_order", i + "");
                }
            }
            // The order is written back after every accepted move, so the saved order follows each
            // drag step instead of only the final drop.
            SharedUtils.cacheString("home_list_order", jsonObject.toString(), mContext);
        }
        // Runs even when the position check failed, so every drag callback ends in a full rebind.
        onItemClear(source);
    }

    /**
     * A swipe dismissal is accepted and ignored; the row and the list stay unchanged.
     */
    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder source) {

    }

    /**
     * Selection start needs no work here; the row is left as it is.
     */
    @Override
    public void onItemSelect(RecyclerView.ViewHolder target) {
    }

    /**
     * Marks every row as changed, with TAG as the payload. No payload-aware bind is overridden, so
     * each row RecyclerView rebinds runs the full onBindViewHolder, which refreshes its texts and
     * the position its click listener captures.
     */
    @Override
    public void onItemClear(RecyclerView.ViewHolder target) {
        notifyItemRangeChanged(0, homeDataList.size(), TAG);
    }

    /**
     * Holder that keeps the untyped binding of its layout. onBindViewHolder casts it to the
     * generated class matching the view type the holder was created for.
     */
    class HomeHold extends RecyclerView.ViewHolder {

        ViewDataBinding viewDataBinding;

        public HomeHold(@NonNull View itemView, ViewDataBinding viewDataBinding) {
            super(itemView);
            this.viewDataBinding = viewDataBinding;
        }
    }

    /**
     * Callback for row taps. It receives the adapter position captured at the row's most recent
     * bind, which onItemClear keeps current after drags.
     */
    public interface HomeItemClickListener {
        void itemClickListener(int position);
    }

    /**
     * Tears the adapter down. It empties the list, which is the caller's list held by reference,
     * then drops both references, so getItemCount reports 0. No notify call is made, so it is
     * meant for after the adapter is detached, because any later bind or format would read the
     * null context.
     */
    public void destroyAdapter() {
        mContext = null;
        if (homeDataList != null) {
            homeDataList.clear();
            homeDataList = null;
        }
    }

    /**
     * Shows a step count followed by the Steps label, with only the label grey and 10 dip. For
     * 8532, the text is "8532" plus the label, and the spans start at the index where indexOf
     * finds the label after the digits.
     */
    private void setSteps(int steps, TextView textView) {
        String s = mContext.getString(R.string.Steps);
        String step_str = steps + s;
        SpannableString sc = new SpannableString(step_str);
        sc.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fixed_text_color)), step_str.indexOf(s), step_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sc.setSpan(new AbsoluteSizeSpan(10, true), step_str.indexOf(s), step_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sc);
    }

    /**
     * Turns the stored distance into text with two decimals and a unit label, chosen by the same
     * "unit" preference as the weight card: zero or less gives kilometers, positive gives miles.
     * The value is divided by 100 and then by 1000 before formatting, so 523,400 becomes 5.234 and
     * shows as 5.23 followed by the Kilometer label.
     */
    private void setDistance(float distance, TextView textView) {
        String measure_name;
        String distance_str;
        // Read on every call, so a unit change in preferences appears on the next bind without
        // recreating the adapter.
        int unit = SharedUtils.getInteger("unit", mContext);
        if (unit <= 0) {
            measure_name = mContext.getString(R.string.Kilometer);
            // Cutting and padding work as on the weight card: 500,000 becomes 5.0, whose single
            // fraction digit is padded to 5.00, while 5.239 is cut to 5.23.
            String[] strings = (distance / 100 / 1000 + "").split("\\.");
            if (strings[1].length() >= 2)
                distance_str = strings[0] + "." + strings[1].substring(0, 2) + measure_name;
            else
                distance_str = strings[0] + "." + strings[1] + "0" + measure_name;
        } else {
            measure_name = mContext.getString(R.string.Mile);
            // The mile branch multiplies the scaled value by 0.621, so 5.234 becomes about 3.2503
            // and shows as 3.25 followed by the Mile label, with the same two-digit cut.
            String[] strings = (distance / 100 / 1000 * 0.621f + "").split("\\.");
            if (strings[1].length() >= 2)
                distance_str = strings[0] + "." + strings[1].substring(0, 2) + measure_name;
            else
                distance_str = strings[0] + "." + strings[1] + "0" + measure_name;
        }
        SpannableString sc = new SpannableString(distance_str);
        // Styling starts where indexOf finds the unit name, so the number keeps the view's default
        // color and size and only the label is grey and 10 dip.
        sc.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fixed_text_color)), distance_str.indexOf(measure_name), distance_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sc.setSpan(new AbsoluteSizeSpan(10, true), distance_str.indexOf(measure_name), distance_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sc);
    }

    /**
     * Shows the distance field as a whole count followed by the Order label, for the count-style
     * sport case. The cast to int drops the fraction toward zero, with no division or unit
     * conversion.
     */
    private void setJumpRope(float distance, TextView textView) {
        String measure_name = mContext.getString(R.string.Order);
        String count_str = (int) distance + measure_name;
        SpannableString sc = new SpannableString(count_str);
        // The Order string is fetched again for indexOf. It equals measure_name, so the color and
        // size spans cover exactly the label after the count.
        sc.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fixed_text_color)), count_str.indexOf(mContext.getString(R.string.Order)), count_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sc.setSpan(new AbsoluteSizeSpan(10, true), count_str.indexOf(mContext.getString(R.string.Order)), count_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sc);
    }
}

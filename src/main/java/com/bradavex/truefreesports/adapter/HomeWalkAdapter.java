/*
 * Fills item_walk cards from a list of MultiDataCache sport records, and through the isItemHeader
 * and getGroupName overrides of MultiSportAdapter marks where each calendar month of records
 * begins. onBindViewHolder writes calories, sport name and image, an extra icon for types above
 * 5000, duration and start time. It then hands steps and distance to setSteps and setDistance,
 * which consult the per-type ShowSportData list chosen by type modulo 1000. Row taps go to the
 * OnItemClick listener, distances use the unit of the user read in the constructor, and
 * destroyAdapter drops the context and empties the list.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.ShowSportData;
import com.bradavex.truefreesports.databinding.ItemWalkBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.bradavex.truefreesports.utils.SportUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeWalkAdapter extends MultiSportAdapter<HomeWalkAdapter.WomenViewHolder> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Stored as given, not copied; destroyAdapter clears this same list object.
     */
    private List<MultiDataCache> multiDataCaches;
    private Context mContext;
    /**
     * Overwritten by every setSteps and setDistance call with the list for the record being bound.
     */
    private List<ShowSportData> mShowSportData;
    /**
     * Fetched once at construction; null or uUnit 0 selects kilometres, and any other uUnit
     * selects miles.
     */
    Person person;
    /**
     * All patterns use the default locale: day and overseasDay leave out the year, year and
     * overseasYear include it, and sdfTime shows 24-hour time.
     */
    private SimpleDateFormat day = new SimpleDateFormat("MM/dd");
    private SimpleDateFormat year = new SimpleDateFormat("yyyy/MM/dd");

    private SimpleDateFormat overseasDay = new SimpleDateFormat("dd/MM");
    private SimpleDateFormat overseasYear = new SimpleDateFormat("dd/MM/yyyy");

    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");

    public HomeWalkAdapter(List<MultiDataCache> data, Context context) {
        this.mContext = context;
        this.multiDataCaches = data;
        person = UIDataProvider.getUserInfo();
    }

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void clickItem(int location);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public WomenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_walk, parent, false);
        WomenViewHolder womenViewHolder = new WomenViewHolder(viewDataBinding.getRoot(), viewDataBinding);
        return womenViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WomenViewHolder holder, int position) {
        if (multiDataCaches != null) {
            MultiDataCache sportData = multiDataCaches.get(position);
            if (sportData != null) {
                // The listener captures the position at bind time and passes it to OnItemClick
                // only if one has been set.
                holder.itemView.setOnClickListener(view -> {
                    if (null != onItemClick) {
                        onItemClick.clickItem(position);
                    }
                });
                int e_type = sportData.getE_type();
                int calorie = sportData.getCalorie();
                sportData.getDuration();



                String kilocalorie = mContext.getString(R.string.Kilocalorie);
                // Calories are integer-divided by 1000, so 12345 shows as "12" followed by the
                // kilocalorie string, and only that suffix is drawn grey at 14 dp.
                String calorieUnit0 = calorie/1000 + kilocalorie;
                SpannableString calorieUnit = new SpannableString(calorieUnit0);
                calorieUnit.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_959FA7)), calorieUnit0.indexOf(kilocalorie), calorieUnit0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                calorieUnit.setSpan(new AbsoluteSizeSpan(14, true), calorieUnit0.indexOf(kilocalorie), calorieUnit0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((ItemWalkBinding)holder.viewDataBinding).walkDistance.setText(calorieUnit);
                // ivApp is shown only for types strictly greater than 5000; 5000 itself hides it.
                if (e_type>5000){
                    ((ItemWalkBinding)holder.viewDataBinding).ivApp.setVisibility(View.VISIBLE);
                }else {
                    ((ItemWalkBinding)holder.viewDataBinding).ivApp.setVisibility(View.GONE);
                }

                ((ItemWalkBinding) holder.viewDataBinding).walkTitle.setText(SportUtils.getInstance().getSportName(mContext, e_type));
                ((ItemWalkBinding) holder.viewDataBinding).ivOutWalk.setImageResource(SportUtils.getInstance().getSportImage(mContext, e_type));
                // Both helpers fetch the ShowSportData list for e_type themselves and decide from
                // it whether steps or distance appear.
                setSteps(sportData.getSteps(), ((ItemWalkBinding) holder.viewDataBinding).walkStep, ((ItemWalkBinding) holder.viewDataBinding).stepLayout, e_type);
                // setDistance replaces the calorie text on walkDistance only when it gets past all
                // its checks; for types 2000–5000, out-of-range types, or types without distance,
                // the calories stay.
                setDistance(sportData.getDistance(), ((ItemWalkBinding) holder.viewDataBinding).walkDistance, e_type);
                ((ItemWalkBinding) holder.viewDataBinding).tvKmTime.setText(DataUtils.timeConversion(sportData.getDuration()));
                // For any result other than 0, a date is shown instead of a time, and the pattern
                // with the year is chosen when the result is 4.
                if (DataUtils.descriptiveData(sportData.getBegin_time_stamp()) == 0) {//今日
                    ((ItemWalkBinding) holder.viewDataBinding).walkTime.setText(sdfTime.format(new Date(sportData.getBegin_time_stamp())));
                } else {
                    // Chinese uses month-first patterns (MM/dd, yyyy/MM/dd); every other language
                    // uses day-first ones (dd/MM, dd/MM/yyyy).
                    if (LanguageUtils.isChinese()) {
                        if (DataUtils.descriptiveData(sportData.getBegin_time_stamp()) != 4) {
                            ((ItemWalkBinding) holder.viewDataBinding).walkTime.setText(day.format(new Date(sportData.getBegin_time_stamp())));
                        } else {
                            ((ItemWalkBinding) holder.viewDataBinding).walkTime.setText(year.format(new Date(sportData.getBegin_time_stamp())));
                        }
                    } else {
                        if (DataUtils.descriptiveData(sportData.getBegin_time_stamp()) != 4) {
                            ((ItemWalkBinding) holder.viewDataBinding).walkTime.setText(overseasDay.format(new Date(sportData.getBegin_time_stamp())));
                        } else {
                            ((ItemWalkBinding) holder.viewDataBinding).walkTime.setText(overseasYear.format(new Date(sportData.getBegin_time_stamp())));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return multiDataCaches == null ? 0 : multiDataCaches.size();
    }

    @Override
    public boolean isItemHeader(int position) {
        // Records of one month form a single group only when they sit next to each other in the
        // list.
        return position == 0 || !getGroupName(position).equals(getGroupName(position - 1));
    }

    /**
     * The month of the record, e.g. "2024-03".
     */
    @Override
    public String getGroupName(int position) {
        // Returns "" for a null list or an index outside 0..size-1; otherwise it builds a new
        // SimpleDateFormat on each call, using the default locale.
        MultiDataCache cache = multiDataCaches == null || position < 0 || position >= multiDataCaches.size() ? null : multiDataCaches.get(position);
        return cache == null ? "" : new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(cache.getBegin_time_stamp()));
    }

    /**
     * Keeps the binding made by DataBindingUtil, which onBindViewHolder casts to ItemWalkBinding
     * to reach the views.
     */
    class WomenViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding viewDataBinding;

        public WomenViewHolder(View itemView, ViewDataBinding viewDataBinding) {
            super(itemView);
            this.viewDataBinding = viewDataBinding;
        }
    }

    /**
     * 这里是步数
     */
    private void setSteps(int steps, TextView view, LinearLayout linearLayout, int type) {
        mShowSportData = SportUtils.getInstance().getShowSportData(mContext, type);
        // Types 2000 through 5000 always hide the step row, whatever the fetched list holds.
        if (type >= 2000 && type <= 5000) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        // The type modulo 1000 is a one-based index into mShowSportData, so 1003 gives 3 and reads
        // element 2; a result of 0, or one past the list size, hides the row.
        int sportType = getSportType(type);
        if (mShowSportData == null || sportType < 1 || sportType > mShowSportData.size()) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        if (!mShowSportData.get(sportType - 1).isStep()) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        view.setText(String.valueOf(steps));
    }

    /**
     * 这里是距离
     */
    private void setDistance(float distance, TextView view, int type) {
        mShowSportData = SportUtils.getInstance().getShowSportData(mContext, type);
        if (type >= 2000 && type <= 5000) {
            return;
        }

        int sportType = getSportType(type);
        if (mShowSportData == null || sportType < 1 || sportType > mShowSportData.size()) {
            return;
        }

        if (!mShowSportData.get(sportType - 1).isDistance()) {
            return;
        }
        Log.e(TAG,"获取到的距离:"+distance);
                /*1公里=1000米
                1公里≈0.621英里*/
        String distanceUnit,KM;
        if (person!=null&&person.uUnit != 0) {
            // The raw value is divided by 100 and then by 1000 before the 0.621 mile factor, so
            // 523456 becomes 5.23456 and then about 3.2506.
            double n2f = distance * 1.0 / 100.0;
            n2f =n2f/1000.0*0.621f;
            distanceUnit = mContext.getString(R.string.Mile);
            // Cuts the decimal string after two digits rather than rounding, so 3.2506… gives
            // "3.25"; a one-digit fraction is padded, so 0.0 gives "0.00".
            String[] split = ("" + n2f).split("\\.");
            String s = split[1].length()>=2?split[0]+"."+split[1].substring(0, 2):split[0]+"."+split[1]+"0";
            KM = s + distanceUnit;

        } else {
            // The kilometre path uses the same scaling without the mile factor: 523456 gives
            // "5.23", and 200000 gives 2.0, which is padded to "2.00".
            double n2f = distance * 1.0 / 100.0;
            n2f =n2f/1000.0;
            distanceUnit = mContext.getString(R.string.Kilometer);
            String[] split = ("" + n2f).split("\\.");
            String s = split[1].length()>=2?split[0]+"."+split[1].substring(0, 2):split[0]+"."+split[1]+"0";
            KM = s + distanceUnit;

        }

        SpannableString spanString = new SpannableString(KM);
        // Only the unit suffix, located by indexOf, is coloured fixed_text_color and sized 14 dp;
        // the number keeps the TextView's own style.
        spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fixed_text_color)), KM.indexOf(distanceUnit), KM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(14, true), KM.indexOf(distanceUnit), KM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);


    }


    /**
     * Casting drops the fraction, so 120.7 becomes "120", which is followed by the Order string
     * styled like the distance unit.
     */
    private void setJumpRope(float distance, TextView view) {
        int i2f = (int) distance;
        String KM = i2f + mContext.getString(R.string.Order);
        SpannableString spanString = new SpannableString(KM);
        spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fixed_text_color)), KM.indexOf(mContext.getString(R.string.Order)), KM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(14, true), KM.indexOf(mContext.getString(R.string.Order)), KM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
    }

    private int getSportType(int type) {
        // Keeps the last three decimal digits, so 2015 gives 15, which setSteps and setDistance
        // use as a one-based index.
        return type%1000;
    }

    /**
     *  释放Context并清空数据
     */
    public void destroyAdapter(){
            // After this, getItemCount returns 0; clear() also empties the list the caller passed
            // to the constructor, since it is the same object.
            mContext = null;
            if (multiDataCaches!=null){
                multiDataCaches.clear();
                multiDataCaches =null;
            }
    }
}

/*
 * Shows one row per SportDetails item: a localized title chosen by the item's type code and a
 * value formatted from its num. Pace is shown in metric or converted form depending on the unit
 * passed to setSportData. Rows are inflated from item_sport, and SportViewHolder binds their
 * TextViews through ButterKnife.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportDetails;
import com.bradavex.truefreesports.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SportAdapter extends RecyclerView.Adapter<SportAdapter.SportViewHolder> {

    private Context mContext;
    private List<SportDetails> mSportDetails;
    /**
     * 0 or less selects the per-kilometre pace branch. Any positive value makes onBindViewHolder
     * divide num by 0.621 before formatting.
     */
    private int mUnit;

    public SportAdapter(Context context) {
        this.mContext = context;
        mSportDetails = new ArrayList<>();
    }

    /**
     * A null list keeps the current data, but the unit is still updated. Nothing is refreshed
     * here, so the caller has to notify the adapter after setting data.
     */
    public void setSportData(List<SportDetails> sportDetailsList, int unit) {
        mUnit = unit;
        if (sportDetailsList != null)
            mSportDetails = sportDetailsList;
    }

    @Override
    public SportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sport, viewGroup, false);
        return new SportViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SportViewHolder holder, int position) {

        if (mSportDetails.size() != 0) {
            // The bpm label is hidden on every bind and shown again only for type 4. Without this
            // reset, a reused row would keep the label from an earlier heart-rate row.
            holder.tvBpm.setVisibility(View.GONE);
            SportDetails sportDetail = mSportDetails.get(position);
            int num = sportDetail.getNum();
            int type = sportDetail.getType();
            String title = "";
            String content = "";
            // Codes 1 to 6 choose a title and a format. Any other code leaves title and content
            // empty, so the checks below skip the setText calls and a reused row keeps its old
            // text.
            switch (type) {
                case 1:
                    title = mContext.getResources().getString(R.string.Exercise_duration);
                    String time = DataUtils.timeConversion(num);
                    content = time;
                    break;
                case 2:
                    title = mContext.getResources().getString(R.string.Pace);
                    // The seconds are split into minutes and seconds with zero padding. For
                    // example, num 300 gives "5′00″" and num 65 gives "1′05″".
                    if (mUnit <= 0){//公里
                        int minute = num / 60;
                        int temp = num - minute * 60;
                        content = minute + "′" + (temp < 10 ? "0" + temp : temp) + "″";
                    }else {
                        // The cast truncates the result. For example, 300 / 0.621 is about 483.09,
                        // which becomes 483 and shows as "8′03″".
                        num = (int) (num / 0.621f);
                        int minute = num / 60;
                        int temp = num % 60;
                        content = minute + "′" + (temp < 10 ? "0" + temp : temp) + "″";
                    }
                    if (TextUtils.isEmpty(content)) {
                        content = "0″";
                    }
                    break;
                case 3:
                    title = mContext.getResources().getString(R.string.Calorie);
                    // Integer division drops the remainder, so 2500 shows as "2" and anything
                    // under 1000 shows as "0".
                    content = num / 1000 + "";
                    break;
                case 4:
                    holder.tvBpm.setVisibility(View.VISIBLE);
                    title = mContext.getResources().getString(R.string.HeartRate);
                    // A heart rate of 0 shows as "--" rather than "0".
                    if (num == 0) {
                        content = "--";
                    } else {
                        content = num + "";
                    }
                    break;
                case 5:
                    title = mContext.getResources().getString(R.string.Step);
                    content = num + "";
                    break;
                case 6:
                    title = mContext.getResources().getString(R.string.Step_freq_explain);
                    content = num + "";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(title)) {
                holder.tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                holder.tvContent.setText(content);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mSportDetails.size();
    }

    /**
     * The three fields start null and are filled by ButterKnife.bind in the constructor. They must
     * exist before onBindViewHolder touches them.
     */
    static class SportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvBpm)
        TextView tvBpm;

        public SportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders up to seven PaceSpeed entries as rows, each with a progress bar, a number label and a
 * minute/second pace text. Each bar's maximum is the entry's total pace time and its progress is
 * the entry's step pace, raised to at least 30 % of the total. The first row uses a separate
 * progress drawable and is the only row that shows the describe view. The stored "unit" setting
 * decides whether the pace is shown as stored or divided by 0.621 first.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.PaceSpeed;
import com.bradavex.truefreesports.databinding.AdapterMultiPaceBinding;

import java.util.List;

public class PaceAdapter extends RecyclerView.Adapter<PaceAdapter.PaceHoldView> {

    private final String TAG = this.getClass().getSimpleName();

    private List<PaceSpeed> speedList;

    private Context mContext;

    public PaceAdapter(List<PaceSpeed> paceList, Context context) {
        speedList = paceList;
        mContext = context;
    }

    @NonNull
    @Override
    public PaceHoldView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_multi_pace, parent, false);
        PaceHoldView holdView = new PaceHoldView(binding.getRoot(), (AdapterMultiPaceBinding) binding);
        return holdView;
    }

    @Override
    public void onBindViewHolder(@NonNull PaceHoldView holder, int position) {
        if (speedList == null || speedList.isEmpty()) return;

        PaceSpeed speed = speedList.get(position);
        holder.bindingHold.paceProgress.setMax(speed.getTotalPaceTime());

        int progressTime;
        // Progress has a floor of 30 % of the total. With a total of 600 and a step pace of 100,
        // 100 < 180, so the bar shows 180. A step pace of 250 is shown as is.
        if (speed.getStepPace() < speed.getTotalPaceTime() * 0.3) {
            progressTime = (int) (speed.getTotalPaceTime() * 0.3);
        } else {
            progressTime = speed.getStepPace();
        }
        // The animated setProgress overload exists only from API 24 (N), so older devices set the
        // progress without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.bindingHold.paceProgress.setProgress(progressTime, true);
        } else {
            holder.bindingHold.paceProgress.setProgress(progressTime);
        }
        // Row 0 is styled differently. The else branch resets the drawable and hides paceDescribe
        // when a recycled first-row view is reused for another position.
        if (position == 0) {
            holder.bindingHold.paceProgress.setProgressDrawable(mContext.getDrawable(R.drawable.fast_pace_progress));
            holder.bindingHold.paceDescribe.setVisibility(View.VISIBLE);
        } else {
            holder.bindingHold.paceProgress.setProgressDrawable(mContext.getDrawable(R.drawable.pace_grogress));
            holder.bindingHold.paceDescribe.setVisibility(View.GONE);
        }
        holder.bindingHold.paceNumber.setText(speed.getNumTxt());

        int unit = SharedUtils.getInteger("unit", mContext);
        // The step pace is split as seconds into minutes and seconds, each padded to two digits.
        // For example, 305 gives 05′05″.
        if (unit <= 0) {
            int minute = speed.getStepPace() / 60;
            int second = speed.getStepPace() % 60;
            holder.bindingHold.paceTime.setText((minute < 10 ? "0" + minute : minute) + "′" + (second < 10 ? "0" + second : second) + "″");
        } else {
            // Any other unit value divides the step pace by 0.621 and truncates before splitting.
            // For example, 300 becomes 483, shown as 08′03″.
            int newTime = (int) (speed.getStepPace() / 0.621f);
            int minute = newTime / 60;
            int second = newTime % 60;
            holder.bindingHold.paceTime.setText((minute < 10 ? "0" + minute : minute) + "′" + (second < 10 ? "0" + second : second) + "″");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is capped at seven, so a list of ten shows only its first seven entries.
        return speedList == null ? 0 : speedList.size() > 7 ? 7 : speedList.size();
    }

    class PaceHoldView extends RecyclerView.ViewHolder {

        AdapterMultiPaceBinding bindingHold;

        public PaceHoldView(@NonNull View itemView, AdapterMultiPaceBinding binding) {
            super(itemView);
            bindingHold = binding;
        }
    }

    /**
     * After this call, getItemCount returns 0 and onBindViewHolder returns early.
     */
    public void destroyAdapter() {
        speedList = null;
        mContext = null;
    }
}

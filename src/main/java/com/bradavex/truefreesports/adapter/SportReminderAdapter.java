/*
 * Lists sport-reminder cycles as toggleable titles on top of the project's BaseAdapter, which
 * supplies dataList and the data-binding holder. A tap flips the title's selected state at once.
 * The bean's select flag and the listener callback are updated only while a listener is set, and
 * the callback receives the whole list.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.databinding.AdapterSportReminderBinding;

import java.util.List;

public class SportReminderAdapter extends BaseAdapter<AdapterSportReminderBinding, SportSetting.ReminderCycle> {
    private OnListener mListener;

    public SportReminderAdapter(Context context, List<SportSetting.ReminderCycle> list) {
        super(context, list);
    }

    @Override
    public int getResId() {
        return R.layout.adapter_sport_reminder;
    }

    @Override
    public void setUI(int i, BaseHoldView<AdapterSportReminderBinding> baseHoldView) {
        super.setUI(i, baseHoldView);
        SportSetting.ReminderCycle reminderCycle = dataList.get(i);
        baseHoldView.bindingHold.tvTitle.setText(reminderCycle.getName());
        baseHoldView.bindingHold.tvTitle.setSelected(reminderCycle.isSelect());
        // The view's selected state is the source of truth on click. Without a listener, the view
        // toggles but the bean keeps its old flag, so a rebind restores the old state.
        baseHoldView.bindingHold.tvTitle.setOnClickListener(view -> {
            baseHoldView.bindingHold.tvTitle.setSelected(!baseHoldView.bindingHold.tvTitle.isSelected());
            if (mListener != null){
                dataList.get(i).setSelect(baseHoldView.bindingHold.tvTitle.isSelected());
                mListener.onItemClick(dataList);
            }
        });
    }

    public void setOnListener(OnListener listener){
        this.mListener = listener;
    }

    public interface OnListener{
        void onItemClick(List<SportSetting.ReminderCycle> reminderCycleList);
    }
}

/*
 * List adapter for device reminders. Each row shows the reminder's content, a time label built
 * from its week-cycle bit mask, hour and minute, a clock icon and an on/off switch. Flipping the
 * switch writes the new state into the reminder's sw field and passes the checked state and
 * position to the RemindSwitchListener set by the caller. onDestroy drops that listener before the
 * base class cleanup.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RemindEvent;
import com.bradavex.truefreesports.databinding.AdapterEventListBinding;

import java.util.List;

public class AlarmListAdapter extends BaseAdapter<AdapterEventListBinding, RemindEvent> {
    private RemindSwitchListener remindSwitchListener;

    public AlarmListAdapter(Context context, List<RemindEvent> dataList) {
        super(context, dataList);

    }

    @Override
    public int getResId() {
        return R.layout.adapter_event_list;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterEventListBinding> holder) {
        super.setUI(position, holder);
        Log.e(TAG, "刷新界面");
        EABleReminderIndex eaBleReminderIndex = dataList.get(position).getEaBleReminderIndex();

        holder.bindingHold.eventName.setText(eaBleReminderIndex.getContent());
        // The old listener is detached before setChecked, so checking the switch in code on a
        // recycled row does not report a change for another reminder.
        holder.bindingHold.eventSwitch.setOnCheckedChangeListener(null);

        byte week_cycle_bit = (byte) eaBleReminderIndex.getWeek_cycle_bit();
        boolean isSwitchOn =false;
        String time = "";
        // 0x7f means all seven day bits are set. The label is Everyday followed directly by
        // zero-padded HH:mm, for example the Everyday string plus 07:05 for hour 7, minute 5.
        if (week_cycle_bit == 0x7f) { //循环
            isSwitchOn = true;
            time += mContext.getString(R.string.Everyday);
            time += eaBleReminderIndex.getHour() < 10 ? "0" + eaBleReminderIndex.getHour() : eaBleReminderIndex.getHour() + "";
            time += ":";
            time += eaBleReminderIndex.getMinute() < 10 ? "0" + eaBleReminderIndex.getMinute() : eaBleReminderIndex.getMinute() + "";
        } else {
            isSwitchOn = true;
            // The & 0xFF makes the value unsigned, and padding to eight characters fixes the
            // positions. Index 7 is bit 0 and is read as Sunday, and index 1 is bit 6 and is read
            // as Saturday; index 0 (bit 7) is never read.
            String bString = Integer.toBinaryString(week_cycle_bit & 0xFF);
            if (bString.length() < 8) {
                int padding = 8 - bString.length();
                for (int i = 0; i < padding; i++) {
                    bString = "0" + bString;
                }
            }
            // For mask 0x05 the string is "00000101", so Sunday and Tuesday are listed, giving the
            // Sun and Tue strings joined by a comma, then a space and the time.
            String sunBit = bString.substring(7, bString.length());
            String monBit = bString.substring(6, 7);
            String tueBit = bString.substring(5, 6);
            String wedBit = bString.substring(4, 5);
            String thurBit = bString.substring(3, 4);
            String friBit = bString.substring(2, 3);
            String satBit = bString.substring(1, 2);

            if (sunBit.equalsIgnoreCase("1")) {     //周日
                time += mContext.getString(R.string.Sun) + ",";
            }
            if (monBit.equalsIgnoreCase("1")) {
                time += mContext.getString(R.string.Mon) + ",";
            }
            if (tueBit.equalsIgnoreCase("1")) {
                time += mContext.getString(R.string.Tue) + ",";
            }
            if (wedBit.equalsIgnoreCase("1")) {
                time += mContext.getString(R.string.Wed) + ",";
            }
            if (thurBit.equalsIgnoreCase("1")) {
                time += mContext.getString(R.string.Thur) + ",";
            }
            if (friBit.equalsIgnoreCase("1")) {
                time += mContext.getString(R.string.Fri) + ",";
            }
            if (satBit.equalsIgnoreCase("1")) {
                time += mContext.getString(R.string.Sat) + ",";
            }
            // The trailing comma is cut and a space added only when at least one day was listed. A
            // mask of zero leaves just the time.
            if (!TextUtils.isEmpty(time)) {
                time = time.substring(0, time.length() - 1);
                time = time + " ";
            }
            int hour = eaBleReminderIndex.getHour();
            int minute = eaBleReminderIndex.getMinute();
            time += hour < 10 ? "0" + hour : hour + "";
            time += ":";
            time += minute < 10 ? "0" + minute : minute + "";
        }
        holder.bindingHold.remindTime.setText(time);
        // isSwitchOn is set to true in both branches, so the switch state follows sw alone: on
        // only when sw is above zero.
        holder.bindingHold.eventSwitch.setChecked(eaBleReminderIndex.getSw() <= 0 ? false : isSwitchOn);
        Glide.with(mContext).load(R.mipmap.clock_icon).into(holder.bindingHold.listIcon);

        holder.bindingHold.eventSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //只处理当前位置的开关变化
                if (holder.getLayoutPosition() == position) {
                    // The holder's current position is compared with the position captured at bind
                    // time, so a callback from a holder that now shows another row is ignored.
                    eaBleReminderIndex.setSw(isChecked ? 1 : 0);
                    remindSwitchListener.remindListener(isChecked, position);

                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cleared before the base cleanup, so the adapter no longer holds the listener once
        // destroyed.
        remindSwitchListener=null;
        super.onDestroy();
    }

    public void setRemindSwitchListener(RemindSwitchListener remindSwitchListener) {
        this.remindSwitchListener = remindSwitchListener;
    }

    public interface RemindSwitchListener {
        void remindListener(boolean isChecked, int position);
    }
}

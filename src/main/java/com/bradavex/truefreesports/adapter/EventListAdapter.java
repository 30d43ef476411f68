/*
 * Binds reminder entries to list rows. For each position, setUI shows the reminder's name and
 * icon, a time label built from its weekday bitmask, hour and minute, and an on/off switch.
 * Toggling a switch writes the new state into the row's EABleReminderIndex and then reports it,
 * with the row position, through the RemindSwitchListener that the host registers and onDestroy
 * releases.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RemindEvent;
import com.bradavex.truefreesports.databinding.AdapterEventListBinding;

import java.util.List;

public class EventListAdapter extends BaseAdapter<AdapterEventListBinding, RemindEvent> {

    private RemindSwitchListener remindSwitchListener;

    public EventListAdapter(Context context, List<RemindEvent> mList) {
        super(context, mList);
    }

    public void setRemindSwitchListener(RemindSwitchListener remindSwitchListener) {
        this.remindSwitchListener = remindSwitchListener;
    }
    @Override
    public void setUI(final int position, final BaseHoldView<AdapterEventListBinding> holder) {
        super.setUI(position, holder);
        final EABleReminderIndex eaBleReminderIndex = dataList.get(position).getEaBleReminderIndex();
        // Detach the listener left from this row's previous binding first; otherwise setChecked
        // below would fire it and write this state into another reminder or report a stale
        // position.
        holder.bindingHold.eventSwitch.setOnCheckedChangeListener(null);

        // A non-empty content string is shown as the name as is. Only when it is empty are the
        // name and icon picked from the reminder type, and any type other than the five listed is
        // shown as Custom.
        if (TextUtils.isEmpty(eaBleReminderIndex.getContent())) {
            if (eaBleReminderIndex.getE_type() == ReminderType.sleep) {
                holder.bindingHold.eventName.setText(mContext.getString(R.string.Sleep));
                Glide.with(mContext).load(R.mipmap.event_type_sleep).into(holder.bindingHold.listIcon);
            } else if (eaBleReminderIndex.getE_type() == ReminderType.meeting) {
                holder.bindingHold.eventName.setText(mContext.getString(R.string.Meeting));
                Glide.with(mContext).load(R.mipmap.event_type_meet).into(holder.bindingHold.listIcon);
            } else if (eaBleReminderIndex.getE_type() == ReminderType.medicine) {
                holder.bindingHold.eventName.setText(mContext.getString(R.string.TakeTheMedicine));
                Glide.with(mContext).load(R.mipmap.event_type_drug).into(holder.bindingHold.listIcon);
            } else if (eaBleReminderIndex.getE_type() == ReminderType.drink) {
                holder.bindingHold.eventName.setText(mContext.getString(R.string.Drinking));
                Glide.with(mContext).load(R.mipmap.event_type_drink).into(holder.bindingHold.listIcon);
            } else if (eaBleReminderIndex.getE_type() == ReminderType.sport) {
                holder.bindingHold.eventName.setText(mContext.getString(R.string.Sport));
                Glide.with(mContext).load(R.mipmap.event_type_motion).into(holder.bindingHold.listIcon);
            } else {
                holder.bindingHold.eventName.setText(mContext.getString(R.string.Custom));
                Glide.with(mContext).load(R.mipmap.feed_add_icon).into(holder.bindingHold.listIcon);
            }
        } else {
            holder.bindingHold.eventName.setText(eaBleReminderIndex.getContent());
        }

        // Only the low byte of the value is kept; its low seven bits select weekdays.
        byte wkBit = (byte) eaBleReminderIndex.getWeek_cycle_bit();

        String timeStr = "";
        // 127 is 0b1111111, every day from Sunday to Saturday, so the label is the everyday text
        // followed directly by the zero-padded time; hour 8 and minute 5 give the label then
        // "08:05".
        if (wkBit == 127) {
            timeStr += mContext.getString(R.string.Everyday);
            timeStr += eaBleReminderIndex.getHour() < 10 ? "0" + eaBleReminderIndex.getHour() : eaBleReminderIndex.getHour() + "";
            timeStr += ":";
            timeStr += eaBleReminderIndex.getMinute() < 10 ? "0" + eaBleReminderIndex.getMinute() : eaBleReminderIndex.getMinute() + "";
        } else {
            // bit 0 is Sunday, bit 6 is Saturday
            String byteStr = Integer.toBinaryString(wkBit & 0xff);
            // Masking with 0xff keeps a negative byte to eight binary digits. Left-padding to
            // exactly eight makes index 7 the lowest bit, so the fixed substrings below read bit 0
            // as Sunday through bit 6 as Saturday, and bit 7 at index 0 is ignored. Example: wkBit
            // 5 gives "101", padded to "00000101", which sets Sunday and Tuesday.
            if (byteStr.length() < 8) {
                int len = 8 - byteStr.length();
                for (int i = 0; i < len; i++) {
                    byteStr = "0" + byteStr;
                }
            }

            String sunday = byteStr.substring(7, byteStr.length());
            String monday = byteStr.substring(6, 7);
            String tuesday = byteStr.substring(5, 6);
            String wednesday = byteStr.substring(4, 5);
            String thursday = byteStr.substring(3, 4);
            String friday = byteStr.substring(2, 3);
            String saturday = byteStr.substring(1, 2);

            String weekDaysStr = "";

            if (sunday.equalsIgnoreCase("1")) {
                weekDaysStr += mContext.getString(R.string.Sun) + ",";
            }

            if (monday.equalsIgnoreCase("1")) {
                weekDaysStr += mContext.getString(R.string.Mon) + ",";
            }

            if (tuesday.equalsIgnoreCase("1")) {
                weekDaysStr += mContext.getString(R.string.Tue) + ",";
            }

            if (wednesday.equalsIgnoreCase("1")) {
                weekDaysStr += mContext.getString(R.string.Wed) + ",";
            }

            if (thursday.equalsIgnoreCase("1")) {
                weekDaysStr += mContext.getString(R.string.Thur) + ",";
            }

            if (friday.equalsIgnoreCase("1")) {
                weekDaysStr += mContext.getString(R.string.Fri) + ",";
            }

            if (saturday.equalsIgnoreCase("1")) {
                weekDaysStr += mContext.getString(R.string.Sat) + ",";
            }

            // Replace the trailing comma with a space before the time. With no day bits set the
            // string stays empty and the label is the time alone. Sunday and Tuesday at 7:30 give
            // the Sun and Tue strings as "Sun,Tue 07:30".
            if (!TextUtils.isEmpty(weekDaysStr)) {
                weekDaysStr = weekDaysStr.substring(0, weekDaysStr.length() - 1) + " ";
            }
            int hour = eaBleReminderIndex.getHour();
            int minute = eaBleReminderIndex.getMinute();
            timeStr = weekDaysStr + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
        }
        holder.bindingHold.remindTime.setText(timeStr);
        // Any sw above zero counts as on; no listener is attached at this point, so this reports
        // nothing.
        holder.bindingHold.eventSwitch.setChecked(eaBleReminderIndex.getSw() > 0);
        holder.bindingHold.eventSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the value captured at bind time, and comparing it with the holder's
                // current layout position ignores toggles that arrive after the holder was rebound
                // or moved. The model is updated before the callback, so the listener sees the new
                // sw value. The listener is called directly, so one must be registered before a
                // switch can be toggled.
                if (holder.getLayoutPosition() == position) {
                    eaBleReminderIndex.setSw(isChecked ? 1 : 0);
                    remindSwitchListener.remindListener(isChecked, position);
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.adapter_event_list;
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the host before the base onDestroy runs.
        remindSwitchListener = null;
        super.onDestroy();
    }

    /**
     * The host implements this to receive the switch's new state and the row position it was bound
     * at.
     */
    public interface RemindSwitchListener {
        void remindListener(boolean isChecked, int position);
    }


}

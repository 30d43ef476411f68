/*
 * Shows a list of HabitItem records in a RecyclerView, using each item's icon id as its view type:
 * non-negative ids get the regular habit card and negative ids get the add card.
 * onCreateViewHolder picks the layout from that type and HabitHold looks up only the views that
 * layout has. onBindViewHolder then either fills a coloured card with name, time range and icon,
 * or draws an outlined add card. Tapping any card opens AddHabitActivity with the item attached,
 * and destroy drops the list and context.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.HabitItem;
import com.bradavex.truefreesports.ui.AddHabitActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;

import java.util.List;

public class HabitAdapter extends RecyclerView.Adapter<HabitAdapter.HabitHold> {
    private final String TAG = getClass().getSimpleName();

    /**
     * Stored as given, not copied; null counts as zero items.
     */
    private List<HabitItem> itemList;
    private Context mContext;

    public HabitAdapter(List<HabitItem> list, Context context) {
        this.itemList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public HabitHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type comes from getItemViewType, i.e. the item's icon id: 0 and above inflates the
        // habit card, any negative id inflates the add card, and the type is passed on so the
        // holder looks up the matching view ids.
        if (viewType >= 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_habit_item, parent,
                    false);
            return new HabitHold(view, viewType);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_habit_item_add,
                    parent, false);
            return new HabitHold(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HabitHold holder, int position) {
        // Returns without binding when the list is null or empty, as it is after destroy.
        if (itemList==null||itemList.isEmpty())return;
        HabitItem habitItem = itemList.get(position);
        int e_icon_id = habitItem.getE_icon_id();
        holder.nameText.setText(habitItem.getContent());
        // Only habit-card holders have layout, timeText and habitIcon set; add-card holders leave
        // them null, so this test must agree with the type test used when the holder was created.
        if (e_icon_id >= 0) {//是默认的习惯
            GradientDrawable drawable = new GradientDrawable();
            // Corners are 3 dp converted to pixels, and the fill is fully opaque (alpha 0xff) with
            // the item's own red, green and blue values.
            drawable.setCornerRadius(SizeTransform.dp2px(3, mContext));
            drawable.setColor(Color.argb(0xff, habitItem.getRedColor(), habitItem.getGreenColor(),
                    habitItem.getBlueColor()));
            holder.layout.setBackground(drawable);

            int begin_hour = habitItem.getBegin_hour(), begin_minute = habitItem.getBegin_minute();
            int end_hour = habitItem.getEnd_hour(), end_minute = habitItem.getEnd_minute();
            // Each of the four values below 10 gets a leading zero, so begin 7 h 5 min and end 18
            // h 30 min read "07:05 - 18:30"; values of 10 or more are printed unchanged.
            holder.timeText.setText((begin_hour < 10 ? "0" + begin_hour : begin_hour) + ":" + (begin_minute < 10 ? "0" + begin_minute : begin_minute + "") + " - " + (end_hour < 10 ? "0" + end_hour : end_hour + "") + ":" + (end_minute < 10 ? "0" + end_minute : end_minute + ""));

            //根据图标编号加载对应的图标
            if (e_icon_id == 0) {
                // Each id from 0 to 17 loads habit_(id+1)_icon through Glide, so 0 gives
                // habit_1_icon and 17 gives habit_18_icon; an id above 17 matches no branch and
                // loads nothing.
                Glide.with(mContext).load(R.drawable.habit_1_icon).into(holder.habitIcon);
            } else if (e_icon_id == 1) {
                Glide.with(mContext).load(R.drawable.habit_2_icon).into(holder.habitIcon);
            } else if (e_icon_id == 2) {
                Glide.with(mContext).load(R.drawable.habit_3_icon).into(holder.habitIcon);
            } else if (e_icon_id == 3) {
                Glide.with(mContext).load(R.drawable.habit_4_icon).into(holder.habitIcon);
            } else if (e_icon_id == 4) {
                Glide.with(mContext).load(R.drawable.habit_5_icon).into(holder.habitIcon);
            } else if (e_icon_id == 5) {
                Glide.with(mContext).load(R.drawable.habit_6_icon).into(holder.habitIcon);
            } else if (e_icon_id == 6) {
                Glide.with(mContext).load(R.drawable.habit_7_icon).into(holder.habitIcon);
            } else if (e_icon_id == 7) {
                Glide.with(mContext).load(R.drawable.habit_8_icon).into(holder.habitIcon);
            } else if (e_icon_id == 8) {
                Glide.with(mContext).load(R.drawable.habit_9_icon).into(holder.habitIcon);
            } else if (e_icon_id == 9) {
                Glide.with(mContext).load(R.drawable.habit_10_icon).into(holder.habitIcon);
            } else if (e_icon_id == 10) {
                Glide.with(mContext).load(R.drawable.habit_11_icon).into(holder.habitIcon);
            } else if (e_icon_id == 11) {
                Glide.with(mContext).load(R.drawable.habit_12_icon).into(holder.habitIcon);
            } else if (e_icon_id == 12) {
                Glide.with(mContext).load(R.drawable.habit_13_icon).into(holder.habitIcon);
            } else if (e_icon_id == 13) {
                Glide.with(mContext).load(R.drawable.habit_14_icon).into(holder.habitIcon);
            } else if (e_icon_id == 14) {
                Glide.with(mContext).load(R.drawable.habit_15_icon).into(holder.habitIcon);
            } else if (e_icon_id == 15) {
                Glide.with(mContext).load(R.drawable.habit_16_icon).into(holder.habitIcon);
            } else if (e_icon_id == 16) {
                Glide.with(mContext).load(R.drawable.habit_17_icon).into(holder.habitIcon);
            } else if (e_icon_id == 17) {
                Glide.with(mContext).load(R.drawable.habit_18_icon).into(holder.habitIcon);
            }

        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(SizeTransform.dp2px(3, mContext));
            // The add card has no fill, only a 1 px outline in add_habit_txt_color, and uses the
            // same 3 dp corners; it is set on the RelativeLayout that this holder type looks up.
            drawable.setStroke(1, mContext.getColor(R.color.add_habit_txt_color));
            holder.relativeLayout.setBackground(drawable);
        }

        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early whenever ButtonUtils.isFastDoubleClick reports true, so no
                // activity is started for that tap.
                if (ButtonUtils.isFastDoubleClick())return;
                Intent intent = new Intent(mContext, AddHabitActivity.class);
                // The add card goes through this same path, so AddHabitActivity receives the item
                // under "habitInfo" in both cases; putExtra accepts it only as a Serializable or
                // Parcelable.
                intent.putExtra("habitInfo", habitItem);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the icon id doubles as the view type, RecyclerView keeps a separate recycling
        // pool for each distinct id, even though all non-negative ids share one layout.
        return itemList == null ? -1 : itemList.get(position).getE_icon_id();
    }


    /**
     * Holds the views of either layout; fields the inflated layout lacks stay null, such as
     * habitIcon, timeText and layout for the add card, or relativeLayout for a habit card.
     */
    class HabitHold extends RecyclerView.ViewHolder {
        AppCompatImageView habitIcon;
        TextView nameText;
        TextView timeText;
        TableRow layout;
        RelativeLayout relativeLayout;
        int type;

        public HabitHold(@NonNull View itemView, int type) {
            super(itemView);
            if (type > -1) {
                this.habitIcon = itemView.findViewById(R.id.habit_icon);
                this.nameText = itemView.findViewById(R.id.habit_name);
                this.timeText = itemView.findViewById(R.id.habit_time);
                layout = itemView.findViewById(R.id.item_layout);
            } else {
                this.nameText = itemView.findViewById(R.id.add_habit);
                relativeLayout = itemView.findViewById(R.id.item_layout);
            }
        }
    }

    /**
     * After this, getItemCount returns 0 and onBindViewHolder returns at once.
     */
    public void destroy() {
        mContext = null;
        itemList = null;
    }
}

/*
 * Shows habit items in a RecyclerView, using each item's icon id as its view type. A non-negative
 * id yields a filled row with an icon, the habit name and its begin-end time range; a negative id
 * yields an outlined add entry showing only the name. Tapping either kind starts
 * AddG03HabitActivity with the tapped HabitItem attached. The host supplies the list and context
 * to the constructor and calls destroy to release them, after which the adapter reports no items.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bradavex.truefreesports.ui.AddG03HabitActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;

import java.util.List;

public class G03HabitAdapter extends RecyclerView.Adapter<G03HabitAdapter.HabitHold> {
    private final String TAG = getClass().getSimpleName();
    private List<HabitItem> itemList;
    private Context mContext;

    public G03HabitAdapter(List<HabitItem> itemList, Context mContext) {
        this.itemList = itemList;
        this.mContext = mContext;
    }


    /**
     * viewType is the icon id from getItemViewType, so each distinct id forms its own recycling
     * pool and holders are reused only among items with the same id. For this reason a holder
     * never has to switch between the two layouts.
     */
    @NonNull
    @Override
    public HabitHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // a negative view type is the "add habit" entry
        if(viewType >= 0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_habit_item,parent,false);
            return new HabitHold(view,viewType);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_habit_item_add,parent,false);
            return new HabitHold(view,viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HabitHold habitHold, int position) {
        // Returns early rather than indexing a null or empty list.
        if(itemList == null || itemList.isEmpty()){
            return;
        }

        HabitItem habitItem = itemList.get(position);
        int habitId = habitItem.getE_icon_id();
        habitHold.nameText.setText(habitItem.getContent());
        // Habit rows get a rounded rectangle with a radius of 3dp converted to pixels, filled and
        // stroked 1 pixel wide in the same frame colour. It is set on the TableRow, which is
        // looked up only for this holder type.
        if(habitId >= 0){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(SizeTransform.dp2px(3.0F,mContext));
            gradientDrawable.setStroke(1,mContext.getColor(R.color.frame_color));
            gradientDrawable.setColor(mContext.getColor(R.color.frame_color));
            habitHold.layout.setBackground(gradientDrawable);

            int hour = habitItem.getBegin_hour();
            int minute = habitItem.getBegin_minute();
            int endhour = habitItem.getEnd_hour();
            int endminute = habitItem.getEnd_minute();
            // Each part is zero-padded to two digits, so begin 7:05 and end 21:30 give "07:05 -
            // 21:30".
            habitHold.timeText.setText((hour < 10 ? "0"+hour : hour)+":"+(minute < 10 ?  "0"+minute : minute)+" - "+ (endhour < 10 ?  "0"+endhour : endhour)+":"+(endminute < 10 ? "0"+endminute : endminute));


            // Icon resources are numbered from one, so id n loads icon n+1. Id 0 loads
            // g03_habit_1_icon and id 19 loads g03_habit_20_icon, and an id of 20 or more loads no
            // image.
            if(habitId == 0){
                Glide.with(mContext).load(R.drawable.g03_habit_1_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 1){
                Glide.with(mContext).load(R.drawable.g03_habit_2_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 2){
                Glide.with(mContext).load(R.drawable.g03_habit_3_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 3){
                Glide.with(mContext).load(R.drawable.g03_habit_4_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 4){
                Glide.with(mContext).load(R.drawable.g03_habit_5_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 5){
                Glide.with(mContext).load(R.drawable.g03_habit_6_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 6){
                Glide.with(mContext).load(R.drawable.g03_habit_7_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 7){
                Glide.with(mContext).load(R.drawable.g03_habit_8_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 8){
                Glide.with(mContext).load(R.drawable.g03_habit_9_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 9){
                Glide.with(mContext).load(R.drawable.g03_habit_10_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 10){
                Glide.with(mContext).load(R.drawable.g03_habit_11_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 11){
                Glide.with(mContext).load(R.drawable.g03_habit_12_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 12){
                Glide.with(mContext).load(R.drawable.g03_habit_13_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 13){
                Glide.with(mContext).load(R.drawable.g03_habit_14_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 14){
                Glide.with(mContext).load(R.drawable.g03_habit_15_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 15){
                Glide.with(mContext).load(R.drawable.g03_habit_16_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 16){
                Glide.with(mContext).load(R.drawable.g03_habit_17_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 17){
                Glide.with(mContext).load(R.drawable.g03_habit_18_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 18){
                Glide.with(mContext).load(R.drawable.g03_habit_19_icon)
                        .into(habitHold.habitIcon);
            }else if(habitId == 19){
                Glide.with(mContext).load(R.drawable.g03_habit_20_icon)
                        .into(habitHold.habitIcon);
            }
        }else {
            // The add entry has no fill, only a 1-pixel outline in the add text colour. It is set
            // on relativeLayout because layout is not looked up for negative types.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(SizeTransform.dp2px(3.0F,mContext));
            gradientDrawable.setStroke(1,mContext.getColor(R.color.add_habit_txt_color));
            habitHold.relativeLayout.setBackground(gradientDrawable);
        }


        // The listener is reattached on every bind so that it captures this position's item.
        habitHold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, AddG03HabitActivity.class);
                // The add entry's item is sent under the same key as a habit row's.
                intent.putExtra("habitInfo",habitItem);
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero for a null list, which is the state after destroy.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The icon id doubles as the view type. -1 for a null list matches the add layout,
        // although a null list also gives a count of zero.
        return itemList == null ? -1 : itemList.get(position).getE_icon_id();
    }

    /**
     * Releases the context and list the host passed in; after this, getItemCount returns zero.
     */
    public void destroy(){
        mContext = null;
        itemList = null;
    }

    /**
     * Holds the views of either layout. Which fields are filled depends on the type passed in, and
     * the rest stay null.
     */
    class HabitHold extends RecyclerView.ViewHolder{
        int type;
        AppCompatImageView habitIcon;
        TextView nameText;
        TextView timeText;
        TableRow layout;
        RelativeLayout relativeLayout;

        public HabitHold(@NonNull View itemView,int type) {
            super(itemView);
            // type > -1 is the same split as viewType >= 0 in onCreateViewHolder. Both layouts use
            // item_layout as an id, found here as a TableRow for habit rows and as a
            // RelativeLayout for the add entry.
            if(type > -1){
                habitIcon = itemView.findViewById(R.id.habit_icon);
                nameText = itemView.findViewById(R.id.habit_name);
                timeText = itemView.findViewById(R.id.habit_time);
                layout = itemView.findViewById(R.id.item_layout);
            }else {
                nameText = itemView.findViewById(R.id.add_habit);
                relativeLayout = itemView.findViewById(R.id.item_layout);
            }
        }
    }

}

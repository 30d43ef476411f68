/*
 * Binds one day cell per MonthDay, choosing from the day's type which of the cell's views show
 * (the day number, the period_ovulation icon, a coloured bottom bar) and drawing an outline ring
 * for the selected or current day. setUI runs for each row and reads three pieces of adapter-wide
 * state. itemWidth is measured once from the first laid-out cell and reused to make every cell
 * square. selectPosition is set from outside through setSelectPosition, and mCurrentDay is fixed
 * at construction. Taps on cells that are not placeholders go to the inherited item click listener
 * with the position and the MonthDay.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.MonthDay;
import com.bradavex.truefreesports.databinding.AdapterPeriodBinding;

import java.util.List;

public class PeriodAdapter extends BaseAdapter<AdapterPeriodBinding, MonthDay> {

    /**
     * Width in pixels of the first measured dayLay. It stays zero until the layout listener in
     * setUI fills it in, and is then shared by every later bind, so those binds size cells without
     * waiting for layout.
     */
    private int itemWidth;
    /**
     * Index of the selected cell, or -1 when none is selected. While it is -1 the current day gets
     * the outline ring instead.
     */
    private int selectPosition = -1;
    /**
     * Day number compared against each cell's parsed day text; -1 turns current-day highlighting
     * off.
     */
    private int mCurrentDay = -1;

    public PeriodAdapter(Context mContext, List<MonthDay> dataList, int mCurrentDay) {
        super(mContext, dataList);
        this.mCurrentDay = mCurrentDay;
    }

    @Override
    public int getResId() {
        return R.layout.adapter_period;
    }

    @Override
    public void setUI(final int position, final BaseHoldView<AdapterPeriodBinding> holder) {
        // With a null or empty list there is nothing to look up at position, so the bind does
        // nothing.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        final MonthDay monthDay = dataList.get(position);
        // Placeholder cells show nothing and are disabled. The holder may be recycled from a real
        // day that still has a click listener, and disabling the item view keeps that listener
        // from firing. Clearing dayCenter's background removes any leftover ring.
        if (monthDay.isPlaceHolder()) {
            holder.bindingHold.dayCenter.setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
            holder.bindingHold.dayBottom.setVisibility(View.GONE);
            holder.bindingHold.dayCenter.setBackground(null);
        } else {
            holder.itemView.setEnabled(true);
            // The listener captures this bind's position and monthDay, so it is replaced on every
            // bind to stay in step with recycled holders.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterItemClickListener != null) {
                        adapterItemClickListener.itemClick(position, monthDay);
                    }
                }
            });

            // Set below when this cell's day equals mCurrentDay. It only matters while nothing is
            // selected.
            boolean isCurrentDay = false;

            if (itemWidth <= 0) {
                // Width is not known until the first layout pass; make the day cell square once measured
                holder.bindingHold.dayLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed at once so the listener runs one time for each registration;
                        // otherwise it would fire on every later layout pass and keep rewriting
                        // the params.
                        holder.bindingHold.dayLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Stored in the shared field, so binds after this take the else branch.
                        // Only cells bound before the first measurement register a listener.
                        itemWidth = holder.bindingHold.dayLay.getWidth();

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.bindingHold.dayCenter.getLayoutParams();
                        // Giving dayCenter a height equal to the cell width makes it square, so
                        // the OVAL stroke drawn on it below is a circle rather than an ellipse.
                        params.height = itemWidth;
                        holder.bindingHold.dayCenter.setLayoutParams(params);

                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.bindingHold.dayIcon.getLayoutParams();
                        // dayIcon is squared from its own layout width, not from itemWidth.
                        params1.height = params1.width;
                        holder.bindingHold.dayIcon.setLayoutParams(params1);
                    }
                });
            } else {
                // Same sizing as in the listener, applied directly once itemWidth is known.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.bindingHold.dayCenter.getLayoutParams();
                params.height = itemWidth;
                holder.bindingHold.dayCenter.setLayoutParams(params);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.bindingHold.dayIcon.getLayoutParams();
                params1.height = params1.width;
                holder.bindingHold.dayIcon.setLayoutParams(params1);
            }

            // Every type branch below sets dayText's visibility again: types 0, 1 and 2 show it
            // and types 3, 4 and 5 hide it.
            if (TextUtils.isEmpty(monthDay.getCurrentDay())) {
                holder.bindingHold.dayText.setVisibility(View.GONE);
            } else {
                holder.bindingHold.dayText.setText(monthDay.getCurrentDay());
                holder.bindingHold.dayText.setVisibility(View.VISIBLE);
            }

            // Normal weight is set on every bind so that a recycled cell that was bold for the
            // current day does not stay bold.
            Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // When mCurrentDay is -1 or the day text is empty the parse is skipped. Otherwise
            // getCurrentDay must hold an integer string, since parseInt throws
            // NumberFormatException on non-numeric text.
            if (mCurrentDay != -1 && !TextUtils.isEmpty(monthDay.getCurrentDay())
                    && mCurrentDay == Integer.parseInt(monthDay.getCurrentDay())) {
                font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                isCurrentDay = true;
            }
            holder.bindingHold.dayText.setTypeface(font);

            // Type 0 shows the day number in the dark text colour with no bottom bar. INVISIBLE
            // rather than GONE keeps the bar's space, so this cell lines up with cells that do
            // show a bar.
            if (monthDay.getType() == 0) {
                holder.bindingHold.dayCenter.setVisibility(View.VISIBLE);
                holder.bindingHold.dayBottom.setVisibility(View.INVISIBLE);
                holder.bindingHold.dayText.setVisibility(View.VISIBLE);
                holder.bindingHold.dayText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                holder.bindingHold.dayIcon.setVisibility(View.GONE);

                // The selected cell always gets a ring, and the current day gets the same ring
                // only while selectPosition is -1, so selecting another day moves the ring off
                // today. A GradientDrawable with a stroke and no fill colour draws only the
                // outline, and the int cast drops any fraction of the stroke width.
                if (selectPosition == position) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.fixed_text_color));
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable);
                } else if (selectPosition == -1 && isCurrentDay) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.fixed_text_color));
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable);
                } else {
                    holder.bindingHold.dayCenter.setBackground(null);
                }

                // Gives the hidden bar a plain white fill, replacing a rounded coloured background
                // left by an earlier bind of this holder.
                holder.bindingHold.dayBottom.setBackgroundColor(Color.WHITE);
            } else if (monthDay.getType() == 1) {
                holder.bindingHold.dayCenter.setVisibility(View.VISIBLE);
                holder.bindingHold.dayIcon.setVisibility(View.GONE);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.period_color));
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(2, mContext));
                holder.bindingHold.dayBottom.setBackground(gradientDrawable);

                holder.bindingHold.dayBottom.setVisibility(View.VISIBLE);
                holder.bindingHold.dayText.setVisibility(View.VISIBLE);

                if (selectPosition == position) {
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_color));
                    gradientDrawable1.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable1);

                    holder.bindingHold.dayText.setTextColor(mContext.getResources().getColor(R.color.period_color));
                } else {
                    if (selectPosition == -1 && isCurrentDay) {
                        GradientDrawable gradientDrawable1 = new GradientDrawable();
                        gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_color));
                        gradientDrawable1.setShape(GradientDrawable.OVAL);
                        holder.bindingHold.dayCenter.setBackground(gradientDrawable1);
                    } else {
                        holder.bindingHold.dayCenter.setBackground(null);
                    }
                    holder.bindingHold.dayText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            } else if (monthDay.getType() == 2) {
                holder.bindingHold.dayCenter.setVisibility(View.VISIBLE);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.period_pregnancy_color));
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(2, mContext));
                holder.bindingHold.dayBottom.setBackground(gradientDrawable);
                holder.bindingHold.dayBottom.setVisibility(View.VISIBLE);
                holder.bindingHold.dayIcon.setVisibility(View.GONE);
                holder.bindingHold.dayText.setVisibility(View.VISIBLE);

                if (selectPosition == position) {
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_pregnancy_color));
                    gradientDrawable1.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable1);

                    holder.bindingHold.dayText.setTextColor(mContext.getResources().getColor(R.color.period_pregnancy_color));
                } else {
                    if (selectPosition == -1 && isCurrentDay) {
                        GradientDrawable gradientDrawable1 = new GradientDrawable();
                        gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_pregnancy_color));
                        gradientDrawable1.setShape(GradientDrawable.OVAL);
                        holder.bindingHold.dayCenter.setBackground(gradientDrawable1);
                    } else {
                        holder.bindingHold.dayCenter.setBackground(null);
                    }

                    holder.bindingHold.dayText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            } else if (monthDay.getType() == 3) {
                holder.bindingHold.dayCenter.setVisibility(View.VISIBLE);
                holder.bindingHold.dayBottom.setVisibility(View.INVISIBLE);
                holder.bindingHold.dayIcon.setImageResource(R.mipmap.period_ovulation);
                holder.bindingHold.dayIcon.setVisibility(View.VISIBLE);
                holder.bindingHold.dayText.setVisibility(View.GONE);

                if (selectPosition == position) {
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.fixed_text_color));
                    gradientDrawable1.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable1);
                } else if (selectPosition == -1 && isCurrentDay) {
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.fixed_text_color));
                    gradientDrawable1.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable1);
                } else {
                    holder.bindingHold.dayCenter.setBackground(null);
                }
            } else if (monthDay.getType() == 4) {
                holder.bindingHold.dayCenter.setVisibility(View.VISIBLE);
                holder.bindingHold.dayIcon.setVisibility(View.GONE);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.period_color));
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(2, mContext));
                holder.bindingHold.dayIcon.setImageResource(R.mipmap.period_ovulation);
                holder.bindingHold.dayIcon.setVisibility(View.VISIBLE);
                holder.bindingHold.dayBottom.setBackground(gradientDrawable);
                holder.bindingHold.dayBottom.setVisibility(View.VISIBLE);
                holder.bindingHold.dayText.setVisibility(View.GONE);

                if (selectPosition == position) {
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_color));
                    gradientDrawable1.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable1);

                } else {
                    if (selectPosition == -1 && isCurrentDay) {
                        GradientDrawable gradientDrawable1 = new GradientDrawable();
                        gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_color));
                        gradientDrawable1.setShape(GradientDrawable.OVAL);
                        holder.bindingHold.dayCenter.setBackground(gradientDrawable1);
                    } else {
                        holder.bindingHold.dayCenter.setBackground(null);
                    }
                }
            } else if (monthDay.getType() == 5) {
                holder.bindingHold.dayCenter.setVisibility(View.VISIBLE);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.period_pregnancy_color));
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(2, mContext));
                holder.bindingHold.dayBottom.setVisibility(View.VISIBLE);
                holder.bindingHold.dayBottom.setBackground(gradientDrawable);
                holder.bindingHold.dayIcon.setImageResource(R.mipmap.period_ovulation);
                holder.bindingHold.dayIcon.setVisibility(View.VISIBLE);
                holder.bindingHold.dayText.setVisibility(View.GONE);

                if (selectPosition == position) {
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_pregnancy_color));
                    gradientDrawable1.setShape(GradientDrawable.OVAL);
                    holder.bindingHold.dayCenter.setBackground(gradientDrawable1);

                } else {
                    if (selectPosition == -1 && isCurrentDay) {
                        GradientDrawable gradientDrawable1 = new GradientDrawable();
                        gradientDrawable1.setStroke((int) SizeTransform.dp2px(1, mContext), mContext.getResources().getColor(R.color.period_pregnancy_color));
                        gradientDrawable1.setShape(GradientDrawable.OVAL);
                        holder.bindingHold.dayCenter.setBackground(gradientDrawable1);
                    } else {
                        holder.bindingHold.dayCenter.setBackground(null);
                    }
                }
            }
        }
    }

    /**
     * Only stores the index; each row shows the new selection the next time setUI runs for it, so
     * the caller has to trigger a rebind. Passing -1 clears the selection and brings back the
     * current-day ring.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}

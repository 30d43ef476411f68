/*
 * Lists online dials, each with a square thumbnail, a title and an action button whose label and
 * enabled state follow the dial's state code. Full binds go through setUI. A bind that carries any
 * payload refreshes only the button from the current state and leaves the thumbnail and title as
 * they are. A tap on the button passes the state read at tap time, plus the bound position, to the
 * AdapterViewActionListener. The thumbnail width is measured once and shared by all rows, so every
 * icon is drawn square.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.AdapterViewActionListener;
import com.bradavex.truefreesports.been.DialOnline;
import com.bradavex.truefreesports.databinding.AdapterDialListBinding;

import java.util.List;

public class OnlineDialAdapter extends BaseAdapter<AdapterDialListBinding, DialOnline> {

    /**
     * Pixel width of the first measured thumbnail. It stays zero until that first layout pass,
     * then serves as the height of every icon.
     */
    private int iconWidth;

    private AdapterViewActionListener adapterViewActionListener;

    public OnlineDialAdapter(Context context, List<DialOnline> dataList) {
        super(context, dataList);
    }

    @Override
    public int getResId() {
        return R.layout.adapter_dial_list;
    }

    public void setAdapterViewActionListener(AdapterViewActionListener adapterViewActionListener) {
        this.adapterViewActionListener = adapterViewActionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHoldView<AdapterDialListBinding> holder, int position, @Nullable List<Object> payloads) {
        // Any non-empty payload counts as a partial update: only the button is refreshed, whatever
        // the payload contains.
        if (payloads != null && !payloads.isEmpty()) {
            int state = dataList.get(position).getDialState();
            // States 2, 3 and 4 disable the button and every other state enables it. States 0 and
            // 1 both read Install, 4 reads Present, 2 reads Downloading and 3 reads Installing.
            // Any other code leaves the previous text.
            if (state != 2 && state != 3
                    && state != 4) {
                holder.bindingHold.dialWith.setEnabled(true);
            } else {
                holder.bindingHold.dialWith.setEnabled(false);
            }
            if (state == 0) {
                holder.bindingHold.dialWith.setText(mContext.getString(R.string.Install));
            } else if (state == 4) {
                holder.bindingHold.dialWith.setText(mContext.getString(R.string.Present));
            } else if (state == 1) {
                holder.bindingHold.dialWith.setText(mContext.getString(R.string.Install));
            } else if (state == 2) {
                holder.bindingHold.dialWith.setText(mContext.getString(R.string.Downloading));
            } else if (state == 3) {
                holder.bindingHold.dialWith.setText(mContext.getString(R.string.Installing));
            }
        } else {
            // With no payload, binding falls back to the base class.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterDialListBinding> hold) {
        DialOnline dialOnlineInfo = dataList.get(position);
        int dialState = dialOnlineInfo.getDialState();
        // Uses the same state mapping as the payload path, so a full bind and a partial bind show
        // the same button for a given state.
        if (dialState != 2 && dialState != 3
                && dialState != 4) {
            hold.bindingHold.dialWith.setEnabled(true);
        } else {
            hold.bindingHold.dialWith.setEnabled(false);
        }

        if (dialState == 0) {
            hold.bindingHold.dialWith.setText(mContext.getString(R.string.Install));
        } else if (dialState == 1) {
            hold.bindingHold.dialWith.setText(mContext.getString(R.string.Install));
        } else if (dialState == 4) {
            hold.bindingHold.dialWith.setText(mContext.getString(R.string.Present));
        } else if (dialState == 2) {
            hold.bindingHold.dialWith.setText(mContext.getString(R.string.Downloading));
        } else if (dialState == 3) {
            hold.bindingHold.dialWith.setText(mContext.getString(R.string.Installing));
        }

        hold.bindingHold.dialTitle.setText(dialOnlineInfo.getName());

        // Until the width is known, the code waits for this icon's first layout, reads its width
        // and sets its height to match. The listener removes itself, so it runs once per
        // registration. Later binds apply the stored width directly. Example: if the first icon is
        // laid out 160 px wide, it gets a height of 160, and so does every row bound after that.
        if (iconWidth <= 0) {
            hold.bindingHold.dialIcon.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hold.bindingHold.dialIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hold.bindingHold.dialIcon.getLayoutParams();
                            iconWidth = hold.bindingHold.dialIcon.getWidth();
                            layoutParams.height = iconWidth;
                            hold.bindingHold.dialIcon.setLayoutParams(layoutParams);
                        }
                    });

        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hold.bindingHold.dialIcon.getLayoutParams();
            layoutParams.height = iconWidth;
            hold.bindingHold.dialIcon.setLayoutParams(layoutParams);
        }

        Glide.with(mContext)
                .load(dialOnlineInfo.getThumbnial())
                .into(hold.bindingHold.dialIcon);
        hold.bindingHold.dialWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adapterViewActionListener) {
                    // The state is read at tap time, not at bind time, so the listener receives
                    // any change made since the last bind. The position is the one captured at
                    // bind time.
                    adapterViewActionListener.actionListener(dialOnlineInfo.getDialState(), position);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the base teardown, so no tap reaches the owner
        // afterwards.
        adapterViewActionListener = null;
        super.onDestroy();
    }
}

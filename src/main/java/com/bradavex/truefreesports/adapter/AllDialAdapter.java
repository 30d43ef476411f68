/*
 * Shows online watch dials grouped by style: each outer row is one group with a localized title, a
 * divider, a "more" link and a nested horizontal list of dial previews. The watch name and the E03
 * flag are read from saved preferences once, in the constructor. The watch screen info from
 * setWatchInfo sizes and shapes every preview bound after it is set. Tapping a preview opens a
 * zodiac, custom or install screen, chosen by the dial's style, its name and the watch model.
 * Tapping "more" opens StyleDialActivity for the whole group. onDestroy drops the context, so no
 * row may be bound after it.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.lib.WatchApplication;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.DialTrans;
import com.bradavex.truefreesports.ui.CustomDialSetActivity;
import com.bradavex.truefreesports.ui.LocalOrNetDialInstall;
import com.bradavex.truefreesports.ui.M51ZodiacDialSetActivity;
import com.bradavex.truefreesports.ui.StyleDialActivity;
import com.bradavex.truefreesports.ui.ZodiacDialSetActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.DensityUtil;
import com.e03.bluetooth.ui.activity.E03CustomDialActivity;
import com.google.gson.Gson;
import com.veldenix.been.OnlineDialInfo;
import com.yc.pedometer.dial.PicUtils;

import java.io.File;
import java.util.List;

public class AllDialAdapter extends RecyclerView.Adapter<AllDialAdapter.AllDialViewHold> {
    /**
     * Each outer element is one style group; the first dial of a group supplies the style name,
     * style id and title resource for the whole row.
     */
    private List<List<OnlineDialInfo.OnlineDial>> dataList;
    private Context mContext;
    private Drawable mDrawable;
    /**
     * Read once at construction and not refreshed, so a later change of watch needs a new adapter;
     * it decides which zodiac screen a tap opens.
     */
    String wName;
    private boolean isE03Watch;
    /**
     * Stays null until setWatchInfo parses valid JSON; while it is null, previews keep the size
     * and background from their layout.
     */
    private EABleWatchInfo mEaBleWatchInfo;
    private final String TAG = this.getClass().getSimpleName();

    public AllDialAdapter(List<List<OnlineDialInfo.OnlineDial>> dataList,Context mContext){
        this.dataList = dataList;
        this.mContext = mContext;
        wName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
        BlueToothInfoUtils utils = new BlueToothInfoUtils();
        isE03Watch = utils.isE03Watch(wName);
    }

    /**
     * A null or empty message, or JSON that fails to parse (the exception is swallowed), leaves
     * the previous watch info in place. Nothing is redrawn here, so only previews bound after this
     * call use the new size.
     */
    public void setWatchInfo(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            try {
                mEaBleWatchInfo = new Gson().fromJson(msg, EABleWatchInfo.class);
                Log.e(TAG,"手表的预览尺寸:" + new Gson().toJson(mEaBleWatchInfo));
            } catch (Exception e) {}
        }

    }

    @Override
    public AllDialViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_all_dial_adapter,
                parent,false);
        return new AllDialViewHold(layout);
    }

    @Override
    public void onBindViewHolder(AllDialViewHold holder, int position) {
        if(dataList == null || dataList.isEmpty()){
            return;
        }
        List<OnlineDialInfo.OnlineDial> onlineDialList = dataList.get(position);
        if(onlineDialList == null || onlineDialList.isEmpty()){
            Log.e(TAG,"显示内容不存在");
            return;
        }
        // Created once and shared by every row. Explicit bounds of 10x15dp are required because
        // setCompoundDrawables draws with the bounds as given and does not use the drawable's
        // intrinsic size.
        if(mDrawable == null) {
            mDrawable = mContext.getDrawable(R.mipmap.right_arrow);
            mDrawable.setBounds(0, 0, (int)SizeTransform.dp2px(10, mContext), (int)SizeTransform.dp2px(15, mContext));
        }
        // The divider is hidden only under the last row, and INVISIBLE keeps its space. Both
        // branches are set because recycled holders carry over the previous row's state.
        if(position == dataList.size() -1){
            holder.lineView.setVisibility(View.INVISIBLE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.moreView.setCompoundDrawables(null, null, mDrawable, null);
        // Row 0 is titled from getDialStyleName rather than the English name: either Custom or
        // DialStyleName_1. The size check below still sets the final visibility of "more" for this
        // row.
        if(position == 0){
            String styleEnName = onlineDialList.get(0).getDialStyleName();
            if(!TextUtils.isEmpty(styleEnName) && styleEnName.equalsIgnoreCase(mContext.getString(R.string.Custom))){
                holder.nameView.setText(styleEnName);
                // Storing the title resource on the first dial lets the "more" click pass the same
                // title to StyleDialActivity.
                onlineDialList.get(0).setNameRes(R.string.Custom);
            }else{
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_1));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_1);
            }
            holder.moreView.setVisibility(View.GONE);
        }else{
            // Matches the English style name case-insensitively against fixed names, so "digit &
            // pointer" gets DialStyleName_10; a null or unknown name falls through to Other.
            String styleEnName = onlineDialList.get(0).getDialStyleEnName();
            if ("Digit".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_9));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_9);
            } else if ("Colors".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_5));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_5);
            } else if ("Pointer".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_8));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_8);
            } else if ("Facial makeup".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_6));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_6);
            } else if ("Multifunction".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_7));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_7);
            } else if ("Modern minimalist".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_4));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_4);
            } else if ("Scale classic".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_2));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_2);
            } else if ("Art".equalsIgnoreCase(styleEnName)) {
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_3));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_3);
            }else if("Digit & Pointer".equalsIgnoreCase(styleEnName)){
                holder.nameView.setText(mContext.getString(R.string.DialStyleName_10));
                onlineDialList.get(0).setNameRes(R.string.DialStyleName_10);
            }else if(mContext.getString(R.string.Custom).equalsIgnoreCase(styleEnName)){
                holder.nameView.setText(mContext.getString(R.string.Custom));
                onlineDialList.get(0).setNameRes(R.string.Custom);
            } else{
                holder.nameView.setText(mContext.getString(R.string.Other));
                onlineDialList.get(0).setNameRes(R.string.Other);
            }
            Log.e(TAG,"风格名:" + onlineDialList.get(0).getDialStyleEnName());
        }
        // The link appears at 10 or more dials: a group of 10 shows "more", a group of 9 hides it.
        if(onlineDialList.size() >= 10){
            holder.moreView.setVisibility(View.VISIBLE);
        }else{
            holder.moreView.setVisibility(View.GONE);
        }
        holder.refreshData(onlineDialList,position);
        // A new listener is set on every bind, so it always uses the position and list of the row
        // currently shown.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, StyleDialActivity.class);
                intent.putExtra("styleName",onlineDialList.get(0).getNameRes());
                // Row 0 passes its whole group as JSON; other rows pass only the style id, from
                // which the next screen can look the group up.
                if(position == 0){
                    intent.putExtra("onlineDialList",new Gson().toJson(onlineDialList));
                }else{
                    intent.putExtra("styleId",onlineDialList.get(0).getDialStyleId());
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size();
    }

    class AllDialViewHold extends RecyclerView.ViewHolder{
        RecyclerView listView;
        TextView nameView;
        TextView moreView;
        List<OnlineDialInfo.OnlineDial> mDialList;
        private View lineView;

        public AllDialViewHold(View allDialView) {
            super(allDialView);
            listView = allDialView.findViewById(R.id.item_list);
            nameView = allDialView.findViewById(R.id.style_name);
            moreView = allDialView.findViewById(R.id.style_more);
            lineView = allDialView.findViewById(R.id.split_line);
        }

        /**
         * Each bind installs a new LinearLayoutManager and adapter, so the nested list starts
         * scrolled to its first dial whenever a row is rebound.
         */
        public void refreshData(List<OnlineDialInfo.OnlineDial> dataList,int position){
            mDialList = dataList;
            listView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
            listView.setAdapter(new ItemAllDialAdapter());
        }


        /**
         * Reads the holder's mDialList and the outer adapter's context, watch name, E03 flag and
         * watch info.
         */
        class ItemAllDialAdapter extends RecyclerView.Adapter<ItemAllDialHoldView>{

            @Override
            public ItemAllDialHoldView onCreateViewHolder(ViewGroup parent, int viewType) {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.item_dial_adapter,
                        parent,false);
                return new ItemAllDialHoldView(layout);
            }

            @Override
            public void onBindViewHolder(ItemAllDialHoldView holder, int position) {
                if(mDialList == null || mDialList.isEmpty()){
                    return;
                }

                OnlineDialInfo.OnlineDial  info = mDialList.get(position);
                // Previews get 10dp of spacing except after the last one. The cast works only
                // while the image is the root view of item_dial_adapter, because only direct
                // RecyclerView children get RecyclerView.LayoutParams.
                if(position != mDialList.size() -1) {
                    ((RecyclerView.LayoutParams) holder.dial_image.getLayoutParams())
                            .rightMargin = (int) SizeTransform.dp2px(10, mContext);
                }else{
                    ((RecyclerView.LayoutParams) holder.dial_image.getLayoutParams())
                            .rightMargin = 0;
                }
                // A dial with no English style name gets no image and no click handler.
                if(!TextUtils.isEmpty(info.getDialStyleEnName())) {
                    // For non-E03 custom dials, the image field holds a drawable resource id as
                    // text, and a non-numeric value makes parseInt throw NumberFormatException. On
                    // E03 watches, PicUtils resolves the field to a preview path instead.
                    if (info.getDialStyleEnName().equalsIgnoreCase(mContext.getString(R.string.Custom))) {
                        if (!isE03Watch) {
                            if(info.getName().equalsIgnoreCase(mContext.getString(R.string.Pointer))){
                                holder.dial_image.setBackgroundDrawable(mContext.getDrawable(R.color.dial_style_list_interval_color));
                            }
                            Glide.with(mContext).load(Integer.parseInt(info.getImage())).into(holder.dial_image);
                        } else {
                            String path = PicUtils.getInstance().getDefaultPreviewSDPath(info.getImage());
                            Glide.with(mContext).load(path).into(holder.dial_image);
                        }
                    } else {
                        // For non-custom dials, the image field is handed to Glide as a URL or
                        // path string.
                        Glide.with(mContext).load(info.getImage()).into(holder.dial_image);
                    }
                    if(mEaBleWatchInfo != null){
                        // An lcd_full_type of 0 gets the square background; any other value gets
                        // the round one.
                        if(mEaBleWatchInfo.getLcd_full_type() == 0){
                            holder.dial_image.setBackgroundResource(R.drawable.bg_square_dial);
                        }else{
                            holder.dial_image.setBackgroundResource(R.drawable.bg_round_dial);
                        }
                        ViewGroup.LayoutParams params = holder.dial_image.getLayoutParams();
                        // Watch sizes of 100 or less are used directly as pixels, with no dp
                        // conversion.
                        params.height = mEaBleWatchInfo.getLcd_full_h();
                        params.width = mEaBleWatchInfo.getLcd_full_w();
                        // Large screens: cap the preview at 100dp high, keeping the aspect ratio
                        if(mEaBleWatchInfo.getLcd_full_h() > 100){
                            params.height = DensityUtil.dip2px(mContext, 100);
                            // Example: a 240x280 screen gives a height of 100dp and a width of
                            // dip2px of (int)(240/280*100) = 85dp, which keeps the width-to-height
                            // ratio.
                            params.width = DensityUtil.dip2px(mContext, (int) ((float) mEaBleWatchInfo.getLcd_full_w() / mEaBleWatchInfo.getLcd_full_h() * 100f));
                        }
                        holder.dial_image.setLayoutParams(params);
                    }
                    holder.dial_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            // Routing: custom plus Zodiac opens a model-specific zodiac screen;
                            // other custom dials open the custom-dial editor; every other dial
                            // goes to LocalOrNetDialInstall.
                            if (info.getDialStyleEnName().equalsIgnoreCase(mContext.getString(R.string.Custom))) {
                                if (info.getName().equalsIgnoreCase(mContext.getString(R.string.Zodiac))) {
                                    if (!TextUtils.isEmpty(wName)) {
                                        // Model names are matched case-insensitively. Any other
                                        // watch name, or an empty one, makes a Zodiac tap do
                                        // nothing.
                                        if (wName.equalsIgnoreCase("APEX M02") || wName.equalsIgnoreCase("APEX M02L")) {
                                            Intent intent = new Intent(mContext, ZodiacDialSetActivity.class);
                                            mContext.startActivity(intent);
                                        } else if(wName.equalsIgnoreCase("APEX M51") || wName.equalsIgnoreCase("3PLUS M51") || wName.equalsIgnoreCase("APEX M52")){
                                            Intent intent = new Intent(mContext, M51ZodiacDialSetActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                } else {
                                    // Without a saved watch name, a tap on a custom dial opens
                                    // nothing.
                                    if (!TextUtils.isEmpty(wName)) {
                                        Intent intent = new Intent(mContext, isE03Watch ? E03CustomDialActivity.class : CustomDialSetActivity.class);
                                        if (isE03Watch) {
                                            // E03: the YC SDK makes the dial from its folder in the app's files
                                            intent.putExtra("dial_path_sd_key", new File(mContext.getFilesDir(), "e03_dial").getPath());
                                            intent.putExtra("dial_path_where_key", 0);
                                            intent.putExtra("dial_type_key", "1");
                                        }
                                        mContext.startActivity(intent);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(mContext, LocalOrNetDialInstall.class);
                                // The dial's image goes into imageFile and its file goes into
                                // imagePath, so the install screen receives them under these field
                                // names.
                                DialTrans dialTrans = new DialTrans();
                                dialTrans.dialId = info.getId();
                                dialTrans.dialName = info.getName();
                                dialTrans.imageFile = info.getImage();
                                dialTrans.imagePath = info.getFile();
                                intent.putExtra("dial_info", dialTrans);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return mDialList == null ? 0 : mDialList.size();
            }
        }
    }

    /**
     * Holds one dial preview. It is declared on the outer adapter, and the nested
     * ItemAllDialAdapter uses it as its view holder type.
     */
    class ItemAllDialHoldView extends RecyclerView.ViewHolder{
         AppCompatImageView dial_image;
        public ItemAllDialHoldView(View itemHoldView) {
            super(itemHoldView);
            dial_image = itemHoldView.findViewById(R.id.image_dial);
        }
    }

    /**
     * Only drops the references; the caller's list itself is not cleared. Any bind after this call
     * would dereference the null context.
     */
    public void onDestroy(){
        mContext = null;
        mDrawable = null;
        dataList = null;
    }
}

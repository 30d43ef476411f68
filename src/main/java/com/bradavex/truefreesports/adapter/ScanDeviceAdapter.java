/*
 * Shows the devices found by a Bluetooth scan as rows, one per EABleDevice. Each row has a name
 * label, a device icon, the device sign and a connect button. The constructor builds a lookup map
 * from a JSON list stored in shared preferences. setUI then uses setDeviceImage to try an image
 * from that map, and only if that fails picks a bundled drawable by matching the device name. The
 * connect button's background follows isConnecting() both on a full bind and on a payload-only
 * rebind. Taps on the button go to the ConnectButtonClickListener as the row position.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.common.lib.model.EABleDevice;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.AdapterScanDeviceBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldenix.been.WatchIdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanDeviceAdapter extends BaseAdapter<AdapterScanDeviceBinding, EABleDevice> {
    private ConnectButtonClickListener connectButtonClickListener;
    private String[] productName = new String[]{"APEX A02","APEX M02","APEX M02L","APEX M51"};
    /**
     * Keyed by both the code and the name of each WatchInfo, so one entry can be found either way.
     * It stays null when nothing is stored, and setDeviceImage then returns false for every
     * device.
     */
    private Map<String, WatchIdInfo.WatchInfo> mWatchInfoMap;

    public ScanDeviceAdapter(Context context, List<EABleDevice> dataList) {
        super(context, dataList);

        // The JSON is read once, when the adapter is built. Entries stored after that are not seen
        // until a new adapter is created.
        String watchJson = SharedUtils.getString("device_info",context);
        if (!TextUtils.isEmpty(watchJson)){
            List<WatchIdInfo.WatchInfo> infoList = new Gson().fromJson(watchJson,new TypeToken<List<WatchIdInfo.WatchInfo>>(){}.getType());
            mWatchInfoMap = new HashMap<>();
            for (WatchIdInfo.WatchInfo info:infoList){
                // Both keys go into the same map. If one entry's code equals another entry's name,
                // or two entries share a key, the entry put last wins.
                mWatchInfoMap.put(info.getCode(),info);
                mWatchInfoMap.put(info.getName(),info);
                LogUtils.d(TAG,info.getName()+"---"+info.getCode());
            }
        }
    }

    public void setConnectButtonClickListener(ConnectButtonClickListener connectButtonClickListener) {
        this.connectButtonClickListener = connectButtonClickListener;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterScanDeviceBinding> holder) {
        super.setUI(position, holder);
        EABleDevice bleDevice = dataList.get(position);
        // A device with an empty name hides the label and skips all icon loading. A recycled row
        // then keeps the icon it showed for its previous device.
        if (TextUtils.isEmpty(bleDevice.getDeviceName()))
            holder.bindingHold.deviceType.setVisibility(View.GONE);
        else {
            holder.bindingHold.deviceType.setText(bleDevice.getDeviceName());
            holder.bindingHold.deviceType.setVisibility(View.VISIBLE);
            // The image from the stored map is tried first. The bundled drawables below are only a
            // fallback when setDeviceImage reports that nothing was loaded.
            boolean isLoadSuccess = setDeviceImage(bleDevice,holder.bindingHold.watchIcon);
            if (isLoadSuccess){
                LogUtils.i(TAG,"服务器有图标--"+bleDevice.getDeviceName()+"  "+bleDevice.getDeviceSign()+"  "+bleDevice.getDeviceAddress());
            }
            if (!isLoadSuccess){
                LogUtils.e(TAG,"服务器没图标--"+bleDevice.getDeviceName()+"  "+bleDevice.getDeviceSign()+"  "+bleDevice.getDeviceAddress());
                // The first matching branch wins, so the order matters. Most tests ignore case and
                // need the whole name to match. The E03 and QCY branches use contains, which is
                // case-sensitive and also matches longer names that include the text. Several
                // names share a drawable, for example APEX G01 and iTouch Flex.
                if (bleDevice.getDeviceName().equalsIgnoreCase("APEX A02")) {
                    Glide.with(mContext).load(R.drawable.a02_icon).into(holder.bindingHold.watchIcon);
                } else if(bleDevice.getDeviceName().equalsIgnoreCase("APEX M02")){
                    Glide.with(mContext).load(R.drawable.m02_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX M02L")){
                    Glide.with(mContext).load(R.drawable.m02_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX M51")){
                    Glide.with(mContext).load(R.drawable.m51_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX M52")){
                    Glide.with(mContext).load(R.drawable.m52_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("3PLUS M51")){
                    Glide.with(mContext).load(R.drawable.m51_3plus_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().contains("APEX E03") || bleDevice.getDeviceName().contains("APEX_E03")){
                    Glide.with(mContext).load(R.drawable.e03_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("iTouch Flex")){
                    Glide.with(mContext).load(R.drawable.g01_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX G01")){
                    Glide.with(mContext).load(R.drawable.g01_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX G02") || bleDevice.getDeviceName().equalsIgnoreCase("APEX G06")){
                    Glide.with(mContext).load(R.drawable.g02_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("3PLUS G02")){
                    Glide.with(mContext).load(R.drawable.g02_3plus_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("3PLUS G06")){
                    Glide.with(mContext).load(R.drawable.g06_3plus_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX G03")){
                    Glide.with(mContext).load(R.drawable.g03_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX G07")){
                    Glide.with(mContext).load(R.drawable.g07_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX G03A") || bleDevice.getDeviceName().equalsIgnoreCase("Ranger Smart") || bleDevice.getDeviceName().equalsIgnoreCase("Wanderer Smart")){
                    Glide.with(mContext).load(R.drawable.g07_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("Love & Sports Smartwatch") || bleDevice.getDeviceName().equalsIgnoreCase("APEX G01A")){
                    Glide.with(mContext).load(R.drawable.g01_a_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("Love & Sports Fit")){
                    Glide.with(mContext).load(R.drawable.dial_fit_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().contains("QCY Watch GTR")){
                    Glide.with(mContext).load(R.drawable.g08l_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("FLEX CONNECT")){
                    Glide.with(mContext).load(R.drawable.flex_g06b_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("STRIDE VOICE")){
                    Glide.with(mContext).load(R.drawable.stride_voice_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("LEAP CALL")){
                    Glide.with(mContext).load(R.drawable.leap_call_icon).into(holder.bindingHold.watchIcon);
                } else if (bleDevice.getDeviceName().equalsIgnoreCase("M53")){
                    Glide.with(mContext).load(R.drawable.g05_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX G06B")){
                    Glide.with(mContext).load(R.drawable.g06_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("APEX G09")){
                    Glide.with(mContext).load(R.drawable.g09_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("G03A")){
                    Glide.with(mContext).load(R.drawable.g03_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("S53")){
                    Glide.with(mContext).load(R.drawable.s53_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("M54")){
                    Glide.with(mContext).load(R.drawable.m54_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("M55") || bleDevice.getDeviceName().equalsIgnoreCase("APEX G10")){
                    Glide.with(mContext).load(R.drawable.m55_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("S01") || bleDevice.getDeviceName().equalsIgnoreCase("S_01")){
                    Glide.with(mContext).load(R.drawable.s01_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("S02")){
                    Glide.with(mContext).load(R.drawable.s02_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("S51")){
                    Glide.with(mContext).load(R.drawable.s51_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("M56") || bleDevice.getDeviceName().equalsIgnoreCase("G05") || bleDevice.getDeviceName().equalsIgnoreCase("G08") || bleDevice.getDeviceName().equalsIgnoreCase("G_05")){
                    Glide.with(mContext).load(R.drawable.m56_icon).into(holder.bindingHold.watchIcon);
                }else if (bleDevice.getDeviceName().equalsIgnoreCase("S52")){
                    Glide.with(mContext).load(R.drawable.s52_icon).into(holder.bindingHold.watchIcon);
                }
                else {
                    // Any name that no branch matches falls back to the generic device icon.
                    Glide.with(mContext).load(R.mipmap.ota_device_icon).into(holder.bindingHold.watchIcon);
                }
            }
        }
        // This background choice is repeated in the payload branch of onBindViewHolder. Change
        // both together, or a full bind and a partial rebind will show different buttons.
        if (bleDevice.isConnecting())
            holder.bindingHold.deviceConnect.setBackgroundDrawable(mContext.getDrawable(R.drawable.device_connecting));
        else
            holder.bindingHold.deviceConnect.setBackgroundDrawable(mContext.getDrawable(R.drawable.device_connect_button));
        holder.bindingHold.deviceId.setText(bleDevice.getDeviceSign());
        // The listener gets the position captured when the row was bound, not the EABleDevice
        // itself. The receiver must look the device up in the same list.
        holder.bindingHold.deviceConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectButtonClickListener != null) {
                    connectButtonClickListener.clickListener(position);
                }

            }
        });
    }


    /**
     * Loads an image string from mWatchInfoMap into imageView and returns true only when a load
     * was started. The first lookup uses the first six characters of the device sign, for example
     * "AB12CD34" gives the key "AB12CD". The second lookup uses the full device name.
     */
    private boolean setDeviceImage(EABleDevice bleDevice,AppCompatImageView imageView){
        if (mWatchInfoMap != null && bleDevice != null){
            try {
                String mac = bleDevice.getDeviceSign();
                // A sign that is empty or shorter than six characters skips the prefix lookup and
                // goes straight to the name lookup.
                if (!TextUtils.isEmpty(mac) && mac.length()>=6){
                    mac = mac.substring(0,6);

                    // An entry that exists but has an empty image counts as a miss, so control
                    // falls through to the name lookup.
                    if (mWatchInfoMap.get(mac) != null && !TextUtils.isEmpty(mWatchInfoMap.get(mac).getImage())){
                        Glide.with(mContext).load(mWatchInfoMap.get(mac).getImage()).into(imageView);
                        return true;
                    }
                }

                if (!TextUtils.isEmpty(bleDevice.getDeviceName())  && mWatchInfoMap.get(bleDevice.getDeviceName()) != null && !TextUtils.isEmpty(mWatchInfoMap.get(bleDevice.getDeviceName()).getImage())){
                    Glide.with(mContext).load(mWatchInfoMap.get(bleDevice.getDeviceName()).getImage()).into(imageView);
                    return true;
                }

            }catch (Exception e){
                // Any exception during the lookup or the Glide call is only logged. The method
                // then returns false, so the caller uses a bundled drawable.
                LogUtils.d(TAG,"加载失败--"+e.getLocalizedMessage());
            }

        }

        // Reached when the map is null, the device is null, or neither key finds an entry with a
        // non-empty image.
        return false;
    }

    @Override
    public void onBindViewHolder(BaseHoldView<AdapterScanDeviceBinding> holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind through setUI. A non-empty one, as from
        // notifyItemChanged with a payload, only refreshes the connect button, which leaves the
        // name, icon and sign as they are and avoids reloading the icon.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            EABleDevice bleDevice = dataList.get(position);
            if (bleDevice != null) {
                if (bleDevice.isConnecting())
                    holder.bindingHold.deviceConnect.setBackgroundDrawable(mContext.getDrawable(R.drawable.device_connecting));
                else
                    holder.bindingHold.deviceConnect.setBackgroundDrawable(mContext.getDrawable(R.drawable.device_connect_button));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the base teardown, so a click that arrives afterwards
        // finds it null and does nothing.
        this.connectButtonClickListener = null;
        super.onDestroy();
    }

    @Override
    public int getResId() {
        return R.layout.adapter_scan_device;
    }


    /**
     * Gets the adapter position of the row whose connect button was tapped.
     */
    public interface ConnectButtonClickListener {
        void clickListener(int position);
    }
}

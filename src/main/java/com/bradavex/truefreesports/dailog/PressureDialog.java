/*
 * Runs one live measurement (heart rate, stress or blood oxygen, chosen by CheckType) on the
 * device and shows its progress as one of three screen states. Opening the dialog sends a start
 * order. The result of sending that order arrives through onUiOrderInfo, and the reading arrives
 * through onReportMonitorData. Both map the outcome to updateUI state 0 (measuring), 1 (success
 * with value) or 2 (failed). mMeasuring mirrors the last start or stop order sent, so a repeated
 * order with the same flag is dropped. Restart sends a stop and, 300 ms later, a start, and
 * dismiss sends a stop unless a stop was the last order.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.EABleStartCheck;
import com.bradavex.taihe_bluetooth.model.enumeration.CheckType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.view.semicircleview.AnimationArcTextView;

public class PressureDialog extends BaseDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvRestart)
    TextView tvRestart;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.arctView)
    AnimationArcTextView mArcTextView;
    /**
     * Chooses the ops type sent to the device; it is set once in the constructor.
     */
    private CheckType mCheckType;
    private int mMeasuring;//是否测量中，0:否；1：是
    /**
     * Last successful report, read by updateUI(1) to show the value.
     */
    private EABleReportMonitorData mData;
    private boolean mStartReportSuccess;
    /**
     * Holds the delayed start posted by restart, so dismiss can clear it.
     */
    private final Handler mHandler = new Handler();

    public PressureDialog(Context context, CheckType type) {
        super(context, R.style.dialogCenter);
        mCheckType = type;
    }

    @Override
    public void initView(View view) {
        // ButterKnife.bind(this) fills the annotated fields through PressureDialog_ViewBinding,
        // which must happen before startMeasuring and updateUI touch any view.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // The start order goes out at once, and the screen shows state 0 while the result is
        // awaited.
        startMeasuring(1);
        updateUI(0);
    }

    public void onReportMonitorData(EABleReportMonitorData mEABleReportMonitorData) {

        LogUtils.i(TAG, new Gson().toJson(mEABleReportMonitorData));
        if (mEABleReportMonitorData != null) {
            // Status 1 carries a reading and status 0 a failed test; any other status leaves the
            // screen unchanged.
            if (mEABleReportMonitorData.getMonitorStatus() == 1) {
                this.mData = mEABleReportMonitorData;
                updateUI(1);
                // After a successful reading, the device is also asked to sync its data.
                UiSendDeviceOrder.syncData();
            } else if (mEABleReportMonitorData.getMonitorStatus() == 0) {
                //测试失败
                updateUI(2);
            }
        } else {
            // A null report counts as a failed measurement.
            updateUI(2);
        }
    }

    public void onUiOrderInfo(UiOrderInfo uiOrderInfo) {
        // resultCode 0 means the order was delivered. The screen is reset to measuring only while
        // a start is active, so the result of a stop order (mMeasuring 0) changes nothing, whether
        // it succeeded or not.
        if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
            if (mMeasuring == 1) {
                updateUI(0);
            }
        } else {//发送失败
            if (mMeasuring == 1)
                updateUI(2);
        }
    }

    private void startMeasuring(int flag) {
        // If the flag equals the current state, nothing is sent. For example, dismiss after a stop
        // sends no second stop, and the first start always passes because mMeasuring begins at 0.
        if (mMeasuring == flag) return;
        EABleStartCheck mEABleStartCheck = new EABleStartCheck();
        mEABleStartCheck.setSw(flag);
        // hr maps to 1, stress to 2 and blood_oxygen to 3; any other CheckType leaves the ops type
        // unset.
        if (mCheckType == CheckType.hr)
            mEABleStartCheck.setE_app_ops_type(1);
        else if (mCheckType == CheckType.stress)
            mEABleStartCheck.setE_app_ops_type(2);
        else if (mCheckType == CheckType.blood_oxygen)
            mEABleStartCheck.setE_app_ops_type(3);
        LogUtils.d(TAG, new Gson().toJson(mEABleStartCheck));
        // The state is updated before sending, so onUiOrderInfo for this order already sees the
        // new value.
        mMeasuring = flag;
        UiSendDeviceOrder.startCheck(new Gson().toJson(mEABleStartCheck));
    }


    @OnClick({R.id.tvCancel, R.id.tvOK, R.id.tvRestart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
            case R.id.tvOK:
                dismiss();
                break;
            case R.id.tvRestart:
                // Fast repeated taps on restart are ignored, on top of the binding's debouncing
                // listener.
                if (ButtonUtils.isFastDoubleAddWatchClick()) return;
                // Trace: mMeasuring 1, then the stop sets it to 0, then the delayed start sets it
                // to 1. Because the flags alternate, both orders pass the guard in startMeasuring.
                startMeasuring(0);
                mHandler.postDelayed(() -> startMeasuring(1), 300);
                break;
        }
    }

    private CountDownTimer mCountDownTimer;

    /**
     * flag 0 is measuring, 1 is success and 2 is failure. Posting to tvTitle runs the change on
     * the view's UI thread, so device callbacks may call this from any thread.
     */
    private void updateUI(int flag) {
        tvTitle.post(() -> {
                    if (flag == 0) {
                        tvTitle.setText(R.string.measuring);
                        tvCancel.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.GONE);
                        tvOK.setVisibility(View.GONE);
                        tvRestart.setVisibility(View.GONE);
                        mArcTextView.setTxt("--");
                        mArcTextView.setStartColor(getContext().getColor(R.color.color_FE6FAB));
                        mArcTextView.setMiddleColor(getContext().getColor(R.color.color_7FFE6FAB));
                        mArcTextView.setEndColor(getContext().getColor(R.color.color_E4EAEF));
                        // The arc animation keeps running while measuring; states 1 and 2 stop it.
                        mArcTextView.startAnimation(true, 2);
                        if (mCountDownTimer != null)
                            mCountDownTimer.start();
                    } else if (flag == 1) {//测试成功
                        if (mCountDownTimer != null) mCountDownTimer.cancel();
                        tvTitle.setText(R.string.measurement_success);
                        tvCancel.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                        tvOK.setVisibility(View.VISIBLE);
                        tvRestart.setVisibility(View.GONE);
                        mArcTextView.stopAnimation();
                        // Appends % only for blood oxygen, so a reading of 98 shows "98%" while a
                        // heart rate of 72 shows "72". If mData is null, the arc keeps its
                        // previous text.
                        if (mData != null)
                            mArcTextView.setTxt(mData.getMonitorData() +
                                    (mCheckType == CheckType.blood_oxygen ? "%" : ""));
                        mArcTextView.setStartColor(getContext().getColor(R.color.color_0FD88F));
                        mArcTextView.setMiddleColor(getContext().getColor(R.color.color_0FD88F));
                        mArcTextView.setEndColor(getContext().getColor(R.color.color_0FD88F));
                    } else if (flag == 2) {//测量失败
                        if (mCountDownTimer != null) mCountDownTimer.cancel();
                        tvTitle.setText(R.string.measurement_failed);
                        tvCancel.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.VISIBLE);
                        tvOK.setVisibility(View.GONE);
                        tvRestart.setVisibility(View.VISIBLE);
                        mArcTextView.stopAnimation();
                        mArcTextView.setTxt("--");
                        mArcTextView.setStartColor(getContext().getColor(R.color.color_FF368B));
                        mArcTextView.setMiddleColor(getContext().getColor(R.color.color_FF368B));
                        mArcTextView.setEndColor(getContext().getColor(R.color.color_FF368B));
                    }
                }
        );
    }

    @Override
    public void dismiss() {
        // Tear-down order: stop the animation, drop any pending delayed start so it cannot send a
        // start after closing, send the stop order, then close.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        mArcTextView.stopAnimation();
        mHandler.removeCallbacksAndMessages(null);
        startMeasuring(0);
        super.dismiss();
    }

    private void startRealTimeDataReport(int sw) {
    }

    @Override
    public int getResId() {
        // This layout must hold every id looked up in PressureDialog_ViewBinding.
        return R.layout.dialog_pressure;
    }
}

/*
 * Lets the user choose the weekdays on which something repeats, or that it happens only once,
 * using a one-byte day mask. The constructor stores the incoming value. initView binds the views
 * with ButterKnife, decodes the low byte into eight check boxes, wires row taps that keep the once
 * box and the day boxes exclusive of each other, and encodes the boxes back into a mask on submit.
 * The result goes to CircleListener as comma-joined day labels plus the mask. In the mask, bit 0
 * is Sunday, bits 1–6 are Monday to Saturday, and 0 means once.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class CircleDialog extends BaseDialog {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.layout_mon)
    RelativeLayout monLayout;
    @BindView(R.id.layout_tue)
    RelativeLayout tueLayout;
    @BindView(R.id.layout_wed)
    RelativeLayout wedLayout;
    @BindView(R.id.layout_thu)
    RelativeLayout thuLayout;
    @BindView(R.id.layout_fri)
    RelativeLayout friLayout;
    @BindView(R.id.layout_sat)
    RelativeLayout satLayout;
    @BindView(R.id.layout_sun)
    RelativeLayout sunLayout;
    @BindView(R.id.layout_once)
    RelativeLayout onceLayout;
    @BindView(R.id.monday_check)
    CheckBox mondayCheck;
    @BindView(R.id.tuesday_check)
    CheckBox tuesdayCheck;
    @BindView(R.id.wednesday_check)
    CheckBox wednesdayCheck;
    @BindView(R.id.thursday_check)
    CheckBox thursdayCheck;
    @BindView(R.id.friday_check)
    CheckBox fridayCheck;
    @BindView(R.id.saturday_check)
    CheckBox saturdayCheck;
    @BindView(R.id.sunday_check)
    CheckBox sundayCheck;
    @BindView(R.id.once_check)
    CheckBox onceCheck;
    @BindView(R.id.submit)
    AppCompatButton submit;
    /**
     * Only the low eight bits of this value are read; any higher bits passed to the constructor
     * are ignored.
     */
    private int mTime;

    public CircleDialog(Context context, int time) {
        super(context, R.style.dialogCenter);
        mTime = time;
    }

    public void setCircleListener(CircleListener listener) {
        mCircleListener = listener;
    }

    private CircleListener mCircleListener;

    @Override
    public void initView(View view) {
        // Must run first, because every @BindView field is null until this call fills it from the
        // dialog's window.
        ButterKnife.bind(this);
        title_txt.setText(getContext().getString(R.string.Cycle));
        // The cast keeps only the low byte, as a signed value. For example, mTime 0x1234 gives
        // 0x34, and a low byte of 0xC1 becomes negative.
        byte dateByte = (byte) (mTime & 0xff);

        // 0x7f has all seven day bits set, so every day is checked. 0x00 has no day bit, which is
        // shown as once.
        if (dateByte == 0x7f) {
            onceCheck.setChecked(false);
            mondayCheck.setChecked(true);
            tuesdayCheck.setChecked(true);
            wednesdayCheck.setChecked(true);
            thursdayCheck.setChecked(true);
            fridayCheck.setChecked(true);
            saturdayCheck.setChecked(true);
            sundayCheck.setChecked(true);
        } else if (dateByte == 0x00) {
            onceCheck.setChecked(true);
            mondayCheck.setChecked(false);
            tuesdayCheck.setChecked(false);
            wednesdayCheck.setChecked(false);
            thursdayCheck.setChecked(false);
            fridayCheck.setChecked(false);
            saturdayCheck.setChecked(false);
            sundayCheck.setChecked(false);
        } else {
            onceCheck.setChecked(false);
            Log.e(TAG, "走了这里!!");
            // The & 0xff turns a negative byte back into 0–255 before formatting. The padding
            // makes the string exactly eight characters, so character 7 is bit 0 and character 0
            // is bit 7, which no day reads.
            String dateBinary = Integer.toBinaryString(dateByte & 0xff);
            if (dateBinary.length() < 8) {
                int needToAdd = 8 - dateBinary.length();
                for (int n = 0; n < needToAdd; n++) {
                    dateBinary = "0" + dateBinary;
                }
            }
            // Reading from the right, bit 0 is Sunday, bit 1 is Monday, and so on up to bit 6,
            // Saturday. For dateByte 0x22 the string is "00100010", so Monday and Friday are
            // checked. Boxes are only turned on here, never off.
            String sundayOpen = dateBinary.substring(7, dateBinary.length());
            String mondayOpen = dateBinary.substring(6, 7);
            String tuesdayOpen = dateBinary.substring(5, 6);
            String wednesdayOpen = dateBinary.substring(4, 5);
            String thursdayOpen = dateBinary.substring(3, 4);
            String fridayOpen = dateBinary.substring(2, 3);
            String saturdayOpen = dateBinary.substring(1, 2);

            if (sundayOpen.equalsIgnoreCase("1")) {
                sundayCheck.setChecked(true);
            }
            if (mondayOpen.equalsIgnoreCase("1")) {
                mondayCheck.setChecked(true);
            }
            if (tuesdayOpen.equalsIgnoreCase("1")) {
                tuesdayCheck.setChecked(true);
            }
            if (wednesdayOpen.equalsIgnoreCase("1")) {
                wednesdayCheck.setChecked(true);
            }
            if (thursdayOpen.equalsIgnoreCase("1")) {
                thursdayCheck.setChecked(true);
            }
            if (fridayOpen.equalsIgnoreCase("1")) {
                fridayCheck.setChecked(true);
            }
            if (saturdayOpen.equalsIgnoreCase("1")) {
                saturdayCheck.setChecked(true);
            }
        }


        // Checking once clears all seven days. Unchecking it leaves the days as they are, which
        // can mean no box is checked at all.
        onceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onceCheck.isChecked()) {
                    onceCheck.setChecked(false);
                } else {
                    onceCheck.setChecked(true);
                    sundayCheck.setChecked(false);
                    mondayCheck.setChecked(false);
                    tuesdayCheck.setChecked(false);
                    wednesdayCheck.setChecked(false);
                    thursdayCheck.setChecked(false);
                    fridayCheck.setChecked(false);
                    saturdayCheck.setChecked(false);
                }
            }
        });

        // Each day row toggles its own box, and turning a day on also clears once. The same
        // pattern repeats for every day below, so once and any day are never left checked together
        // by row taps.
        satLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saturdayCheck.isChecked()) {
                    saturdayCheck.setChecked(false);
                } else {
                    saturdayCheck.setChecked(true);
                    if (onceCheck.isChecked()) {
                        onceCheck.setChecked(false);
                    }
                }
            }
        });

        sunLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sundayCheck.isChecked()) {
                    sundayCheck.setChecked(false);
                } else {
                    sundayCheck.setChecked(true);
                    if (onceCheck.isChecked()) {
                        onceCheck.setChecked(false);
                    }
                }
            }
        });

        monLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondayCheck.isChecked()) {
                    mondayCheck.setChecked(false);
                } else {
                    mondayCheck.setChecked(true);
                    if (onceCheck.isChecked()) {
                        onceCheck.setChecked(false);
                    }
                }
            }
        });

        tueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tuesdayCheck.isChecked()) {
                    tuesdayCheck.setChecked(false);
                } else {
                    tuesdayCheck.setChecked(true);
                    if (onceCheck.isChecked()) {
                        onceCheck.setChecked(false);
                    }
                }
            }
        });

        wedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wednesdayCheck.isChecked()) {
                    wednesdayCheck.setChecked(false);
                } else {
                    wednesdayCheck.setChecked(true);
                    if (onceCheck.isChecked()) {
                        onceCheck.setChecked(false);
                    }
                }
            }
        });

        thuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thursdayCheck.isChecked()) {
                    thursdayCheck.setChecked(false);
                } else {
                    thursdayCheck.setChecked(true);
                    if (onceCheck.isChecked()) {
                        onceCheck.setChecked(false);
                    }
                }
            }
        });

        friLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fridayCheck.isChecked()) {
                    fridayCheck.setChecked(false);
                } else {
                    fridayCheck.setChecked(true);
                    if (onceCheck.isChecked()) {
                        onceCheck.setChecked(false);
                    }
                }
            }
        });

        // Builds the label text and the mask from the boxes, in Monday-to-Sunday order. With
        // Monday and Friday checked, the mask is 0x02 | 0x20 = 0x22 and the text is the Mon and
        // Fri strings joined by a comma.
        submit.setOnClickListener(v -> {
            String circleTime = "";
            int circleInt = 0x00;
            if (mondayCheck.isChecked()) {
                circleTime += getContext().getString(R.string.Mon).concat(",");
                circleInt |= 0x02;
            }
            if (tuesdayCheck.isChecked()) {
                circleTime += getContext().getString(R.string.Tue).concat(",");
                circleInt |= 0x04;
            }
            if (wednesdayCheck.isChecked()) {
                circleTime += getContext().getString(R.string.Wed).concat(",");
                circleInt |= 0x08;
            }
            if (thursdayCheck.isChecked()) {
                circleTime += getContext().getString(R.string.Thur).concat(",");
                circleInt |= 0x10;
            }
            if (fridayCheck.isChecked()) {
                circleTime += getContext().getString(R.string.Fri).concat(",");
                circleInt |= 0x20;
            }
            if (saturdayCheck.isChecked()) {
                circleTime += getContext().getString(R.string.Sat).concat(",");
                circleInt |= 0x40;
            }
            if (sundayCheck.isChecked()) {
                circleTime += getContext().getString(R.string.Sun).concat(",");
                circleInt |= 0x01;
            }
            // Once overrides any day boxes: the text becomes only the once string and the mask
            // drops back to 0.
            if (onceCheck.isChecked()) {
                circleTime = "";
                circleTime += getContext().getString(R.string.OnlyOnce);
                circleInt = 0x00;
            }
            // Every day label is appended with a trailing comma, so the last character is cut. For
            // example, "Mon,Fri," becomes "Mon,Fri".
            if (circleTime.contains(",")) {
                circleTime = circleTime.substring(0, circleTime.length() - 1);
            }
            // If no box is checked the text stays empty and nothing happens, so the dialog stays
            // open.
            if (!TextUtils.isEmpty(circleTime)) {
                Intent intent = new Intent();
                intent.putExtra("circleTime", circleTime);
                intent.putExtra("circle", circleInt);
                // The dialog closes only after a listener has received the result. Without a
                // listener, the tap has no visible effect.
                if (mCircleListener != null) {
                    mCircleListener.callBack(circleTime, circleInt);
                    dismiss();
                }
            }
        });

        // A second decoding of the same byte, run after the listeners are set. It only turns boxes
        // on, so for bytes 0x00–0x7f it keeps the state the first pass produced. A negative byte,
        // with bit 7 set, is left alone here.
        if (dateByte < 0) {
        } else if (dateByte == 0x00) {
            onceCheck.setChecked(true);
        } else if (dateByte == 0x7f) {
            fridayCheck.setChecked(true);
            thursdayCheck.setChecked(true);
            wednesdayCheck.setChecked(true);
            tuesdayCheck.setChecked(true);
            mondayCheck.setChecked(true);
            sundayCheck.setChecked(true);
            saturdayCheck.setChecked(true);
        } else {
            // Formats dateByte, the low byte of mTime; for mTime 0x05 this again gives
            // "00000101".
            String dateBinary = Integer.toBinaryString(dateByte & 0xff);
            if (dateBinary.length() < 8) {
                int needToAdd = 8 - dateBinary.length();
                for (int n = 0; n < needToAdd; n++) {
                    dateBinary = "0" + dateBinary;
                }
            }
            // Same bit positions as the first pass: the last character is Sunday and the second
            // character is Saturday.
            String sundayOpen = dateBinary.substring(7);
            String mondayOpen = dateBinary.substring(6, 7);
            String tuesdayOpen = dateBinary.substring(5, 6);
            String wednesdayOpen = dateBinary.substring(4, 5);
            String thursdayOpen = dateBinary.substring(3, 4);
            String fridayOpen = dateBinary.substring(2, 3);
            String saturdayOpen = dateBinary.substring(1, 2);

            if (sundayOpen.equalsIgnoreCase("1")) {
                sundayCheck.setChecked(true);
            }
            if (mondayOpen.equalsIgnoreCase("1")) {
                mondayCheck.setChecked(true);
            }
            if (tuesdayOpen.equalsIgnoreCase("1")) {
                tuesdayCheck.setChecked(true);
            }
            if (wednesdayOpen.equalsIgnoreCase("1")) {
                wednesdayCheck.setChecked(true);
            }
            if (thursdayOpen.equalsIgnoreCase("1")) {
                thursdayCheck.setChecked(true);
            }
            if (fridayOpen.equalsIgnoreCase("1")) {
                fridayCheck.setChecked(true);
            }
            if (saturdayOpen.equalsIgnoreCase("1")) {
                saturdayCheck.setChecked(true);
            }
        }


    }

    /**
     * Receives the joined day labels, or the once label, together with the mask; Saturday plus
     * Sunday, for example, arrives as 0x41.
     */
    public interface CircleListener {
        void callBack(String circleTime, int circle);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_circle;
    }
}

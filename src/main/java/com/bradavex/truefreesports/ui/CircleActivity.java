/*
 * Lets the user pick which weekdays a repeat schedule covers, or a single "once" option, and
 * returns the choice as a seven-bit mask plus a readable label. initData restores the checkboxes
 * from the incoming "cTime" extra, wires listeners that keep "once" and the weekday boxes mutually
 * exclusive, and hooks up the submit button that encodes the selection into a result. The
 * listeners are registered before the saved state is restored, so restoring also passes through
 * the exclusion rules. setTitle sets the toolbar title and a back action.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityCircleBinding;

/**
 * Screen backed by the activity_circle layout binding; dataBinding is inherited from BaseActivity.
 */
public class CircleActivity extends BaseActivity<ActivityCircleBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_circle;
    }

    /**
     * Nothing is observed here; all behaviour is wired in initData.
     */
    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // -1 is the fallback when the caller sends no value; its low byte is 0xFF, which becomes
        // -1 as a byte and so skips the restore block below.
        int cTime = intent.getIntExtra("cTime", -1);
        // Only the low eight bits carry the day mask; casting to byte makes any value with bit 7
        // set negative, e.g. 0x85 becomes -123, so such values are ignored later.
        byte circleValue = (byte) (cTime & 0x00FF);

        // Checking "once" clears every weekday box; each of those setChecked(false) calls fires
        // that day's listener, which does nothing when unchecking.
        dataBinding.onceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dataBinding.sundayCheck.setChecked(false);
                    dataBinding.mondayCheck.setChecked(false);
                    dataBinding.tuesdayCheck.setChecked(false);
                    dataBinding.wednesdayCheck.setChecked(false);
                    dataBinding.thursdayCheck.setChecked(false);
                    dataBinding.fridayCheck.setChecked(false);
                    dataBinding.saturdayCheck.setChecked(false);
                }
            }
        });

        // Each weekday listener unchecks "once" when its day is turned on, so "once" and a weekday
        // never stay selected together.
        dataBinding.saturdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBinding.onceCheck.isChecked()) {
                    dataBinding.onceCheck.setChecked(false);
                }
            }
        });
        dataBinding.sundayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBinding.onceCheck.isChecked()) {
                    dataBinding.onceCheck.setChecked(false);
                }
            }
        });

        dataBinding.mondayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBinding.onceCheck.isChecked()) {
                    dataBinding.onceCheck.setChecked(false);
                }
            }
        });

        dataBinding.tuesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBinding.onceCheck.isChecked()) {
                    dataBinding.onceCheck.setChecked(false);
                }
            }
        });

        dataBinding.wednesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBinding.onceCheck.isChecked()) {
                    dataBinding.onceCheck.setChecked(false);
                }
            }
        });

        dataBinding.thursdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBinding.onceCheck.isChecked()) {
                    dataBinding.onceCheck.setChecked(false);
                }
            }
        });

        dataBinding.fridayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBinding.onceCheck.isChecked()) {
                    dataBinding.onceCheck.setChecked(false);
                }
            }
        });
        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bits follow the same layout the restore code reads: Sunday 0x01, Monday 0x02, up
                // to Saturday 0x40. Labels are appended Monday first and Sunday last, each
                // followed by a comma.
                int circle = 0x0;
                String sendTime = "";
                if (dataBinding.mondayCheck.isChecked()) {
                    circle |= 0x02;
                    sendTime += getString(R.string.Mon) + ",";
                }
                if (dataBinding.tuesdayCheck.isChecked()) {
                    circle |= 0x04;
                    sendTime += getString(R.string.Tue) + ",";
                }
                if (dataBinding.wednesdayCheck.isChecked()) {
                    circle |= 0x08;
                    sendTime += getString(R.string.Wed) + ",";
                }
                if (dataBinding.thursdayCheck.isChecked()) {
                    circle |= 0x10;
                    sendTime += getString(R.string.Thur) + ",";
                }
                if (dataBinding.fridayCheck.isChecked()) {
                    circle |= 0x20;
                    sendTime += getString(R.string.Fri) + ",";
                }
                if (dataBinding.saturdayCheck.isChecked()) {
                    circle |= 0x40;
                    sendTime += getString(R.string.Sat) + ",";
                }
                if (dataBinding.sundayCheck.isChecked()) {
                    circle |= 0x01;
                    sendTime += getString(R.string.Sun) + ",";
                }
                // "Once" overrides any day bits, giving mask 0 and the OnlyOnce label in place of
                // the day list.
                if (dataBinding.onceCheck.isChecked()) {
                    circle = 0x00;
                    sendTime = getString(R.string.OnlyOnce);
                }
                // Drops the final comma; e.g. Monday and Friday checked gives circle 0x02 | 0x20 =
                // 0x22 and a label of the Mon and Fri strings joined by one comma.
                if (sendTime.contains(",")) {
                    sendTime = sendTime.substring(0, sendTime.length() - 1);
                }

                // With nothing checked the label is empty, so the click is ignored and the screen
                // stays open with no result set.
                if (TextUtils.isEmpty(sendTime)) return;

                Intent data = new Intent();
                data.putExtra("circleTime", sendTime);
                data.putExtra("circle", circle);
                // The caller receives result code 0x90 with extras "circleTime" (the label) and
                // "circle" (the mask).
                CircleActivity.this.setResult(0x90, data);
                finish();
            }
        });

        // Negative values, from a missing extra or bit 7 being set, leave every box unchecked.
        if (circleValue >= 0) {
            // Mask 0 is the encoding for "once".
            if (circleValue == 0) {
                dataBinding.onceCheck.setChecked(true);
            } else if (circleValue == 0x7F) {
                dataBinding.fridayCheck.setChecked(true);
                dataBinding.thursdayCheck.setChecked(true);
                dataBinding.wednesdayCheck.setChecked(true);
                dataBinding.tuesdayCheck.setChecked(true);
                dataBinding.mondayCheck.setChecked(true);
                dataBinding.sundayCheck.setChecked(true);
                dataBinding.saturdayCheck.setChecked(true);
            } else {
                // Pad to 8 binary digits; bit 0 is Sunday, bit 6 is Saturday
                String lang = Integer.toBinaryString(circleValue);
                // circleValue is between 1 and 0x7E here, so the binary string has at most seven
                // digits and padding always makes it exactly eight.
                if (lang.length() < 8) {
                    int num = 8 - lang.length();
                    for (int i = 0; i < num; i++) {
                        lang = "0" + lang;
                    }
                }
                // Index 7 holds the lowest bit; e.g. 0x05 pads to "00000101", so Sunday (index 7)
                // and Tuesday (index 5) get checked. Index 0 is bit 7, which is always 0 on this
                // path and is not read.
                String sunday = lang.substring(7, lang.length());
                String monday = lang.substring(6, 7);
                String tuesday = lang.substring(5, 6);
                String wednesday = lang.substring(4, 5);//三
                String thursday = lang.substring(3, 4);//四
                String friday = lang.substring(2, 3);//五
                String saturday = lang.substring(1, 2);//六

                if (sunday.equalsIgnoreCase("1")) {
                    dataBinding.sundayCheck.setChecked(true);
                }
                if (monday.equalsIgnoreCase("1")) {
                    dataBinding.mondayCheck.setChecked(true);
                }
                if (tuesday.equalsIgnoreCase("1")) {
                    dataBinding.tuesdayCheck.setChecked(true);
                }
                if (wednesday.equalsIgnoreCase("1")) {
                    dataBinding.wednesdayCheck.setChecked(true);
                }
                if (thursday.equalsIgnoreCase("1")) {
                    dataBinding.thursdayCheck.setChecked(true);
                }
                if (friday.equalsIgnoreCase("1")) {
                    dataBinding.fridayCheck.setChecked(true);
                }
                if (saturday.equalsIgnoreCase("1")) {
                    dataBinding.saturdayCheck.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void setTitle() {
        super.setTitle();
        // The title comes from the Cycle string; the toolbar's navigation button closes the screen
        // without calling setResult, so the caller gets no "circle" data.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Cycle));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleActivity.this.finish();
            }
        });
    }

}

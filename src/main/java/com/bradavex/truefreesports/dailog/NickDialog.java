/*
 * A single text-entry dialog reused for several fields, chosen by the flag string given to the
 * constructor: "nick", "high", "weight", "goalWeight", "distance", "eventType" and "eventName".
 * initView sets the title, hint, allowed characters and unit label for that flag. On submit,
 * numeric flags parse the input and check it against limits that depend on the user's unit
 * setting; the text is passed to SubmitListener only if it passes. showNickDialog refreshes the
 * unit label on every show. For nicknames, a TextWatcher strips spaces and enforces a byte limit
 * as the user types.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.utils.ToastUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.nio.charset.Charset;

public class NickDialog extends BaseDialog {

    private EditText userNick;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    /**
     * Selects the field mode. Matching is case-insensitive, and a value that matches no branch
     * gets no title, hint or validation.
     */
    private String flagTag;
    private SubmitListener submitListener;
    private TextView dialogTitle;
    TxtListener txtListener;
    /**
     * Prefill text. It is kept here so that a value given before the view exists can still be
     * applied in initView.
     */
    private String text;
    private TextView inputUnit;
    private Context mContext;

    /**
     * Despite its name, this sets the prefill text rather than a Context. The text goes straight
     * into the field only if the view already exists.
     */
    public void setContext(String text) {
        this.text = text;
        if (userNick != null) {
            userNick.setText(text);
        }
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public NickDialog(Context context, String flag) {
        super(context, R.style.dialogCenter);
        flagTag = flag;
        mContext = context;
    }

    @Override
    public void initView(View view) {
        dialogTitle = view.findViewById(R.id.dialog_title);
        userNick = view.findViewById(R.id.user_nick);
        // Prefill longer than 24 bytes is cut to its first 8 chars. For example, 10 Chinese
        // characters are 30 bytes in UTF-8, so only the first 8 are shown. Shorter prefill is used
        // as given.
        if (!TextUtils.isEmpty(text)) {
            if (text.getBytes(Charset.defaultCharset()).length > 24) {
                String set_text = text.substring(0, 8);
                userNick.setText(set_text);
                userNick.setSelection(userNick.getText().length());
                Log.e(TAG, "修改数据 " + set_text);
            } else {
                userNick.setText(text);
            }
        }
        inputUnit = view.findViewById(R.id.input_unit);
        cancel = view.findViewById(R.id.cancel);
        submit = view.findViewById(R.id.submit);
        if (!TextUtils.isEmpty(flagTag)) {
            if (flagTag.equalsIgnoreCase("nick")) {
                userNick.setHint(getContext().getResources().getString(R.string.NicknameTips));
                dialogTitle.setText(getContext().getResources().getString(R.string.Nickname));
                inputUnit.setVisibility(View.GONE);
                // The watcher is attached only once, so repeated initView calls do not stack
                // duplicate watchers. destroyDialog removes it again.
                if (txtListener == null) {
                    txtListener = new TxtListener();
                    userNick.addTextChangedListener(txtListener);
                }
            } else if (flagTag.equalsIgnoreCase("high")) {
                userNick.setHint(getContext().getResources().getString(R.string.HeightTips));
                dialogTitle.setText(getContext().getResources().getString(R.string.Height));
                // Limits typing to digits and dots. Input such as "1.2." can still be typed; it is
                // rejected later when parsing fails.
                userNick.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                inputUnit.setVisibility(View.VISIBLE);
                // A uUnit of 0 or below means metric labels (cm); any positive value switches to
                // the imperial label (inches). The same rule picks the unit in the branches below
                // and in the submit checks.
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Cm));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Inch));
                }
            } else if (flagTag.equalsIgnoreCase("weight")) {
                userNick.setHint(getContext().getResources().getString(R.string.WeightTips));
                dialogTitle.setText(getContext().getResources().getString(R.string.Weight));
                userNick.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                inputUnit.setVisibility(View.VISIBLE);
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Kg));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Pound));
                }
            } else if (flagTag.equalsIgnoreCase("distance")) {
                userNick.setHint(getContext().getString(R.string.DistanceTips));
                dialogTitle.setText(getContext().getString(R.string.Distance));
                inputUnit.setVisibility(View.VISIBLE);
                userNick.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Kilometer));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Mile));
                }
            } else if (flagTag.equalsIgnoreCase("eventType")) {
                dialogTitle.setText(getContext().getString(R.string.Custom));
                userNick.setHint(getContext().getString(R.string.ScheduleTypeTips));
                inputUnit.setVisibility(View.GONE);
            } else if (flagTag.equalsIgnoreCase("eventName")) {
                //日程名称
                dialogTitle.setText(getContext().getString(R.string.ScheduleName));
                userNick.setHint(getContext().getString(R.string.ScheduleNameTips));
                inputUnit.setVisibility(View.GONE);
            } else if (flagTag.equalsIgnoreCase("goalWeight")) {
                //目标体重
                dialogTitle.setText(getContext().getString(R.string.WeightGoal));
                userNick.setHint(getContext().getString(R.string.GoalWeightTips));
                userNick.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                inputUnit.setVisibility(View.VISIBLE);
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Kg));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Pound));
                }
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored, and the dialog stays open. Every failed check below
                // returns before dismiss, which also keeps the dialog open for correction.
                String userInput = userNick.getText().toString();
                if (TextUtils.isEmpty(userInput)) {
                    return;
                }
                // The unit is read again at submit time, so the limits follow the current setting
                // rather than the one in force when the dialog opened.
                if (flagTag.equalsIgnoreCase("high")) {
                    //身高
                    try {
                        float userHigh = Float.parseFloat(userInput);
                        Log.e(TAG, "身高:" + userHigh);
                        int unit = UIDataProvider.getUserInfo().uUnit;
                        Log.e(TAG, "当前获得的单位:" + unit);
                        if (unit <= 0) {
                            // Metric height must be 100 to 250 cm inclusive. For example, 180
                            // passes, while 90 shows the metric toast.
                            if (userHigh > 250 || userHigh < 100) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.hight_limit_zh_hint));
                                return;
                            }
                        } else {
                            Log.e(TAG, "身高...:" + userHigh);

                            // These bounds are the metric limits in inches: 100 / 2.54 ≈ 39.37 and
                            // 250 / 2.54 ≈ 98.43.
                            if (userHigh > 98.43f || userHigh < 39.37f) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.hight_limit_en_hint));
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.realHighTips));
                        return;
                    }
                } else if (flagTag.equalsIgnoreCase("weight")) {
                    //体重
                    try {
                        float userWeight = Float.parseFloat(userInput);
                        Log.e(TAG, "体重:" + userWeight);
                        int unit = UIDataProvider.getUserInfo().uUnit;
                        if (unit <= 0) {
                            // Metric weight must be 30 to 200 kg inclusive.
                            if (userWeight > 200 || userWeight < 30) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.weight_limit_zh_hint));
                                return;
                            }
                        } else {
                            // These are the kilogram limits in pounds: 30 × 2.2046 ≈ 66.14 and 200
                            // × 2.2046 ≈ 440.92.
                            if (userWeight > 440.92f || userWeight < 66.14f) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.weight_limit_en_hint));
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.realWeightTips));
                        return;
                    }
                } else if (flagTag.equalsIgnoreCase("goalWeight")) {
                    try {
                        float userGoalWeight = Float.parseFloat(userInput);
                        int unit = UIDataProvider.getUserInfo().uUnit;
                        if (unit <= 0) {
                            if (userGoalWeight > 200 || userGoalWeight < 30) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.weight_limit_zh_hint));
                                return;
                            }
                        } else {
                            if (userGoalWeight > 440.92f || userGoalWeight < 66.14f) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.weight_limit_en_hint));
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.realWeightTips));
                        return;
                    }
                } else if (flagTag.equalsIgnoreCase("distance")) {
                    //距离
                    try {
                        float userDistance = Float.parseFloat(userInput);
                        int unit = UIDataProvider.getUserInfo().uUnit;
                        if (unit <= 0) {
                            // Metric distance must be 1 to 10 km inclusive. The imperial bounds
                            // are the same range in miles: 1 km ≈ 0.62 mi and 10 km ≈ 6.21 mi.
                            if (userDistance > 10 || userDistance < 1) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.distance_limit_zh_hint));
                                return;
                            }
                        } else {
                            if (userDistance > 6.21f || userDistance < 0.62f) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.distance_limit_en_hint));
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.realDistanceTips));
                        return;
                    }
                }
                // The raw input string is passed on, not the parsed float, so the receiver does
                // its own conversion.
                if (submitListener != null) {
                    submitListener.submitNick(userInput);
                }
                dismiss();
            }
        });
    }

    /**
     * Calls show() first, since the unit label belongs to the built view. It then sets the label
     * again from the current uUnit, so a unit change made between shows appears without rebuilding
     * the dialog.
     */
    public void showNickDialog() {
        show();
        if (!TextUtils.isEmpty(flagTag)) {
            if (flagTag.equalsIgnoreCase("nick")) {
                inputUnit.setVisibility(View.GONE);
            } else if (flagTag.equalsIgnoreCase("high")) {
                inputUnit.setVisibility(View.VISIBLE);
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Cm));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Inch));
                }
            } else if (flagTag.equalsIgnoreCase("weight")) {
                inputUnit.setVisibility(View.VISIBLE);
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Kg));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Pound));
                }
            } else if (flagTag.equalsIgnoreCase("distance")) {
                inputUnit.setVisibility(View.VISIBLE);
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Kilometer));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Mile));
                }
            } else if (flagTag.equalsIgnoreCase("eventType")) {
                inputUnit.setVisibility(View.GONE);
            } else if (flagTag.equalsIgnoreCase("eventName")) {
                inputUnit.setVisibility(View.GONE);
            } else if (flagTag.equalsIgnoreCase("goalWeight")) {
                inputUnit.setVisibility(View.VISIBLE);
                if (UIDataProvider.getUserInfo().uUnit <= 0) {
                    inputUnit.setText(mContext.getString(R.string.Kg));
                } else {
                    inputUnit.setText(mContext.getString(R.string.Pound));
                }
            }
        }
    }

    @Override
    public void destroyDialog() {
        submitListener = null;
        // Detaches the nickname watcher, the only flag that adds one, before the base teardown.
        if (txtListener != null) {
            userNick.removeTextChangedListener(txtListener);
            txtListener = null;
        }
        mContext = null;
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_nick;
    }

    public interface SubmitListener {
        void submitNick(String nick);
    }

    /**
     * Nickname watcher that runs on every change, including the changes its own setText calls
     * cause.
     */
    class TxtListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Returning on empty text also covers deleting everything, which needs no clean-up.
            if (TextUtils.isEmpty(charSequence)) return;
            String data = charSequence.toString();
            String new_data = data.replaceAll(" ", "");
            // The byte check runs on the space-free text. Past 24 bytes it is cut to 8 chars (7
            // if the 8th would split a surrogate pair), which is at most 24 bytes in UTF-8, so
            // the re-entrant call made by setText passes this check.
            if (new_data.getBytes(Charset.defaultCharset()).length > 24) {
                int end = Character.isHighSurrogate(new_data.charAt(7)) ? 7 : 8;
                String set_text = new_data.substring(0, end);
                userNick.setText(set_text);
                userNick.setSelection(userNick.getText().length());
                Log.e(TAG, "修改数据 " + set_text);
                return;
            }
            // Text without spaces is left alone. The setText below removes every space, so when it
            // fires this watcher again, the call ends here instead of looping.
            if (!data.contains(" ")) return;
            Log.e(TAG, "重置数据");
            userNick.setText(new_data);
            userNick.setSelection(new_data.length());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }


    }
}

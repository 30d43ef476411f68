/*
 * Reuses a single text-input layout: it sets the title, asks for digits only, prefills the field
 * with minValue and shows a unit label. Confirm parses the trimmed text. If parsing fails, the
 * handler returns early and the dialog stays open; only a parsed value closes the dialog and
 * reaches the listener. The shown code never compares the entry with minValue.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.common.lib.base.dialog.BaseDialog;

/**
 * Asks for a whole-number weight, in kg or in the unit given (e.g. "ib"), starting from the lowest
 * sensible value. An empty or unreadable entry is not taken; a taken value goes to the select
 * listener, which applies its own lower bound.
 */
public class WeightInputDialog extends BaseDialog {
    private final String unitText;
    /**
     * Used only as the prefilled text, not checked on confirm.
     */
    private final int minValue;
    private SelectListener selectListener;

    /**
     * Passes no unit text, so the Kg label is shown.
     */
    public WeightInputDialog(Context context, int minValue) {
        this(context, null, minValue);
    }

    public WeightInputDialog(Context context, String unitText, int minValue) {
        super(context, R.style.dialogCenter);
        this.unitText = unitText;
        this.minValue = minValue;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_nick;
    }

    @Override
    public void initView(View view) {
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(getContext().getString(R.string.Weight));
        EditText input = view.findViewById(R.id.user_nick);
        // A plain number class, without the signed or decimal flags, asks for a digits-only
        // keyboard with no sign or decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(getContext().getString(R.string.WeightTips));
        input.setText(String.valueOf(minValue));
        // Puts the cursor after the prefilled digits so the user can edit them straight away.
        input.setSelection(input.getText().length());
        TextView unit = view.findViewById(R.id.input_unit);
        unit.setVisibility(View.VISIBLE);
        // A null or empty unitText falls back to the localized Kg label.
        unit.setText(TextUtils.isEmpty(unitText) ? getContext().getString(R.string.Kg) : unitText);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.submit).setOnClickListener(v -> {
            int weight;
            try {
                // Empty text, or digits beyond int range such as "99999999999", throw
                // NumberFormatException.
                weight = Integer.parseInt(input.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Returning before dismiss keeps the dialog open so the entry can be corrected.
                return;
            }
            // The dialog is closed before the listener gets the value.
            dismiss();
            if (selectListener != null) {
                selectListener.selectData(weight);
            }
        });
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void selectData(int weight);
    }
}

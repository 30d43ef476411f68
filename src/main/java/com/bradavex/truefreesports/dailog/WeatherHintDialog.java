/*
 * As a DialogFragment it can be rebuilt by the system through its no-argument constructor, which
 * leaves txt unset. The text is therefore saved in the instance state and read back in
 * onCreateDialog, while setTxt supplies it for the first showing.
 */
package com.bradavex.truefreesports.dailog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bradavex.truefreesports.R;

/**
 * Shows a weather hint (for example why the weather could not be sent) with one button that
 * closes it.
 */
public class WeatherHintDialog extends DialogFragment {
    private String txt;

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "txt" key must match the one read in onCreateDialog.
        outState.putString("txt", txt);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // When the key is missing, the text set through setTxt is kept.
            txt = savedInstanceState.getString("txt", txt);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.Weather)
                .setMessage(txt)
                .setPositiveButton(R.string.Sure, (dialog, which) -> dismiss())
                .create();
    }
}

/*
 * Presents six event-type choices and hands the chosen one back to the launching screen. initData
 * gives each option a left icon at a fixed dp size and a click listener. A click puts the option's
 * visible label under "eventType" and a fixed integer code under "eType", sets result code 128,
 * and closes the screen. Tapping the toolbar's back arrow closes the screen without setting any
 * result.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.NickDialog;
import com.bradavex.truefreesports.databinding.ActivityEventTypeBinding;

public class EventTypeActivity extends BaseActivity<ActivityEventTypeBinding>{
    /**
     * Dialog reference that onDestroy releases and clears whenever it is non-null.
     */
    private NickDialog customDialog;

    @Override
    protected void setTitle() {
        super.setTitle();
        dataBinding.appTitle.titleTxt.setText(getString(R.string.ScheduleType));
        // Finishing here skips setResult, so the caller receives neither the "eventType" nor the
        // "eType" extra.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTypeActivity.this.finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_event_type;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // setCompoundDrawables draws each drawable using its own bounds, so getFitDrawable must
        // set bounds first. Without them the icons would not show.
        dataBinding.typeSleep.setCompoundDrawables(getFitDrawable(R.mipmap.event_type_sleep,17,16),null,null,null);
        dataBinding.typeMotion.setCompoundDrawables(getFitDrawable(R.mipmap.event_type_motion,17,20),null,null,null);
        dataBinding.typeDrink.setCompoundDrawables(getFitDrawable(R.mipmap.event_type_drink,15,19),null,null,null);
        dataBinding.typeMedicine.setCompoundDrawables(getFitDrawable(R.mipmap.event_type_drug,16,21),null,null,null);
        dataBinding.typeMeeting.setCompoundDrawables(getFitDrawable(R.mipmap.event_type_meet,17,15),null,null,null);
        dataBinding.typeCustom.setCompoundDrawables(getFitDrawable(R.mipmap.feed_add_icon,16,16),null,null,null);

        // Every option uses the same pattern, with eType codes numbered in display order: sleep 1,
        // motion 2, drink 3, medicine 4, meeting 5, custom 6. The caller should check for result
        // code 128 before reading the extras.
        dataBinding.typeSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The label is read when the click happens, so the caller gets exactly the text
                // shown on screen.
                intent.putExtra("eventType",dataBinding.typeSleep.getText().toString());
                intent.putExtra("eType",1);
                // setResult must run before finish() so the result is attached when the activity
                // closes.
                setResult(128, intent);
                finish();
            }
        });

        dataBinding.typeMotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("eventType",dataBinding.typeMotion.getText().toString());
                intent.putExtra("eType",2);
                setResult(128, intent);
                finish();
            }
        });

        dataBinding.typeDrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("eventType",dataBinding.typeDrink.getText().toString());
                intent.putExtra("eType",3);
                setResult(128, intent);
                finish();
            }
        });

        dataBinding.typeMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("eventType",dataBinding.typeMedicine.getText().toString());
                intent.putExtra("eType",4);
                setResult(128, intent);
                finish();
            }
        });

        dataBinding.typeMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("eventType",dataBinding.typeMeeting.getText().toString());
                intent.putExtra("eType",5);
                setResult(128, intent);
                finish();
            }
        });

        // The custom option returns its own label and code 6 through the same result path as the
        // preset options.
        dataBinding.typeCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("eventType",dataBinding.typeCustom.getText().toString());
                intent.putExtra("eType",6);
                setResult(128, intent);
                finish();
            }
        });

    }

    // Loads a drawable and sizes it to the given width and height in dp
    private Drawable getFitDrawable(int id, int w, int h) {
        Drawable drawable = getDrawable(id);
        // The int casts drop any fraction from the converted sizes. A width that converts to 46.75
        // px, for example, becomes 46 px wide.
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(w, this), (int) SizeTransform.dp2px(h, this));
        return drawable;
    }

    @Override
    protected void onDestroy() {
        // Checking for null avoids a call when no dialog was kept. Clearing the field afterwards
        // stops this activity from holding the released dialog. super.onDestroy runs last.
        if (customDialog != null) {
            customDialog.destroyDialog();
            customDialog = null;
        }
        super.onDestroy();
    }
}

/*
 * A dialog that lets the user pick one schedule event type out of six labelled rows. initView
 * binds the views with ButterKnife and gives each row a left icon sized in dp. It shows or hides
 * the custom row from the user's stored feature flags. Each row is wired to report its label text
 * and a fixed code to the EventTypeListener. The listener has to be set before the user taps,
 * because a tap with no listener neither reports nor closes the dialog.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

public class EventTypeDialog extends BaseDialog {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.type_sleep)
    TextView typeSleep;
    @BindView(R.id.type_motion)
    TextView typeMotion;
    @BindView(R.id.type_drink)
    TextView typeDrink;
    @BindView(R.id.type_medicine)
    TextView typeMedicine;
    @BindView(R.id.type_meeting)
    TextView typeMeeting;
    @BindView(R.id.type_custom)
    TextView typeCustom;

    /**
     * The row holding the custom type. Its visibility follows the parsed feature flags, not the
     * layout alone.
     */
    @BindView(R.id.custom_layout)
    TableRow customRow;

    private EventTypeListener mEventTypeListener;
    /**
     * Kept so that initView and getFitDrawable can reach strings and resources.
     */
    private Context mContext;

    public EventTypeDialog(Context context) {
        super(context, R.style.dialogCenter);
        this.mContext = context;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_event_type;
    }

    @Override
    public void initView(View rootView) {
        // Fills the @BindView fields from this dialog's window, so it must run before any field
        // below is used.
        ButterKnife.bind(this);
        title_txt.setText(mContext.getString(R.string.ScheduleType));
        // Each icon gets explicit pixel bounds, because setCompoundDrawables draws with the
        // drawable's bounds rather than its intrinsic size.
        Drawable sleepDrawable = getFitDrawable(R.mipmap.event_type_sleep, 17, 16);
        typeSleep.setCompoundDrawables(sleepDrawable, null, null, null);
        Drawable motionDrawable = getFitDrawable(R.mipmap.event_type_motion, 17, 20);
        typeMotion.setCompoundDrawables(motionDrawable, null, null, null);
        Drawable drinkDrawable = getFitDrawable(R.mipmap.event_type_drink, 15, 19);
        typeDrink.setCompoundDrawables(drinkDrawable, null, null, null);
        Drawable medicineDrawable = getFitDrawable(R.mipmap.event_type_drug, 16, 21);
        typeMedicine.setCompoundDrawables(medicineDrawable, null, null, null);
        Drawable meetingDrawable = getFitDrawable(R.mipmap.event_type_meet, 17, 15);
        typeMeeting.setCompoundDrawables(meetingDrawable, null, null, null);
        Drawable customDrawable = getFitDrawable(R.mipmap.feed_add_icon, 16, 16);
        typeCustom.setCompoundDrawables(customDrawable, null, null, null);
        Person person = UIDataProvider.getUserInfo();
        // With no user, an empty feature string or JSON that parses to null, the custom row keeps
        // whatever visibility the layout gives it.
        if (person != null && !TextUtils.isEmpty(person.feature_info)) {
            try {
                Gson g = new Gson();
                EABleFeatures ableFeatures = g.fromJson(person.feature_info, EABleFeatures.class);
                if (ableFeatures != null) {
                    // A flag value of 0 hides the custom row, and any other value shows it.
                    if (ableFeatures.getSchedule_setting_user() == 0) {
                        customRow.setVisibility(View.GONE);
                    } else {
                        customRow.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // A malformed feature string that makes Gson throw hides the custom row, the same
                // as a flag of 0.
                customRow.setVisibility(View.GONE);
            }
        }
        // The codes run from 1 for sleep to 6 for custom. For example, tapping medicine calls
        // callBack with that row's text and 4, then closes the dialog.
        typeSleep.setOnClickListener(
                v -> {
                    if (mEventTypeListener != null) {
                        mEventTypeListener.callBack(typeSleep.getText().toString(), 1);
                        dismiss();
                    }
                }
        );
        typeMotion.setOnClickListener(
                v -> {
                    if (mEventTypeListener != null) {
                        mEventTypeListener.callBack(typeMotion.getText().toString(), 2);
                        dismiss();
                    }
                }
        );
        typeDrink.setOnClickListener(
                v -> {
                    if (mEventTypeListener != null) {
                        mEventTypeListener.callBack(typeDrink.getText().toString(), 3);
                        dismiss();
                    }
                }
        );
        typeMedicine.setOnClickListener(
                v -> {
                    if (mEventTypeListener != null) {
                        mEventTypeListener.callBack(typeMedicine.getText().toString(), 4);
                        dismiss();
                    }
                }
        );
        typeMeeting.setOnClickListener(
                v -> {
                    if (mEventTypeListener != null) {
                        mEventTypeListener.callBack(typeMeeting.getText().toString(), 5);
                        dismiss();
                    }
                }
        );
        typeCustom.setOnClickListener(
                v -> {
                    if (mEventTypeListener != null) {
                        mEventTypeListener.callBack(typeCustom.getText().toString(), 6);
                        dismiss();
                    }
                }
        );
    }

    /**
     * Converts the width and height from dp to pixels with SizeTransform and sets the bounds to
     * (0, 0, width, height). A call with 17 and 16 gives a 17×16 dp box at the screen's density.
     */
    private Drawable getFitDrawable(int drawableId, int width, int height) {
        Drawable drawable = mContext.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(width, mContext), (int) SizeTransform.dp2px(height, mContext));
        return drawable;
    }

    public void setEventTypeListener(EventTypeListener eventTypeListener) {
        this.mEventTypeListener = eventTypeListener;
    }

    public interface EventTypeListener {
        void callBack(String type, int code);
    }

}

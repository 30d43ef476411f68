/*
 * Connects MyselfFragment to its layout by looking up each id in the source view, storing typed
 * views in the fragment's fields and, for eleven of them, attaching a DebouncingOnClickListener
 * that forwards the click to a fragment method. Views that carry a listener are also kept in
 * fields here, because unbind has to reach them again to detach those listeners. unbind is meant
 * to run once after construction: it nulls the fragment's view fields, removes every listener, and
 * throws if the bindings were already cleared.
 */
package com.bradavex.truefreesports.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyselfFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; it is set to null in unbind, which is how a second unbind is
     * detected.
     */
    private MyselfFragment target;
    /**
     * This field and those below hold the clickable views so unbind can remove their listeners;
     * the fragment keeps only the cast references.
     */
    private View userInfoView;
    private View seeStepsView;
    private View setTargetView;
    private View safetyPrivacyView;
    private View perimissionSettingView;
    private View feedBackView;
    private View instructionsView;
    private View aboutView;
    private View exitLoginView;
    private View faqsView;
    private View eManualView;

    public MyselfFragment_ViewBinding(MyselfFragment target, View source) {
        this.target = target ;

        // findRequiredView throws if the id is missing, and the message names both the field and
        // the click method that depend on it.
        userInfoView = Utils.findRequiredView(source, R.id.user_info, "field 'userLayout' and method 'goUserInfoPage'");
        // castView checks the found view against RelativeLayout before assigning it, so a layout
        // type mismatch fails here rather than at first use.
        target.userLayout = Utils.castView(userInfoView, R.id.user_info, "field 'userLayout'", RelativeLayout.class);
        // The debouncing listener filters rapid repeat taps before they reach goUserInfoPage.
        userInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The captured constructor parameter keeps the fragment reachable from this
                // listener until unbind detaches it.
                target.goUserInfoPage(clickedView);
            }
        });

        // Views without a click handler use findRequiredViewAsType, which combines lookup and
        // cast; no View reference is stored for them here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        target.iconImage = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'iconImage'", CircleImageView.class);

        target.nameText = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nameText'", TextView.class);

        target.idText = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'idText'", TextView.class);

        target.rankingText = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'rankingText'", TextView.class);

        target.joinButton = Utils.findRequiredViewAsType(source, R.id.join, "field 'joinButton'", AppCompatButton.class);

        target.stepsText = Utils.findRequiredViewAsType(source, R.id.steps, "field 'stepsText'", TextView.class);

        // The see_steps TextView is both a bound field and the trigger for goRankingListPage.
        seeStepsView = Utils.findRequiredView(source, R.id.see_steps, "field 'see_steps_Text' and method 'goRankingListPage'");
        target.see_steps_Text = Utils.castView(seeStepsView, R.id.see_steps, "field 'see_steps_Text'", TextView.class);
        seeStepsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goRankingListPage(clickedView);
            }
        });

        // shares_data and third_access are bound as plain TextViews with no listener, so unbind
        // only nulls their fields.
        target.shares_data_Text = Utils.findRequiredViewAsType(source, R.id.shares_data, "field 'shares_data_Text'", TextView.class);

        target.third_access_Text = Utils.findRequiredViewAsType(source, R.id.third_access, "field 'third_access_Text'", TextView.class);

        setTargetView = Utils.findRequiredView(source, R.id.set_target, "field 'set_target_Text' and method 'goSetGoalPage'");
        target.set_target_Text = Utils.castView(setTargetView, R.id.set_target, "field 'set_target_Text'", TextView.class);
        setTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goSetGoalPage(clickedView);
            }
        });

        // Same pattern as the entries above: look up, cast to TextView, then forward debounced
        // clicks to goSafetyPrivacyPage.
        safetyPrivacyView = Utils.findRequiredView(source, R.id.safetyPrivacy, "field 'safetyPrivacyText' and method 'goSafetyPrivacyPage'");
        target.safetyPrivacyText = Utils.castView(safetyPrivacyView, R.id.safetyPrivacy, "field 'safetyPrivacyText'", TextView.class);
        safetyPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goSafetyPrivacyPage(clickedView);
            }
        });

        // The id and method names are spelled perimission here, and they must match the layout id
        // and the fragment method exactly.
        perimissionSettingView = Utils.findRequiredView(source, R.id.perimission_setting, "field 'perimission_setting_Text' and method 'goPerimission'");
        target.perimission_setting_Text = Utils.castView(perimissionSettingView, R.id.perimission_setting, "field 'perimission_setting_Text'", TextView.class);
        perimissionSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goPerimission(clickedView);
            }
        });

        feedBackView = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBackText' and method 'goFeedbackPage'");
        target.feedBackText = Utils.castView(feedBackView, R.id.feedBack, "field 'feedBackText'", TextView.class);
        feedBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goFeedbackPage(clickedView);
            }
        });

        instructionsView = Utils.findRequiredView(source, R.id.instructions, "field 'instructionsText' and method 'instructions'");
        target.instructionsText = Utils.castView(instructionsView, R.id.instructions, "field 'instructionsText'", TextView.class);
        instructionsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.instructions(clickedView);
            }
        });

        aboutView = Utils.findRequiredView(source, R.id.about, "field 'aboutText' and method 'goAboutPage'");
        target.aboutText = Utils.castView(aboutView, R.id.about, "field 'aboutText'", TextView.class);
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goAboutPage(clickedView);
            }
        });

        // exitLogin is cast to AppCompatButton rather than TextView, matching the type of the
        // fragment's exitLoginButton field.
        exitLoginView = Utils.findRequiredView(source, R.id.exitLogin, "field 'exitLoginButton' and method 'exitLogin'");
        target.exitLoginButton = Utils.castView(exitLoginView, R.id.exitLogin, "field 'exitLoginButton'", AppCompatButton.class);
        exitLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.exitLogin(clickedView);
            }
        });

        faqsView = Utils.findRequiredView(source, R.id.faqs, "field 'faqsText' and method 'goFaqs'");
        target.faqsText = Utils.castView(faqsView, R.id.faqs, "field 'faqsText'", TextView.class);
        faqsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goFaqs(clickedView);
            }
        });

        // The fragment field is named eManual, the same as the id, and its click goes to
        // goeManual.
        eManualView = Utils.findRequiredView(source, R.id.eManual, "field 'eManual' and method 'goeManual'");
        target.eManual = Utils.castView(eManualView, R.id.eManual, "field 'eManual'", TextView.class);
        eManualView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goeManual(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so the fields can still be cleared after this.target is set to
        // null.
        MyselfFragment target = this.target;
        // A repeated unbind finds this.target already null and throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is nulled, so the fragment holds no views from
        // this layout after unbind.
        target.userLayout = null;
        target.refreshLayout = null;
        target.iconImage = null;
        target.nameText = null;
        target.idText = null;
        target.rankingText = null;
        target.joinButton = null;
        target.stepsText = null;
        target.see_steps_Text = null;
        target.shares_data_Text = null;
        target.third_access_Text = null;
        target.set_target_Text = null;
        target.safetyPrivacyText = null;
        target.perimission_setting_Text = null;
        target.feedBackText = null;
        target.instructionsText = null;
        target.aboutText = null;
        target.exitLoginButton = null;
        target.faqsText = null;
        target.eManual = null;

        // Removing the listener drops the view's path back to the fragment through the anonymous
        // class; the stored reference is then cleared.
        this.userInfoView.setOnClickListener(null);
        this.userInfoView = null;

        this.seeStepsView.setOnClickListener(null);
        this.seeStepsView = null;

        this.setTargetView.setOnClickListener(null);
        this.setTargetView = null;

        this.safetyPrivacyView.setOnClickListener(null);
        this.safetyPrivacyView = null;


        // The remaining clickable views are handled the same way, each listener removed before its
        // field is nulled.
        this.perimissionSettingView.setOnClickListener(null);
        this.perimissionSettingView = null;

        this.feedBackView.setOnClickListener(null);
        this.feedBackView = null;

        this.instructionsView.setOnClickListener(null);
        this.instructionsView = null;

        this.aboutView.setOnClickListener(null);
        this.aboutView = null;

        this.exitLoginView.setOnClickListener(null);
        this.exitLoginView = null;

        this.faqsView.setOnClickListener(null);
        this.faqsView = null;

        this.eManualView.setOnClickListener(null);
        this.eManualView = null;
    }
}

/*
 * Two-tab dial settings screen: a RadioGroup selects between an all-dials page and a my-dials page
 * sharing one container, and an underline, centred as though 40 dp wide, slides under the checked
 * tab. Each tab change runs initFragment, which adds the chosen fragment on first use and
 * otherwise hides the current one and shows it, then translateLine animates the underline.
 * currentFragment is the state tying these calls together.
 */
package com.bradavex.truefreesports.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.fragment.AllDialFragment;
import com.bradavex.truefreesports.fragment.MyDialFragment;
import com.gyf.barlibrary.ImmersionBar;

public class DialSetActivity1 extends BaseActivity1 {
    @BindView(R.id.bottom_line)
    View lineView;
    /**
     * Half the screen width in pixels, filled lazily by initSize; every underline offset is
     * measured in this unit.
     */
    float tabWidth;
    float lineWidth;
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleView;
    @BindView(R.id.tab_group)
    RadioGroup tabGroup;
    private MyDialFragment myDialFragment;
    private AllDialFragment allDialFragment;

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .init();
        initLinePosition();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                initFragment();
                translateLine();
            }
        });
        initFragment();
    }

    @Override
    protected void setTitle() {
        titleView.setText(getString(R.string.DialPlateSetting));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Centres the underline under the checked tab. With a 1080 px wide screen and 3x density,
     * tabWidth is 540 and 40 dp is 120 px, so the left offset is (540 - 120) / 2 = 210 and the
     * right one 540 + 210 = 750.
     */
    private void initLinePosition() {
        initSize();
        float trans = 0;
        if (tabGroup.getCheckedRadioButtonId() == R.id.all_dial) {
            trans = (tabWidth - SizeTransform.dp2px(40F, this)) / 2F;
        } else {
            trans = (tabWidth + (tabWidth - SizeTransform.dp2px(40F, this)) / 2);
        }

        lineView.setTranslationX(trans);
    }

    private void initSize() {
        if (tabWidth <= 0) {
            tabWidth = getResources().getDisplayMetrics().widthPixels / 2F;
        }
    }

    private void translateLine() {
        TranslateAnimation animation;
        // A view animation moves only the drawing, not translationX, so baseX stays at the value
        // set by initLinePosition and each delta is taken relative to it to land the line at an
        // absolute offset. Continuing the 1080 px example with baseX 210, switching to the right
        // tab animates from 0 to 540.
        float baseX = lineView.getTranslationX();
        float leftX = (tabWidth - SizeTransform.dp2px(40F, this)) / 2F;
        if (tabGroup.getCheckedRadioButtonId() == R.id.all_dial) {
            animation = new TranslateAnimation(leftX + tabWidth - baseX, leftX - baseX, 0F, 0F);
        } else {
            animation = new TranslateAnimation(leftX - baseX, leftX + tabWidth - baseX, 0F, 0F);
        }
        animation.setDuration(150);
        // Fill-after keeps the line drawn at its end position once the 150 ms run finishes;
        // without it the line would snap back to baseX.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lineView.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        allDialFragment = null;
        myDialFragment = null;
        fragmentManager = null;
        currentFragment = null;
        // The listener is removed so a late check change cannot run initFragment against the
        // references just nulled.
        tabGroup.setOnCheckedChangeListener(null);
        super.onDestroy();
    }

    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    /**
     * The first call looks up the fragment manager and any fragments it already holds; a restored
     * fragment that is not hidden becomes currentFragment, or the first one found when all are
     * hidden.
     */
    private void initFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager has already restored the fragments, so they
            // are picked up again by tag instead of adding new ones.
            allDialFragment = (AllDialFragment) fragmentManager.findFragmentByTag("allDialFragment");
            myDialFragment = (MyDialFragment) fragmentManager.findFragmentByTag("systemDialFragment");
            for (Fragment restored : new Fragment[]{allDialFragment, myDialFragment}) {
                if (restored != null && (currentFragment == null || !restored.isHidden())) {
                    currentFragment = restored;
                }
            }
        }
        // A fragment not yet in the manager is added under its tag so the lookup above finds it
        // later; an added one is switched with hide and show, keeping both fragments and their
        // views alive instead of recreating them.
        if (tabGroup.getCheckedRadioButtonId() == R.id.all_dial) {
            if (allDialFragment == null) {
                allDialFragment = new AllDialFragment();
            }
            if (!allDialFragment.isAdded()) {
                // commitAllowingStateLoss lets the switch go through even after state is saved,
                // where commit would throw.
                fragmentManager.beginTransaction()
                        .add(R.id.dial_page, allDialFragment, "allDialFragment")
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(allDialFragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = allDialFragment;
        } else {
            if (myDialFragment == null) {
                myDialFragment = new MyDialFragment();
            }
            if (!myDialFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.dial_page, myDialFragment, "systemDialFragment")
                        .hide(currentFragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(myDialFragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = myDialFragment;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_new_dial_set;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved.
    }
}

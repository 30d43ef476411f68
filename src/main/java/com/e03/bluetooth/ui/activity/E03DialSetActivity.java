/*
 * Hosts two dial pages, chosen by a two-button tab group, in one container, and keeps an underline
 * under the checked tab. initData positions the underline, then shows the page for the checked
 * tab. Each later tab change runs initFragment and then translateLine. initFragment adds each page
 * the first time it is shown and afterwards only hides and shows pages, using currentFragment to
 * know which page to hide. Pages are looked up by tag on the first call, so a recreated activity
 * reuses the pages the fragment manager restored.
 */
package com.e03.bluetooth.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.R;
import com.e03.bluetooth.databinding.ActivityE03DialSetBinding;
import com.e03.bluetooth.ui.fragment.E03AllOnlineDialFragment;
import com.e03.bluetooth.ui.fragment.E03SystemDialFragment;
import com.gyf.barlibrary.ImmersionBar;

public class E03DialSetActivity extends E03BaseActivity<ActivityE03DialSetBinding> {

    private FragmentManager fragmentManager;
    private E03AllOnlineDialFragment allDialFragment;
    private E03SystemDialFragment myDialFragment;
    private Fragment currentFragment;
    /**
     * Half the screen width in pixels, computed once by initSize; zero means not yet computed.
     */
    float tabWidth; //单个tab的宽度
    /**
     * Underline width in pixels, 40dp converted for the display density.
     */
    float lineWidth; //底部分割线宽度

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_e03_dial_set;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)     //状态栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();
        // Places the underline under the tab that is checked when the screen opens, before any
        // animation runs.
        initLinePosition();
        dataBinding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                initFragment();
                translateLine();
            }
        });
        initFragment();
    }

    private void initLinePosition() {
        initSize();
        float startX;
        if (dataBinding.tabGroup.getCheckedRadioButtonId() == R.id.all_dial) {
            // Centres the 40dp line in the left tab, e.g. a 1080px screen gives tabWidth 540, and
            // 40dp at density 3 is 120px, so startX = (540 - 120) / 2 = 210.
            startX = (tabWidth - SizeTransform.dp2px(40, this)) / 2; //最左边
        } else {
            // Same centring shifted by one tab width, e.g. 540 + 210 = 750.
            startX = tabWidth + (tabWidth - SizeTransform.dp2px(40, this)) / 2;
        }
        dataBinding.bottomLine.setTranslationX(startX);
    }

    private void initSize() {
        if (tabWidth <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            tabWidth = metrics.widthPixels / 2.0f; //2块tab
            lineWidth = SizeTransform.dp2px(40, this);
        }
    }

    private void translateLine() {
        // TranslateAnimation never changes translationX, so baseX stays the value set in
        // initLinePosition, and animation deltas are measured from it.
        float baseX = dataBinding.bottomLine.getTranslationX();
        // Subtracting baseX from leftX and leftX + tabWidth turns the two absolute centred
        // positions into deltas, e.g. with baseX 210, leftX 210 and tabWidth 540, moving right
        // animates from 0 to 540.
        float leftX = (tabWidth - lineWidth) / 2;
        TranslateAnimation translateAnimation;
        if (dataBinding.tabGroup.getCheckedRadioButtonId() == R.id.all_dial) {
            translateAnimation = new TranslateAnimation(leftX + tabWidth - baseX, leftX - baseX, 0, 0);
        } else {
            translateAnimation = new TranslateAnimation(leftX - baseX, leftX + tabWidth - baseX, 0, 0);
        }
        translateAnimation.setDuration(150);
        // Keeps the line drawn at its end position after the animation; without this it would jump
        // back to baseX.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        dataBinding.bottomLine.startAnimation(translateAnimation);
    }

    private void initFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager has already restored the fragments, so they
            // are picked up again by tag instead of adding new ones.
            allDialFragment = (E03AllOnlineDialFragment) fragmentManager.findFragmentByTag("E03AllDialFragment");
            myDialFragment = (E03SystemDialFragment) fragmentManager.findFragmentByTag("E03SystemDialFragment");
            for (Fragment restored : new Fragment[]{allDialFragment, myDialFragment}) {
                // Takes the first restored page found, then prefers a visible one, so
                // currentFragment points at the page on screen after recreation.
                if (restored != null && (currentFragment == null || !restored.isHidden())) {
                    currentFragment = restored;
                }
            }
        }
        if (dataBinding.tabGroup.getCheckedRadioButtonId() == R.id.all_dial) {
            if (allDialFragment == null) {
                allDialFragment = new E03AllOnlineDialFragment();
            }
            if (!allDialFragment.isAdded()) {
                // Added without hiding anything, since on the first call currentFragment is still
                // null.
                fragmentManager.beginTransaction().add(R.id.dial_page, allDialFragment, "E03AllDialFragment").commitAllowingStateLoss();
            } else {
                // Hides whatever page was showing and shows this one; if both are the same page it
                // ends up shown.
                fragmentManager.beginTransaction().hide(currentFragment).show(allDialFragment).commitAllowingStateLoss();
            }
            // Recorded so the next tab change knows which page to hide.
            currentFragment = allDialFragment;
        } else {
            if (myDialFragment == null) {
                myDialFragment = new E03SystemDialFragment();
            }
            if (!myDialFragment.isAdded()) {
                // Adding this page also hides the page that was showing, so only one is visible in
                // the container.
                fragmentManager.beginTransaction().add(R.id.dial_page, myDialFragment, "E03SystemDialFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(myDialFragment).commitAllowingStateLoss();
            }
            currentFragment = myDialFragment;
        }
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void onDestroy() {
        allDialFragment = null;
        myDialFragment = null;
        fragmentManager = null;
        currentFragment = null;
        // Drops the tab listener so a late check change cannot run initFragment on the cleared
        // fields.
        dataBinding.tabGroup.setOnCheckedChangeListener(null);
        super.onDestroy();
    }

    @Override
    protected void setTitle() {
        dataBinding.titleLayoutE3.titleTxt.setText(getString(R.string.DialPlateSetting));
        dataBinding.titleLayoutE3.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

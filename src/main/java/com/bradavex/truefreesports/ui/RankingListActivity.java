/*
 * Shows two ranking pages, steps and distance, in a ViewPager under two checkable tab buttons, and
 * keeps the tabs, the page and a sliding underline in step. currentTab holds the view id of the
 * checked button and is the state every path reads. initData derives it, places the underline,
 * then wires the listeners and opens the matching page. A swipe calls setChecked on a button and a
 * tap checks one directly. Both end in CustomCheckListener, which unchecks the old tab, syncs the
 * page, updates currentTab and animates the underline.
 */
package com.bradavex.truefreesports.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.RankingAdapter;
import com.bradavex.truefreesports.databinding.ActivityRankingListBinding;
import com.bradavex.truefreesports.fragment.DistanceRankingFragment;
import com.bradavex.truefreesports.fragment.StepRankingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName RankingListActivity
 * @Description 排行榜
 */
public class RankingListActivity extends BaseActivity<ActivityRankingListBinding> {

    /**
     * Page order is fixed: index 0 is the step fragment and index 1 the distance fragment, and
     * both onPageSelected and the tab listener rely on that order.
     */
    List<Fragment> fragmentList;
    //当前选中tab的id
    int currentTab;

    //尺寸
    float lineWidth;
    /**
     * Half of the screen width left after removing lineWidth, so two tabs plus a divider of
     * lineWidth fill the width; initSize sets both values.
     */
    float tabWidth;


    @Override
    protected void initData(Bundle savedInstanceState) {

        // Hands the activity to the layout's binding variable before any state is read.
        dataBinding.setRankingView(this);
        //初始状态
        if (currentTab == 0) {
            // On a fresh instance currentTab is still 0, so it is taken from whichever button the
            // layout checks, with the distance tab as the fallback.
            if (dataBinding.stepRanking.isChecked()) {
                currentTab = dataBinding.stepRanking.getId();
            } else {
                currentTab = dataBinding.distanceRanking.getId();
            }
        }
        // Must run after currentTab is known, because the underline's offset depends on it.
        initLinePosition();

        // Attached only after the initial tab is read, so reading the layout's checked state
        // starts no switch.
        dataBinding.stepRanking.setOnCheckedChangeListener(new CustomCheckListener());
        dataBinding.distanceRanking.setOnCheckedChangeListener(new CustomCheckListener());

        fragmentList = new ArrayList<>();
        fragmentList.add(new StepRankingFragment());
        fragmentList.add(new DistanceRankingFragment());

        // The second argument, 1, goes through to RankingAdapter, and the fragments are handed
        // over in page order.
        dataBinding.rankingPage.setAdapter(new RankingAdapter(getSupportFragmentManager(), 1, fragmentList));
        dataBinding.rankingPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // A swipe only checks the matching button, and CustomCheckListener does the rest.
                // Calling setChecked on an already checked button fires no change event, so the
                // echo from a tab tap ends here.
                if (i == 1) {
                    dataBinding.distanceRanking.setChecked(true);
                } else {
                    dataBinding.stepRanking.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens the page that matches the tab chosen above.
        if (currentTab == dataBinding.stepRanking.getId()) {
            dataBinding.rankingPage.setCurrentItem(0);
        } else {
            dataBinding.rankingPage.setCurrentItem(1);
        }


    }

    @Override
    protected void onDestroy() {
        // The listeners are detached and the fragment list is dropped before super.onDestroy().
        dataBinding.stepRanking.setOnCheckedChangeListener(null);
        dataBinding.distanceRanking.setOnCheckedChangeListener(null);
        dataBinding.rankingPage.addOnPageChangeListener(null);
        dataBinding.rankingPage.setAdapter(null);
        dataBinding.rankingPage.removeAllViews();
        if (fragmentList != null) {
            fragmentList.clear();
        }
        fragmentList = null;

        super.onDestroy();
    }


    /**
     * Places the underline without animation, centring a 72 dp span inside the chosen tab; for the
     * distance tab it also adds one tab width plus the divider. Example: if the screen is 1080 px
     * wide and dp2px(1) gives 3, then lineWidth is 3, tabWidth is 538.5 and dp2px(72) is 216. That
     * makes x 161.25 for steps and 702.75 for distance.
     */
    private void initLinePosition() {
        initSize();
        float x = 0;
        if (currentTab == dataBinding.stepRanking.getId()) {
            x = (tabWidth - SizeTransform.dp2px(72, this)) / 2;
        } else {
            x = tabWidth + lineWidth + (tabWidth - SizeTransform.dp2px(72, this)) / 2;
        }
        dataBinding.bottomLine.setTranslationX(x);
    }

    /**
     * 计算相应尺寸
     */
    private void initSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Cast to int, so the divider width is a whole number of pixels.
        lineWidth = (int) SizeTransform.dp2px(1, this);
        tabWidth = (displayMetrics.widthPixels - lineWidth) / 2f;
    }


    /**
     * Slides the underline between the tabs over 150 ms. It reads currentTab, so the caller must
     * update currentTab first, and fillAfter keeps the end offset drawn after the animation.
     */
    private void translateLine() {


        TranslateAnimation transYAnimation = null;
        // If steps is now current, the line moves from one tab width plus the divider back to 0;
        // otherwise it moves from 0 out to that width.
        float x = currentTab == dataBinding.stepRanking.getId() ? tabWidth + lineWidth : 0;
        if (currentTab == dataBinding.stepRanking.getId()) {
            transYAnimation = new TranslateAnimation(x, 0, 0, 0);
        } else {
            transYAnimation = new TranslateAnimation(x, tabWidth + lineWidth, 0, 0);
        }
        transYAnimation.setDuration(150);
        transYAnimation.setFillAfter(true);

        transYAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // While the slide runs, the tab just left is made unclickable, and onAnimationEnd
                // makes it clickable again, so it can't be tapped back mid-slide.
                if (currentTab == dataBinding.stepRanking.getId()) {
                    dataBinding.distanceRanking.setClickable(false);
                } else {
                    dataBinding.stepRanking.setClickable(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentTab == dataBinding.stepRanking.getId()) {
                    dataBinding.distanceRanking.setClickable(true);
                } else {
                    dataBinding.stepRanking.setClickable(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //执行该平移动画
        dataBinding.bottomLine.startAnimation(transYAnimation);
    }

    class CustomCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Only a newly checked button acts here. The uncheck event from setChecked(false)
            // below is ignored, and so is a check of the tab that is already current.
            if (b) {
                int id = compoundButton.getId();
                if (currentTab != id) {
                    if (currentTab == dataBinding.stepRanking.getId()) {
                        // The old button is unchecked by hand and the pager is moved to the new
                        // tab's page; if a swipe started this, the pager is already on that page.
                        dataBinding.stepRanking.setChecked(false);
                        dataBinding.rankingPage.setCurrentItem(1);
                    } else {
                        dataBinding.distanceRanking.setChecked(false);
                        dataBinding.rankingPage.setCurrentItem(0);
                    }
                    // Updated before translateLine, which reads it to pick the direction.
                    currentTab = id;
                    translateLine();
                }
            }
        }
    }

    @Override
    protected void setTitle() {
        // Back navigation only finishes the activity.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.WorldRankingList));

        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initViewObservable() {

    }
}

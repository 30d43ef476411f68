/*
 * Builds the sports screen: a swipeable pager of OutdoorSportFragment pages with a tab strip whose
 * labels come from SportUtils. initView calls initViewPager, which reads the saved sport order
 * from shared preferences as JSON, or falls back to a default set, and fills two parallel lists:
 * fragments and tab names. The more button opens SportSortActivity, and the same builder runs
 * again when it returns. The first build creates the adapter, the page callback and the tab
 * mediator; later builds remove the old child fragments and refresh the existing adapter.
 */
package com.bradavex.truefreesports.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.SportFragmentPagerAdapter;
import com.bradavex.truefreesports.been.FixedSportBean;
import com.bradavex.truefreesports.ui.SportSortActivity;
import com.bradavex.truefreesports.utils.SportUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SportFragment extends BaseFragment1 {
    private List<OutdoorSportFragment> mFragmentList;
    private SportFragmentPagerAdapter mFragmentPagerAdapter;
    private List<FixedSportBean> mFixedSportBeans;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    private List<String> tabString;
    /**
     * Starts at -1 so that no real position equals it, which makes the first onPageScrolled
     * callback always set visibility.
     */
    private int fragmentIndex = -1;
    /* Sport type ids; display names come from SportUtils.getSportName */
    public static final int SPORT_TYPE_1 = 1;
    public static final int SPORT_TYPE_2 = 2;
    public static final int SPORT_TYPE_3 = 3;
    public static final int SPORT_TYPE_4 = 4;
    public static final int SPORT_TYPE_5 = 5;
    public static final int SPORT_TYPE_6 = 6;

    @Override
    public int layoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    public void setTitle() {
        super.setTitle();
    }

    @Override
    public void initView() {
        tabString = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        initViewPager();
    }

    @OnClick({R.id.ivMore})
    public void ivMore() {
        Intent intent = new Intent(getActivity(), SportSortActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 answered with result 102 rebuilds the pages; any other result leaves
        // the current tabs as they are.
        if (requestCode == 101) {
            if (resultCode == 102) {
                initViewPager();
            }
        }
    }

    private void initViewPager() {
        // On a rebuild, the old children are removed and the transaction is executed at once, so
        // they are gone before new fragments are added. Both lists are cleared together to keep
        // their indices matched.
        if (mFragmentList.size() != 0) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            for (Fragment fragment : mFragmentList) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
            mFragmentList.clear();
            tabString.clear();
        }
        String fixed_sport_str = SharedUtils.getString("fixed_sport", getContext());
        // When the stored string is empty, mFixedSportBeans is not reset, so a list parsed on an
        // earlier call is used again. The default branch runs only if nothing has been parsed yet.
        if (!TextUtils.isEmpty(fixed_sport_str)) {
            mFixedSportBeans = new Gson().fromJson(fixed_sport_str, new TypeToken<List<FixedSportBean>>() {
            }.getType());
        }

        // With no saved list, there are three pages in the order of types 1, 2 and 6. Otherwise
        // there is one page per saved bean in stored order; for example, beans of types 3 and 5
        // give two pages labelled with the names for 3 and 5.
        if (mFixedSportBeans == null) {
            mFragmentList.add(new OutdoorSportFragment(SPORT_TYPE_1));
            mFragmentList.add(new OutdoorSportFragment(SPORT_TYPE_2));
            mFragmentList.add(new OutdoorSportFragment(SPORT_TYPE_6));
            tabString.add(SportUtils.getInstance().getSportName(getContext(), SPORT_TYPE_1));
            tabString.add(SportUtils.getInstance().getSportName(getContext(), SPORT_TYPE_2));
            tabString.add(SportUtils.getInstance().getSportName(getContext(), SPORT_TYPE_6));
        } else {
            for (FixedSportBean sportBean : mFixedSportBeans) {
                mFragmentList.add(new OutdoorSportFragment(sportBean.getType()));
                tabString.add(SportUtils.getInstance().getSportName(getContext(), sportBean.getType()));
            }
        }
        // The adapter, page callback and tab mediator are created only on the first build. Later
        // builds only update the offscreen limit and notify the existing adapter.
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = new SportFragmentPagerAdapter(this, mFragmentList);
            viewPager2.setAdapter(mFragmentPagerAdapter);
            viewPager2.setCurrentItem(0);
            // A limit equal to the page count keeps every page created while off screen.
            viewPager2.setOffscreenPageLimit(mFragmentList.size());
            View childAt = viewPager2.getChildAt(0);
            if (childAt instanceof RecyclerView) {
                childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // Visibility changes only when the position differs from the last one seen,
                    // and the loop leaves exactly one fragment marked visible.
                    if (fragmentIndex != position) {
                        fragmentIndex = position;
                        for (int i = 0; i < mFragmentList.size(); i++) {
                            mFragmentList.get(i).setVisible(i == fragmentIndex);
                        }
                    }
                }
            });
            initTabLayout();
        } else {
            viewPager2.setOffscreenPageLimit(mFragmentList.size());
            mFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    private void initTabLayout() {
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Reads the label by page position, so tabString must match mFragmentList in order
                // and size.
                tab.setText(tabString.get(position));
            }
        });
        tabLayoutMediator.attach();
    }

}

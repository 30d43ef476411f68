/*
 * Hands the ViewPager fragments straight from a list the caller builds, one page per element.
 */
package com.bradavex.truefreesports.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the ranking screen (steps, distance), one fragment each.
 */
public class RankingAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragmentList;

    public RankingAdapter(@NonNull FragmentManager fm, int behavior, List<? extends Fragment> fragmentList) {
        super(fm, behavior);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so the list must hold a separate fragment per page and
        // must not change size without a notify.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}

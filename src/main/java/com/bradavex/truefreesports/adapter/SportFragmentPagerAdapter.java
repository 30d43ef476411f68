/*
 * Feeds ViewPager2 from a fragment list the caller owns, and overrides item ids so that the pager
 * can tell old pages from new ones after the list is refilled.
 */
package com.bradavex.truefreesports.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of the sport tab, one fragment per pinned sport. The list is the caller's own, which
 * it refills with new fragments when the pinned sports change; each page's id is its fragment's
 * identity, so the pager replaces the pages that are gone.
 */
public class SportFragmentPagerAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> fragmentList;

    public SportFragmentPagerAdapter(@NonNull Fragment fragment, List<? extends Fragment> fragmentList) {
        super(fragment);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Unlike the default id, which is the position, a new fragment at the same position gets a
        // new id, so the pager drops the old fragment's state.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the current list; an id whose fragment has left the list gives false,
        // and the pager then removes that page.
        for (Fragment fragment : fragmentList) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Serves pager pages straight from a caller-owned list of fragments.
 */
package com.selnetec.bainian.index.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The home pager's pages, in the order of the given list.
 */
public class IndexHorizontaListViewAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public IndexHorizontaListViewAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page reaches RESUMED; the others stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied; after changing it the caller must call
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

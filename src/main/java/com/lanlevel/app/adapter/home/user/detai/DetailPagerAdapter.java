/*
 * Feeds a ViewPager from a list of BaseFrameFragment given at construction: page i is
 * fragments.get(i) and the page count is the list's size. The list is kept as passed, not copied.
 */
package com.lanlevel.app.adapter.home.user.detai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanlevel.app.fragment.BaseFrameFragment;

import java.util.List;

/**
 * Pages through a fixed list of fragments.
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFrameFragment> fragments;

    public DetailPagerAdapter(FragmentManager fm, List<BaseFrameFragment> fragments) {
        super(fm);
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

/*
 * Pages a fixed list of fragments, handing back the fragment at each position and reporting the
 * list size as the page count.
 */
package com.lanlevel.app.adapter.home.user.choose;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanlevel.app.fragment.BaseFrameFragment;

import java.util.List;

public class ChooseTotalAdapter extends FragmentPagerAdapter {

    private List<BaseFrameFragment> baseFrameFragments;

    public ChooseTotalAdapter(FragmentManager fragmentManager, List<BaseFrameFragment> baseFrameFragments) {
        super(fragmentManager);
        this.baseFrameFragments = baseFrameFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return baseFrameFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseFrameFragments.size();
    }
}

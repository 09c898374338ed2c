/*
 * Binds the chooser fragment's views after its layout is inflated. It finds the two sex tabs, the
 * search icon and the pager by id, assigns them to the fragment's package-visible fields, and
 * routes taps on the tabs and the icon to the fragment's click handlers. reset clears those
 * fields, so they are only usable between inject and reset.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class ChooseFragment$$ViewInjector<T extends ChooseFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a layout missing any of these ids stops injection at that point.
        View view = (View) finder.findRequiredView(source, R.id.tv_sex_boy, "field 'tvSexBoy' and method 'onClick'");
        target.tvSexBoy = (TextView) finder.castView(view, R.id.tv_sex_boy, "field 'tvSexBoy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_sex_girl, "field 'tvSexGirl' and method 'onClick'");
        target.tvSexGirl = (TextView) finder.castView(view, R.id.tv_sex_girl, "field 'tvSexGirl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch', method 'onClick', and method 'onClick'");
        target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        // Both handlers run on each tap. onClick(View) has no case for this id, so only the
        // no-argument onClick acts, and it opens search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
                target.onClick();
            }
        });
        target.vpChoose = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_choose, "field 'vpChoose'"), R.id.vp_choose, "field 'vpChoose'");
    }

    public void reset(T target) {
        target.tvSexBoy = null;
        target.tvSexGirl = null;
        target.ivSearch = null;
        target.vpChoose = null;
    }
}

/*
 * Binds the views of a NewTabsFragment layout to the fragment's package-private fields and wires
 * their clicks; inject is called once a view exists and reset drops the references. Each lookup
 * goes through findRequiredView, which fails when the id is absent, and castView, which checks the
 * view's type against the field. Click listeners are debouncing wrappers that forward to the
 * fragment's onClick or onSelectTab, so the fragment itself holds no listener code. The two lists
 * built at the end fix the index order that NewTabsFragment uses for its drawable arrays.
 */
package com.lanlevel.app.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class NewTabsFragment$$ViewInjector<T extends NewTabsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The bottom bar gets no listener; the fragment only changes its visibility in response to
        // edit events.
        target.rlBottomBar = finder.castView(finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'"), R.id.rl_bottom_bar, "field 'rlBottomBar'");
        View view;
        // One local view is reused for each clickable lookup, so every listener goes on the view
        // that was just bound to the field.
        view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onClick'");
        target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so one tap triggers onClick at most once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
        target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
        target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        // rlEdit and the four label fields need no listener; the labels are looked up again below
        // for mTabTexts, so tabHomeText and mTabTexts index 0 refer to the same view.
        target.rlEdit = finder.castView(finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'"), R.id.rl_edit, "field 'rlEdit'");
        target.tabHomeText = finder.castView(finder.findRequiredView(source, R.id.tab_home_text, "field 'tabHomeText'"), R.id.tab_home_text, "field 'tabHomeText'");
        target.tabCateText = finder.castView(finder.findRequiredView(source, R.id.tab_cate_text, "field 'tabCateText'"), R.id.tab_cate_text, "field 'tabCateText'");
        target.tabNewsText = finder.castView(finder.findRequiredView(source, R.id.tab_news_text, "field 'tabNewsText'"), R.id.tab_news_text, "field 'tabNewsText'");
        target.tabMyText = finder.castView(finder.findRequiredView(source, R.id.tab_my_text, "field 'tabMyText'"), R.id.tab_my_text, "field 'tabMyText'");
        target.ivHotDot = finder.castView(finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'"), R.id.iv_hot_dot, "field 'ivHotDot'");
        // The four tab containers are bound only to onSelectTab, not to fields; the fragment tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.tab_home, "method 'onSelectTab'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onSelectTab(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tab_campaign, "method 'onSelectTab'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onSelectTab(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tab_news, "method 'onSelectTab'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onSelectTab(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tab_my, "method 'onSelectTab'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onSelectTab(p0);
                    }
                });
        // The order here is home, news, my. Indexes 0, 1 and 2 must match mTabImageIds and
        // mTabImageIdsSelected in NewTabsFragment, and selectedTabIndex(1, ...) relies on index 1
        // being the news tab.
        target.mTabImages = ButterKnife.Finder.listOf(
                finder.<ImageView>findRequiredView(source, R.id.tab_home_image, "field 'mTabImages'"),
        finder.<ImageView>findRequiredView(source, R.id.tab_news_image, "field 'mTabImages'"),
        finder.<ImageView>findRequiredView(source, R.id.tab_my_image, "field 'mTabImages'")
);
        // Built in the same order as mTabImages, so one index addresses a tab's image and its text
        // together; tabCateText has no entry in this list.
        target.mTabTexts = ButterKnife.Finder.listOf(
                finder.<TextView>findRequiredView(source, R.id.tab_home_text, "field 'mTabTexts'"),
        finder.<TextView>findRequiredView(source, R.id.tab_news_text, "field 'mTabTexts'"),
        finder.<TextView>findRequiredView(source, R.id.tab_my_text, "field 'mTabTexts'")
);
    }

    @Override
    public void reset(T target) {
        // Clears every bound field so the fragment stops referencing the views of a destroyed
        // layout; it is reached through ButterKnife.reset in onDestroyView. Listeners are not
        // detached here.
        target.rlBottomBar = null;
        target.rlSelect = null;
        target.rlDelete = null;
        target.rlShare = null;
        target.rlEdit = null;
        target.tabHomeText = null;
        target.tabCateText = null;
        target.tabNewsText = null;
        target.tabMyText = null;
        target.ivHotDot = null;
        target.mTabImages = null;
        target.mTabTexts = null;
    }
}

/*
 * Binds the ranking fragment's list, refresh layout, empty-state views, title text and two image
 * buttons, and wires the back and search buttons to the fragment's clickFinish and clickSearch.
 * inject runs from ButterKnife.inject in onCreateView and reset runs from ButterKnife.reset in
 * onDestroyView. reset nulls only the fields; it leaves the click listeners attached to the views
 * themselves.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyListView2;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

public class NewCategoryBangFragment$$ViewInjector<T extends NewCategoryBangFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvCateNotice = (MyListView2) finder.castView((View) finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'"), R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    // The TextView stored as ivTitle is the view with ID tv_sex_boy, and initData writes the
    // param1 title into it.
    target.ivTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex_boy, "field 'ivTitle'"), R.id.tv_sex_boy, "field 'ivTitle'");
    View view;
    // The same View is both cast into the field and given the click listener. Its description
    // string names the field and the method, so a missing ID reports both.
    view = (View) finder.findRequiredView(source, R.id.backbtn, "field 'ivBtn' and method 'clickFinish'");
    target.ivBtn = (ImageView) finder.castView(view, R.id.backbtn, "field 'ivBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickFinish();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearch' and method 'clickSearch'");
    // The search button is bound the same way, with its click routed to clickSearch.
    target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search_right, "field 'ivSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickSearch();
        }
      });
  }

  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ivTitle = null;
    target.ivBtn = null;
    target.ivSearch = null;
  }
}

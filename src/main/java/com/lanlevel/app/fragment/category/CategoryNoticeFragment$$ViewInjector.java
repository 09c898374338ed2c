/*
 * Binds the notice list screen's five views into the fragment's fields and clears them again: the
 * recycler, the two empty-state texts, their container and the pull-to-refresh layout. No click
 * handlers are attached here.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

public class CategoryNoticeFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.CategoryNoticeFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, and a missing or mistyped id throws before the later fields are
   * bound. ptrlSv is bound last, and onCreateView sets its refresh listener only after this
   * returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'");
    view = finder.castView(view, R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.rvCateNotice = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    view = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = (PullToRefreshLayout) view;
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView. It nulls exactly the five
   * fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ptrlSv = null;
  }
}

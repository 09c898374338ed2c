/*
 * Binds the notice fragment's list, empty-state views and pull-to-refresh layout from its inflated
 * view, and clears those bindings again. ButterKnife.inject runs inject from onCreateView and
 * ButterKnife.reset runs reset from onDestroyView, so these fields are non-null only between those
 * two calls.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

public class IndexCategoryNoticeFragment$$ViewInjector<T extends IndexCategoryNoticeFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup reports the quoted field name if the ID is missing from the layout, and castView
   * fails if the found view has a different type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvCateNotice = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'"), R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
  }

  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ptrlSv = null;
  }
}

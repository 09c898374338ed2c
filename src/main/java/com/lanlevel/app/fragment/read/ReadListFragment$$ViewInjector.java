/*
 * Binds the five views of ReadListFragment's layout to its fields and releases them again. inject
 * looks up each view by resource id through the ButterKnife finder, casts it to the field's
 * declared type and stores it on the target. reset nulls the same five fields.
 */
package com.lanlevel.app.fragment.read;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.view.MyListView2;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

public class ReadListFragment$$ViewInjector<T extends ReadListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout. The
    // quoted field name is used in that failure message, as it is in castView when the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'");
    target.lvRead = (MyListView2) finder.castView(view, R.id.lv_read, "field 'lvRead'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = (TextView) finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView. It drops the fragment's references to
   * views of a destroyed layout, which is what makes the later lvRead == null check in callback
   * meaningful.
   */
  @Override public void reset(T target) {
    target.lvRead = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
  }
}

/*
 * Binds the five views that NewReadListFragment's fields need from an inflated layout, and clears
 * them again. inject looks up each required view by resource id in the source, casts it to the
 * field's type and assigns it, with the quoted field name used in lookup errors. reset nulls the
 * same five fields, so the two calls pair up around one view lifetime.
 */
package com.lanlevel.app.fragment.read;

import android.view.View;

import com.quyudu.app.R;

public class NewReadListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.read.NewReadListFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_readlist, "field 'rvReadList'");
    target.rvReadList = finder.castView(view, R.id.rv_readlist, "field 'rvReadList'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override public void reset(T target) {
    target.rvReadList = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
  }
}

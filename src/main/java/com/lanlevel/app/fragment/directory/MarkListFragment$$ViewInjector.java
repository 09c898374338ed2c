/*
 * Binds MarkListFragment's six view fields from an inflated layout, and clears them again. inject
 * looks up each id through the ButterKnife finder, which raises an error if the view is missing.
 * It then casts the view to the field's type. reset sets the same six fields back to null, so the
 * fragment keeps no view references after its view is torn down. ButterKnife.inject and
 * ButterKnife.reset in the fragment reach these two methods.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.view.MyListView2;
import com.quyudu.app.R;

public class MarkListFragment$$ViewInjector<T extends MarkListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label the finder uses in its error when the id is absent or the
    // view has another type.
    view = (View) finder.findRequiredView(source, R.id.lv_mark, "field 'lvMark'");
    target.lvMark = (MyListView2) finder.castView(view, R.id.lv_mark, "field 'lvMark'");
    view = (View) finder.findRequiredView(source, R.id.rl_root_mark, "field 'rlRootMark'");
    target.rlRootMark = (RelativeLayout) finder.castView(view, R.id.rl_root_mark, "field 'rlRootMark'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = (TextView) finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.sl_view, "field 'slView'");
    target.slView = (ScrollView) finder.castView(view, R.id.sl_view, "field 'slView'");
  }

  /**
   * Must null exactly the fields that inject sets.
   */
  @Override public void reset(T target) {
    target.lvMark = null;
    target.rlRootMark = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.slView = null;
  }
}

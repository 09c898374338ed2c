/*
 * Binds BookCommentFragment's view fields to views in its inflated layout by resource id, and
 * later clears them. inject looks up each id with findRequiredView, casts the result to the
 * field's type and stores it on the target. It also routes clicks on the community row to
 * target.onClick(). reset nulls the same five fields.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyListView2;
import com.quyudu.app.R;

public class BookCommentFragment$$ViewInjector<T extends BookCommentFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    target.idStickynavlayoutInnerscrollview = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    view = finder.findRequiredView(source, R.id.ll_go_community, "field 'llGoCommunity' and method 'onClick'");
    target.llGoCommunity = finder.castView(view, R.id.ll_go_community, "field 'llGoCommunity'");
    // The listener goes on the found view, so a tap on ll_go_community calls onClick().
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void reset(T target) {
    // Reached through ButterKnife.reset in the fragment's onDestroyView. After it runs, these
    // fields are null until inject runs again.
    target.lvComment = null;
    target.idStickynavlayoutInnerscrollview = null;
    target.llGoCommunity = null;
    target.llEmptyText = null;
    target.llEmpty = null;
  }
}

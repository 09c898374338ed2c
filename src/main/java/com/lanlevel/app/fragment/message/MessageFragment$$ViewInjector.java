/*
 * Binds the message screen's views from an inflated layout into the fragment's package-visible
 * fields, and wires the back and write icons to the fragment's clickBack and onViewClicked
 * methods. The fragment calls inject after inflating its layout and calls reset in onDestroyView,
 * so the fields hold views only between those two calls.
 */
package com.lanlevel.app.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.scaleview.MySwipListView;
import com.quyudu.app.R;

public class MessageFragment$$ViewInjector<T extends com.lanlevel.app.fragment.message.MessageFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: if an id is missing from source, findRequiredView fails, and the
   * quoted text names the field and method the view was bound for.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.topMenuTextTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // Kept in a local because the back and write icons each need both a field cast and a click
    // listener on the same view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a double
    // tap finishes the activity only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_write, "field 'ivWrite' and method 'onViewClicked'");
    target.ivWrite = (ImageView) finder.castView(view, R.id.iv_write, "field 'ivWrite'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked();
      }
    });
    target.mMessages = (MySwipListView) finder.castView(finder.findRequiredView(source, R.id.collect_list, "field 'mMessages'"), R.id.collect_list, "field 'mMessages'");
    target.mEmptyLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'mEmptyLayout'"), R.id.ll_empty, "field 'mEmptyLayout'");
    target.mEmptyText = (TextView) finder.castView(finder.findRequiredView(source, R.id.ll_empty_text, "field 'mEmptyText'"), R.id.ll_empty_text, "field 'mEmptyText'");
    target.mEmptySubtext = (TextView) finder.castView(finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'mEmptySubtext'"), R.id.ll_empty_subtext, "field 'mEmptySubtext'");
  }

  /**
   * Clears every bound field so the fragment stops referencing views of a destroyed layout; the
   * next inject assigns them again.
   */
  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.ivWrite = null;
    target.mMessages = null;
    target.mEmptyLayout = null;
    target.mEmptyText = null;
    target.mEmptySubtext = null;
  }
}

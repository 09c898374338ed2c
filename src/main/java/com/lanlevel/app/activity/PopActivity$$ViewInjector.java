/*
 * Binds PopActivity's title and top-right text views and wires the top-right and back clicks.
 * Every lookup is optional, so a missing id leaves the field null or skips the listener instead of
 * failing. Clicks go through DebouncingOnClickListener and call onTopRightClick or onBack on the
 * target. reset clears only the two fields, not the listeners.
 */
package com.lanlevel.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class PopActivity$$ViewInjector<T extends com.lanlevel.app.activity.PopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.top_menu_text_title, null);
    target.mTitle = finder.castView(view, R.id.top_menu_text_title, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.toprightbtn, null);
    target.mTopRightButton = finder.castView(view, R.id.toprightbtn, "field 'mTopRightButton'");
    // Here view is still the toprightbtn lookup, so the listener is attached only when that button
    // exists.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.onTopRightClick(clicked);
          }
        });
    }
    // The back icon gets no field, only the click handler that calls onBack.
    view = finder.findOptionalView(source, R.id.iv_back, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.onBack();
          }
        });
    }
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mTopRightButton = null;
  }
}

/*
 * Binds the clear dialog's title, tip text and two buttons, and sends both button taps into the
 * dialog's shared onClick; reset nulls all four fields.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class ClearDialog$$ViewInjector<T extends ClearDialog>
    implements ButterKnife.Injector<T> {
  /**
   * Invoked from the dialog's onCreate through ButterKnife.inject. Each id must resolve in the
   * inflated layout, or findRequiredView throws naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.quyudu.app.R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, com.quyudu.app.R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, com.quyudu.app.R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, com.quyudu.app.R.id.cancel, "field 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.quyudu.app.R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, com.quyudu.app.R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.tvTip = null;
    target.cancel = null;
    target.submit = null;
  }
}

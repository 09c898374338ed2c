/*
 * Binds the bottom-sheet dialog's title and its two buttons for ButterKnife, and sends both button
 * clicks to the dialog's single onClick, which tells them apart by view id; reset drops the same
 * three references.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class BookShelfDialog$$ViewInjector<T extends BookShelfDialog>
    implements ButterKnife.Injector<T> {
  /**
   * Called through ButterKnife.inject after the dialog's content view is set. findRequiredView
   * throws when an id is missing from the layout, so every bound view must exist in that layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.quyudu.app.R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, com.quyudu.app.R.id.cancel, "field 'cancel'");
    // Both buttons get the same debounced listener, so a burst of taps in quick succession reaches
    // onClick only once.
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
    target.cancel = null;
    target.submit = null;
  }
}

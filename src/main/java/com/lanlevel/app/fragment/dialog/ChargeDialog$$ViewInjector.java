/*
 * Binds the charge dialog's icon, tip text, submit button and close icon. It wires the submit and
 * close taps to the dialog's two no-argument handlers, onClick and cliskClose, and reset clears
 * all four fields.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class ChargeDialog$$ViewInjector<T extends ChargeDialog>
    implements ButterKnife.Injector<T> {
  /**
   * Runs from ButterKnife.inject in the dialog's onCreate. If an id is missing, or a view's type
   * doesn't match its field, injection throws and names the field from the description string.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty_icon, "field 'llEmptyIcon'");
    target.llEmptyIcon = finder.castView(view, R.id.ll_empty_icon, "field 'llEmptyIcon'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'cliskClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The close icon calls its own handler instead of sharing an id switch with the submit button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cliskClose();
        }
      });
  }

  @Override public void reset(T target) {
    target.llEmptyIcon = null;
    target.tvTip = null;
    target.submit = null;
    target.ivClose = null;
  }
}

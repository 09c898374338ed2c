/*
 * Binds the language dialog's two option rows, its confirm and cancel buttons, and the two option
 * labels. The four clickable views share one debounced path into the dialog's onClick, which
 * branches on the view id. The labels are bound only so onClick can recolour them, and reset
 * clears all six fields.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class LanguageDialog$$ViewInjector<T extends LanguageDialog>
    implements ButterKnife.Injector<T> {
  /**
   * Called from ButterKnife.inject in the dialog's onCreate, after setContentView.
   * findRequiredView throws when its id is missing from that layout, and castView throws when the
   * found view isn't the field's type, such as a row that is not a RelativeLayout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple' and method 'onClick'");
    target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_trandictonal, "field 'rlTrandictonal' and method 'onClick'");
    target.rlTrandictonal = finder.castView(view, R.id.rl_trandictonal, "field 'rlTrandictonal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The two labels are bound without listeners, since only their text colours change.
    view = finder.findRequiredView(source, R.id.tv_simple_chinese, "field 'tvSimpleChinese'");
    target.tvSimpleChinese = finder.castView(view, R.id.tv_simple_chinese, "field 'tvSimpleChinese'");
    view = finder.findRequiredView(source, R.id.tv_simple_trandictonal, "field 'tvSimpleTrandictonal'");
    target.tvSimpleTrandictonal = finder.castView(view, R.id.tv_simple_trandictonal, "field 'tvSimpleTrandictonal'");
  }

  /**
   * Clearing the references lets ButterKnife.reset release the views once the dialog is done with
   * them.
   */
  @Override public void reset(T target) {
    target.rlSimple = null;
    target.rlTrandictonal = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.tvSimpleChinese = null;
    target.tvSimpleTrandictonal = null;
  }
}

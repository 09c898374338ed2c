/*
 * Binds the praise dialog's close icon, gift list, leaving text, praise button and pop-up
 * container. Only the close icon gets a debounced listener here, which calls the dialog's
 * no-argument onClick; the praise button is wired by the dialog itself. reset nulls all five
 * fields.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyListView2;
import com.quyudu.app.R;

public class PraiseDialog$$ViewInjector<T extends PraiseDialog>
    implements ButterKnife.Injector<T> {
  /**
   * Invoked by ButterKnife.inject in the dialog's onCreate. Each findRequiredView throws if its id
   * is absent, and castView requires the gift list to be a MyListView2 and the container a
   * LinearLayout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_gift, "field 'lvGift'");
    target.lvGift = finder.castView(view, R.id.lv_gift, "field 'lvGift'");
    view = finder.findRequiredView(source, R.id.tv_leaving_text, "field 'tvLeavingText'");
    target.tvLeavingText = finder.castView(view, R.id.tv_leaving_text, "field 'tvLeavingText'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.ll_pop, "field 'llPop'");
    target.llPop = finder.castView(view, R.id.ll_pop, "field 'llPop'");
  }

  @Override public void reset(T target) {
    target.ivClose = null;
    target.lvGift = null;
    target.tvLeavingText = null;
    target.tvPraise = null;
    target.llPop = null;
  }
}

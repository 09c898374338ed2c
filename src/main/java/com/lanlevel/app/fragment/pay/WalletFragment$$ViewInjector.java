/*
 * Binds a WalletFragment's title text, back image and balance list from the source view through
 * the finder, which fails when a required view is absent, and attaches a debounced listener to the
 * back image that calls the fragment's onClick. Reset nulls the same three fields.
 */
package com.lanlevel.app.fragment.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class WalletFragment$$ViewInjector<T extends WalletFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing wrapper drops rapid repeat taps, so onClick is not run twice for one gesture.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_Balance_of_payments, "field 'mBalanceListView'");
    target.mBalanceListView = finder.castView(view, R.id.lv_Balance_of_payments, "field 'mBalanceListView'");
  }

  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.mBalanceListView = null;
  }
}

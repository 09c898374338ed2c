/*
 * Binds the six view fields of SwitchCoinFragment to views of an inflated layout and wires its
 * click handlers. inject looks up each id as a required view, casts it to the field's declared
 * type and stores it. The paste area, the redeem button and the back icon also get debounced click
 * listeners that forward to the fragment. reset nulls the same six fields, and the fragment calls
 * it from onDestroyView so the fields never outlive the view.
 */
package com.lanlevel.app.fragment.coin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class SwitchCoinFragment$$ViewInjector<T extends SwitchCoinFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners below can capture it. A missing id makes
   * findRequiredView fail with the quoted description rather than leave a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_switch_code, "field 'etSwitchCode'");
    target.etSwitchCode = finder.castView(view, R.id.et_switch_code, "field 'etSwitchCode'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Unlike the other two listeners, this one calls the no-argument overload, which
          // finishes the host activity instead of dispatching on the view id.
          target.onViewClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.etSwitchCode = null;
    target.llContent = null;
    target.llRight = null;
    target.tvSwitch = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
  }
}

/*
 * Binds the language-setting layout's views into the fragment's fields and wires their click
 * handlers. inject looks up each view by id, casts it and stores it on the target, then attaches
 * listeners. The three setting rows forward to onClick(View), and the sign-out view calls the
 * no-argument onClick. The two checkboxes are bound but get no listener here. reset clears the
 * stored fields.
 */
package com.lanlevel.app.fragment.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class LaunageSettingFragment$$ViewInjector<T extends LaunageSettingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id. The description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd' and method 'onClick'");
    target.rlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    // DebouncingOnClickListener ignores quick repeat clicks before calling doClick, so a double
    // tap reaches the fragment once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yjfk, "field 'rlYjfk' and method 'onClick'");
    target.rlYjfk = finder.castView(view, R.id.rl_yjfk, "field 'rlYjfk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fanti_pwd, "field 'rlFanti' and method 'onClick'");
    target.rlFanti = finder.castView(view, R.id.rl_fanti_pwd, "field 'rlFanti'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The checkboxes are bound only. Their check-change listeners are set later by the fragment in
    // onCreateView.
    view = finder.findRequiredView(source, R.id.cb_simple_notice, "field 'cbSimpleNotice'");
    target.cbSimpleNotice = finder.castView(view, R.id.cb_simple_notice, "field 'cbSimpleNotice'");
    view = finder.findRequiredView(source, R.id.cb_trandictonal_notice, "field 'cbTrandictonalNotice'");
    target.cbTrandictonalNotice = finder.castView(view, R.id.cb_trandictonal_notice, "field 'cbTrandictonalNotice'");
    view = finder.findRequiredView(source, R.id.signout, "field 'signout' and method 'onClick'");
    target.signout = finder.castView(view, R.id.signout, "field 'signout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // This calls the argument-less overload, which sends the chosen language to the server.
          // It does not call the row-switching onClick(View).
          target.onClick();
        }
      });
  }

  /**
   * Only the field references are cleared. The listeners stay attached to the views, which are
   * discarded with the layout.
   */
  @Override public void reset(T target) {
    target.rlModifyPwd = null;
    target.rlYjfk = null;
    target.rlFanti = null;
    target.cbSimpleNotice = null;
    target.cbTrandictonalNotice = null;
    target.signout = null;
  }
}

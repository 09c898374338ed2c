package com.lanlevel.app.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

/**
 * Binds two labels and wires five rows. Every id must exist in the inflated layout, or inject
 * throws.
 */
public class SettingFragment$$ViewInjector<T extends SettingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.version_tv, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.cache_tv, "field 'mCacheTv'");
    target.mCacheTv = finder.castView(view, R.id.cache_tv, "field 'mCacheTv'");
    // The rows are looked up only to attach click listeners, so no field holds them and reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "method 'onModifyPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onModifyPwd();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yjfk, "method 'onFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFeedback();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about_baili, "method 'onAboutBaili'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAboutBaili();
        }
      });
    view = finder.findRequiredView(source, R.id.signout, "method 'onSignout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignout();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClearCache();
        }
      });
  }

  /**
   * Only the two bound text fields are cleared here; the listeners are released together with
   * their views.
   */
  @Override public void reset(T target) {
    target.mVersion = null;
    target.mCacheTv = null;
  }
}

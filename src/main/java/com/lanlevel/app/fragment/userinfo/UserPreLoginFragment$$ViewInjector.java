/*
 * Binds four views of a UserPreLoginFragment to its fields and sends all of their clicks to one
 * handler. inject finds each view by id, casts it into its field and attaches a click listener
 * that passes the clicked view to onViewClicked, so that handler must tell the buttons apart by
 * the view it gets. reset clears the same four fields.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class UserPreLoginFragment$$ViewInjector<T extends com.lanlevel.app.fragment.userinfo.UserPreLoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores a tap that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = finder.castView(view, R.id.ll_facebook, "field 'llFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_login, "field 'llNewLogin' and method 'onViewClicked'");
    target.llNewLogin = finder.castView(view, R.id.ll_new_login, "field 'llNewLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_old_login, "field 'llOldLogin' and method 'onViewClicked'");
    target.llOldLogin = finder.castView(view, R.id.ll_old_login, "field 'llOldLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.llFacebook = null;
    target.llNewLogin = null;
    target.llOldLogin = null;
  }
}

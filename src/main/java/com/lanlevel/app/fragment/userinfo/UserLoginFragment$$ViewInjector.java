/*
 * Looks up each view the login fragment needs by resource id, casts it into the fragment's field
 * of the same name, and attaches click listeners; reset sets those fields back to null. The
 * fragment calls inject from onCreateView and reset from onDestroyView, so the fields hold views
 * only between those two calls. Clicks on login, register and forgot-password all go to the
 * fragment's onClick(View), which tells them apart by view id.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class UserLoginFragment$$ViewInjector<T extends com.lanlevel.app.fragment.userinfo.UserLoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id, so the layout and these fields must change together.
    view = finder.findRequiredView(source, R.id.name, "field 'username'");
    target.username = finder.castView(view, R.id.name, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // The debouncing listener drops a tap that arrives before the previous one has been
    // dispatched, so a fast repeat does not start a second login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The back arrow goes to the no-argument onClick, which finishes the activity; the id
        // switch in onClick(View) has no case for it.
        target.onClick();
      }
    });
    // The title and the right-hand button get no listener; the fragment only sets their text.
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'");
    target.top_menu_text_title = finder.castView(view, R.id.top_menu_text_title, "field 'top_menu_text_title'");
    view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'");
    target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
  }

  @Override public void reset(T target) {
    target.username = null;
    target.password = null;
    target.login = null;
    target.register = null;
    target.forgetPwd = null;
    target.ivBack = null;
    target.top_menu_text_title = null;
    target.toprightbtn = null;
  }
}

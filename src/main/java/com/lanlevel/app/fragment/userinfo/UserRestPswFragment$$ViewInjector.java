/*
 * Binds the reset-password layout's old, new and confirmation password fields, the forget-password
 * text and the title into the fragment. It wires three click handlers: forget-password to
 * forgetPwd, next to onNext and back to onBack. reset nulls the five view fields but leaves the
 * listeners on the views.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class UserRestPswFragment$$ViewInjector<T extends UserRestPswFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mOldPassword = finder.castView((View) finder.findRequiredView(source, R.id.old_password, "field 'mOldPassword'"), R.id.old_password, "field 'mOldPassword'");
    target.mPassword = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'mPassword'"), R.id.password, "field 'mPassword'");
    // The confirmation box is the view with id validcode, the same id the register layout uses for
    // its confirmation.
    target.mConfirmedPassword = finder.castView((View) finder.findRequiredView(source, R.id.validcode, "field 'mConfirmedPassword'"), R.id.validcode, "field 'mConfirmedPassword'");
    View view;
    // A single lookup provides both the mForgetPassword field and its click target.
    view = (View) finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPassword' and method 'forgetPwd'");
    target.mForgetPassword = finder.castView(view, R.id.tv_forget_pwd, "field 'mForgetPassword'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.forgetPwd();
          }
        });
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'mTitle'"), R.id.top_menu_text_title, "field 'mTitle'");
    ((View) finder.findRequiredView(source, R.id.btnnext, "method 'onNext'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onNext();
          }
        });
    ((View) finder.findRequiredView(source, R.id.backbtn, "method 'onBack'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onBack();
          }
        });
  }

  @Override public void reset(T target) {
    target.mOldPassword = null;
    target.mPassword = null;
    target.mConfirmedPassword = null;
    target.mForgetPassword = null;
    target.mTitle = null;
  }
}

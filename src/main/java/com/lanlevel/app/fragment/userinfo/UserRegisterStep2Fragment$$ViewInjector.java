/*
 * Binds the register step-two layout's views into the fragment's fields and routes two buttons to
 * its methods. inject looks up each view id in the inflated source, casts it to the field's type
 * and stores it. The next button calls onNext and the back arrow calls backbtnClick. reset clears
 * the four view fields, so the fragment drops its references once its view is destroyed.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class UserRegisterStep2Fragment$$ViewInjector<T extends UserRegisterStep2Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mUserName = finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'mUserName'"), R.id.username, "field 'mUserName'");
    target.mPassword = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'mPassword'"), R.id.password, "field 'mPassword'");
    // The view with id validcode is the one the fragment treats as its password confirmation box.
    target.mConfirmedPassword = finder.castView((View) finder.findRequiredView(source, R.id.validcode, "field 'mConfirmedPassword'"), R.id.validcode, "field 'mConfirmedPassword'");
    target.top_menu_text_title = finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'"), R.id.top_menu_text_title, "field 'top_menu_text_title'");
    ((View) finder.findRequiredView(source, R.id.btnnext, "method 'onNext'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onNext();
          }
        });
    ((View) finder.findRequiredView(source, R.id.iv_back, "method 'backbtnClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.backbtnClick();
          }
        });
  }

  @Override public void reset(T target) {
    target.mUserName = null;
    target.mPassword = null;
    target.mConfirmedPassword = null;
    target.top_menu_text_title = null;
  }
}

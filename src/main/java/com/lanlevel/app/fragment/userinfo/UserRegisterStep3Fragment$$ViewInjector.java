/*
 * Binds the sign-up success layout's countdown, skip and back-to-main texts into the fragment, and
 * routes clicks on the back-to-main text to onClick. reset clears all three fields.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class UserRegisterStep3Fragment$$ViewInjector<T extends UserRegisterStep3Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvSecond = finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'"), R.id.tv_second, "field 'tvSecond'");
    target.tvJump = finder.castView((View) finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump'"), R.id.tv_jump, "field 'tvJump'");
    View view;
    // One lookup serves both the field binding and the click listener, since the same view fills
    // both roles.
    view = (View) finder.findRequiredView(source, R.id.tv_back_main, "field 'tvBackMain' and method 'onClick'");
    target.tvBackMain = finder.castView(view, R.id.tv_back_main, "field 'tvBackMain'");
    // Debounced, so a double tap calls onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick();
          }
        });
  }

  @Override public void reset(T target) {
    target.tvSecond = null;
    target.tvJump = null;
    target.tvBackMain = null;
  }
}

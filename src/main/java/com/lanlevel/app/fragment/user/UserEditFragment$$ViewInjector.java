/*
 * Binds thirteen views of the profile edit form into UserEditFragment's fields. The avatar, the
 * labels, the input fields and the finish button each get a debounced click listener. Every
 * listener forwards the tapped view to target.onClick, which picks an action by the view's id.
 * reset nulls every bound field so the fragment keeps no view references after its layout is gone.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class UserEditFragment$$ViewInjector<T extends UserEditFragment> implements ButterKnife.Injector<T> {
  /**
   * Each block below repeats one pattern. findRequiredView fails with the quoted text if the id is
   * missing, and castView returns the view as the field's declared type. A
   * DebouncingOnClickListener then hands the tapped view to target.onClick.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvHead's id falls into an empty case in onClick, so a tap here does nothing.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onClick'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Avatar image; onClick answers this id by opening the camera or gallery choice dialog.
    view = finder.findRequiredView(source, R.id.et_register_head, "field 'etRegisterHead' and method 'onClick'");
    target.etRegisterHead = finder.castView(view, R.id.et_register_head, "field 'etRegisterHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here through the password-again pair, labels have no case in onClick and the edit
    // fields hit an empty case, so taps on them do nothing.
    view = finder.findRequiredView(source, R.id.tv_register_username, "field 'tvRegisterUsername' and method 'onClick'");
    target.tvRegisterUsername = finder.castView(view, R.id.tv_register_username, "field 'tvRegisterUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_username, "field 'etRegisterUsername' and method 'onClick'");
    target.etRegisterUsername = finder.castView(view, R.id.et_register_username, "field 'etRegisterUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_email, "field 'tvRegisterEmail' and method 'onClick'");
    target.tvRegisterEmail = finder.castView(view, R.id.tv_register_email, "field 'tvRegisterEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_email, "field 'etRegisterEmail' and method 'onClick'");
    target.etRegisterEmail = finder.castView(view, R.id.et_register_email, "field 'etRegisterEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_tel, "field 'tvRegisterTel' and method 'onClick'");
    target.tvRegisterTel = finder.castView(view, R.id.tv_register_tel, "field 'tvRegisterTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Bound as the declared TextView type; onCreateView fills it from the userTel argument.
    view = finder.findRequiredView(source, R.id.et_register_tel, "field 'etRegisterTel' and method 'onClick'");
    target.etRegisterTel = finder.castView(view, R.id.et_register_tel, "field 'etRegisterTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_psw, "field 'tvRegisterPsw' and method 'onClick'");
    target.tvRegisterPsw = finder.castView(view, R.id.tv_register_psw, "field 'tvRegisterPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_psw, "field 'etRegisterPsw' and method 'onClick'");
    target.etRegisterPsw = finder.castView(view, R.id.et_register_psw, "field 'etRegisterPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_psw_again, "field 'tvRegisterPswAgain' and method 'onClick'");
    target.tvRegisterPswAgain = finder.castView(view, R.id.tv_register_psw_again, "field 'tvRegisterPswAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_psw_again, "field 'etRegisterPswAgain' and method 'onClick'");
    target.etRegisterPswAgain = finder.castView(view, R.id.et_register_psw_again, "field 'etRegisterPswAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Finish button; onClick sends this id to updateInfo.
    view = finder.findRequiredView(source, R.id.tv_registe_finish, "field 'tvRegisteFinish' and method 'onClick'");
    target.tvRegisteFinish = finder.castView(view, R.id.tv_registe_finish, "field 'tvRegisteFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Runs from ButterKnife.reset in onDestroyView and clears all thirteen fields bound in inject.
   */
  @Override public void reset(T target) {
    target.tvHead = null;
    target.etRegisterHead = null;
    target.tvRegisterUsername = null;
    target.etRegisterUsername = null;
    target.tvRegisterEmail = null;
    target.etRegisterEmail = null;
    target.tvRegisterTel = null;
    target.etRegisterTel = null;
    target.tvRegisterPsw = null;
    target.etRegisterPsw = null;
    target.tvRegisterPswAgain = null;
    target.etRegisterPswAgain = null;
    target.tvRegisteFinish = null;
  }
}

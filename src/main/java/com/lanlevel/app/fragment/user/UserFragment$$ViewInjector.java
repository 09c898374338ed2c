/*
 * Binds the user screen's layout views to the fields of a UserFragment and wires their click
 * handlers, for ButterKnife to call when the fragment injects itself. inject looks up each id
 * under source through the finder, casts the view to the field's type and stores it. For clickable
 * ids it also sets a listener that forwards to one of the fragment's handler methods. reset sets
 * the same fields back to null, so it pairs with inject and runs once the fragment's view
 * hierarchy is torn down.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.quyudu.app.R;

/**
 * T is bounded by UserFragment, so the same injector also serves subclasses. It writes the
 * target's fields directly, so those fields cannot be private and must be reachable from this
 * package.
 */
public class UserFragment$$ViewInjector <T extends UserFragment>
        implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field's declared type. A widget of the wrong
    // class in the layout therefore fails here with the field named, not later at first use.
    target.userAvatarUnlogin = finder.castView((View) finder.findRequiredView(source, R.id.user_avatar_unlogin, "field 'userAvatarUnlogin'"), R.id.user_avatar_unlogin, "field 'userAvatarUnlogin'");
    target.loginbtn = finder.castView((View) finder.findRequiredView(source, R.id.loginbtn, "field 'loginbtn'"), R.id.loginbtn, "field 'loginbtn'");
    target.userType = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_type, "field 'userType'"), R.id.tv_user_type, "field 'userType'");
    // Holder reused for each id that needs both a field and a click listener, so the same found
    // view gets both.
    View view;
    // This id feeds both a field and the no-argument onClick, which opens the pre-login screen
    // without looking at which view was pressed.
    view = (View) finder.findRequiredView(source, R.id.ll_usrwithoutlogin, "field 'llUsrwithoutlogin' and method 'onClick'");
    target.llUsrwithoutlogin = finder.castView(view, R.id.ll_usrwithoutlogin, "field 'llUsrwithoutlogin'");
    // DebouncingOnClickListener drops further clicks until the current one has been processed on
    // the main thread, so a fast double tap starts the target screen only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onClick();
      }
    });
    target.userAvatar = finder.castView((View) finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'"), R.id.user_avatar, "field 'userAvatar'");
    target.tvUserId = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'"), R.id.tv_user_id, "field 'tvUserId'");
    target.llUsrlogin = finder.castView((View) finder.findRequiredView(source, R.id.ll_usrlogin, "field 'llUsrlogin'"), R.id.ll_usrlogin, "field 'llUsrlogin'");
    target.llRead = finder.castView((View) finder.findRequiredView(source, R.id.ll_read, "field 'llRead'"), R.id.ll_read, "field 'llRead'");
    target.llMiddle = finder.castView((View) finder.findRequiredView(source, R.id.ll_middle, "field 'llMiddle'"), R.id.ll_middle, "field 'llMiddle'");
    target.llAttention = finder.castView((View) finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention'"), R.id.ll_attention, "field 'llAttention'");
    target.llFans = finder.castView((View) finder.findRequiredView(source, R.id.ll_fans, "field 'llFans'"), R.id.ll_fans, "field 'llFans'");
    target.llMessage = finder.castView((View) finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'"), R.id.ll_message, "field 'llMessage'");
    // The user info header goes to clickUser, which opens the edit-profile screen or login
    // depending on whether the controller reports a ready user.
    view = (View) finder.findRequiredView(source, R.id.fl_user_info, "field 'flUserInfo' and method 'clickUser'");
    target.flUserInfo = finder.castView(view, R.id.fl_user_info, "field 'flUserInfo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.clickUser();
      }
    });
    target.iconMore = finder.castView((View) finder.findRequiredView(source, R.id.icon_more, "field 'iconMore'"), R.id.icon_more, "field 'iconMore'");
    // The menu rows share onClick(View), which switches on clicked.getId(). Each id wired to it
    // here must match a case there, or the click does nothing.
    view = (View) finder.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount' and method 'onClick'");
    target.rlMyAccount = finder.castView(view, R.id.rl_my_account, "field 'rlMyAccount'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.iconShare = finder.castView((View) finder.findRequiredView(source, R.id.icon_share, "field 'iconShare'"), R.id.icon_share, "field 'iconShare'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_consunmer, "field 'rlMyConsunmer' and method 'onClick'");
    target.rlMyConsunmer = finder.castView(view, R.id.rl_my_consunmer, "field 'rlMyConsunmer'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.iconUpdatePsw = finder.castView((View) finder.findRequiredView(source, R.id.icon_update_psw, "field 'iconUpdatePsw'"), R.id.icon_update_psw, "field 'iconUpdatePsw'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_read, "field 'rlMyRead' and method 'onClick'");
    target.rlMyRead = finder.castView(view, R.id.rl_my_read, "field 'rlMyRead'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.iconMyMessage = finder.castView((View) finder.findRequiredView(source, R.id.icon_my_message, "field 'iconMyMessage'"), R.id.icon_my_message, "field 'iconMyMessage'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    target.rlMyMessage = finder.castView(view, R.id.rl_my_message, "field 'rlMyMessage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.iconContactUs = finder.castView((View) finder.findRequiredView(source, R.id.icon_contact_us, "field 'iconContactUs'"), R.id.icon_contact_us, "field 'iconContactUs'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_setting, "field 'rlMySetting' and method 'onClick'");
    target.rlMySetting = finder.castView(view, R.id.rl_my_setting, "field 'rlMySetting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The recharge text goes to clickRecgarge, which starts an activity rather than a fragment
    // screen.
    view = (View) finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'clickRecgarge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.clickRecgarge();
      }
    });
    target.tvUserScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore'"), R.id.tv_user_score, "field 'tvUserScore'");
    target.ivBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
    // The language row goes to clickLaunage, which checks the stored session instead of the
    // controller's readiness.
    view = (View) finder.findRequiredView(source, R.id.rl_my_lanuage, "field 'rlMyLanuage' and method 'clickLaunage'");
    target.rlMyLanuage = finder.castView(view, R.id.rl_my_lanuage, "field 'rlMyLanuage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.clickLaunage();
      }
    });
    // ll_sign, ll_salary and rl_switch_coin all route to onViewClicked(View), which again branches
    // on the clicked view's id.
    view = (View) finder.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = finder.castView(view, R.id.ll_sign, "field 'llSign'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_salary, "field 'llSalary' and method 'onViewClicked'");
    target.llSalary = finder.castView(view, R.id.ll_salary, "field 'llSalary'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_switch_coin, "field 'rlSwitchCoin' and method 'onViewClicked'");
    target.rlSwitchCoin = finder.castView(view, R.id.rl_switch_coin, "field 'rlSwitchCoin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHotDot = finder.castView((View) finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'"), R.id.iv_hot_dot, "field 'ivHotDot'");
    // ptrlSv is the pull-to-refresh container. The fragment registers itself as its listener right
    // after injection, so this field must already be assigned by then.
    target.ptrlSv = finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    // The favourites row routes to onClick(View), whose rl_my_fav case opens the favourites list.
    view = (View) finder.findRequiredView(source, R.id.rl_my_fav, "field 'rlMyfav' and method 'onClick'");
    target.rlMyfav = finder.castView(view, R.id.rl_my_fav, "field 'rlMyfav'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // These four sign and salary text views are resized and shown or hidden by the fragment
    // depending on login state.
    target.signNum = finder.castView((View) finder.findRequiredView(source, R.id.sign_num, "field 'signNum'"), R.id.sign_num, "field 'signNum'");
    target.signText = finder.castView((View) finder.findRequiredView(source, R.id.sign_text, "field 'signText'"), R.id.sign_text, "field 'signText'");
    target.salaryNum = finder.castView((View) finder.findRequiredView(source, R.id.salary_num, "field 'salaryNum'"), R.id.salary_num, "field 'salaryNum'");
    target.salaryTxt = finder.castView((View) finder.findRequiredView(source, R.id.salary_txt, "field 'salaryTxt'"), R.id.salary_txt, "field 'salaryTxt'");
  }

  @Override
  public void reset(T target) {
    target.userAvatarUnlogin = null;
    target.loginbtn = null;
    target.userType = null;
    target.llUsrwithoutlogin = null;
    target.userAvatar = null;
    target.tvUserId = null;
    target.llUsrlogin = null;
    target.llRead = null;
    target.llMiddle = null;
    target.llAttention = null;
    target.llFans = null;
    target.llMessage = null;
    target.flUserInfo = null;
    target.iconMore = null;
    target.rlMyAccount = null;
    target.iconShare = null;
    target.rlMyConsunmer = null;
    target.iconUpdatePsw = null;
    target.rlMyRead = null;
    target.iconMyMessage = null;
    target.rlMyMessage = null;
    target.iconContactUs = null;
    target.rlMySetting = null;
    target.tvRecharge = null;
    target.tvUserScore = null;
    target.ivBg = null;
    target.rlMyLanuage = null;
    target.llSign = null;
    target.llSalary = null;
    target.rlSwitchCoin = null;
    target.ivHotDot = null;
    target.ptrlSv = null;
    target.rlMyfav = null;
    target.signNum = null;
    target.signText = null;
    target.salaryNum = null;
    target.salaryTxt = null;
  }
}

/*
 * Binds the salary screen's views into the matching fields of a UserSalaryFragment, wiring the
 * back icon to its click handler and clearing every bound field on reset. inject runs when the
 * fragment binds its inflated layout, and reset runs when its view is torn down.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyListView2;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

public class UserSalaryFragment$$ViewInjector<T extends com.lanlevel.app.fragment.user.UserSalaryFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required by its id and cast to the field's type. The quoted string
   * names the field in the error raised when the layout lacks that id or the view has the wrong
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_salary, "field 'lvSalary'");
    target.lvSalary = (MyListView2) finder.castView(view, R.id.lv_salary, "field 'lvSalary'");
    view = (View) finder.findRequiredView(source, R.id.tip_text, "field 'tipText'");
    target.tipText = (TextView) finder.castView(view, R.id.tip_text, "field 'tipText'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = (View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores rapid repeat taps, so one quick double tap on the back icon
    // calls onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
    target.llTip = (LinearLayout) finder.castView(view, R.id.ll_tip, "field 'llTip'");
  }

  /**
   * Nulls every view field set in inject, so the fragment holds no views after its layout is
   * destroyed.
   */
  @Override public void reset(T target) {
    target.lvSalary = null;
    target.tipText = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.ptrlSv = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.llTip = null;
  }
}

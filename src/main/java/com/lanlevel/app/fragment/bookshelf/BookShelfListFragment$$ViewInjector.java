/*
 * Binds the bookshelf fragment's layout views to its fields and sends six of those views' clicks
 * to fragment methods, as a ButterKnife injector. inject runs once for each view hierarchy the
 * fragment creates. It looks up each id in source, casts the view to the field's type and, where a
 * handler exists, attaches a debouncing click listener that calls that method on the captured
 * target. reset clears the same eleven fields, so the fragment stops holding views once its
 * hierarchy is gone.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.quyudu.app.R;

/**
 * The bound on T lets inject assign the fragment's package-private view fields and call its public
 * click methods directly.
 */
public class BookShelfListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.bookshelf.BookShelfListFragment> implements ButterKnife.Injector<T> {
    /**
     * The single view local is reused for every id, so each click listener must be attached right
     * after its lookup, before the next findRequiredView overwrites the variable. The quoted field
     * descriptions only feed the exception message that findRequiredView raises when an id is
     * absent from source. A layout missing any of these ids therefore fails during injection, not
     * later when the field is used.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_bookshelf, "field 'gvBookshelf'");
        target.gvBookshelf = finder.castView(view, R.id.gv_bookshelf, "field 'gvBookshelf'");
        view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onRightClick'");
        target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // fast double tap on the header button toggles edit mode only once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onRightClick();
            }
          });
        view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'back'");
        target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.back();
            }
          });
        view = finder.findRequiredView(source, R.id.tv_sex_boy, "field 'tvSexBoy'");
        target.tvSexBoy = finder.castView(view, R.id.tv_sex_boy, "field 'tvSexBoy'");
        view = finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearchRight' and method 'clickSearch'");
        target.ivSearchRight = finder.castView(view, R.id.iv_search_right, "field 'ivSearchRight'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.clickSearch();
            }
          });
        view = finder.findRequiredView(source, R.id.btn_salary, "field 'btnSalary' and method 'clickSalary'");
        target.btnSalary = finder.castView(view, R.id.btn_salary, "field 'btnSalary'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.clickSalary();
            }
          });
        view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
        target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.clickAvatar();
            }
          });
        view = finder.findRequiredView(source, R.id.iv_qidao, "field 'topQiandao'");
        target.topQiandao = finder.castView(view, R.id.iv_qidao, "field 'topQiandao'");
        view = finder.findRequiredView(source, R.id.tv_qiandao3, "field 'topQiandaoDay'");
        target.topQiandaoDay = finder.castView(view, R.id.tv_qiandao3, "field 'topQiandaoDay'");
        view = finder.findRequiredView(source, R.id.ll_qiandao, "field 'qiandao' and method 'clickQiandao'");
        target.qiandao = finder.castView(view, R.id.ll_qiandao, "field 'qiandao'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.clickQiandao();
            }
          });
        view = finder.findRequiredView(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
        target.mRlBookReadRoot = finder.castView(view, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
      }

  /**
   * Nulls exactly the eleven fields that inject assigned; the click listeners stay on the views
   * themselves. ButterKnife.reset in the fragment's onDestroyView reaches this method.
   */
  @Override public void reset(T target) {
    target.gvBookshelf = null;
    target.toprightbtn = null;
    target.backbtn = null;
    target.tvSexBoy = null;
    target.ivSearchRight = null;
    target.btnSalary = null;
    target.userAvatar = null;
    target.topQiandao = null;
    target.topQiandaoDay = null;
    target.qiandao = null;
    target.mRlBookReadRoot = null;
  }
}

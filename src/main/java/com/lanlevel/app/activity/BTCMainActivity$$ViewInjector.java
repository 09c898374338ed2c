/*
 * Binds seven view fields of BTCMainActivity to views looked up by id in a source, and clears them
 * again. inject looks up each id with findRequiredView and converts the view to the field's type
 * with castView. The quoted field name is passed along so that any failure names the field. reset
 * sets the same seven fields back to null, so the activity keeps no references to those views.
 */
package com.lanlevel.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class BTCMainActivity$$ViewInjector<T extends com.lanlevel.app.activity.BTCMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes the lookup fail instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.rl_content_main, "field 'rlContentMain'");
    target.rlContentMain = finder.castView(view, R.id.rl_content_main, "field 'rlContentMain'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_content_no, "field 'llContentNo'");
    target.llContentNo = finder.castView(view, R.id.ll_content_no, "field 'llContentNo'");
  }

  @Override public void reset(T target) {
    // Null fields after reset mean any later use of these views in the activity must happen before
    // reset or check for null.
    target.llEmptyText = null;
    target.llEmpty = null;
    target.rlContentMain = null;
    target.fragmentContainer = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.llContentNo = null;
  }
}

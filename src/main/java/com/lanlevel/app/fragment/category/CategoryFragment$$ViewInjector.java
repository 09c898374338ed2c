/*
 * Binds the category screen's views into the fragment's package-visible fields and clears them
 * again. inject looks up each view by resource id in the source, casts it to the field's type and
 * assigns it. The search icon also gets a click listener that calls the fragment's onClick. reset
 * nulls the same fields, so the fragment must not touch these views after reset until inject runs
 * again.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;
import com.quyudu.app.R;

public class CategoryFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.CategoryFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, and the string is only the description ButterKnife puts in its error
   * when a view is missing or has the wrong type. A failure on any id throws, so the fields after
   * it stay unbound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_cate_head, "field 'gvCateHead'");
    view = finder.castView(view, R.id.gv_cate_head, "field 'gvCateHead'");
    target.gvCateHead = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.tv_girl_channel, "field 'tvGirlChannel'");
    view = finder.castView(view, R.id.tv_girl_channel, "field 'tvGirlChannel'");
    target.tvGirlChannel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_boy_channel, "field 'tvBoyChannel'");
    view = finder.castView(view, R.id.tv_boy_channel, "field 'tvBoyChannel'");
    target.tvBoyChannel = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    view = finder.castView(view, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    target.gvGirlChannel = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.gv_boy_channel, "field 'gvBoyChannel'");
    view = finder.castView(view, R.id.gv_boy_channel, "field 'gvBoyChannel'");
    target.gvBoyChannel = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = (TextView) view;
    // The description names both the field and the method because this one view is bound to a
    // field and also receives the click handler.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    view = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) view;
    // DebouncingOnClickListener drops further clicks until the main thread's next message runs, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    view = finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    target.productDetailTopLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_person, "field 'rlPerson'");
    view = finder.castView(view, R.id.rl_person, "field 'rlPerson'");
    target.rlPerson = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_finished, "field 'rlFinished'");
    view = finder.castView(view, R.id.rl_finished, "field 'rlFinished'");
    target.rlFinished = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect'");
    view = finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
    target.rlCollect = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_words, "field 'rlWords'");
    view = finder.castView(view, R.id.rl_words, "field 'rlWords'");
    target.rlWords = (RelativeLayout) view;
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView. It nulls exactly the twelve
   * fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.gvCateHead = null;
    target.tvGirlChannel = null;
    target.tvBoyChannel = null;
    target.gvGirlChannel = null;
    target.gvBoyChannel = null;
    target.topMenuTextTitle = null;
    target.ivSearch = null;
    target.productDetailTopLayout = null;
    target.rlPerson = null;
    target.rlFinished = null;
    target.rlCollect = null;
    target.rlWords = null;
  }
}

/*
 * Binds the views of GirlChooseFragment's layout to its annotated fields and attaches two click
 * handlers, following ButterKnife's Injector contract. inject looks up each id in source through
 * the Finder, casts the view to the field's type and stores it on the target. The back button and
 * the search icon also get listeners that call clickFinish and clickSearch. reset nulls the same
 * 28 fields when ButterKnife.reset runs from the fragment's onDestroyView. Being in the fragment's
 * own package lets this class write the fragment's package-private fields directly.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

/**
 * T is bounded by GirlChooseFragment, so the one injector also serves any subclass, which has the
 * same fields.
 */
public class GirlChooseFragment$$ViewInjector<T extends GirlChooseFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error that quotes its description string when the id
   * is absent from source, so every view listed here must exist in the inflated layout. castView
   * then fails with the same description if the view does not match the field's declared type; for
   * example, the view with id gv_recommend must be a MyGridView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.rlRecommendMore = finder.castView(view, R.id.rl_recommend_more, "field 'rlRecommendMore'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.tvRecommendMore = finder.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    view = finder.findRequiredView(source, R.id.iv_recommend_right, "field 'ivRecommendRight'");
    target.ivRecommendRight = finder.castView(view, R.id.iv_recommend_right, "field 'ivRecommendRight'");
    view = finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'");
    target.gvRecommend = finder.castView(view, R.id.gv_recommend, "field 'gvRecommend'");
    view = finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'");
    target.llChangxiao = finder.castView(view, R.id.ll_changxiao, "field 'llChangxiao'");
    view = finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'");
    target.rlHotMore = finder.castView(view, R.id.rl_hot_more, "field 'rlHotMore'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'");
    target.tvHotMore = finder.castView(view, R.id.tv_hot_more, "field 'tvHotMore'");
    view = finder.findRequiredView(source, R.id.iv_hot_right, "field 'ivHotRight'");
    target.ivHotRight = finder.castView(view, R.id.iv_hot_right, "field 'ivHotRight'");
    view = finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'");
    target.gvHot = finder.castView(view, R.id.gv_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    target.gvGirlChannel = finder.castView(view, R.id.gv_girl_channel, "field 'gvGirlChannel'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    // The title field ivTitle is filled from the tv_sex_boy id, so the layout must give that id to
    // a TextView.
    view = finder.findRequiredView(source, R.id.tv_sex_boy, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.tv_sex_boy, "field 'ivTitle'");
    // The description names both the field and the click method because this one view serves both;
    // the field is stored first, and then the listener is attached to the same view object.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'ivBtn' and method 'clickFinish'");
    target.ivBtn = finder.castView(view, R.id.backbtn, "field 'ivBtn'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls clickFinish once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so that the anonymous listener can call back into the fragment; the
          // clicked view p0 is not used.
          target.clickFinish();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search_right, "field 'ivSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.nav_index, "field 'llIndex'");
    target.llIndex = finder.castView(view, R.id.nav_index, "field 'llIndex'");
    view = finder.findRequiredView(source, R.id.nav_girl, "field 'llGirl'");
    target.llGirl = finder.castView(view, R.id.nav_girl, "field 'llGirl'");
    view = finder.findRequiredView(source, R.id.nav_boy, "field 'llBoy'");
    target.llBoy = finder.castView(view, R.id.nav_boy, "field 'llBoy'");
    view = finder.findRequiredView(source, R.id.nav_finish, "field 'llFinsh'");
    target.llFinsh = finder.castView(view, R.id.nav_finish, "field 'llFinsh'");
    view = finder.findRequiredView(source, R.id.nav_renqi, "field 'llRank'");
    target.llRank = finder.castView(view, R.id.nav_renqi, "field 'llRank'");
    view = finder.findRequiredView(source, R.id.nav_index_txt, "field 'txtIndex'");
    target.txtIndex = finder.castView(view, R.id.nav_index_txt, "field 'txtIndex'");
    view = finder.findRequiredView(source, R.id.nav_girl_txt, "field 'txtGirl'");
    target.txtGirl = finder.castView(view, R.id.nav_girl_txt, "field 'txtGirl'");
    view = finder.findRequiredView(source, R.id.nav_boy_txt, "field 'txtBoy'");
    target.txtBoy = finder.castView(view, R.id.nav_boy_txt, "field 'txtBoy'");
    view = finder.findRequiredView(source, R.id.nav_end_txt, "field 'txtEnd'");
    target.txtEnd = finder.castView(view, R.id.nav_end_txt, "field 'txtEnd'");
    view = finder.findRequiredView(source, R.id.nav_rank_txt, "field 'txtRank'");
    target.txtRank = finder.castView(view, R.id.nav_rank_txt, "field 'txtRank'");
    // viewBottom is declared as a plain View, so the found view is stored without going through
    // castView.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  /**
   * Nulls all 28 fields that inject set, in the same order; the click listeners that inject
   * attached to the back and search views are not removed here.
   */
  @Override public void reset(T target) {
    target.llRecommend = null;
    target.rlRecommendMore = null;
    target.tvRecommend = null;
    target.tvRecommendMore = null;
    target.ivRecommendRight = null;
    target.gvRecommend = null;
    target.llChangxiao = null;
    target.rlHotMore = null;
    target.tvHot = null;
    target.tvHotMore = null;
    target.ivHotRight = null;
    target.gvHot = null;
    target.gvGirlChannel = null;
    target.ptrlSv = null;
    target.ivTitle = null;
    target.ivBtn = null;
    target.ivSearch = null;
    target.llIndex = null;
    target.llGirl = null;
    target.llBoy = null;
    target.llFinsh = null;
    target.llRank = null;
    target.txtIndex = null;
    target.txtGirl = null;
    target.txtBoy = null;
    target.txtEnd = null;
    target.txtRank = null;
    target.viewBottom = null;
  }
}

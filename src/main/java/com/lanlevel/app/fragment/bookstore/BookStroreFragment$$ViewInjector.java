/*
 * Binds the views of an inflated BookStroreFragment layout to the fragment's fields, and clears
 * those fields again. inject looks up each resource id in source through the ButterKnife Finder.
 * Every lookup uses findRequiredView, so a missing id makes inject fail instead of leaving a null
 * field. Each view is then cast to its field's type and stored on target. For the search and
 * avatar views, inject also attaches click listeners that call back into the fragment's
 * clickSearch and clickAvatar. reset nulls every field that inject set, so it belongs after
 * inject, when the fragment's view goes away.
 */
package com.lanlevel.app.fragment.bookstore;

import android.view.View;

import com.quyudu.app.R;

public class BookStroreFragment$$ViewInjector<T extends com.lanlevel.app.fragment.bookstore.BookStroreFragment> implements butterknife.ButterKnife.Injector<T> {
  /**
   * The quoted text passed with each id names the field, and for two views also the method, being
   * bound. The Finder uses it only to build the error message when the view is missing or has the
   * wrong type.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // castView does the cast to the field's declared type. If the layout has a different view
    // class at this id, the failure happens here during binding, not later inside the fragment.
    target.abSlidingPlayView = finder.castView((View) finder.findRequiredView(source, R.id.main_adlist_1, "field 'abSlidingPlayView'"), R.id.main_adlist_1, "field 'abSlidingPlayView'");
    target.rlAd = finder.castView((View) finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'"), R.id.rl_ad, "field 'rlAd'");
    target.llRecommend = finder.castView((View) finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'"), R.id.ll_recommend, "field 'llRecommend'");
    target.rlRecommendMore = finder.castView((View) finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'"), R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.tvRecommend = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'"), R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommendMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'"), R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.ivRecommendRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_right, "field 'ivRecommendRight'"), R.id.iv_recommend_right, "field 'ivRecommendRight'");
    target.gvRecommend = finder.castView((View) finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'"), R.id.gv_recommend, "field 'gvRecommend'");
    target.llMainRecommend = finder.castView((View) finder.findRequiredView(source, R.id.ll_main_recommend, "field 'llMainRecommend'"), R.id.ll_main_recommend, "field 'llMainRecommend'");
    target.rlMainRecommendMore = finder.castView((View) finder.findRequiredView(source, R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'"), R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'");
    target.tvMainRecommend = finder.castView((View) finder.findRequiredView(source, R.id.tv_main_recommend, "field 'tvMainRecommend'"), R.id.tv_main_recommend, "field 'tvMainRecommend'");
    target.tvMainRecommendMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'"), R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'");
    target.ivMainRecommendRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'"), R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'");
    target.gvMainRecommend = finder.castView((View) finder.findRequiredView(source, R.id.gv_main_recommend, "field 'gvMainRecommend'"), R.id.gv_main_recommend, "field 'gvMainRecommend'");
    target.llNew = finder.castView((View) finder.findRequiredView(source, R.id.ll_new, "field 'llNew'"), R.id.ll_new, "field 'llNew'");
    target.rlNewMore = finder.castView((View) finder.findRequiredView(source, R.id.rl_new_more, "field 'rlNewMore'"), R.id.rl_new_more, "field 'rlNewMore'");
    target.tvNew = finder.castView((View) finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'"), R.id.tv_new, "field 'tvNew'");
    target.tvNewMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_more, "field 'tvNewMore'"), R.id.tv_new_more, "field 'tvNewMore'");
    target.ivNewRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_new_right, "field 'ivNewRight'"), R.id.iv_new_right, "field 'ivNewRight'");
    target.gvNew = finder.castView((View) finder.findRequiredView(source, R.id.gv_new, "field 'gvNew'"), R.id.gv_new, "field 'gvNew'");
    target.llChangxiao = finder.castView((View) finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'"), R.id.ll_changxiao, "field 'llChangxiao'");
    target.rlHotMore = finder.castView((View) finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'"), R.id.rl_hot_more, "field 'rlHotMore'");
    target.tvHot = finder.castView((View) finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'"), R.id.tv_hot, "field 'tvHot'");
    target.tvHotMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'"), R.id.tv_hot_more, "field 'tvHotMore'");
    target.ivHotRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_hot_right, "field 'ivHotRight'"), R.id.iv_hot_right, "field 'ivHotRight'");
    target.gvHot = finder.castView((View) finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'"), R.id.gv_hot, "field 'gvHot'");
    // The pull-to-refresh container is bound like the rest; the fragment later attaches its
    // refresh listener to it.
    target.ptrlSv = finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    // The nav ids do not all match their field names, for example nav_finish feeds llFinsh and
    // nav_renqi feeds llRank. Renaming a field or id must keep the pairing shown here.
    target.llIndex = finder.castView((View) finder.findRequiredView(source, R.id.nav_index, "field 'llIndex'"), R.id.nav_index, "field 'llIndex'");
    target.llGirl = finder.castView((View) finder.findRequiredView(source, R.id.nav_girl, "field 'llGirl'"), R.id.nav_girl, "field 'llGirl'");
    target.llBoy = finder.castView((View) finder.findRequiredView(source, R.id.nav_boy, "field 'llBoy'"), R.id.nav_boy, "field 'llBoy'");
    target.llFinsh = finder.castView((View) finder.findRequiredView(source, R.id.nav_finish, "field 'llFinsh'"), R.id.nav_finish, "field 'llFinsh'");
    target.llRank = finder.castView((View) finder.findRequiredView(source, R.id.nav_renqi, "field 'llRank'"), R.id.nav_renqi, "field 'llRank'");
    target.txtIndex = finder.castView((View) finder.findRequiredView(source, R.id.nav_index_txt, "field 'txtIndex'"), R.id.nav_index_txt, "field 'txtIndex'");
    target.txtGirl = finder.castView((View) finder.findRequiredView(source, R.id.nav_girl_txt, "field 'txtGirl'"), R.id.nav_girl_txt, "field 'txtGirl'");
    target.txtBoy = finder.castView((View) finder.findRequiredView(source, R.id.nav_boy_txt, "field 'txtBoy'"), R.id.nav_boy_txt, "field 'txtBoy'");
    target.txtEnd = finder.castView((View) finder.findRequiredView(source, R.id.nav_end_txt, "field 'txtEnd'"), R.id.nav_end_txt, "field 'txtEnd'");
    target.txtRank = finder.castView((View) finder.findRequiredView(source, R.id.nav_rank_txt, "field 'txtRank'"), R.id.nav_rank_txt, "field 'txtRank'");
    target.tvSexBoy = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex_boy, "field 'tvSexBoy'"), R.id.tv_sex_boy, "field 'tvSexBoy'");
    // Holds the looked-up view so that a single lookup serves both the field assignment and the
    // click listener for the next two bindings.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearchRight' and method 'clickSearch'");
    target.ivSearchRight = finder.castView(view, R.id.iv_search_right, "field 'ivSearchRight'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap opens search once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can reach the fragment. The listener keeps
          // that reference for as long as the view holds it.
          target.clickSearch();
        }
        });
    // The avatar follows the same pattern as search: a required field plus a click handler, with
    // the error text naming both.
    view = (View) finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
    target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // clickAvatar toggles the fragment's side menu between shown and hidden.
          target.clickAvatar();
        }
        });
  }
  /**
   * Clears exactly the fields that inject assigned and nothing else. Fragment code that runs after
   * this must check for null before touching a bound view.
   */
  @Override public void reset(T target) {
    target.abSlidingPlayView = null;
    target.rlAd = null;
    target.llRecommend = null;
    target.rlRecommendMore = null;
    target.tvRecommend = null;
    target.tvRecommendMore = null;
    target.ivRecommendRight = null;
    target.gvRecommend = null;
    target.llMainRecommend = null;
    target.rlMainRecommendMore = null;
    target.tvMainRecommend = null;
    target.tvMainRecommendMore = null;
    target.ivMainRecommendRight = null;
    target.gvMainRecommend = null;
    target.llNew = null;
    target.rlNewMore = null;
    target.tvNew = null;
    target.tvNewMore = null;
    target.ivNewRight = null;
    target.gvNew = null;
    target.llChangxiao = null;
    target.rlHotMore = null;
    target.tvHot = null;
    target.tvHotMore = null;
    target.ivHotRight = null;
    target.gvHot = null;
    target.ptrlSv = null;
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
    target.tvSexBoy = null;
    // The two views that carry listeners are cleared like the others. Only the fields are nulled
    // here; the listeners are not removed from the views.
    target.ivSearchRight = null;
    target.userAvatar = null;
  }
}

/*
 * Binds the views of BoyChooseFragment's inflated layout to the fragment's package-level fields
 * and wires two click handlers. inject looks up each id in the given source, casts the view to the
 * field's declared type and stores it on the target. The back button and the search icon also get
 * listeners that call the fragment's clickFinish and clickSearch. reset clears every field that
 * inject assigned. The fragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, so these fields are only usable between those two calls.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

/**
 * The type parameter lets any subclass of BoyChooseFragment be injected by this same class, since
 * it only touches fields and methods declared on BoyChooseFragment.
 */
public class BoyChooseFragment$$ViewInjector<T extends BoyChooseFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is not found in source, so every id below must exist in
   * the inflated layout or view creation fails. The quoted text names the field, and for the two
   * clickable views also the method, in that error. castView converts the view to the field's
   * declared type and fails with the same description if the layout uses an incompatible widget.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own lookup, before the next one reassigns the variable.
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
    // The view with id tv_sex_boy is stored in ivTitle, a TextView, and the fragment later sets
    // the channel title text on it.
    view = finder.findRequiredView(source, R.id.tv_sex_boy, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.tv_sex_boy, "field 'ivTitle'");
    // The description mentions both the field and the handler because a missing backbtn breaks
    // both of them.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'ivBtn' and method 'clickFinish'");
    target.ivBtn = finder.castView(view, R.id.backbtn, "field 'ivBtn'");
    // ButterKnife's DebouncingOnClickListener blocks further clicks on debounced views until its
    // posted re-enable runs on the main thread, so a burst of taps calls clickFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // target is captured by the listener, so the view holds a reference to the fragment for as
      // long as the listener stays attached.
      @Override public void doClick(View p0) {
        target.clickFinish();
      }
    });
    // The search icon uses the same lookup-then-listener pattern, routing debounced taps to
    // clickSearch.
    view = finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search_right, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // viewBottom is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  /**
   * Nulls all 28 fields that inject assigned, in the same order. After this, late callbacks that
   * touch these fields would see null, which is why the fragment's callback returns early when
   * getView() is null.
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

/*
 * Binds the search screen's views into a SearchFragment's fields, wires four click handlers, and
 * later clears those fields. inject finds each view by id in source through the finder, casts it
 * to the field's widget type and assigns it. The back arrow, the search-right container and both
 * clear controls also get debounced listeners that call back into the target. reset nulls every
 * field that inject set, so the fields are usable only between the two calls; SearchFragment makes
 * them through ButterKnife in onCreateView and onDestroyView.
 */
package com.lanlevel.app.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyRecyclerView2;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

/**
 * The bound type T may be SearchFragment or a subclass, and the injector writes its
 * package-visible fields directly.
 */
public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails here
   * instead of leaving a field null; the description string names the field, and any method, for
   * that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // same View that was cast into the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'backbtn' and method 'back'");
    target.backbtn = (ImageView) finder.castView(view, R.id.iv_back, "field 'backbtn'");
    // The debouncing listener suppresses rapid repeat clicks, so one tap on the back arrow runs
    // back() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // back() either returns from the results state to the start state or finishes the
          // activity.
          target.back();
        }
      });
    // Views with no click handler are found and cast in a single expression.
    target.ivSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.ivRefresh = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'"), R.id.iv_refresh, "field 'ivRefresh'");
    target.tvRefresh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'"), R.id.tv_refresh, "field 'tvRefresh'");
    target.ftlHotSearch = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_hot_search, "field 'ftlHotSearch'"), R.id.ftl_hot_search, "field 'ftlHotSearch'");
    // The search-right container submits the typed keyword.
    view = (View) finder.findRequiredView(source, R.id.ll_search_right, "field 'llSearchRight' and method 'onClick'");
    target.llSearchRight = (LinearLayout) finder.castView(view, R.id.ll_search_right, "field 'llSearchRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // Calls the no-argument onClick, which validates the text box and runs the search.
          target.onClick();
        }
      });
    target.llHotSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'"), R.id.ll_hot_search, "field 'llHotSearch'");
    // The clear icon and the clear text get separate listener instances.
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // Both clear listeners call onClick(View), which branches on the view's id, so the two
          // controls act the same.
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = (TextView) finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The remaining views are plain field bindings whose behaviour is driven from SearchFragment.
    target.ftlHistorySearch = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_history_search, "field 'ftlHistorySearch'"), R.id.ftl_history_search, "field 'ftlHistorySearch'");
    target.llHistorySearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'"), R.id.ll_history_search, "field 'llHistorySearch'");
    target.etSearchContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'"), R.id.et_search_content, "field 'etSearchContent'");
    target.tvFind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_find, "field 'tvFind'"), R.id.tv_find, "field 'tvFind'");
    target.tvBookNums = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_book_nums, "field 'tvBookNums'"), R.id.tv_book_nums, "field 'tvBookNums'");
    target.rlFindBook = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_find_book, "field 'rlFindBook'"), R.id.rl_find_book, "field 'rlFindBook'");
    target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.llSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.rvSearchList = (MyRecyclerView2) finder.castView((View) finder.findRequiredView(source, R.id.rv_search_list, "field 'rvSearchList'"), R.id.rv_search_list, "field 'rvSearchList'");
    target.llBookList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_book_list, "field 'llBookList'"), R.id.ll_book_list, "field 'llBookList'");
    target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
  }

  /**
   * Nulls the same 23 fields that inject assigned, so after the view is destroyed the fragment
   * holds no view references; code that reads these fields after this point sees null.
   */
  @Override public void reset(T target) {
    target.backbtn = null;
    target.ivSearch = null;
    target.ivRefresh = null;
    target.tvRefresh = null;
    target.ftlHotSearch = null;
    target.llSearchRight = null;
    target.llHotSearch = null;
    target.ivClear = null;
    target.tvClear = null;
    target.ftlHistorySearch = null;
    target.llHistorySearch = null;
    target.etSearchContent = null;
    target.tvFind = null;
    target.tvBookNums = null;
    target.rlFindBook = null;
    target.llTop = null;
    target.llSearch = null;
    target.rvSearchList = null;
    target.llBookList = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ptrlSv = null;
  }
}

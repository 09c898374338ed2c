/*
 * Connects the directory fragment's view fields to views found by id in an inflated layout, and
 * routes taps on two of them to the fragment's handler methods. inject looks up each view with
 * findRequiredView, so a layout missing any of these ids fails at bind time instead of leaving a
 * null field. reset is the counterpart: it clears the same fields when the fragment's view goes
 * away.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class ReadDirectoryListFragment$$ViewInjector<T extends ReadDirectoryListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is followed by castView to the field's declared type; the quoted description only
   * labels the field in ButterKnife's error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_directory, "field 'rvDirectory'");
    target.rvDirectory = finder.castView(view, R.id.rv_directory, "field 'rvDirectory'");
    view = finder.findRequiredView(source, R.id.rl_root_directory, "field 'rlRootDirectory'");
    target.rlRootDirectory = finder.castView(view, R.id.rl_root_directory, "field 'rlRootDirectory'");
    // rlBottom is bound as a field and also given a click handler that forwards to bottomClick;
    // DebouncingOnClickListener drops taps that repeat too quickly.
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'bottomClick'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.bottomClick();
        }
        });
    view = finder.findRequiredView(source, R.id.tv_chapter_loading, "field 'tvChapterLoading'");
    target.tvChapterLoading = finder.castView(view, R.id.tv_chapter_loading, "field 'tvChapterLoading'");
    // Taps on tvChapterSort go to the fragment's no-argument onClick, which toggles the sort
    // order.
    view = finder.findRequiredView(source, R.id.tv_chapter_sort, "field 'tvChapterSort' and method 'onClick'");
    target.tvChapterSort = finder.castView(view, R.id.tv_chapter_sort, "field 'tvChapterSort'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
        });
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // viewBottom is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  /**
   * Nulls every field set in inject; the fragment triggers this from onDestroyView through
   * ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.rvDirectory = null;
    target.rlRootDirectory = null;
    target.rlBottom = null;
    target.tvChapterLoading = null;
    target.tvChapterSort = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.viewBottom = null;
  }
}

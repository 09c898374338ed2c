/*
 * Binds the views of CategoryBangFragment's layout to its fields and wires two click handlers.
 * inject looks every view up through the Finder in the given source, and reset clears the same
 * fields later. Each lookup is required, so a layout lacking any of these ids fails during
 * injection rather than leaving a field null.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class CategoryBangFragment$$ViewInjector<T extends CategoryBangFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.rvCateNotice = finder.castView((View) finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'"), R.id.rv_cate_notice, "field 'rvCateNotice'");
    target.ptrlSv = finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    target.llEmptyText = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    // ivTitle takes the view with id tv_sex_boy, so the layout must hold a TextView under that id.
    target.ivTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex_boy, "field 'ivTitle'"), R.id.tv_sex_boy, "field 'ivTitle'");
    View view;
    // This one view is both a field and a click target, so the description names both uses.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'ivBtn' and method 'clickFinish'");
    target.ivBtn = finder.castView(view, R.id.backbtn, "field 'ivBtn'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
    // clickFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search_right, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickSearch();
      }
    });
  }

  /**
   * Called from the fragment's onDestroyView, so the fragment keeps no references into a destroyed
   * layout.
   */
  @Override public void reset(T target) {
    target.rvCateNotice = null;
    target.ptrlSv = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ivTitle = null;
    target.ivBtn = null;
    target.ivSearch = null;
  }
}

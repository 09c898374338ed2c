/*
 * ButterKnife binder for UserHomePageFragment: inject finds five required views by id in the
 * source and casts each one to its field type, including the custom MyListView2 and MyGridView,
 * and reset sets the same five fields to null.
 */
package com.lanlevel.app.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;
import com.quyudu.app.R;

public class UserHomePageFragment$$ViewInjector<T extends UserHomePageFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails, naming the quoted field, when the id is missing, so the layout
    // inflated in onCreateView must contain all five ids.
    view = finder.findRequiredView(source, R.id.lv_trends, "field 'lvTrends'");
    target.lvTrends = (MyListView2) finder.castView(view, R.id.lv_trends, "field 'lvTrends'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect_text, "field 'tvCollectText'");
    target.tvCollectText = (TextView) finder.castView(view, R.id.tv_collect_text, "field 'tvCollectText'");
    view = finder.findRequiredView(source, R.id.tv_collect_nums, "field 'tvCollectNums'");
    target.tvCollectNums = (TextView) finder.castView(view, R.id.tv_collect_nums, "field 'tvCollectNums'");
    view = finder.findRequiredView(source, R.id.gv_collect, "field 'gvCollect'");
    target.gvCollect = (MyGridView) finder.castView(view, R.id.gv_collect, "field 'gvCollect'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView, so the fragment stops holding references
   * into the destroyed view hierarchy.
   */
  @Override public void reset(T target) {
    target.lvTrends = null;
    target.ivCollect = null;
    target.tvCollectText = null;
    target.tvCollectNums = null;
    target.gvCollect = null;
  }
}

/*
 * ButterKnife binder for TrendListFragment: inject finds R.id.lv_trend in the source view and
 * assigns it to lvTrend as a ListView, and reset sets that field back to null.
 */
package com.lanlevel.app.fragment.homepage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class TrendListFragment$$ViewInjector<T extends TrendListFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, and the message names the field.
    view = finder.findRequiredView(source, R.id.lv_trend, "field 'lvTrend'");
    target.lvTrend = (ListView) finder.castView(view, R.id.lv_trend, "field 'lvTrend'");
  }

  @Override public void reset(T target) {
    target.lvTrend = null;
  }
}

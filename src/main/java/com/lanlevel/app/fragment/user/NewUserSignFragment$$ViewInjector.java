/*
 * Binds the sign-in screen's calendar RecyclerView, title TextView and back ImageView into
 * NewUserSignFragment's fields. A debounced tap on the back view calls target.onViewClicked. reset
 * nulls all three fields once the view is destroyed.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class NewUserSignFragment$$ViewInjector<T extends NewUserSignFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id breaks at injection time.
    view = finder.findRequiredView(source, R.id.gv_calandar, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.gv_calandar, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
  }
}

/*
 * Binds the RecyclerView with id lv_fav from the source into the target's lvFav field, failing
 * through ButterKnife when that view is absent or of another type, and sets the field back to null
 * on reset.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class FavListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.bookshelf.FavListFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_fav, "field 'lvFav'");
    target.lvFav = (RecyclerView) finder.castView(view, R.id.lv_fav, "field 'lvFav'");
  }

  @Override public void reset(T target) {
    target.lvFav = null;
  }
}

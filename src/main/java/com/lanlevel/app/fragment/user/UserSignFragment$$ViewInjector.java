/*
 * Binds the sign-in screen's views for UserSignFragment. inject looks up each required view in
 * source by id, casts it and stores it on the target, and wires the back icon to the fragment.
 * reset clears the same three fields.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class UserSignFragment$$ViewInjector <T extends com.lanlevel.app.fragment.user.UserSignFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.gvCalandar = (GridViewWithHeaderAndFooter) finder
                .castView((View) finder.findRequiredView(source, R.id.gv_calandar, "field 'gvCalandar'"), R
                        .id.gv_calandar, "field 'gvCalandar'");
        target.topMenuTextTitle = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R
                        .id.top_menu_text_title, "field 'topMenuTextTitle'");
        View view;
        // The description names both the field and the method, so a missing iv_back view is
        // reported for both bindings; the one View found here is cast for the field and also given
        // the click listener.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.gvCalandar = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
    }
}

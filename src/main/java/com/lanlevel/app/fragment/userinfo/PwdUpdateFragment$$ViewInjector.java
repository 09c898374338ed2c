/*
 * Binds PwdUpdateFragment's three password fields by id and sends a debounced tap on sure_btn to
 * sureClick. reset clears only the fields, because no field holds the button.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class PwdUpdateFragment$$ViewInjector<T extends PwdUpdateFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        target.old_pwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.old_pwd, "field 'old_pwd'"), R.id.old_pwd, "field 'old_pwd'");
        target.new_pwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_pwd, "field 'new_pwd'"), R.id.new_pwd, "field 'new_pwd'");
        target.again = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.again, "field 'again'"), R.id.again, "field 'again'");
        View view;
        // The button view is fetched only to attach the listener; if sure_btn is missing, the
        // lookup fails here with the "method 'sureClick'" description.
        view = (View) finder.findRequiredView(source, R.id.sure_btn, "method 'sureClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.sureClick();
            }
        });
    }

    @Override
    public void reset(T target) {

        target.old_pwd = null;
        target.new_pwd = null;
        target.again = null;
    }
}

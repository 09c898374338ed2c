/*
 * Common fragment base that gives empty click, refresh and load-more handlers, so subclasses
 * override only the ones they use, plus shortcuts for toasts and for form validation against the
 * fragment's root view.
 */
package com.lanlevel.app.fragment.base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanlevel.app.view.xlistview.XListView;
import com.lanlevel.tframework.utils.Utils;
import com.lanlevel.tframework.utils.Validate;

public class BaseFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener {

    /**
     * Root view that validateRules checks; subclasses must assign it before validating, otherwise
     * null is passed on.
     */
    protected View myView;

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


    protected boolean validateRules(int[][] rules) {
        return Validate.validateRules(getActivity(), myView, rules);
    }

    protected void toast(String text) {
        Utils.toast(getActivity(), text);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

/*
 * Binds the five views of RewardFragment's layout into its package-visible fields, and clears
 * those fields again. inject looks each id up in source through the Finder and casts the result to
 * the field's type. reset sets the same five fields back to null; ButterKnife.reset reaches it
 * from RewardFragment.onDestroyView.
 */
package com.lanlevel.app.fragment.consumer;

import android.view.View;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class RewardFragment$$ViewInjector<T extends com.lanlevel.app.fragment.consumer.RewardFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: a missing id fails with an error that quotes the field text,
        // and castView fails the same way if the found view's type does not match the field.
        target.rvReadList = finder.castView((View) finder.findRequiredView(source, R.id.rv_readlist, "field 'rvReadList'"), R.id.rv_readlist, "field 'rvReadList'");
        target.ptrlSv = finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
        target.llEmptyText = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void reset(T target) {
        // After reset, fragment code that still touches these fields has to null-check them, as
        // RewardFragment.callback does with ptrlSv.
        target.rvReadList = null;
        target.ptrlSv = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
    }
}

/*
 * Copies the fragment's layout views into its fields and wires its click handling. inject looks up
 * each required view in the source by id, casts it to the field's widget type and assigns it. It
 * also attaches debounced listeners that forward clicks on the sort label and the bottom bar to
 * the fragment's onClick. reset nulls the same eight fields so the fragment keeps no views after
 * its view hierarchy is gone.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class BookDirectoryListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.directory.BookDirectoryListFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, so all eight views must
        // exist in the inflated layout; the quoted text is used only in that error message.
        view = (View) finder.findRequiredView(source, R.id.lv_directory, "field 'lvDirectory'");
        target.lvDirectory = (ListView) finder.castView(view, R.id.lv_directory, "field 'lvDirectory'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmptySubtext = (TextView) finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_chapter_loading, "field 'tvChapterLoading'");
        target.tvChapterLoading = (TextView) finder.castView(view, R.id.tv_chapter_loading, "field 'tvChapterLoading'");
        view = (View) finder.findRequiredView(source, R.id.tv_chapter_sort, "field 'tvChapterSort' and method 'onClick'");
        target.tvChapterSort = (TextView) finder.castView(view, R.id.tv_chapter_sort, "field 'tvChapterSort'");
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // dispatched, then calls doClick, which passes the view to the fragment so its switch on
        // the view id can choose the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
        target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_root_directory, "field 'rlRootDirectory'");
        target.rlRootDirectory = (RelativeLayout) finder.castView(view, R.id.rl_root_directory, "field 'rlRootDirectory'");
    }

    /**
     * Must clear exactly the fields inject assigns; the fragment calls this through
     * ButterKnife.reset in onDestroyView.
     */
    @Override
    public void reset(T target) {
        target.lvDirectory = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.tvChapterLoading = null;
        target.tvChapterSort = null;
        target.rlBottom = null;
        target.rlRootDirectory = null;
    }
}

/*
 * Binds the detail fragment's views to its fields and releases them again: inject looks up each
 * required view in source by resource id, casts it to the field's declared type and stores it on
 * the target, and attaches click handlers to two of those views; reset sets the same twelve fields
 * back to null.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class BookDetailFragment$$ViewInjector<T extends com.lanlevel.app.fragment.detail.BookDetailFragment> implements ButterKnife.Injector<T> {

	/**
	 * findRequiredView throws when source has no view with that id, and the description string
	 * names the field (and the method, for views that also get a listener) so the failure points
	 * at the broken binding.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.tvBookDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_desc, "field 'tvBookDesc'"), R.id.tv_book_desc, "field 'tvBookDesc'");
		target.lvDirectory = finder.castView((View) finder.findRequiredView(source, R.id.lv_directory, "field 'lvDirectory'"), R.id.lv_directory, "field 'lvDirectory'");
		// The local view is kept here because the same view is needed twice: once to assign the
		// field and once to attach the click listener below.
		view = (View) finder.findRequiredView(source, R.id.tv_look_directory, "field 'tvLookDirectory' and method 'onClick'");
		target.tvLookDirectory = finder.castView(view, R.id.tv_look_directory, "field 'tvLookDirectory'");
		// ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
		// doClick, so a quick double tap runs target.onClick once rather than twice.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onClick();
			}
		});
		target.gvLike = finder.castView((View) finder.findRequiredView(source, R.id.gv_like, "field 'gvLike'"), R.id.gv_like, "field 'gvLike'");
		target.idStickynavlayoutInnerscrollview = finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'"), R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
		target.tvBookChapterLatest = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_chapter_latest, "field 'tvBookChapterLatest'"), R.id.tv_book_chapter_latest, "field 'tvBookChapterLatest'");
		target.tvBookChapterNums = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'"), R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'");
		target.tvBookChapterTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_chapter_title, "field 'tvBookChapterTitle'"), R.id.tv_book_chapter_title, "field 'tvBookChapterTitle'");
		target.tvBookTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'"), R.id.tv_book_time, "field 'tvBookTime'");
		target.tvMoreBook = finder.castView((View) finder.findRequiredView(source, R.id.tv_more_book, "field 'tvMoreBook'"), R.id.tv_more_book, "field 'tvMoreBook'");
		view = (View) finder.findRequiredView(source, R.id.rl_latest, "field 'rlLatest' and method 'clickLatestToc'");
		target.rlLatest = finder.castView(view, R.id.rl_latest, "field 'rlLatest'");
		// The latest-chapter row forwards clicks to clickLatestToc through the same debouncing
		// wrapper used for the directory link.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.clickLatestToc();
			}
		});
		// viewLv is declared as a plain View, so the found view is stored directly without a
		// castView step.
		target.viewLv = (View) finder.findRequiredView(source, R.id.view_lv, "field 'viewLv'");
	}

	/**
	 * Runs when the fragment's view is torn down, so the fragment stops holding views from the
	 * destroyed layout; any field added to inject needs a matching null assignment here.
	 */
	@Override public void reset(T target) {
		target.tvBookDesc = null;
		target.lvDirectory = null;
		target.tvLookDirectory = null;
		target.gvLike = null;
		target.idStickynavlayoutInnerscrollview = null;
		target.tvBookChapterLatest = null;
		target.tvBookChapterNums = null;
		target.tvBookChapterTitle = null;
		target.tvBookTime = null;
		target.tvMoreBook = null;
		target.rlLatest = null;
		target.viewLv = null;
	}
}

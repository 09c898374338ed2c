/*
 * Binds the views of CategoryChannelFragment's layout to its fields and wires its click handlers,
 * as a ButterKnife view injector. inject is called with a Finder and a source (here the inflated
 * root view passed to ButterKnife.inject) and looks up each id in turn. reset is the counterpart
 * run by ButterKnife.reset, clearing every field that inject set. The fragment's fields must stay
 * non-private and its two onClick methods public, since this class assigns and calls them
 * directly.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

/**
 * The generic bound lets the same injector serve CategoryChannelFragment and any subclass of it;
 * the type parameter is the concrete target.
 */
public class CategoryChannelFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.CategoryChannelFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if the id is absent from the source hierarchy, and castView
		// throws if the found view is not the field's type, so a layout change that drops or
		// retypes a view fails here at injection rather than later.
		target.rvCateNotice = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_cate_channel, "field 'rvCateNotice'"), R.id.rv_cate_channel, "field 'rvCateNotice'");
		target.ftlWords = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_words, "field 'ftlWords'"), R.id.ftl_words, "field 'ftlWords'");
		target.ftlState = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_state, "field 'ftlState'"), R.id.ftl_state, "field 'ftlState'");
		target.ftlHot = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_hot, "field 'ftlHot'"), R.id.ftl_hot, "field 'ftlHot'");
		target.ftlPrice = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_price, "field 'ftlPrice'"), R.id.ftl_price, "field 'ftlPrice'");
		target.llAllSort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_all_sort, "field 'llAllSort'"), R.id.ll_all_sort, "field 'llAllSort'");
		target.ftlSelected = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftl_selected, "field 'ftlSelected'"), R.id.ftl_selected, "field 'ftlSelected'");
		target.rlSelectedSort = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_selected_sort, "field 'rlSelectedSort'"), R.id.rl_selected_sort, "field 'rlSelectedSort'");
		View view;
		// The four "all" labels are looked up once into the shared local view, so the same object
		// is both stored in the field and given the click listener; their listeners all call
		// onClick(View), which switches on the view id.
		view = (View) finder.findRequiredView(source, R.id.tv_all_words, "field 'tvAllWords' and method 'onClick'");
		target.tvAllWords = (TextView) finder.castView(view, R.id.tv_all_words, "field 'tvAllWords'");
		// DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a fast
		// double tap does not clear a filter and start two requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_all_state, "field 'tvAllState' and method 'onClick'");
		target.tvAllState = (TextView) finder.castView(view, R.id.tv_all_state, "field 'tvAllState'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_all_hot, "field 'tvAllHot' and method 'onClick'");
		target.tvAllHot = (TextView) finder.castView(view, R.id.tv_all_hot, "field 'tvAllHot'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice' and method 'onClick'");
		target.tvAllPrice = (TextView) finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
		target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
		// The switch icon is bound the same way but its listener calls the no-argument onClick(),
		// the handler that expands the full filter panel.
		view = (View) finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
		target.ivSwitch = (ImageView) finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick();
			}
		});
		target.tvAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
		target.ptrlSv = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
	}

	/**
	 * Nulls every field inject assigned, 17 in all, so the fragment holds no view references once
	 * its view is destroyed.
	 */
	@Override public void reset(T target) {
		target.rvCateNotice = null;
		target.ftlWords = null;
		target.ftlState = null;
		target.ftlHot = null;
		target.ftlPrice = null;
		target.llAllSort = null;
		target.ftlSelected = null;
		target.rlSelectedSort = null;
		target.tvAllWords = null;
		target.tvAllState = null;
		target.tvAllHot = null;
		target.tvAllPrice = null;
		target.llTop = null;
		target.viewBottom = null;
		target.ivSwitch = null;
		target.tvAll = null;
		target.ptrlSv = null;
	}
}

/*
 * Connects the book detail fragment's fields to views in its inflated layout and wires four of
 * those views to the fragment's click methods. inject looks up each view by resource id in source,
 * casts it to the field's type and stores it on the target. The fragment calls this through
 * ButterKnife.inject right after inflating, so every field is filled before onCreateView uses it.
 * reset sets the same fields back to null and is reached from the fragment's onDestroyView, so the
 * fragment keeps no view references between view teardown and the next inject.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanlevel.app.view.CustomViewPager;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.quyudu.app.R;

/**
 * The type parameter is bound to the fragment class or a subclass, so this class can write the
 * fragment's package-private view fields directly; that only works because both classes share a
 * package.
 */
public class BookDetailTotalOldFragment$$ViewInjector<T extends com.lanlevel.app.fragment.detail.BookDetailTotalOldFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: findRequiredView throws if the id is missing from the layout, and
     * castView throws if the view is not of the field's type, with the quoted string naming the
     * field or method in the error. Lookups run top to bottom, so an error stops binding partway
     * with the earlier fields already set.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // The back arrow both fills ivBack and forwards clicks to onClick, which finishes the host
        // activity and may also open the start screen.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not run the target method twice. The view argument is
        // ignored and the target's no-argument method is called.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tablayout'");
        target.tablayout = (TabLayout) finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'tablayout'");
        view = (View) finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
        target.viewpager = (CustomViewPager) finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
        // Clicks on the bookshelf button go to update, which decides between adding and removing
        // the book by reading the button's current label.
        view = (View) finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tvAddBookshelf' and method 'update'");
        target.tvAddBookshelf = (TextView) finder.castView(view, R.id.tv_add_bookshelf, "field 'tvAddBookshelf'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.update();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.iv_book_pic, "field 'ivBookPic'");
        target.ivBookPic = (ImageView) finder.castView(view, R.id.iv_book_pic, "field 'ivBookPic'");
        view = (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
        target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
        view = (View) finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'");
        target.tvBookAuthor = (TextView) finder.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'");
        view = (View) finder.findRequiredView(source, R.id.ll_state, "field 'llState'");
        target.llState = (LinearLayout) finder.castView(view, R.id.ll_state, "field 'llState'");
        view = (View) finder.findRequiredView(source, R.id.tv_pageviews, "field 'tvPageviews'");
        target.tvPageviews = (TextView) finder.castView(view, R.id.tv_pageviews, "field 'tvPageviews'");
        view = (View) finder.findRequiredView(source, R.id.ftl_book_tag, "field 'ftlBookTag'");
        target.ftlBookTag = (FlowTagLayout) finder.castView(view, R.id.ftl_book_tag, "field 'ftlBookTag'");
        view = (View) finder.findRequiredView(source, R.id.userScroreRe, "field 'userScroreRe'");
        target.userScroreRe = (LinearLayout) finder.castView(view, R.id.userScroreRe, "field 'userScroreRe'");
        view = (View) finder.findRequiredView(source, R.id.tv_book_words, "field 'tvBookWords'");
        target.tvBookWords = (TextView) finder.castView(view, R.id.tv_book_words, "field 'tvBookWords'");
        view = (View) finder.findRequiredView(source, R.id.tv_book_state, "field 'tvBookState'");
        target.tvBookState = (TextView) finder.castView(view, R.id.tv_book_state, "field 'tvBookState'");
        // initUI later picks this layout's background from the book's sex field.
        view = (View) finder.findRequiredView(source, R.id.collapsing_tool_bar_test_ctl, "field 'collapsingToolBarTestCtl'");
        target.collapsingToolBarTestCtl = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_tool_bar_test_ctl, "field 'collapsingToolBarTestCtl'");
        // The app bar's offset listener, added in initTouch, shows or hides viewTop and switches
        // the title.
        view = (View) finder.findRequiredView(source, R.id.id_appbarlayout, "field 'idAppbarlayout'");
        target.idAppbarlayout = (AppBarLayout) finder.castView(view, R.id.id_appbarlayout, "field 'idAppbarlayout'");
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = (CoordinatorLayout) finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = (View) finder.findRequiredView(source, R.id.cotainer, "field 'cotainer'");
        target.cotainer = (RelativeLayout) finder.castView(view, R.id.cotainer, "field 'cotainer'");
        // initUI enables or disables this button, and taps on a disabled view do not reach the
        // listener.
        view = (View) finder.findRequiredView(source, R.id.tv_read_now, "field 'tvReadNow' and method 'readNow'");
        target.tvReadNow = (TextView) finder.castView(view, R.id.tv_read_now, "field 'tvReadNow'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.readNow();
                    }
                });
        // The share icon forwards to clickShare, which only checks for a stored session.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'clickShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickShare();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'");
        target.toprightbtn = (TextView) finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
        view = (View) finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
        target.ivCircle = (ImageView) finder.castView(view, R.id.iv_circle, "field 'ivCircle'");
        view = (View) finder.findRequiredView(source, R.id.tv_book_zhu, "field 'tvBookZhu'");
        target.tvBookZhu = (TextView) finder.castView(view, R.id.tv_book_zhu, "field 'tvBookZhu'");
        view = (View) finder.findRequiredView(source, R.id.iv_zu, "field 'ivZu'");
        target.ivZu = (ImageView) finder.castView(view, R.id.iv_zu, "field 'ivZu'");
        view = (View) finder.findRequiredView(source, R.id.iv_circle_gray, "field 'ivCircleGray'");
        target.ivCircleGray = (ImageView) finder.castView(view, R.id.iv_circle_gray, "field 'ivCircleGray'");
        view = (View) finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
        target.productDetailTopLayout = (RelativeLayout) finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
        // viewBt and viewTop are plain View fields, so the found view is stored without a cast.
        // initUI hides viewBt, and the app bar listener toggles viewTop.
        view = (View) finder.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
        target.viewBt = view;
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rlRoot'");
        view = (View) finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewTop = view;
    }

    /**
     * Nulls every field that inject set, in the same order, so the fragment drops its references
     * to the old layout's views.
     */
    @Override public void reset(T target) {
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.tablayout = null;
        target.viewpager = null;
        target.tvAddBookshelf = null;
        target.ivBookPic = null;
        target.tvBookName = null;
        target.tvBookAuthor = null;
        target.llState = null;
        target.tvPageviews = null;
        target.ftlBookTag = null;
        target.userScroreRe = null;
        target.tvBookWords = null;
        target.tvBookState = null;
        target.collapsingToolBarTestCtl = null;
        target.idAppbarlayout = null;
        target.scrollview = null;
        target.cotainer = null;
        target.tvReadNow = null;
        target.ivShare = null;
        target.toprightbtn = null;
        target.ivCircle = null;
        target.tvBookZhu = null;
        target.ivZu = null;
        target.ivCircleGray = null;
        target.productDetailTopLayout = null;
        target.viewBt = null;
        target.rlRoot = null;
        target.viewTop = null;
    }
}

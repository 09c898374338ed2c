/*
 * Binds the reading screen's views into ReadBookActivity's fields, wires their click handlers, and
 * later drops the field references. inject resolves every id in source through the Finder. Plain
 * views are looked up and cast to their field types, while sixteen ids also get a
 * DebouncingOnClickListener that forwards the click to a target method. The local variable view
 * carries each clickable view from lookup to listener setup. reset nulls the same forty fields
 * that inject assigns, so the target cannot use them afterwards until inject runs again.
 */
package com.lanlevel.app.fragment.core;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class ReadBookActivity$$ViewInjector<T extends com.lanlevel.app.fragment.core.ReadBookActivity> implements ButterKnife.Injector<T> {
    /**
     * target is final so that the anonymous listeners below can capture it. Every view is
     * required, so a layout missing any of these ids makes injection fail, with the quoted field
     * text in the error.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The read widget, the root layout, the tab layout and the view pager are bound as fields
        // only, with no click handling.
        target.flReadWidget = finder.castView((View) finder.findRequiredView(source, R.id.flReadWidget, "field 'flReadWidget'"), R.id.flReadWidget, "field 'flReadWidget'");
        target.dlRoot = finder.castView((View) finder.findRequiredView(source, R.id.dl_root, "field 'dlRoot'"), R.id.dl_root, "field 'dlRoot'");
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tl_book, "field 'tabLayout'"), R.id.tl_book, "field 'tabLayout'");
        target.viewPagerBook = finder.castView((View) finder.findRequiredView(source, R.id.vp_book, "field 'viewPagerBook'"), R.id.vp_book, "field 'viewPagerBook'");
        target.mLlBookReadTop = finder.castView((View) finder.findRequiredView(source, R.id.llBookReadTop, "field 'mLlBookReadTop'"), R.id.llBookReadTop, "field 'mLlBookReadTop'");
        target.mTvBookReadTocTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'"), R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'");
        View view;
        // For views that also get a handler, the description names both the field and the method,
        // so a missing id reports which binding needed it. The view is looked up once and then
        // reused for both the cast and the listener.
        view = finder.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onClickChangeMode'");
        target.mTvBookReadMode = finder.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted
        // re-enable runs, so a fast double tap calls onClickChangeMode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeMode();
            }
        });
        // The settings, comment and contents views follow the same pattern, calling setting,
        // comment and onClickToc.
        view = finder.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'setting'");
        target.mTvBookReadSettings = finder.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
        // The field is mTvBookReadComment but the id is tvBookComment; the error text carries both
        // if the lookup fails.
        view = finder.findRequiredView(source, R.id.tvBookComment, "field 'mTvBookReadComment' and method 'comment'");
        target.mTvBookReadComment = finder.castView(view, R.id.tvBookComment, "field 'mTvBookReadComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment();
            }
        });
        view = finder.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onClickToc'");
        target.mTvBookReadToc = finder.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToc();
            }
        });
        // The bottom bar, the root layout and the font-size panel views are bound as fields only.
        target.mLlBookReadBottom = finder.castView((View) finder.findRequiredView(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'"), R.id.llBookReadBottom, "field 'mLlBookReadBottom'");
        target.mRlBookReadRoot = finder.castView((View) finder.findRequiredView(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'"), R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
        target.rlReadAaSet = finder.castView((View) finder.findRequiredView(source, R.id.rlReadAaSet, "field 'rlReadAaSet'"), R.id.rlReadAaSet, "field 'rlReadAaSet'");
        // tvFontsizeMinus and tvFontsizePlus get no listener here; font changes by tap go through
        // tv_plus_font and tv_reduce_font below.
        target.tvFontsizeMinus = finder.castView((View) finder.findRequiredView(source, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'"), R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'");
        target.seekbarFontSize = finder.castView((View) finder.findRequiredView(source, R.id.seekbarFontSize, "field 'seekbarFontSize'"), R.id.seekbarFontSize, "field 'seekbarFontSize'");
        target.tvFontsizePlus = finder.castView((View) finder.findRequiredView(source, R.id.tvFontsizePlus, "field 'tvFontsizePlus'"), R.id.tvFontsizePlus, "field 'tvFontsizePlus'");
        // tv_plus_font calls fontsizePlus, tv_reduce_font calls fontsizeMinus, and tv_default_size
        // calls fontsizeDefault.
        view = finder.findRequiredView(source, R.id.tv_plus_font, "field 'tvPlusFont' and method 'fontsizePlus'");
        target.tvPlusFont = finder.castView(view, R.id.tv_plus_font, "field 'tvPlusFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fontsizePlus();
            }
        });
        target.tvFontSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_font_size, "field 'tvFontSize'"), R.id.tv_font_size, "field 'tvFontSize'");
        view = finder.findRequiredView(source, R.id.tv_reduce_font, "field 'tvReduceFont' and method 'fontsizeMinus'");
        target.tvReduceFont = finder.castView(view, R.id.tv_reduce_font, "field 'tvReduceFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fontsizeMinus();
            }
        });
        // tvDefaultFont is bound to the id tv_default_size.
        view = finder.findRequiredView(source, R.id.tv_default_size, "field 'tvDefaultFont' and method 'fontsizeDefault'");
        target.tvDefaultFont = finder.castView(view, R.id.tv_default_size, "field 'tvDefaultFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fontsizeDefault();
            }
        });
        // The two flip-mode views call flipParallel and flipNone; tv_default_bg then calls
        // setDefaultBg.
        view = finder.findRequiredView(source, R.id.tv_flip_parallel, "field 'tvFlipParallel' and method 'flipParallel'");
        target.tvFlipParallel = finder.castView(view, R.id.tv_flip_parallel, "field 'tvFlipParallel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flipParallel();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_flip_none, "field 'tvFlipNone' and method 'flipNone'");
        target.tvFlipNone = finder.castView(view, R.id.tv_flip_none, "field 'tvFlipNone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flipNone();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_default_bg, "field 'tvDefaultBg' and method 'setDefaultBg'");
        target.tvDefaultBg = finder.castView(view, R.id.tv_default_bg, "field 'tvDefaultBg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDefaultBg();
            }
        });
        // gvTheme is bound as a field only; no listener is attached to it here.
        target.gvTheme = finder.castView((View) finder.findRequiredView(source, R.id.gvTheme, "field 'gvTheme'"), R.id.gvTheme, "field 'gvTheme'");
        // The bookmark, favourite and share icons call addBookMark, addBookFav and addBookShare,
        // each with no argument.
        view = finder.findRequiredView(source, R.id.iv_add_mark, "field 'ivAddMark' and method 'addBookMark'");
        target.ivAddMark = finder.castView(view, R.id.iv_add_mark, "field 'ivAddMark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBookMark();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_fav, "field 'ivAddFav' and method 'addBookFav'");
        target.ivAddFav = finder.castView(view, R.id.iv_add_fav, "field 'ivAddFav'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBookFav();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'addBookShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBookShare();
            }
        });
        // The brightness seek bar and the brightness, font, theme and page-setting containers are
        // bound as fields only.
        target.seekbarLightness = finder.castView((View) finder.findRequiredView(source, R.id.seekbarLightness, "field 'seekbarLightness'"), R.id.seekbarLightness, "field 'seekbarLightness'");
        target.rlBrightness = finder.castView((View) finder.findRequiredView(source, R.id.rl_brightness, "field 'rlBrightness'"), R.id.rl_brightness, "field 'rlBrightness'");
        target.rlFont = finder.castView((View) finder.findRequiredView(source, R.id.rl_font, "field 'rlFont'"), R.id.rl_font, "field 'rlFont'");
        target.rlGvTheme = finder.castView((View) finder.findRequiredView(source, R.id.rl_gv_theme, "field 'rlGvTheme'"), R.id.rl_gv_theme, "field 'rlGvTheme'");
        target.rlPageSetting = finder.castView((View) finder.findRequiredView(source, R.id.rl_page_setting, "field 'rlPageSetting'"), R.id.rl_page_setting, "field 'rlPageSetting'");
        // viewBottomBar's field is a plain View, so the view that is found is assigned without
        // castView.
        target.viewBottomBar = (View) finder.findRequiredView(source, R.id.view_bottom_bar, "field 'viewBottomBar'");
        // tv_system_brightness calls setSystemBrightNess.
        view = finder.findRequiredView(source, R.id.tv_system_brightness, "field 'tvSystemBrightness' and method 'setSystemBrightNess'");
        target.tvSystemBrightness = finder.castView(view, R.id.tv_system_brightness, "field 'tvSystemBrightness'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSystemBrightNess();
            }
        });
        target.tvCommentNums = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_nums, "field 'tvCommentNums'"), R.id.tv_comment_nums, "field 'tvCommentNums'");
        // The back icon calls onClick() with no arguments; the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // ivSwitchClose and ivSwitchOpen are fields only; clicks for auto buy are taken by
        // auto_buy_setting below.
        target.ivSwitchClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_switch_close, "field 'ivSwitchClose'"), R.id.iv_switch_close, "field 'ivSwitchClose'");
        target.ivSwitchOpen = finder.castView((View) finder.findRequiredView(source, R.id.iv_switch_open, "field 'ivSwitchOpen'"), R.id.iv_switch_open, "field 'ivSwitchOpen'");
        view = finder.findRequiredView(source, R.id.auto_buy_setting, "field 'autoBuySetting' and method 'onAutoClick'");
        target.autoBuySetting = finder.castView(view, R.id.auto_buy_setting, "field 'autoBuySetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The only handler in inject that receives the clicked view, p0, as its argument.
                target.onAutoClick(p0);
            }
        });
        // autoBuy is the last field bound; reset clears it along with the other thirty-nine.
        target.autoBuy = finder.castView((View) finder.findRequiredView(source, R.id.auto_buy, "field 'autoBuy'"), R.id.auto_buy, "field 'autoBuy'");
    }

    /**
     * Clears all forty fields in the order inject set them. The click listeners stay attached to
     * the views, because only the target's references are dropped.
     */
    @Override
    public void reset(T target) {
        target.flReadWidget = null;
        target.dlRoot = null;
        target.tabLayout = null;
        target.viewPagerBook = null;
        target.mLlBookReadTop = null;
        target.mTvBookReadTocTitle = null;
        target.mTvBookReadMode = null;
        target.mTvBookReadSettings = null;
        target.mTvBookReadComment = null;
        target.mTvBookReadToc = null;
        target.mLlBookReadBottom = null;
        target.mRlBookReadRoot = null;
        target.rlReadAaSet = null;
        target.tvFontsizeMinus = null;
        target.seekbarFontSize = null;
        target.tvFontsizePlus = null;
        target.tvPlusFont = null;
        target.tvFontSize = null;
        target.tvReduceFont = null;
        target.tvDefaultFont = null;
        target.tvFlipParallel = null;
        target.tvFlipNone = null;
        target.tvDefaultBg = null;
        target.gvTheme = null;
        target.ivAddMark = null;
        target.ivAddFav = null;
        target.ivShare = null;
        target.seekbarLightness = null;
        target.rlBrightness = null;
        target.rlFont = null;
        target.rlGvTheme = null;
        target.rlPageSetting = null;
        target.viewBottomBar = null;
        target.tvSystemBrightness = null;
        target.tvCommentNums = null;
        target.ivBack = null;
        target.ivSwitchClose = null;
        target.ivSwitchOpen = null;
        target.autoBuySetting = null;
        target.autoBuy = null;
    }
}

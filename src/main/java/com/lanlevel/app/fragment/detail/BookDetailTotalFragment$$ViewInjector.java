/*
 * Binds the view fields and click handlers of BookDetailTotalFragment to the views found under a
 * given source, and clears those fields again. inject looks up each id through the Finder, casts
 * the view to the field's type and stores it on the target. For six of the views it also installs
 * a click listener that calls a no-argument method on the target. reset sets every field that
 * inject filled back to null, so the fragment must not touch these views between reset and the
 * next inject.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.quyudu.app.R;

public class BookDetailTotalFragment$$ViewInjector<T extends BookDetailTotalFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes
     * injection fail at once rather than leaving a null field. The quoted text names the field,
     * and the method if there is one, for that error message. Fields are filled in the order
     * written.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for the ids that also get a click handler, because the same found View is
        // needed both for the cast and for setOnClickListener.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap on back calls onClick only once instead of finishing or navigating twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        // The bookshelf label calls update, which chooses between adding and removing the book by
        // reading the label's current text.
        view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tvAddBookshelf' and method 'update'");
        target.tvAddBookshelf = finder.castView(view, R.id.tv_add_bookshelf, "field 'tvAddBookshelf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.update();
            }
        });
        // Views with no handler are found and cast in one expression. castView fails if the view
        // is not of the field's declared type; for example, ftl_book_tag must be a FlowTagLayout.
        target.ivBookPic = finder.castView(finder.findRequiredView(source, R.id.iv_book_pic, "field 'ivBookPic'"), R.id.iv_book_pic, "field 'ivBookPic'");
        target.tvBookName = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
        target.tvBookAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'"), R.id.tv_book_author, "field 'tvBookAuthor'");
        target.llState = finder.castView(finder.findRequiredView(source, R.id.ll_state, "field 'llState'"), R.id.ll_state, "field 'llState'");
        target.tvPageviews = finder.castView(finder.findRequiredView(source, R.id.tv_pageviews, "field 'tvPageviews'"), R.id.tv_pageviews, "field 'tvPageviews'");
        target.ftlBookTag = finder.castView(finder.findRequiredView(source, R.id.ftl_book_tag, "field 'ftlBookTag'"), R.id.ftl_book_tag, "field 'ftlBookTag'");
        target.userScroreRe = finder.castView(finder.findRequiredView(source, R.id.userScroreRe, "field 'userScroreRe'"), R.id.userScroreRe, "field 'userScroreRe'");
        target.tvBookWords = finder.castView(finder.findRequiredView(source, R.id.tv_book_words, "field 'tvBookWords'"), R.id.tv_book_words, "field 'tvBookWords'");
        target.tvBookState = finder.castView(finder.findRequiredView(source, R.id.tv_book_state, "field 'tvBookState'"), R.id.tv_book_state, "field 'tvBookState'");
        target.cotainer = finder.castView(finder.findRequiredView(source, R.id.cotainer, "field 'cotainer'"), R.id.cotainer, "field 'cotainer'");
        // The fragment disables tvReadNow when the book has no readable item, and a disabled view
        // delivers no clicks, so readNow is then not reached from here.
        view = finder.findRequiredView(source, R.id.tv_read_now, "field 'tvReadNow' and method 'readNow'");
        target.tvReadNow = finder.castView(view, R.id.tv_read_now, "field 'tvReadNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.readNow();
            }
        });
        target.ivCircle = finder.castView(finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'"), R.id.iv_circle, "field 'ivCircle'");
        target.tvBookZhu = finder.castView(finder.findRequiredView(source, R.id.tv_book_zhu, "field 'tvBookZhu'"), R.id.tv_book_zhu, "field 'tvBookZhu'");
        target.ivZu = finder.castView(finder.findRequiredView(source, R.id.iv_zu, "field 'ivZu'"), R.id.iv_zu, "field 'ivZu'");
        target.tvBookDesc = finder.castView(finder.findRequiredView(source, R.id.tv_book_desc, "field 'tvBookDesc'"), R.id.tv_book_desc, "field 'tvBookDesc'");
        target.gvLike = finder.castView(finder.findRequiredView(source, R.id.gv_like, "field 'gvLike'"), R.id.gv_like, "field 'gvLike'");
        target.tvBookChapterNums = finder.castView(finder.findRequiredView(source, R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'"), R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'");
        target.tvBookTime = finder.castView(finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'"), R.id.tv_book_time, "field 'tvBookTime'");
        target.tvMoreBook = finder.castView(finder.findRequiredView(source, R.id.tv_more_book, "field 'tvMoreBook'"), R.id.tv_more_book, "field 'tvMoreBook'");
        // The latest-chapter row opens the book directory through onClickDirect.
        view = finder.findRequiredView(source, R.id.rl_latest, "field 'rlLatest' and method 'onClickDirect'");
        target.rlLatest = finder.castView(view, R.id.rl_latest, "field 'rlLatest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickDirect();
            }
        });
        // viewLv is declared as a plain View, so it is stored without castView.
        target.viewLv = finder.findRequiredView(source, R.id.view_lv, "field 'viewLv'");
        // rl_commit and ll_go_community lead to the same community screen through two separate
        // target methods.
        view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onCommentClick'");
        target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCommentClick();
            }
        });
        target.lvComment = finder.castView(finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'"), R.id.lv_comment, "field 'lvComment'");
        view = finder.findRequiredView(source, R.id.ll_go_community, "field 'llGoCommunity' and method 'onLLCommentClick'");
        target.llGoCommunity = finder.castView(view, R.id.ll_go_community, "field 'llGoCommunity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLLCommentClick();
            }
        });
        target.llEmptyText = finder.castView(finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    }

    /**
     * Only the fields are cleared. The click listeners stay on the views and still reference the
     * target until the views themselves are released.
     */
    @Override public void reset(T target) {
        target.ivBack = null;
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
        target.cotainer = null;
        target.tvReadNow = null;
        target.ivCircle = null;
        target.tvBookZhu = null;
        target.ivZu = null;
        target.tvBookDesc = null;
        target.gvLike = null;
        target.tvBookChapterNums = null;
        target.tvBookTime = null;
        target.tvMoreBook = null;
        target.rlLatest = null;
        target.viewLv = null;
        target.rlCommit = null;
        target.lvComment = null;
        target.llGoCommunity = null;
        target.llEmptyText = null;
        target.llEmpty = null;
    }
}

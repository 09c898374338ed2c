/*
 * Connects each view in the comment-screen layout to the matching field of a CommunityFragment,
 * and attaches click handlers for the send and back controls. ButterKnife.inject in the fragment's
 * onCreateView calls inject, which fills the fields in one pass over the view ids.
 * ButterKnife.reset in onDestroyView calls reset, which clears the same fields so the fragment no
 * longer holds the destroyed view tree. Every field that inject sets is cleared again by reset.
 * Any new injected field therefore needs a line in both methods.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.quyudu.app.R;

/**
 * The type bound lets one injector serve CommunityFragment and any subclass, because every field
 * it writes is declared on CommunityFragment.
 */
public class CommunityFragment$$ViewInjector<T extends CommunityFragment> implements ButterKnife.Injector<T> {
  /**
   * Looks up each view under source and assigns it to target. Each lookup is required, so if an id
   * is absent from the inflated layout, ButterKnife throws, and no field after that point gets
   * set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so it always holds the view from the most recent
    // findRequiredView call.
    View view;
    // The quoted text only names the binding in ButterKnife's error message when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.lv_community, "field 'lvCommunity'");
    // castView converts the found view to the field's declared type. A layout widget of an
    // incompatible type fails here instead of at first use.
    target.lvCommunity = finder.castView(view, R.id.lv_community, "field 'lvCommunity'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'");
    view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'");
    target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_fans_nums, "field 'tvUserFansNums'");
    target.tvUserFansNums = finder.castView(view, R.id.tv_user_fans_nums, "field 'tvUserFansNums'");
    view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'tvAttentionState'");
    target.tvAttentionState = finder.castView(view, R.id.tv_attention_state, "field 'tvAttentionState'");
    view = finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention'");
    target.llAttention = finder.castView(view, R.id.ll_attention, "field 'llAttention'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_title1, "field 'tvBookChapterTitle1'");
    target.tvBookChapterTitle1 = finder.castView(view, R.id.tv_book_chapter_title1, "field 'tvBookChapterTitle1'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_time1, "field 'tvBookChapterTime1'");
    target.tvBookChapterTime1 = finder.castView(view, R.id.tv_book_chapter_time1, "field 'tvBookChapterTime1'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_title2, "field 'tvBookChapterTitle2'");
    target.tvBookChapterTitle2 = finder.castView(view, R.id.tv_book_chapter_title2, "field 'tvBookChapterTitle2'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_time2, "field 'tvBookChapterTime2'");
    target.tvBookChapterTime2 = finder.castView(view, R.id.tv_book_chapter_time2, "field 'tvBookChapterTime2'");
    view = finder.findRequiredView(source, R.id.tv_book_recent_read, "field 'tvBookRecentRead'");
    target.tvBookRecentRead = finder.castView(view, R.id.tv_book_recent_read, "field 'tvBookRecentRead'");
    view = finder.findRequiredView(source, R.id.tv_book_recent_read_book_chapter, "field 'tvBookRecentReadBookChapter'");
    target.tvBookRecentReadBookChapter = finder.castView(view, R.id.tv_book_recent_read_book_chapter, "field 'tvBookRecentReadBookChapter'");
    view = finder.findRequiredView(source, R.id.et_comment_content, "field 'etCommentContent'");
    target.etCommentContent = finder.castView(view, R.id.et_comment_content, "field 'etCommentContent'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The description names both the field and the click method, because this one view backs both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap on send posts only one comment.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Calls through the captured final target, so the listener keeps a reference to the
        // fragment for as long as the view exists.
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_nums, "field 'tvCommentNums'");
    target.tvCommentNums = finder.castView(view, R.id.tv_comment_nums, "field 'tvCommentNums'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    // The back icon is bound twice, like tv_send: once to a field and once to the fragment's
    // onClick handler.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty_icon, "field 'llEmptyIcon'");
    target.llEmptyIcon = finder.castView(view, R.id.ll_empty_icon, "field 'llEmptyIcon'");
  }

  /**
   * Nulls every view field in the same order as inject. The click listeners stay attached to the
   * views themselves, which are discarded with the view tree.
   */
  @Override public void reset(T target) {
    target.lvCommunity = null;
    target.topMenuTextTitle = null;
    target.backbtn = null;
    target.toprightbtn = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserFansNums = null;
    target.tvAttentionState = null;
    target.llAttention = null;
    target.tvBookName = null;
    target.tvBookChapterTitle1 = null;
    target.tvBookChapterTime1 = null;
    target.tvBookChapterTitle2 = null;
    target.tvBookChapterTime2 = null;
    target.tvBookRecentRead = null;
    target.tvBookRecentReadBookChapter = null;
    target.etCommentContent = null;
    target.llContent = null;
    target.tvSend = null;
    target.tvCommentNums = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.ptrlSv = null;
    target.ivBack = null;
    target.llEmptyIcon = null;
  }
}

/*
 * Binds the dialog's layout views to its fields and wires their clicks, for ButterKnife to call
 * once the content view is set. inject looks up each view by id and casts it into the matching
 * field on the target. For four of those views it also installs a debouncing click listener that
 * forwards to the target's handler methods. reset clears every bound field back to null so the
 * target stops holding those views.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class ReadPayDialog$$ViewInjector<T extends ReadPayDialog> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so an id missing from the inflated layout makes the finder fail, and
   * the quoted string names the field and methods in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose', method 'cliskClose', and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The close icon runs two handlers in order: cliskClose decides whether to dismiss, then
    // onViewClicked receives the view, though its switch has no case for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.cliskClose();
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_chapter_price, "field 'tvChapterPrice'");
    target.tvChapterPrice = finder.castView(view, R.id.tv_chapter_price, "field 'tvChapterPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_rest, "field 'tvMyRest'");
    target.tvMyRest = finder.castView(view, R.id.tv_my_rest, "field 'tvMyRest'");
    view = finder.findRequiredView(source, R.id.tv_user_rest, "field 'tvUserRest'");
    target.tvUserRest = finder.castView(view, R.id.tv_user_rest, "field 'tvUserRest'");
    view = finder.findRequiredView(source, R.id.iv_next_checked, "field 'ivNextChecked' and method 'cliskSelected'");
    target.ivNextChecked = finder.castView(view, R.id.iv_next_checked, "field 'ivNextChecked'");
    // The checked and unchecked icons replace each other on screen, so each one forwards to the
    // handler that flips the flag and swaps which icon is visible.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.cliskSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next_unchecked, "field 'ivNextUnchecked' and method 'cliskUnselected'");
    target.ivNextUnchecked = finder.castView(view, R.id.iv_next_unchecked, "field 'ivNextUnchecked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.cliskUnselected();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_no, "field 'tvNextNo'");
    target.tvNextNo = finder.castView(view, R.id.tv_next_no, "field 'tvNextNo'");
    view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter'");
    target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
    view = finder.findRequiredView(source, R.id.tv_subsrcibe_chapter, "field 'tvSubsrcibeChapter' and method 'onViewClicked'");
    target.tvSubsrcibeChapter = finder.castView(view, R.id.tv_subsrcibe_chapter, "field 'tvSubsrcibeChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
  }

  /**
   * Nulls exactly the eleven fields that inject assigned; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.ivClose = null;
    target.tvPrice = null;
    target.tvChapterPrice = null;
    target.tvMyRest = null;
    target.tvUserRest = null;
    target.ivNextChecked = null;
    target.ivNextUnchecked = null;
    target.tvNextNo = null;
    target.rlCenter = null;
    target.tvSubsrcibeChapter = null;
    target.tvTip = null;
  }
}

package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;

import java.util.List;

/**
 * Turns pages by sliding (flip styles 1 and 2): a turn to the next page, begun on the right half,
 * moves the current page off to the left with the next page beside it; a turn back, begun on the
 * left half, brings the previous page in from the left pushing the current one aside. touch_down
 * is how far the pages have moved: from 0 to -width going forward, from 0 to width going back.
 * mScroller animates the rest of a turn; its x is the right edge of the page that moves in or
 * out, as in NoAimWidget.
 */
public class PageWidget extends BaseReadView {

    private static final int DURATION = 400;

    protected Bitmap curPage;
    protected Bitmap otherPage;
    /** The corner the turn starts from: the right edge for a turn forward, 0 for a turn back. */
    protected float cornerX;
    protected final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public PageWidget(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chaptersList,
                      OnReadStateChangeListener listener, Book_itemTable item, String flowPage) {
        super(apiClient, context, bookId, chaptersList, listener, item, flowPage);
    }

    protected boolean forward() {
        return cornerX > 0;
    }

    @Override
    protected void setBitmaps(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap) {
        curPage = mCurPageBitmap;
        otherPage = mNextPageBitmap;
    }

    @Override
    protected void calcCornerXY(float x, float y) {
        cornerX = x <= mScreenWidth / 2 ? 0 : mScreenWidth;
    }

    @Override
    protected void calcPoints() {
        if (forward()) {
            touch_down = Math.max(-mScreenWidth, Math.min(0, touch_down));
        } else {
            touch_down = Math.max(0, Math.min(mScreenWidth, touch_down));
        }
    }

    /** Draws the current page where the turn has moved it. */
    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        Bitmap cur = curPage != null ? curPage : mCurPageBitmap;
        if (cur == null) {
            return;
        }
        canvas.drawBitmap(cur, touch_down, 0, null);
    }

    /** Draws the page that comes in beside the current one, and the shadow at their seam. */
    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        Bitmap other = otherPage != null ? otherPage : mNextPageBitmap;
        if (other == null || touch_down == 0) {
            return;
        }
        float left = forward() ? mScreenWidth + touch_down : touch_down - mScreenWidth;
        canvas.drawBitmap(other, left, 0, null);
        drawSeamShadow(canvas, (int) (forward() ? left : left + mScreenWidth));
    }

    protected void drawSeamShadow(Canvas canvas, int edge) {
        shadow.setBounds(edge, 0, edge + 24, mScreenHeight);
        shadow.draw(canvas);
    }

    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
    }

    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
    }

    /**
     * Finishes the turn: forward until the current page has left, back until the previous page
     * covers the screen. With instant (flip style 0) it ends at once.
     */
    @Override
    protected void startAnimation(boolean instant) {
        int duration = instant ? 0 : DURATION;
        if (forward()) {
            int start = (int) (mScreenWidth + touch_down);
            mScroller.startScroll(start, 0, -start, 0, duration);
        } else {
            mScroller.startScroll((int) touch_down, 0, (int) (mScreenWidth - touch_down), 0, duration);
        }
        postInvalidate();
    }

    /** Undoes a turn that was let go of: the pages slide back to where they started. */
    @Override
    protected void restoreAnimation() {
        if (forward()) {
            mScroller.startScroll((int) (mScreenWidth + touch_down), 0, (int) -touch_down, 0, DURATION);
        } else {
            mScroller.startScroll((int) touch_down, 0, (int) -touch_down, 0, DURATION);
        }
        postInvalidate();
    }

    @Override
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            followScroller();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            followScroller();
            postInvalidate();
        }
    }

    private void followScroller() {
        int x = mScroller.getCurrX();
        touch_down = forward() ? x - mScreenWidth : x;
    }

    @Override
    public synchronized void setTheme(int bgId) {
        theme = bgId;
        resetTouchPoint();
        pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(bgId), bgId);
        if (pagefactory.bookItemTable != null) {
            pagefactory.onDraw(mCurrentPageCanvas, pagefactory.bookItemTable);
            pagefactory.onDraw(mNextPageCanvas, pagefactory.bookItemTable);
        }
        postInvalidate();
    }
}

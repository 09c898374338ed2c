package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;

import java.util.List;

/**
 * Turns pages over one another (flip style 0): going forward the current page is drawn off to the
 * left over the next page, which stays in place; going back the previous page is drawn in from
 * the left over the current one. A tap turns the page at once.
 */
public class OverlappedWidget extends PageWidget {

    public OverlappedWidget(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chaptersList,
                            OnReadStateChangeListener listener, Book_itemTable item, String flowPage) {
        super(apiClient, context, bookId, chaptersList, listener, item, flowPage);
    }

    /** Draws the page that stays in place. */
    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        Bitmap still = forward() && touch_down != 0 ? otherPage : (curPage != null ? curPage : mCurPageBitmap);
        if (still != null) {
            canvas.drawBitmap(still, 0, 0, null);
        }
    }

    /** Draws the page that moves, over the still one, with a shadow at its edge. */
    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        if (touch_down == 0) {
            return;
        }
        Bitmap moving = forward() ? curPage : otherPage;
        float left = forward() ? touch_down : touch_down - mScreenWidth;
        if (moving != null) {
            canvas.drawBitmap(moving, left, 0, null);
            drawSeamShadow(canvas, (int) (left + mScreenWidth));
        }
    }
}

package com.lanlevel.app.fragment.core;

import static com.lanlevel.app.Screens.tap;
import static com.lanlevel.app.Screens.text;
import static com.lanlevel.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.lanlevel.app.AppTestRunner;
import com.lanlevel.app.Screens;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.view.readview.BaseReadView;
import com.quyudu.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Reading jobs, each from the screen where the app opens it.
 */
@RunWith(AppTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() {
        Screens.signOut();
    }

    /** The reader opened from the detail of the store's first best-selling book (book 3). */
    static ReadBookActivity reader() {
        BTCMainActivity main = Screens.main();
        tap(main.findViewById(R.id.tab_news));
        until("the store", () -> Screens.count(main.findViewById(R.id.gv_hot)) > 0);
        GridView hot = main.findViewById(R.id.gv_hot);
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        PopActivity detail = Screens.follow(main);
        Screens.shown(detail);
        until("the book", () -> text(detail, R.id.tv_book_name).length() > 0);
        tap(detail.findViewById(R.id.tv_read_now));
        ReadBookActivity reader = Screens.follow(detail);
        until("the first page", () -> page(reader) != null && page(reader).isPrepared);
        return reader;
    }

    static BaseReadView page(ReadBookActivity reader) {
        FrameLayout frame = reader.findViewById(R.id.flReadWidget);
        return frame.getChildCount() > 0 ? (BaseReadView) frame.getChildAt(0) : null;
    }

    static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aBookIsPagedAndTurned() {
        ReadBookActivity reader = reader();
        BaseReadView page = page(reader);
        int[] first = page.getReadPos().clone();
        assertEquals(1, first[0]);
        touch(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        int[] second = page.getReadPos().clone();
        assertNotEquals(first[1], second[1]);
        touch(page, page.getWidth() * 0.1f, page.getHeight() / 2f);
        assertEquals(first[1], page.getReadPos()[1]);
    }
}

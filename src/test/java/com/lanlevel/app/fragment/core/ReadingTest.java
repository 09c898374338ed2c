/*
 * Drives ReadBookActivity, reached from the detail of the store's first hot book, through page
 * turns, resuming, settings, bookmarks, the chapter drawer and paid chapters. page() returns the
 * BaseReadView in flReadWidget. The tests read its getReadPos() array as a chapter number at index
 * 0, a page start at index 1 and a page end at index 2. touch() taps the page: at nine tenths of
 * its width it turns forward, at one tenth it turns back. readTo() and paidChapter() build on
 * touch() to reach later chapters. setUp leaves each test as a guest, so tests that buy chapters
 * sign in first.
 */
package com.lanlevel.app.fragment.core;

import static com.lanlevel.app.Screens.tap;
import static com.lanlevel.app.Screens.text;
import static com.lanlevel.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlevel.app.AppTestRunner;
import com.lanlevel.app.Screens;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.view.readview.BaseReadView;
import com.lanlevel.app.fragment.dialog.BookShelfDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.UserCoins_listRequest;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.quyudu.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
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
        // page() gives null until the read view is added, so the wait checks for null before
        // reading isPrepared.
        until("the first page", () -> page(reader) != null && page(reader).isPrepared);
        return reader;
    }

    static BaseReadView page(ReadBookActivity reader) {
        FrameLayout frame = reader.findViewById(R.id.flReadWidget);
        // Returns null while the frame is empty instead of throwing.
        return frame.getChildCount() > 0 ? (BaseReadView) frame.getChildAt(0) : null;
    }

    static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Sends a down and an up at the same point 50 ms apart, so the view sees a tap rather than
        // a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles the main looper for a second so work posted by the tap has run before the caller
        // reads the position.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aBookIsPagedAndTurned() {
        ReadBookActivity reader = reader();
        BaseReadView page = page(reader);
        // The positions are cloned so they keep their values after later turns, even if the view
        // reuses the array.
        int[] first = page.getReadPos().clone();
        assertEquals(1, first[0]);
        touch(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        int[] second = page.getReadPos().clone();
        assertNotEquals(first[1], second[1]);
        // Turning back from the second page must restore the first page's start.
        touch(page, page.getWidth() * 0.1f, page.getHeight() / 2f);
        assertEquals(first[1], page.getReadPos()[1]);
    }

    /** Turns pages forward until the reader is in the given chapter. */
    static void readTo(ReadBookActivity reader, int chapter) {
        // Stops after 80 turns at most, so a reader that never gets there fails the assertion
        // instead of looping.
        for (int i = 0; i < 80 && page(reader).getReadPos()[0] < chapter; i++) {
            BaseReadView page = page(reader);
            touch(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        }
        assertEquals(chapter, page(reader).getReadPos()[0]);
    }

    @Test
    public void theEndOfAChapterGoesOnAndProgressIsResumed() {
        ReadBookActivity reader = reader();
        readTo(reader, 2);
        BaseReadView page = page(reader);
        // One more turn moves away from chapter 2's first page, so the resume check is not only a
        // chapter check.
        touch(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        int[] left = page.getReadPos().clone();
        tap(reader.findViewById(R.id.iv_back));
        ReadBookActivity again = reader();
        // Leaving with iv_back and then opening the book again must restore both the chapter and
        // the page start.
        assertEquals(left[0], page(again).getReadPos()[0]);
        assertEquals(left[1], page(again).getReadPos()[1]);
    }

    @Test
    public void settingsChangeThePagesAndAreKept() {
        ReadBookActivity reader = reader();
        BaseReadView page = page(reader);
        int end = page.getReadPos()[2];
        int size = SettingManager.getInstance().getReadFontSize();
        // Six taps of the larger-font button. A bigger font fits less text on a page, so the end
        // index must drop.
        for (int i = 0; i < 6; i++) {
            tap(reader.findViewById(R.id.tv_plus_font));
        }
        assertTrue(SettingManager.getInstance().getReadFontSize() > size);
        assertTrue(page(reader).getReadPos()[2] < end);
        tap(reader.findViewById(R.id.tvBookReadMode));
        assertTrue(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false));
        tap(reader.findViewById(R.id.tv_flip_none));
        // The default passed here is 1, so only a stored value of 0 makes this pass.
        assertEquals(0, CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1));
        GridView themes = reader.findViewById(R.id.gvTheme);
        themes.performItemClick(themes.getChildAt(1), 1, 1);
        assertEquals(1, SettingManager.getInstance().getReadTheme());
    }

    @Test
    public void aBookmarkIsAddedListedJumpedToAndDeleted() {
        ReadBookActivity reader = reader();
        BaseReadView page = page(reader);
        // The mark is added after one turn, so jumping back to it is a real move.
        touch(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        int start = page.getReadPos()[1];
        tap(reader.findViewById(R.id.iv_add_mark));
        DBManager marks = new DBManager(reader);
        // Looks up the mark by book "3", the id "301" and the page start, expecting exactly one.
        assertEquals(1, marks.queryBookMarkExist("3", "301", start).size());
        touch(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        ((ViewPager) reader.findViewById(R.id.vp_book)).setCurrentItem(1);
        android.widget.ListView list = reader.findViewById(R.id.lv_mark);
        until("the bookmark in the drawer", () -> Screens.count(list) == 1 && list.getChildCount() == 1);
        tap(list.getChildAt(0));
        until("the bookmarked page", () -> page(reader).getReadPos()[1] == start);
        // Tapping add-mark again on the marked page removes the mark instead of adding a second
        // one.
        tap(reader.findViewById(R.id.iv_add_mark));
        assertEquals(0, marks.queryBookMarkExist("3", "301", start).size());
    }

    @Test
    public void theChapterDrawerJumpsToAChapter() {
        ReadBookActivity reader = reader();
        tap(reader.findViewById(R.id.tvBookReadToc));
        RecyclerView chapters = reader.findViewById(R.id.rv_directory);
        until("the chapters in the drawer", () -> Screens.count(chapters) == 6 && chapters.getChildCount() > 1);
        // Row 1 in the drawer is chapter 2.
        tap(chapters.getChildAt(1).findViewById(R.id.ll_root_view));
        until("chapter 2", () -> page(reader).getReadPos()[0] == 2);
    }

    /** Turns pages past the free chapters of book 3 until the reader asks to pay for chapter 4. */
    static ReadPayDialog paidChapter(ReadBookActivity reader) {
        readTo(reader, 3);
        for (int i = 0; i < 40 && payDialog() == null; i++) {
            BaseReadView page = page(reader);
            touch(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        }
        until("the offer to pay", () -> payDialog() != null);
        return payDialog();
    }

    static ReadPayDialog payDialog() {
        // getShownDialogs also lists dialogs already dismissed, so isShowing picks out the one
        // still open.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ReadPayDialog && dialog.isShowing()) {
                return (ReadPayDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aPaidChapterAsksToLogIn() {
        ReadPayDialog pay = paidChapter(reader());
        // As a guest, the subscribe button leads to the login screen instead of buying.
        tap(pay.findViewById(R.id.tv_subsrcibe_chapter));
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
    }

    @Test
    public void aPaidChapterIsRefusedWithTooFewCoinsAndBoughtWithEnough() {
        Screens.signIn();
        ReadBookActivity reader = reader();
        tap(paidChapter(reader).findViewById(R.id.tv_subsrcibe_chapter));
        // Without enough coins, subscribing starts the charge activity instead.
        Intent charge = shadowOf(reader).getNextStartedActivity();
        assertEquals(TestChargeActivity.class.getName(), charge.getComponent().getClassName());
        // The dialog is dismissed so that payDialog() in the second round finds only the new one.
        payDialog().dismiss();

        // After doUser_signAdd the same purchase goes through: the reader reaches chapter 4 and
        // shows its text. The user's score afterwards must be below 10.
        Screens.answer(l -> Screens.api().doUser_signAdd(new User_signAddRequest(), l));
        ReadBookActivity again = reader();
        tap(paidChapter(again).findViewById(R.id.tv_subsrcibe_chapter));
        until("chapter 4", () -> page(again).getReadPos()[0] == 4);
        until("chapter 4's text", () -> page(again).getHeadLine().contains("第4章的第1段"));
        JSONObject user = Screens.answer(l -> Screens.api().doUserGet(new UserGetRequest(), l));
        assertTrue(Integer.parseInt(user.optJSONObject("data").optString("score")) < 10);
    }

    @Test
    public void theAutoBuySwitchIsKeptAndBuysTheChapterShown() {
        Screens.signIn();
        ReadBookActivity reader = reader();
        // The auto-buy switch is turned on, then the book is left and opened again to check that
        // the setting was kept.
        tap(reader.findViewById(R.id.auto_buy_setting));
        until("auto-buy on", () -> reader.findViewById(R.id.iv_switch_open).getVisibility() == View.VISIBLE);
        tap(reader.findViewById(R.id.iv_back));
        ReadBookActivity again = reader();
        until("auto-buy still on", () -> again.findViewById(R.id.iv_switch_open).getVisibility() == View.VISIBLE);

        Screens.answer(l -> Screens.api().doUser_signAdd(new User_signAddRequest(), l));
        // With auto-buy on, reading into chapter 4 must buy it with no dialog and record exactly
        // one spending entry titled with that chapter.
        readTo(again, 4);
        until("chapter 4's text, bought as it came", () -> page(again).getHeadLine().contains("第4章的第1段"));
        until("chapter 4 charged", () -> spending().length() > 0);
        org.json.JSONArray spent = spending();
        assertEquals(1, spent.length());
        assertEquals("第4章", spent.optJSONObject(0).optString("item_title"));
    }

    /** The signed-in user's spending records on the stand-in, newest first. */
    private static org.json.JSONArray spending() {
        return Screens.answer(l -> Screens.api().doUserCoin_list(new UserCoins_listRequest(), l)).optJSONObject("data").optJSONArray("list");
    }

    @Test
    public void leavingABookOffTheShelfOffersToAddIt() {
        Screens.signIn();
        ReadBookActivity reader = reader();
        // The book is favourited before sharing. Leaving it while it is still off the shelf makes
        // iv_back show a BookShelfDialog.
        tap(reader.findViewById(R.id.iv_add_fav));
        tap(reader.findViewById(R.id.iv_share));
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        tap(reader.findViewById(R.id.iv_back));
        BookShelfDialog offer = (BookShelfDialog) ShadowDialog.getLatestDialog();
        // Confirming the offer closes the reader. Book 3 must then come first in both the shelf
        // list (type "1") and the favourites list (type "3").
        tap(offer.findViewById(R.id.submit));
        until("the reader closed", reader::isFinishing);
        JSONObject shelf = Screens.answer(l -> Screens.api().doBookFavs_lists(request("1"), l));
        JSONObject favourites = Screens.answer(l -> Screens.api().doBookFavs_lists(request("3"), l));
        assertEquals("3", shelf.optJSONObject("data").optJSONArray("list").optJSONObject(0).optString("id"));
        assertEquals("3", favourites.optJSONObject("data").optJSONArray("list").optJSONObject(0).optString("id"));
    }

    /**
     * Builds a list request for the given list type.
     */
    private static BookFavs_listsRequest request(String type) {
        BookFavs_listsRequest request = new BookFavs_listsRequest();
        request.type = type;
        return request;
    }
}

/*
 * Drives the store and discovery screens through the main activity and the pop-up activity, and
 * checks which fragment or activity each tap opens and what the lists then hold. Private helpers
 * build the shared paths: store() switches to the store tab and waits for its hot grid, detail()
 * opens the first hot book from there, girlsCategory() opens the first girls' category, and
 * search() opens the search screen. Tests chain these helpers so each job starts from the screen
 * where the app opens it. Many assertions read the static PopActivity.gCurrentFragment, and one
 * test sets that same field before building a PopActivity directly.
 */
package com.lanlevel.app.fragment;

import static com.lanlevel.app.Screens.count;
import static com.lanlevel.app.Screens.tap;
import static com.lanlevel.app.Screens.text;
import static com.lanlevel.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevel.app.AppTestRunner;
import com.lanlevel.app.Screens;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.category.CategoryBangFragment;
import com.lanlevel.app.fragment.category.CategoryChannelFragment;
import com.lanlevel.app.fragment.category.CategoryFragment;
import com.lanlevel.app.fragment.category.CategoryNoticeFragment;
import com.lanlevel.app.fragment.category.IndexCategoryNoticeFragment;
import com.lanlevel.app.fragment.choose.BoyChooseFragment;
import com.lanlevel.app.fragment.choose.GirlChooseFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.detail.CommunityFragment;
import com.lanlevel.app.fragment.directory.BookDirectoryListFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.user.UserSalaryFragment;
import com.lanlevel.app.fragment.user.UserSignFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.quyudu.app.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Store and discovery jobs, each from the screen where the app opens it.
 */
@RunWith(AppTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        // Every test starts as a guest, so a test that needs an account calls Screens.signIn()
        // itself. The shelf test relies on this to see the login screen first.
        Screens.signOut();
    }

    /**
     * Switches the main activity to the store tab and returns it once the hot grid has items, so
     * callers can click its child 0 at once.
     */
    private static BTCMainActivity store() {
        BTCMainActivity main = Screens.main();
        tap(main.findViewById(R.id.tab_news));
        until("the store's sections", () -> count(main.findViewById(R.id.gv_hot)) > 0);
        return main;
    }

    /**
     * Clicks the ll_root_new view inside a RecyclerView row, not the row itself. It first waits
     * until more than `row` children are attached, because getChildAt only sees attached views and
     * would otherwise give null.
     */
    private static void clickRow(PopActivity pop, int listId, int row) {
        RecyclerView list = pop.findViewById(listId);
        until("the list's rows", () -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.ll_root_new).performClick();
    }

    /** The view of a pager's page at a position (its children come in no fixed order). */
    private static View page(ViewPager pager, int position) {
        try {
            // ViewPager.LayoutParams keeps its position field non-public, so reflection reads it
            // from each attached child and compares it with the wanted position.
            java.lang.reflect.Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (field.getInt(pager.getChildAt(i).getLayoutParams()) == position) {
                    return pager.getChildAt(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as a test failure rather than being treated as a
            // missing page.
            throw new AssertionError(e);
        }
        // Reached when no attached child carries the position, for example when the pager has not
        // laid that page out.
        throw new AssertionError("no page " + position);
    }

    /**
     * Clicks hot tile 0 with position 0 and id 0, follows the activity that click starts, and
     * checks that it shows the book detail. It then waits until the book name is filled in, so
     * callers always get a loaded detail.
     */
    private static PopActivity detail(BTCMainActivity main) {
        GridView hot = main.findViewById(R.id.gv_hot);
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        PopActivity pop = Screens.follow(main);
        assertTrue(Screens.shown(pop) instanceof BookDetailTotalFragment);
        until("the book", () -> text(pop, R.id.tv_book_name).length() > 0);
        return pop;
    }

    @Test
    public void storeHomeShowsBannersAndSectionsAndOpensThem() {
        // The banners are checked signed in, because two of them open user screens.
        Screens.signIn();
        BTCMainActivity main = store();
        AbSlidingPlayView banners = main.findViewById(R.id.main_adlist_1);
        // Seven banners, one for each entry of `opened`; entry i is the screen that banner i must
        // open.
        assertEquals(7, banners.getCount());
        // The pager is not looked up by id; it is found as the grandparent of a banner image view.
        ViewPager pages = (ViewPager) ((View) banners.findViewById(R.id.pic_item).getParent()).getParent();
        Class<?>[] opened = {BookDetailTotalFragment.class, CategoryChannelFragment.class, SearchFragment.class, WebViewFragment.class,
                UserSignFragment.class, UserSalaryFragment.class, TestChargeActivity.class};
        for (int i = 0; i < opened.length; i++) {
            // Jumps without smooth scrolling, then idles the main looper so the pager lays out
            // page i before page() searches its children.
            pages.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            tap(page(pages, i));
            // The last banner starts a separate activity instead of a pop fragment, so its intent
            // is checked rather than followed.
            if (opened[i] == TestChargeActivity.class) {
                assertEquals(TestChargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                Screens.follow(main);
                assertTrue(opened[i].isInstance(PopActivity.gCurrentFragment));
            }
        }

        // detail() opens hot tile 0, so this title is the one expected for the first hot book.
        assertEquals("南风知我意", text(detail(main), R.id.tv_book_name));
        tap(main.findViewById(R.id.rl_recommend_more));
        Screens.follow(main);
        assertTrue(PopActivity.gCurrentFragment instanceof IndexCategoryNoticeFragment);
        tap(main.findViewById(R.id.rl_new_more));
        PopActivity more = Screens.follow(main);
        assertTrue(Screens.shown(more) instanceof CategoryNoticeFragment);
        // The "new" section's more list must end with exactly 4 rows.
        until("the more list", () -> count(more.findViewById(R.id.rv_cate_notice)) == 4);
    }

    /**
     * Opens the first category of the girls' channel from the campaign tab. It waits for the
     * girls' fragment and for its channel grid to hold 2 items, since the click needs child 0.
     */
    private static PopActivity girlsCategory() {
        BTCMainActivity main = Screens.main();
        tap(main.findViewById(R.id.tab_campaign));
        until("the girls' channel", () -> Screens.fragment(main, GirlChooseFragment.class) != null
                && count(Screens.fragment(main, GirlChooseFragment.class).getView().findViewById(R.id.gv_girl_channel)) == 2);
        GridView categories = Screens.fragment(main, GirlChooseFragment.class).getView().findViewById(R.id.gv_girl_channel);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        PopActivity pop = Screens.follow(main);
        assertTrue(Screens.shown(pop) instanceof CategoryChannelFragment);
        return pop;
    }

    @Test
    public void channelsShowTheBooksOfEachSexAndFollowTheUser() {
        BTCMainActivity main = Screens.main();
        tap(main.findViewById(R.id.tab_campaign));
        until("both channels", () -> Screens.fragment(main, GirlChooseFragment.class) != null
                && count(Screens.fragment(main, GirlChooseFragment.class).getView().findViewById(R.id.gv_recommend)) == 2
                && count(Screens.fragment(main, BoyChooseFragment.class).getView().findViewById(R.id.gv_recommend)) == 2);
        // As a guest the choose pager opens on page 1; the signed-in half below expects page 0.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_choose)).getCurrentItem());
        GridView girls = Screens.fragment(main, GirlChooseFragment.class).getView().findViewById(R.id.gv_recommend);
        girls.performItemClick(girls.getChildAt(0), 0, 0);
        // The detail opened from the first girls' recommendation carries "3" in its param2
        // argument.
        assertEquals("3", ((BookDetailTotalFragment) Screens.shown(Screens.follow(main))).getArguments().getString("param2"));

        Screens.signIn();
        // Setting the user's sex to "1" before building a new main activity is what makes that
        // activity's pager start on page 0.
        UserController.getInstance().getUser().sex = "1";
        BTCMainActivity boys = Screens.main();
        tap(boys.findViewById(R.id.tab_campaign));
        until("the boys' channel first", () -> boys.findViewById(R.id.vp_choose) != null
                && ((ViewPager) boys.findViewById(R.id.vp_choose)).getCurrentItem() == 0);
    }

    @Test
    public void navRowsShowTheChosenScreenInPlace() {
        BTCMainActivity main = Screens.main();
        tap(main.findViewById(R.id.tab_campaign));
        until("the girls' channel", () -> Screens.fragment(main, GirlChooseFragment.class) != null
                && Screens.fragment(main, GirlChooseFragment.class).getView() != null);
        // nav_finish in the girls' fragment shows the finished list inside the main activity, not
        // in a pop activity. That is why the wait looks up CategoryBangFragment in main.
        tap(Screens.fragment(main, GirlChooseFragment.class).getView().findViewById(R.id.nav_finish));
        until("the finished books in the tab", () -> Screens.fragment(main, CategoryBangFragment.class) != null
                && count(Screens.fragment(main, CategoryBangFragment.class).getView().findViewById(R.id.rv_cate_notice)) == 3);

        BTCMainActivity store = store();
        tap(store.findViewById(R.id.nav_renqi));
        PopActivity ranking = Screens.follow(store);
        RecyclerView list = ranking.findViewById(R.id.rv_cate_notice);
        until("the ranking's nav row", () -> list.getChildCount() > 0);
        // The ranking list's first row holds the nav row, so its nav_girl view is tapped.
        tap(list.getChildAt(0).findViewById(R.id.nav_girl));
        until("the girls' page", () -> Screens.fragment(ranking, GirlChooseFragment.class) != null
                && Screens.fragment(ranking, GirlChooseFragment.class).getView() != null);
        // Tapping nav_boy on the girls' page must swap in the boys' fragment within the same pop
        // activity, which the wait finds by looking in `ranking`.
        tap(Screens.fragment(ranking, GirlChooseFragment.class).getView().findViewById(R.id.nav_boy));
        until("the boys' page in its place", () -> Screens.fragment(ranking, BoyChooseFragment.class) != null
                && count(Screens.fragment(ranking, BoyChooseFragment.class).getView().findViewById(R.id.gv_recommend)) == 2);
    }

    @Test
    public void categoryPageListsTheCategoriesAndRankings() {
        // Setting the static fragment before building PopActivity makes the pop show
        // CategoryFragment without any navigation.
        PopActivity.gCurrentFragment = new CategoryFragment();
        PopActivity pop = Robolectric.buildActivity(PopActivity.class).setup().get();
        until("the categories", () -> count(pop.findViewById(R.id.gv_girl_channel)) == 2
                && count(pop.findViewById(R.id.gv_boy_channel)) == 2 && count(pop.findViewById(R.id.gv_cate_head)) == 2);
        GridView head = pop.findViewById(R.id.gv_cate_head);
        // Head item 1 opens the finished-books list, which then has 3 rows.
        head.performItemClick(head.getChildAt(1), 1, 1);
        PopActivity finished = Screens.follow(pop);
        Screens.shown(finished);
        until("the finished books", () -> count(finished.findViewById(R.id.rv_cate_notice)) == 3);
    }

    @Test
    public void categoryFilterNarrowsTheBooks() {
        PopActivity pop = girlsCategory();
        RecyclerView books = pop.findViewById(R.id.rv_cate_channel);
        until("the category's book", () -> count(books) == 1);
        FlowTagLayout state = pop.findViewById(R.id.ftl_state);
        // Tag 0 of the state filter leaves no book, and tag 1 brings back the one finished book.
        // Each click reloads the same RecyclerView, so `books` stays valid.
        state.getChildAt(0).performClick();
        until("no book in progress", () -> count(books) == 0);
        state.getChildAt(1).performClick();
        until("the finished book", () -> count(books) == 1);
    }

    @Test
    public void rankingsListBooksByHitsOrFinished() {
        BTCMainActivity main = store();
        tap(main.findViewById(R.id.nav_renqi));
        PopActivity hots = Screens.follow(main);
        assertTrue(Screens.shown(hots) instanceof CategoryBangFragment);
        RecyclerView list = hots.findViewById(R.id.rv_cate_notice);
        // Waiting for two attached children as well as a count of 5 makes getChildAt(1) safe on
        // the next line.
        until("the popular books", () -> count(list) == 5 && list.getChildCount() > 1);
        assertEquals("长安月下", ((TextView) list.getChildAt(1).findViewById(R.id.tv_book_title)).getText().toString());
        // The store is still in the main activity, so its nav_finish can be tapped after the
        // ranking pop was followed.
        tap(main.findViewById(R.id.nav_finish));
        PopActivity finished = Screens.follow(main);
        Screens.shown(finished);
        until("the finished books", () -> count(finished.findViewById(R.id.rv_cate_notice)) == 3);
    }

    @Test
    public void searchFindsBooksAndKeepsTheHistory() {
        BTCMainActivity main = store();
        tap(main.findViewById(R.id.iv_search_right));
        PopActivity pop = Screens.follow(main);
        assertTrue(Screens.shown(pop) instanceof SearchFragment);
        ((EditText) pop.findViewById(R.id.et_search_content)).setText("长安");
        tap(pop.findViewById(R.id.ll_search_right));
        until("the results", () -> count(pop.findViewById(R.id.rv_search_list)) == 1);
        // tv_book_nums shows the result count as text, "1" for the one match.
        assertEquals("1", text(pop, R.id.tv_book_nums));
        clickRow(pop, R.id.rv_search_list, 0);
        Screens.follow(pop);
        assertTrue(PopActivity.gCurrentFragment instanceof BookDetailTotalFragment);
    }

    @Test
    public void bookDetailAddsToTheShelfOnlyWhenLoggedIn() {
        BTCMainActivity main = store();
        PopActivity pop = detail(main);
        // As a guest, tapping add-to-shelf leads to the pre-login screen instead of changing the
        // shelf.
        tap(pop.findViewById(R.id.tv_add_bookshelf));
        Screens.follow(pop);
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);

        Screens.signIn();
        // A new detail is opened after signing in, so the button works with the signed-in user.
        PopActivity again = detail(main);
        tap(again.findViewById(R.id.tv_add_bookshelf));
        // Each tap toggles the label between the on-shelf and off-shelf texts, so two taps test
        // adding and then removing.
        until("the book on the shelf", () -> text(again, R.id.tv_add_bookshelf).equals("已加入书架"));
        tap(again.findViewById(R.id.tv_add_bookshelf));
        until("the book off the shelf", () -> text(again, R.id.tv_add_bookshelf).equals("加入书架"));
    }

    @Test
    public void commentsListAndTakeANewOne() {
        Screens.signIn();
        PopActivity pop = detail(store());
        tap(pop.findViewById(R.id.rl_commit));
        PopActivity comments = Screens.follow(pop);
        assertTrue(Screens.shown(comments) instanceof CommunityFragment);
        // Two comments exist at first, and sending one more must raise the list to 3.
        until("the comments", () -> count(comments.findViewById(R.id.lv_community)) == 2);
        ((EditText) comments.findViewById(R.id.et_comment_content)).setText("好看");
        tap(comments.findViewById(R.id.tv_send));
        until("the new comment", () -> count(comments.findViewById(R.id.lv_community)) == 3);
    }

    @Test
    public void chapterListSortsAndOpensAFreeChapter() {
        PopActivity pop = detail(store());
        tap(pop.findViewById(R.id.rl_latest));
        PopActivity chapters = Screens.follow(pop);
        assertTrue(Screens.shown(chapters) instanceof BookDirectoryListFragment);
        ListView list = chapters.findViewById(R.id.lv_directory);
        until("the chapters", () -> count(list) == 6);
        // In the default order the first row is the first chapter; after tv_chapter_sort the first
        // row is the sixth.
        assertEquals("第1章", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_book_chapter_title)).getText().toString());
        tap(chapters.findViewById(R.id.tv_chapter_sort));
        until("the chapters turned round", () -> count(list) == 6 && list.getChildCount() > 0
                && "第6章".equals(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_book_chapter_title)).getText().toString()));
        // After the reversal, position 5 of the 6 rows is the first chapter again, and clicking it
        // starts ReadBookActivity.
        list.performItemClick(list.getChildAt(5), 5, 5);
        android.content.Intent reader = org.robolectric.Shadows.shadowOf(chapters).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
    }

    /**
     * Opens the search screen from the store and waits on Screens.shown, but does not check the
     * fragment type, unlike the search test above.
     */
    private static PopActivity search() {
        BTCMainActivity main = store();
        tap(main.findViewById(R.id.iv_search_right));
        PopActivity pop = Screens.follow(main);
        Screens.shown(pop);
        return pop;
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndKeepsTwentyTerms() {
        PopActivity pop = search();
        ((EditText) pop.findViewById(R.id.et_search_content)).setText("  ");
        tap(pop.findViewById(R.id.ll_search_right));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SharedPrefsUtil.getInstance(pop).getSearchHistory().size());
        // Adds 21 terms straight through SharedPrefsUtil. The history then holds 20 with the last
        // one added, "词20", at index 0.
        for (int i = 0; i < 21; i++) {
            SharedPrefsUtil.getInstance(pop).addSearchHistory("词" + i);
        }
        assertEquals(20, SharedPrefsUtil.getInstance(pop).getSearchHistory().size());
        assertEquals("词20", SharedPrefsUtil.getInstance(pop).getSearchHistory().get(0));
    }

    @Test
    public void searchHistoryTagsSearchAgainAndClear() {
        PopActivity pop = search();
        ((EditText) pop.findViewById(R.id.et_search_content)).setText("星河");
        tap(pop.findViewById(R.id.ll_search_right));
        until("the result", () -> count(pop.findViewById(R.id.rv_search_list)) == 1);
        // iv_back leaves the results and returns to the history view, which now holds one tag for
        // the search just made.
        tap(pop.findViewById(R.id.iv_back));
        FlowTagLayout history = pop.findViewById(R.id.ftl_history_search);
        assertEquals(1, history.getChildCount());
        ((EditText) pop.findViewById(R.id.et_search_content)).setText("");
        history.getChildAt(0).performClick();
        until("the result again", () -> "星河".equals(text(pop, R.id.et_search_content))
                && count(pop.findViewById(R.id.rv_search_list)) == 1);
        tap(pop.findViewById(R.id.iv_back));
        // tv_clear must remove every history tag, leaving the layout with no children.
        tap(pop.findViewById(R.id.tv_clear));
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        PopActivity pop = search();
        ((EditText) pop.findViewById(R.id.et_search_content)).setText("之");
        tap(pop.findViewById(R.id.ll_search_right));
        RecyclerView list = pop.findViewById(R.id.rv_search_list);
        until("the one page of results", () -> count(list) == 1);
        // The fragment is taken from the static field so loadMore() can be called directly, as if
        // the list had been scrolled to its end.
        SearchFragment fragment = (SearchFragment) PopActivity.gCurrentFragment;
        fragment.loadMore();
        // Idles the main looper for a second so any delayed work from loadMore runs. Only then is
        // the list checked to still hold the single result, with the empty view hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        until("the results kept", () -> list.getVisibility() == View.VISIBLE && count(list) == 1);
        assertEquals(View.GONE, pop.findViewById(R.id.ll_empty).getVisibility());
    }
}

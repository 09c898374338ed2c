/*
 * Exercises the bookshelf, favourites and read-history screens for a signed-in user. Data is
 * seeded by calling the API directly, through favour() and a book info request, before the main
 * activity is built. onServer() reads a list back from the API to confirm that a deletion made in
 * the UI reached it. The shelf grid always shows one tile more than the shelf's books; the first
 * test shows that this tile opens the store.
 */
package com.lanlevel.app.fragment.bookshelf;

import static com.lanlevel.app.Screens.count;
import static com.lanlevel.app.Screens.tap;
import static com.lanlevel.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevel.app.AppTestRunner;
import com.lanlevel.app.Screens;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ClearDialog;
import com.lanlevel.app.fragment.read.NewReadListFragment;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quyudu.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bookshelf, favourites and read-history jobs, from the screens where the app opens them.
 */
@RunWith(AppTestRunner.class)
public class ShelfTest {

    @Before
    public void setUp() {
        // Every test runs signed in, and that happens before any seeding call.
        Screens.signIn();
    }

    /**
     * Adds a book to one of the user's lists through the API. These tests use type "1" for the
     * shelf and "3" for favourites, the same types ReadingTest reads as shelf and favourites.
     */
    private static void favour(String bookId, String type) {
        BookFavsRequest request = new BookFavsRequest();
        request.book_id = bookId;
        request.type = type;
        Screens.answer(l -> Screens.api().doBookFavs(request, l));
    }

    private static int onServer(String type) {
        BookFavs_listsRequest request = new BookFavs_listsRequest();
        request.type = type;
        // Returns the length of data.list in the reply. A reply without data or list makes this
        // throw NullPointerException.
        return Screens.answer(l -> Screens.api().doBookFavs_lists(request, l)).optJSONObject("data").optJSONArray("list").length();
    }

    private static GridView shelf(BTCMainActivity main, int tiles) {
        // Waits until the grid reports `tiles` items and also has that many attached children, so
        // callers can reach the last tile with getChildAt. For example, one favoured book gives 2
        // tiles.
        until("the shelf", () -> count(main.findViewById(R.id.gv_bookshelf)) == tiles && ((GridView) main.findViewById(R.id.gv_bookshelf)).getChildCount() == tiles);
        return main.findViewById(R.id.gv_bookshelf);
    }

    @Test
    public void theShelfOpensItsBooksAndTheStore() {
        favour("1", "1");
        BTCMainActivity main = Screens.main();
        GridView grid = shelf(main, 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        until("the reader", () -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ReadBookActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tile 1 is the extra tile after the one book; it must bring the store fragment into view
        // in the main activity.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        until("the store", () -> Screens.fragment(main, BookStroreFragment.class) != null
                && !Screens.fragment(main, BookStroreFragment.class).isHidden());
    }

    @Test
    public void theShelfIsEditedAndBooksDeleted() {
        favour("1", "1");
        favour("2", "1");
        BTCMainActivity main = Screens.main();
        GridView grid = shelf(main, 3);
        // The long-click listener is called directly with tile 0 to enter edit mode.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        until("edit mode", () -> main.findViewById(R.id.rl_edit).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.rl_select));
        // Select-all then delete removes both books, leaving only the extra tile. The shelf list
        // on the server must then be empty too.
        tap(main.findViewById(R.id.rl_delete));
        until("the emptied shelf", () -> count(main.findViewById(R.id.gv_bookshelf)) == 1);
        assertEquals(0, onServer("1"));
    }

    @Test
    public void aSecondLongPressLeavesEditModeAndSelectAllStartsOverNextTime() {
        favour("1", "1");
        BTCMainActivity main = Screens.main();
        GridView grid = shelf(main, 2);
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0));
        until("edit mode", () -> main.findViewById(R.id.rl_edit).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.rl_select));
        // A second long press while editing must leave edit mode, showing the tab bar and hiding
        // the edit bar.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0));
        until("the tab bar", () -> main.findViewById(R.id.rl_bottom_bar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_edit).getVisibility());
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        // After edit mode is entered again, a single select tap must select everything again. If
        // the earlier selection had carried over, that tap would deselect, and the delete would
        // leave books behind.
        tap(main.findViewById(R.id.rl_select));
        tap(main.findViewById(R.id.rl_delete));
        until("the emptied shelf", () -> count(main.findViewById(R.id.gv_bookshelf)) == 1);
    }

    @Test
    public void favouritesAreListedAndRemovedByALongPress() {
        favour("2", "3");
        BTCMainActivity main = Screens.main();
        tap(Screens.myPage(main).findViewById(R.id.rl_my_fav));
        PopActivity pop = Screens.follow(main);
        assertNotNull(Screens.<FavListFragment>shown(pop));
        RecyclerView list = pop.findViewById(R.id.lv_fav);
        until("the favourite", () -> count(list) == 1 && list.getChildCount() == 1);
        // The long press goes to the row's ll_root_new view. The positive button of the latest
        // alert dialog confirms the removal, which is then checked on the server.
        list.getChildAt(0).findViewById(R.id.ll_root_new).performLongClick();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        until("the favourite removed", () -> onServer("3") == 0);
    }

    @Test
    public void theReadHistoryListsAndClears() {
        BookItem_infoRequest read = new BookItem_infoRequest();
        // Requesting book 101's info gives the history its one entry, which the list below must
        // show.
        read.id = "101";
        Screens.answer(l -> Screens.api().doBookItem_info(read, l));
        BTCMainActivity main = Screens.main();
        tap(Screens.myPage(main).findViewById(R.id.rl_my_read));
        PopActivity pop = Screens.follow(main);
        assertNotNull(Screens.<NewReadListFragment>shown(pop));
        until("the history", () -> count(pop.findViewById(R.id.rv_readlist)) == 1);
        tap(pop.findViewById(R.id.toprightbtn));
        // toprightbtn opens a ClearDialog, and its submit button empties the history.
        ClearDialog clear = (ClearDialog) ShadowDialog.getLatestDialog();
        tap(clear.findViewById(R.id.submit));
        until("the cleared history", () -> count(pop.findViewById(R.id.rv_readlist)) == 0);
    }
}

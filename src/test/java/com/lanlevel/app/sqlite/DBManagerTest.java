/*
 * Exercises DBManager's bookmark store in one sequence: three bookmarks across two books are
 * added, then listing by book, lookup by book, chapter and position, and the two delete calls are
 * checked. After each delete, the test confirms that only the named book's bookmarks changed.
 */
package com.lanlevel.app.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlevel.app.fragment.core.bean.support.BookMark;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanlevel.app.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(AppTestRunner.class)
public class DBManagerTest {

    private static BookMark mark(String bookId, String chapterId, int startPos) {
        BookMark mark = new BookMark();
        mark.bookId = bookId;
        mark.chapterId = chapterId;
        mark.startPos = startPos;
        // The title is built from the chapter id, so chapter "11" gives "第11章"; the assertions
        // never read it.
        mark.title = "第" + chapterId + "章";
        return mark;
    }

    @Test
    public void keepsTheBookmarksOfEachBookApart() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.add(mark("1", "11", 0));
        db.add(mark("1", "11", 500));
        db.add(mark("2", "11", 0));

        assertEquals(2, db.getBookMarkList("1").size());
        List<BookMark> found = db.queryBookMarkExist("1", "11", 500);
        assertEquals(1, found.size());
        assertEquals(500, found.get(0).startPos);
        // Position 250 lies between the stored 0 and 500 yet finds nothing, so the lookup matches
        // the exact position rather than a range.
        assertTrue(db.queryBookMarkExist("1", "11", 250).isEmpty());

        db.deleteBookMarkByThree("1", "11", 500);
        assertEquals(1, db.getBookMarkList("1").size());
        assertEquals(1, db.getBookMarkList("2").size());

        int id = db.getBookMarkList("2").get(0).id;
        // The id belongs to book "2", so passing book "1" leaves it in place; the row goes only
        // when both id and book match, as the next two asserts show.
        db.deleteBookMarkById(String.valueOf(id), "1");
        assertEquals(1, db.getBookMarkList("2").size());
        db.deleteBookMarkById(String.valueOf(id), "2");
        assertTrue(db.getBookMarkList("2").isEmpty());
    }
}

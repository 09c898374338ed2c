/*
 * Starts StartActivity under AppTestRunner and checks the intent it starts, then builds
 * BTCMainActivity from that same intent. It clicks the bottom tabs in order, and after each click
 * it waits through Screens.until, which idles the main looper, for the matching fragment to be
 * added and visible. The bookshelf tab is checked before any click, as the tab shown first.
 */
package com.lanlevel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lanlevel.app.Screens;
import com.lanlevel.app.fragment.base.NewTabsFragment;
import com.lanlevel.app.fragment.bookshelf.BookShelfListFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.choose.ChooseFragment;
import com.lanlevel.app.fragment.dialog.LanguageDialog;
import com.lanlevel.app.fragment.user.UserFragment;
import com.quyudu.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanlevel.app.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start job: from StartActivity with no stored session to the main screen and its four tabs.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * Searches only the activity's own fragment manager, not child managers as Screens.fragment
     * does, and returns the first fragment of the given type that is added and not hidden, or
     * null.
     */
    private static Fragment shown(BTCMainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startOpensTheMainScreenAndEachTab() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advances the main looper's clock by two seconds, so any task that StartActivity posted
        // with a delay up to that long runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(BTCMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Building the activity from the captured intent gives it the same extras and component
        // that StartActivity set.
        ActivityController<BTCMainActivity> controller = Robolectric.buildActivity(BTCMainActivity.class, next).setup();
        BTCMainActivity main = controller.get();
        assertNotNull(shown(main, NewTabsFragment.class));
        // /public/settings answers over https; on a first run the language dialog follows.
        Screens.until("the language dialog", () -> ShadowDialog.getLatestDialog() instanceof LanguageDialog);
        Screens.until("the bookshelf tab", () -> shown(main, BookShelfListFragment.class) != null);

        // performClick alone does not run what the click posts; the until call that follows idles
        // the looper until the fragment shows.
        main.findViewById(R.id.tab_campaign).performClick();
        Screens.until("the channels tab", () -> shown(main, ChooseFragment.class) != null);
        main.findViewById(R.id.tab_news).performClick();
        Screens.until("the store tab", () -> shown(main, BookStroreFragment.class) != null);
        main.findViewById(R.id.tab_my).performClick();
        Screens.until("my page", () -> shown(main, UserFragment.class) != null);
    }
}

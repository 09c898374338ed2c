/*
 * Drives FlowTagLayout with three tags from a CateHotAdapter, clicking its child views and reading
 * back what the listeners recorded. By their names, the tests treat mode 1 as single choice, 2 as
 * multiple choice and 0 as no checking. layout() wires both listeners into the shared lists, so
 * each selection the layout reports is appended to selections and each tapped position to clicks.
 */
package com.lanlevel.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanlevel.app.adapter.home.user.category.CateHotAdapter;
import com.lanlevel.app.view.evaluate.FlowTagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanlevel.app.AppTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class FlowTagLayoutTest {

    /**
     * JUnit builds a fresh test instance for every test method, so both lists start empty in each
     * test.
     */
    private final List<List<Integer>> selections = new ArrayList<>();
    private final List<Integer> clicks = new ArrayList<>();

    private FlowTagLayout layout(int mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowTagLayout tags = new FlowTagLayout(activity, null);
        CateHotAdapter<String> adapter = new CateHotAdapter<>(activity);
        tags.setTagCheckedMode(mode);
        tags.setAdapter(adapter);
        // Data is added after setAdapter, and the tests call getChildAt right away, so filling the
        // adapter must be what makes the layout create one child per tag.
        adapter.onlyAddAll(Arrays.asList("人气", "更新时间", "上架时间"));
        tags.setOnTagSelectListener((parent, selected) -> selections.add(selected));
        tags.setOnTagClickListener((parent, view, position) -> clicks.add(position));
        return tags;
    }

    /**
     * Returns the newest selection report; it throws IndexOutOfBoundsException if the select
     * listener has not yet fired.
     */
    private List<Integer> last() {
        return selections.get(selections.size() - 1);
    }

    @Test
    public void singleModeChecksOneTagAtATime() {
        FlowTagLayout tags = layout(1);
        tags.getChildAt(0).performClick();
        assertEquals(Arrays.asList(0), last());
        tags.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), last());
        // Clicking the tag that is already checked in single mode unchecks it, and the report is
        // an empty list.
        tags.getChildAt(2).performClick();
        assertEquals(Arrays.asList(), last());
    }

    @Test
    public void multiModeTogglesEachTag() {
        FlowTagLayout tags = layout(2);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        assertEquals(Arrays.asList(0, 2), last());
        tags.getChildAt(0).performClick();
        assertEquals(Arrays.asList(2), last());
        // After clearAllOption, clicking tag 1 reports only [1], so the earlier check on tag 2 was
        // dropped.
        tags.clearAllOption();
        tags.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), last());
    }

    @Test
    public void noCheckModeReportsTheTappedTag() {
        FlowTagLayout tags = layout(0);
        tags.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicks);
        // In mode 0 the select listener never fires; only the click listener sees the tap.
        assertEquals(0, selections.size());
    }
}

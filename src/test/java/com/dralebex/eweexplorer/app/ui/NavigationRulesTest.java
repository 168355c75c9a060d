/*
 * Tests the UI rules without AppTestSupport, using RuntimeEnvironment's application.
 * SwipeGestureListener pages through a ViewFlipper and tells its listener about each move, even
 * past either end. NavigationHelper maps button ids and menu items to activity starts, with a
 * viewTypeId extra for the place list screens.
 */
package com.dralebex.eweexplorer.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.ImpressumActivity;
import com.dralebex.eweexplorer.app.MainActivity;
import com.dralebex.eweexplorer.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {

    @Test
    public void swipePagesWithinTheFlipperAndReportsBothEnds() {
        ViewFlipper flipper = new ViewFlipper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            flipper.addView(new View(RuntimeEnvironment.getApplication()));
        }
        SwipeGestureListener swipe = new SwipeGestureListener(RuntimeEnvironment.getApplication(), flipper, null);
        List<String> pages = new ArrayList<>();
        // The listener receives the position a move aims at and the page count, as
        // "position/size".
        swipe.setPageChangeListener((position, size) -> pages.add(position + "/" + size));

        // At the first page, showPrevious stays on page 0 but still reports -1/3. At the last
        // page, showNext stays on 2 but reports 3/3, so -1 and the size mark the two ends.
        swipe.showPrevious();
        assertEquals(0, flipper.getDisplayedChild());
        swipe.showNext();
        swipe.showNext();
        assertEquals(2, flipper.getDisplayedChild());
        swipe.showNext();
        assertEquals(2, flipper.getDisplayedChild());
        assertEquals(List.of("-1/3", "1/3", "2/3", "3/3"), pages);

        // From the last page, cycleView moves to page 1 and then back to 2.
        swipe.cycleView();
        assertEquals(1, flipper.getDisplayedChild());
        swipe.cycleView();
        assertEquals(2, flipper.getDisplayedChild());
    }

    @Test
    public void navigationRoutesIdsAndMenuItems() {
        // A plain Activity is used as the host, so going home must start MainActivity rather than
        // stay put.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        int[] ids = {R.id.menu_btn_places, R.id.fragment_home_btn_places, R.id.menu_btn_fuelstation,
                R.id.fragment_home_btn_fuelstation, R.id.menu_btn_map, R.id.fragment_home_btn_map, R.drawable.icon_checkin};
        // The menu and home-screen buttons share a type: places 4, fuel stations 2, map 3, and the
        // icon_checkin drawable id 5.
        int[] viewTypes = {4, 4, 2, 2, 3, 3, 5};
        for (int i = 0; i < ids.length; i++) {
            NavigationHelper.navigateById(ids[i], screen);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the start it caused.
            assertEquals(viewTypes[i], shadowOf(screen).getNextStartedActivity().getIntExtra("viewTypeId", 0));
        }
        NavigationHelper.navigateById(R.id.menu_btn_highlights, screen);
        assertEquals(".HighlightsListActivity", shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName());

        NavigationHelper.navigateById(R.id.menu_btn_home, screen);
        assertEquals(".MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName());
        // Leaving for home also finishes the current screen.
        assertTrue(screen.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards any start recorded while MainActivity was set up, so the null check below
        // concerns only the home navigation.
        shadowOf(home).getNextStartedActivity();
        NavigationHelper.navigateById(R.id.menu_btn_home, home);
        // On MainActivity itself, home neither starts anything nor finishes the activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        assertTrue(NavigationHelper.onMenuItemSelected(home, new RoboMenuItem(R.id.menu_btn_tour)));
        assertEquals(".TourActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(NavigationHelper.onMenuItemSelected(home, new RoboMenuItem(R.id.menu_btn_checkin)));
        assertEquals(5, shadowOf(home).getNextStartedActivity().getIntExtra("viewTypeId", 0));
        // The imprint opens, though the item counts as not handled.
        assertFalse(NavigationHelper.onMenuItemSelected(home, new RoboMenuItem(R.id.menu_btn_impressum)));
        assertEquals(ImpressumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(NavigationHelper.onMenuItemSelected(home, new RoboMenuItem(R.id.menu_btn_share)));
        // Sharing wraps its intent in a chooser, so the started action is ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // The action bar's home item is not handled here: it returns false and starts nothing.
        assertFalse(NavigationHelper.onMenuItemSelected(home, new RoboMenuItem(android.R.id.home)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

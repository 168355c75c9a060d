/*
 * These tests open each screen over the bundled database and check what it shows and which
 * activity it starts. open() passes a place id to a detail screen, next() takes the next started
 * intent from the application, and swipe() and tap() feed raw touch events. They cover the home
 * buttons and menu, the tour, the highlights list and its cancelled load, the highlight and
 * service point details, the side menu's badges and the imprint.
 */
package com.dralebex.eweexplorer.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.callback.StateListener;
import com.dralebex.eweexplorer.app.database.DatabaseHelper;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.ui.DataImporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {

    @Before
    public void bundledData() {
        DatabaseHelper.copyDatabase(app);
    }

    /**
     * The place id always goes under the highlight detail's key, and the service point screen
     * reads it from there too; setup() runs the activity up to resumed.
     */
    private static <T extends Activity> T open(Class<T> screen, long placeId) {
        Intent intent = new Intent().putExtra(HighlightsDetailActivity.EXTRA_PLACE_ID, placeId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes the oldest started intent not yet read, whichever activity started it, or null when
     * none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The name is relative to the app package, for example ".TourActivity".
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    /** A quick drag over the view from one point to another. */
    private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Four moves at equal fractions of the way; from x 300 to 50 they land at 237.5, 175,
        // 112.5 and 50.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Dispatched through the activity, so the view under the point gets the touch just as from the
     * screen.
     */
    private static void tap(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock by a second lets delayed work posted by the tap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeButtonsAndMenuOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first launch starts an intent flagged firstAppCall; reading it here leaves the queue
        // to the buttons.
        assertTrue(next().getBooleanExtra("firstAppCall", false));

        // Places, fuel station and map buttons open the map with view types 4, 2 and 3; the
        // highlights button opens the list instead.
        int[] buttons = {R.id.fragment_home_btn_places, R.id.fragment_home_btn_fuelstation, R.id.fragment_home_btn_map};
        int[] viewTypes = {4, 2, 3};
        main.findViewById(R.id.fragment_home_btn_highlights).performClick();
        assertEquals(".HighlightsListActivity", screen(next()));
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(viewTypes[i], next().getIntExtra("viewTypeId", 0));
        }

        shadowOf(main).clickMenuItem(R.id.menu_btn_tour);
        assertEquals(".TourActivity", screen(next()));
        shadowOf(main).clickMenuItem(R.id.menu_btn_checkin);
        assertEquals(5, next().getIntExtra("viewTypeId", 0));
        shadowOf(main).clickMenuItem(R.id.menu_btn_impressum);
        assertEquals(".ImpressumActivity", screen(next()));
        shadowOf(main).clickMenuItem(R.id.menu_btn_share);
        Intent chooser = next();
        // Sharing the app goes through a chooser that wraps the text and subject from resources.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_app_body), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.share_app_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));

        // The tour opens at the first launch only.
        Robolectric.buildActivity(MainActivity.class).setup();
        // null means the second launch started no activity at all.
        assertNull(next());
    }

    @Test
    public void tourPagesThroughAndCloses() {
        TourActivity tour = Robolectric.buildActivity(TourActivity.class).setup().get();
        ViewFlipper pages = tour.findViewById(R.id.tour_flipper);
        View close = tour.findViewById(R.id.tour_action_btn_close);

        // Next moves to page 1, where close is still hidden.
        tour.findViewById(R.id.tour_action_btn_next).performClick();
        assertEquals(1, pages.getDisplayedChild());
        assertFalse(close.isShown());
        // A leftward drag from x 300 to 50 turns to page 2, the last, where close shows; next
        // there finishes the tour.
        swipe(pages, 300, 100, 50, 100);
        assertEquals(2, pages.getDisplayedChild());
        assertTrue(close.isShown());
        tour.findViewById(R.id.tour_action_btn_next).performClick();
        assertTrue(tour.isFinishing());

        tour = Robolectric.buildActivity(TourActivity.class).setup().get();
        // Close finishes the tour from its first page as well.
        tour.findViewById(R.id.tour_action_btn_close).performClick();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void highlightsListShowsSortedHighlightsThatOpenTheirDetail() throws Exception {
        HighlightsListActivity list = Robolectric.buildActivity(HighlightsListActivity.class).setup().get();
        // The list loads in the background behind a dialog, so the dialog closing marks the end of
        // the load.
        waitFor(() -> !list.loadingDialog.isShowing());
        // Highlights are grouped under their category, with the categories in alphabetical order;
        // each shows name, address and coordinates rounded to two decimals.
        assertEquals(Arrays.asList(
                "Biogas", "Biogasanlage Feldhof", "Feldhof 7, 26160 Bad Zwischenahn", "53.2° / 8.3°",
                "Gebäude", "Energiehaus", "Tirpitzstraße 39, 26122 Oldenburg", "53.14° / 8.22°",
                "Wasser", "Wasserkraftwerk an der Hunte", "Am Stau 1, 26122 Oldenburg", "53.15° / 8.2°",
                "Wind", "Windpark Nord", "Deichweg 4, 26125 Oldenburg", "53.15° / 8.2°"),
                texts(list.findViewById(R.id.container)));

        // findViewById returns the first details button in the tree, the one of the first listed
        // highlight, whose id is 103.
        list.findViewById(R.id.highlight_overviewitem_btn_details).performClick();
        assertEquals(103, next().getLongExtra(HighlightsDetailActivity.EXTRA_PLACE_ID, 0));
    }

    @Test
    public void leavingTheHighlightsListWhileItLoadsStopsTheLoadAndItsDialog() {
        // The paused executor holds background work, so the screen is destroyed while the load is
        // still pending.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<HighlightsListActivity> screen = Robolectric.buildActivity(HighlightsListActivity.class).setup();
        HighlightsListActivity list = screen.get();
        screen.destroy();
        assertFalse(list.loadingDialog.isShowing());
        // Running the held work after the destroy must put nothing into the list.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list.findViewById(R.id.container)).isEmpty());
    }

    @Test
    public void highlightDetailShowsImagesTextsCountedPropertiesAndBadge() throws Exception {
        HighlightsDetailActivity detail = open(HighlightsDetailActivity.class, 101);
        // Highlight 101 has two images, so two pagination dots.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.highlight_detail_imageFlipper_pagination)).getChildCount());
        assertEquals("Windpark Nord", text(detail, R.id.highlight_detail_name));
        assertTrue(text(detail, R.id.highlight_detail_description).startsWith("Fünf Windenergieanlagen"));
        assertEquals("Deichweg 4, 26125 Oldenburg", text(detail, R.id.highlight_detail_address));
        assertEquals("53.15° / 8.2°", text(detail, R.id.highlight_detail_location));

        LinearLayout properties = detail.findViewById(R.id.highlight_detail_propertyWrapper);
        View power = properties.getChildAt(0);
        assertEquals("Nennleistung", text(power, R.id.highlight_detail_property_headline));
        // Before any counting the value reads 0, and the first property shows its unit while the
        // second has none.
        assertEquals("0", text(power, R.id.highlight_detail_property_value));
        assertTrue(power.findViewById(R.id.highlight_detail_property_value_unit).isShown());
        assertFalse(properties.getChildAt(1).findViewById(R.id.highlight_detail_property_value_unit).isShown());
        // A tap on the value flips it over to its description, and another flips it back.
        ViewFlipper data = power.findViewById(R.id.highlight_detail_property_dataWrapper);
        int[] at = new int[2];
        // The scroll view moves the flipper to about 200 px from the window's top; the position is
        // read again afterwards so the tap lands 5 px inside it.
        data.getLocationInWindow(at);
        detail.findViewById(R.id.mCountTextScrollView).scrollBy(0, at[1] - 200);
        data.getLocationInWindow(at);
        tap(detail, at[0] + 5, at[1] + 5);
        assertEquals(1, data.getDisplayedChild());
        tap(detail, at[0] + 5, at[1] + 5);
        assertEquals(0, data.getDisplayedChild());

        // A drag with the values in view counts them up to their number.
        swipe(detail.findViewById(R.id.mCountTextScrollView), 100, 300, 100, 200);
        // The count-up runs over time, so the final value is waited for.
        waitFor(() -> "12000".equals(text(power, R.id.highlight_detail_property_value)));

        detail.findViewById(R.id.highlight_detail_badge_btn_image).performClick();
        // The badge button opens the check-in map, view type 5.
        assertEquals(5, next().getIntExtra("viewTypeId", 0));
        detail.findViewById(R.id.highlight_detail_btn_navigation).performClick();
        assertTrue(next().getDataString().startsWith("geo:53.15,8.2?q=Deichweg 4 26125 Oldenburg"));

        // Highlight 102 has no images, so there are no dots.
        assertEquals(0, ((LinearLayout) open(HighlightsDetailActivity.class, 102)
                .findViewById(R.id.highlight_detail_imageFlipper_pagination)).getChildCount());
        // Storing a timestamp checks the place in; its detail then shows the date as day, month
        // and four-digit year.
        PlaceStore.getPlace(app, 102).persistWithTimestamp(app, 1418000000000L);
        assertTrue(text(open(HighlightsDetailActivity.class, 102), R.id.highlight_detail_checkin_headline)
                .startsWith("Eingecheckt am 08.12.2014"));
        // An id the store doesn't hold closes the screen.
        assertTrue(open(HighlightsDetailActivity.class, 999).isFinishing());
    }

    @Test
    public void servicepointDetailShowsItsPlaceAndOpensWebsiteAndMail() throws Exception {
        // The backend must be running before the import.
        startBackend();
        // The listener ignores progress; the detail is opened right after, so place 302 is
        // expected in the store once importItems returns.
        DataImporter.importItems(app, PlaceType.SERVICEPOINT, "https://backend.example/backend/places/json/getStores",
                new StateListener() {
                    public void onFinished() { }
                    public void onItemCount(int progress) { }
                    public void onItemDone() { }
                });
        ServicepointDetailActivity detail = open(ServicepointDetailActivity.class, 302);
        assertEquals("Service-Punkt Wilhelmshaven", text(detail, R.id.servicepoint_detail_name));
        assertEquals("Marktstraße 20, 26382 Wilhelmshaven", text(detail, R.id.servicepoint_detail_address));
        assertEquals("04421 654321", text(detail, R.id.servicepoint_detail_phone));
        assertEquals("Montag bis Freitag: 09:00 - 17:00", text(detail, R.id.servicepoint_detail_openingTimes));
        ImageView image = detail.findViewById(R.id.servicepoint_detail_image);
        // The image loads asynchronously; both the shown bitmap and the place's stored thumbnail
        // are waited for.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && detail.place.getThumbnail() != null);

        detail.findViewById(R.id.servicepoint_detail_btn_website).performClick();
        assertEquals("http://www.example.org/whv", next().getDataString());
        detail.findViewById(R.id.servicepoint_detail_btn_email).performClick();
        // Mail goes through a chooser whose wrapped intent holds the address as a one-element
        // array.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"whv@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Station 201 has neither website nor email, so both buttons start nothing.
        ServicepointDetailActivity station = open(ServicepointDetailActivity.class, 201);
        station.findViewById(R.id.servicepoint_detail_btn_website).performClick();
        station.findViewById(R.id.servicepoint_detail_btn_email).performClick();
        assertNull(next());
        assertTrue(open(ServicepointDetailActivity.class, 999).isFinishing());
    }

    @Test
    public void sideMenuNavigatesAndPagesTheBadges() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the first-launch intent so later next() calls see only the drawer's.
        next();
        View drawer = main.findViewById(R.id.navigation_drawer);
        // With no check-ins, the badge area shows a prompt and neither arrow is visible.
        assertEquals(app.getString(R.string.sidemenu_batch_start_checkin), text(drawer, R.id.menu_badge_data_name));
        assertFalse(drawer.findViewById(R.id.menu_badge_btn_prev).getVisibility() == View.VISIBLE);
        assertFalse(drawer.findViewById(R.id.menu_badge_btn_next).getVisibility() == View.VISIBLE);

        // The home item opens the drawer; choosing an entry closes it and starts the list.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isShown());
        drawer.findViewById(R.id.menu_btn_highlights).performClick();
        assertFalse(drawer.isShown());
        assertEquals(".HighlightsListActivity", screen(next()));

        // Two check-ins give two badges; the screens opened afterwards read them when they build
        // their drawer.
        PlaceStore.getPlace(app, 101).persistWithTimestamp(app, 1);
        PlaceStore.getPlace(app, 102).persistWithTimestamp(app, 2);
        ImpressumActivity impressum = Robolectric.buildActivity(ImpressumActivity.class).setup().get();
        drawer = impressum.findViewById(R.id.navigation_drawer);
        assertEquals("Du hast 2 Badges gesammelt", text(drawer, R.id.menu_badge_counter));
        View previous = drawer.findViewById(R.id.menu_badge_btn_prev);
        View following = drawer.findViewById(R.id.menu_badge_btn_next);
        ViewFlipper badges = drawer.findViewById(R.id.menu_badgeflipper);
        // The arrows hide at either end of the badge flipper: only next on the first badge, only
        // previous on the last.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        following.performClick();
        assertEquals(1, badges.getDisplayedChild());
        assertEquals(View.INVISIBLE, following.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        previous.performClick();
        assertEquals(0, badges.getDisplayedChild());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, following.getVisibility());

        // Home from the drawer starts the main screen and finishes the current one.
        drawer.findViewById(R.id.menu_btn_home).performClick();
        assertEquals(".MainActivity", screen(next()));
        assertTrue(impressum.isFinishing());
    }

    @Test
    public void imprintShowsTheBundledPageAndVersion() throws Exception {
        ImpressumActivity impressum = Robolectric.buildActivity(ImpressumActivity.class).setup().get();
        assertEquals("file:///android_asset/impressum/impressum.htm",
                shadowOf((android.webkit.WebView) impressum.findViewById(R.id.impressum_webview)).getLastLoadedUrl());
        // Opening the asset proves the page the web view loads really is bundled.
        try (InputStream page = app.getAssets().open("impressum/impressum.htm")) {
            assertNotNull(page);
        }
        assertEquals("Version 1.0", text(impressum, R.id.impressum_versionName));
    }
}

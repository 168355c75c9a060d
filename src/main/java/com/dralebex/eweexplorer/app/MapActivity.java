/*
 * An activity that shows a Google map with place markers loaded by a MarkerLoadTask, where the
 * task depends on a numeric view mode. It also offers address search, follows the device location,
 * and has a highlights mode with a swipeable detail panel. onCreate wires the views and builds the
 * listener and callback objects, each of which receives this activity. onResume checks location
 * and network, calls setupMap, and registers for GPS and network updates, which onPause removes
 * again. setupMap builds the map only while googleMap is null, so showMapView clears and nulls it
 * to force a rebuild under the new mode. The marker maps placeMarkers and markersByType are shared
 * by the load callbacks, the filter buttons and refreshHighlights.
 */
package com.dralebex.eweexplorer.app;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dralebex.eweexplorer.app.task.MarkerLoadTask;
import com.dralebex.eweexplorer.app.task.NearbyMarkersTask;
import com.dralebex.eweexplorer.app.callback.BitmapCallback;
import com.dralebex.eweexplorer.app.callback.ListCallback;
import com.dralebex.eweexplorer.app.callback.MapActionListener;
import com.dralebex.eweexplorer.app.place.OpeningTimeKey;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceProperty;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.fragment.NavigationDrawerFragment;
import com.dralebex.eweexplorer.app.ui.AccuracyInfo;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;
import com.dralebex.eweexplorer.app.ui.SwipeGestureListener;
import com.dralebex.eweexplorer.app.ui.VisibilityAnimator;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends ActionBarActivity {

    /**
     * Static, so every instance of this class shares it. The value -1 matches no case in
     * applyViewMode or onCreateOptionsMenu, so nothing loads and the default menu shows until a
     * mode is set. When onCreate finds neither saved state nor extras, the value left by an
     * earlier instance stays.
     */
    static int viewMode = -1;
    /**
     * Marker groups keyed by place type name. setFilterButton and refreshHighlights both
     * lower-case their key, so a group is only found if it is stored under a lower-case name.
     */
    Map<String, List<Marker>> markersByType;
    EditText searchField;
    boolean followLocation = true;
    /**
     * performSearch turns this off during an address search. applyViewMode and showMapView turn it
     * back on.
     */
    boolean updateMarkers = true;
    /**
     * Set only by view mode 5 and cleared by showMapView. While false, drawLocationCircle stores
     * no circle and refreshHighlights does nothing.
     */
    boolean highlightMode = false;
    /**
     * Mode 5 sets this false. While it is false, onOptionsItemSelected ignores every item and
     * refreshHighlights does nothing.
     */
    boolean menuEnabled = false;
    /**
     * setFilterButton tags each filter button with one of these two strings, so the button's on or
     * off state can be read back from the view.
     */
    String visibleTag = "visible";
    private String invisibleTag = "invisible";
    AccuracyInfo locationHelper;
    RelativeLayout progressBar;
    AlertDialog settingsDialog;
    /**
     * Links each map Marker to its PlaceMarker. Mode 5 clears it, and refreshHighlights hands it
     * to NearbyMarkersTask.
     */
    Map<Marker, PlaceMarker> placeMarkers;
    NavigationDrawerFragment navigationDrawer;
    Place selectedPlace;
    GoogleMap googleMap;
    View.OnTouchListener flipperTouchListener;
    /**
     * When non-null, dispatchTouchEvent returns this handler's result for every touch. Only mode 5
     * sets it, and showMapView clears it.
     */
    SwipeGestureListener touchHandler;
    private Menu optionsMenu;
    private RelativeLayout mapFragmentLayout;
    private SupportMapFragment mapFragment;
    private MarkerLoadTask markerTask;
    private NearbyMarkersTask highlightTask;
    private LocationManager locationManager;
    LocationListener locationListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ListCallback nearbyHighlightsCallback;
    private MapActionListener markerCallbacks;
    private GoogleMap.OnMarkerClickListener markerClickListener;
    View.OnClickListener clickListener;
    private AlertDialog checkinDialog;
    BitmapCallback detailImageCallback;

    /**
     * apply detail logic for selected view type
     *
     * @param viewTypeId
     *            the user selected view type
     * @param map
     *            the google map reference
     */
    private void applyViewMode(int viewTypeId, GoogleMap map) {
        // Cancels the earlier load with false, which does not interrupt its thread, so only the
        // newest task's markers are wanted after a mode switch.
        if (markerTask != null) {
            markerTask.cancel(false);
        }
        updateMarkers = true;
        // Mode 1 loads highlights, 2 fuel stations, 3 all places, 4 service points, and 5
        // highlights with the detail panel. Any other value cancels the old task and loads
        // nothing.
        switch (viewTypeId) {
            case 2:
                markerTask = new MarkerLoadTask(getApplicationContext(), map, PlaceType.FUELSTATION,
                        markerCallbacks);
                markerTask.execute();
                break;
            case 4:
                markerTask = new MarkerLoadTask(getApplicationContext(), map, PlaceType.SERVICEPOINT,
                        markerCallbacks);
                markerTask.execute();
                break;
            case 3:
                markerTask = new MarkerLoadTask(getApplicationContext(), map, PlaceType.ALL,
                        markerCallbacks);
                markerTask.execute();
                break;
            case 1:
                markerTask = new MarkerLoadTask(getApplicationContext(), map, PlaceType.HIGHLIGHT,
                        markerCallbacks);
                markerTask.execute();
                break;
            case 5:
                highlightMode = true;
                followLocation = true;
                // Redraws the accuracy circle at the last known location now that highlightMode is
                // true. This only runs when a circle already exists and the map is set.
                if (locationHelper != null && locationHelper.getCircle() != null && map != null) {
                    drawLocationCircle(null, new LatLng(locationHelper.getLocation().getLatitude(),
                            locationHelper.getLocation().getLongitude()));
                }
                progressBar.setVisibility(View.VISIBLE);
                // The options menu stays inert from here until menuEnabled is set true again.
                menuEnabled = false;
                // Emptied so lookups by refreshHighlights and setFilterButton cannot reach markers
                // from the previous mode.
                placeMarkers.clear();
                markersByType.clear();
                // Shows the highlight panel and anchors the map above it, while the bottom action
                // bar is hidden. showMapView reverses all three changes.
                findViewById(R.id.fragment_map_highlight_details).setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) findViewById(R.id.map)
                        .getLayoutParams()).addRule(RelativeLayout.ABOVE,
                                R.id.fragment_map_highlight_details);
                findViewById(R.id.fragment_map_actions).setVisibility(View.GONE);
                ViewFlipper vf = (ViewFlipper) findViewById(R.id.fragment_map_highlight_details_flipper);
                LinearLayout dots = (LinearLayout) findViewById(R.id.fragment_map_highlight_pagination);
                // From here every touch on the activity goes through this handler in
                // dispatchTouchEvent, alongside the flipper's own touch listener.
                touchHandler = new HighlightTapListener(this, getApplicationContext(), vf, dots);
                flipperTouchListener = new MapTouchListener(this);
                vf.setOnTouchListener(flipperTouchListener);
                markerTask = new MarkerLoadTask(getApplicationContext(), map, PlaceType.HIGHLIGHT,
                        markerCallbacks);

                markerTask.execute();
                break;
            default:
                break;
        }
    }

    private void searchAddress(Geocoder geo, String search) throws IOException {
        // Asks for at most one match. A geocoder IOException propagates to performSearch, which
        // then falls back to GeocodeTask.
        List<Address> arrAddresses = geo.getFromLocationName(search, 1);
        if ((arrAddresses != null) && (arrAddresses.size() > 0)) {
            showAddress(arrAddresses.get(0));
        } else {
            // A null or empty result shows a short toast with the search text formatted into the
            // message.
            Toast.makeText(this, String.format(getString(R.string.map_no_searchresult), search),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the camera to a search result at zoom 15.5; GeocodeTask shows its result here too.
     */
    void showAddress(Address address) {
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                        .target(new LatLng(address.getLatitude(), address.getLongitude())).zoom(15.5f).build());
        // The hint shows the found feature name, because performSearch has already cleared the
        // typed text.
        searchField.setHint(address.getFeatureName());
        // moveCamera jumps straight to the target without animation. Since setupMap disables all
        // gestures, code like this is the only way the map moves.
        googleMap.moveCamera(update);
    }

    /**
     * toggle button icons in config ui
     *
     * @param btn
     *            the selected button to transform
     * @param tag
     *            the button tag
     * @param on
     *            the visibility flag
     */
    void setFilterButton(View btn, String tag, boolean on) {
        if (on) {
            ((Button) btn).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.button_mapfilter_active9, 0, 0, 0);
            ((Button) btn).setTextColor(getResources().getColor(R.color.ewe_blue_dark));
            btn.setTag(visibleTag);
        } else {
            ((Button) btn).setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_mapfilter9, 0,
                    0, 0);
            ((Button) btn).setTextColor(getResources().getColor(R.color.ewe_blue_inactive));
            btn.setTag(invisibleTag);
        }
        // The tag is lower-cased to match the group keys, so a tag of "Highlight" looks up
        // "highlight". If no markers of that type are loaded yet, only the button's look changes.
        List<Marker> group = markersByType.get(tag.toLowerCase());
        if (group != null) {
            for (Marker m : group) {
                m.setVisible(on);
            }
        }
    }

    /**
     * create a vivible circle on the google-map to show user current location
     *
     * @param circle
     *            the existing circle if it has been drawn before
     * @param latlng
     *            the geoposition where the circle has to be drawn
     */
    void drawLocationCircle(Circle circle, LatLng latlng) {
        // Removes the previous circle first so that successive location fixes do not stack circles
        // on the map.
        if (circle != null) {
            circle.remove();
        }
        // The radius is the display radius AccuracyInfo derives from the location accuracy, so
        // the circle shows how precise the position fix is.
        CircleOptions circleOptions = new CircleOptions().center(latlng).strokeWidth(3.5f)
                .strokeColor(Color.WHITE).fillColor(Color.parseColor("#55004894"))
                .radius(locationHelper.getRadius());
        // Outside highlight mode no circle is drawn and null is stored, which makes
        // refreshHighlights and the mode 5 redraw in applyViewMode skip their circle-dependent
        // work.
        if (highlightMode) {
            circle = googleMap.addCircle(circleOptions);
        } else {
            circle = null;
        }
        locationHelper.setCircle(circle);
    }

    /**
     * Builds a check-in dialog that cannot be cancelled by back or outside taps. The positive
     * button passes the place to MapConfirmListener, and the negative button only closes the
     * dialog.
     */
    void showCheckinDialog(Place data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_checkin_title);
        builder.setPositiveButton(R.string.dialog_checkin_btn_positive, new MapConfirmListener(
                this, data));
        builder.setNegativeButton(R.string.dialog_checkin_btn_cancle, null);

        View view;
        // Devices below Honeycomb get their own dialog layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            view = getLayoutInflater().inflate(R.layout.dialog_checkin_233, null);
        } else {
            view = getLayoutInflater().inflate(R.layout.dialog_checkin, null);
        }
        builder.setView(view);
        // The dialog is kept in checkinDialog so showMapView can dismiss it. Its badge and name
        // are filled in after create because the builder holds the same view object.
        checkinDialog = builder.create();
        ((ImageView) view.findViewById(R.id.checkin_badge)).setImageBitmap(BitmapFactory
                .decodeResource(getResources(), data.getActiveBadge()));
        ((TextView) view.findViewById(R.id.checkin_name)).setText(data.getName());
        checkinDialog.show();
    }

    /**
     * Fills the detail panel. The address reads street, then a line break, then zip, city and
     * address appendix separated by spaces.
     */
    void showPlaceDetails(Place data) {
        ((TextView) findViewById(R.id.map_fragment_details_name)).setText(data.getName());
        ((TextView) findViewById(R.id.map_fragment_details_address)).setText(data.getStreet() + "\n"
                + data.getZip() + " " + data.getCity() + " " + data.getAddressAppendix());
        ((TextView) findViewById(R.id.map_fragment_details_phone)).setText(data.getPhone());
        // Only fuel stations get an opening time summary. The first property whose key equals the
        // openingTimeMoFr name wins, so a value of 06:00-22:00 gives the Monday-to-Friday label, "
        // : ", then that value. If no property matches, the label keeps its earlier text.
        if (data.getPlaceType().equals(PlaceType.FUELSTATION)) {
            TextView lblOpeningTime = (TextView) findViewById(R.id.map_details_label_openingtimeSummary);
            if (data.getProperties() != null) {
                for (PlaceProperty prop : data.getProperties()) {
                    if (prop.getKey().equals(OpeningTimeKey.openingTimeMoFr.toString())) {
                        lblOpeningTime.setText(getString(R.string.servicepoint_detail_openingHours_mondayToFriday)
                                + " : " + prop.getValue());
                        break;
                    }
                }
            }
        }
    }

    private void setupMap() {
        // Runs only while googleMap is null, so repeated onResume calls do not reload markers or
        // re-register the marker listener. showMapView nulls the map to force a rebuild.
        if (googleMap == null) {
            googleMap = mapFragment.getMap();
            // All user gestures are off, so the camera moves only through code such as
            // showAddress.
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.setMyLocationEnabled(true);
            // The built-in location button is hidden; the layout has its own current-location
            // button wired in onCreate.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            applyViewMode(viewMode, googleMap);
            googleMap.setOnMarkerClickListener(markerClickListener);
            // Seeds the map with the last GPS fix, or with the network fix if GPS has none.
            // Passing it to locationListener sends it down the same path as live updates.
            Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc == null) {
                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (loc != null) {
                locationListener.onLocationChanged(loc);
            }
        }
    }

    final void performSearch() {
        String searchText = searchField.getText().toString();
        // Empty text does nothing at all, so the flags and the search field stay unchanged.
        if (searchText != null && !searchText.isEmpty()) {
            updateMarkers = false;
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            // The query moves into the hint and the text is cleared. A found address later
            // replaces the hint with its feature name.
            searchField.setHint(searchText);
            searchField.setText("");
            searchField.clearFocus();
            Geocoder geo = new Geocoder(this);
            // When no geocoder backend is present, only the asynchronous GeocodeTask is used.
            if (Geocoder.isPresent()) {
                try {
                    searchAddress(geo, searchText);
                } catch (IOException e) {
                    // fall back to the asynchronous geocoding task
                    new GeocodeTask(this, searchText).execute();
                }
            } else {
                new GeocodeTask(this, searchText).execute();
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. It offers to open settings through
     * MapOpenSettingsListener or to leave through MapExitListener, and it is kept in
     * settingsDialog so onResume can avoid showing it twice and can dismiss it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_settings_invalid_title);
        builder.setPositiveButton(R.string.dialog_settings_invalid_config,
                new MapOpenSettingsListener(this));
        builder.setNegativeButton(R.string.dialog_settings_invalid_cancle, new MapExitListener(this));
        View view;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            view = getLayoutInflater().inflate(R.layout.dialog_settings_invalid_233, null);
        } else {
            view = getLayoutInflater().inflate(R.layout.dialog_settings_invalid, null);
        }
        builder.setView(view);
        settingsDialog = builder.create();
        settingsDialog.show();
    }

    final void refreshHighlights() {
        if (highlightMode && menuEnabled) {
            if (highlightTask != null) {
                // Cancels with true, which may interrupt a running nearby search so it does not
                // compete with the new one.
                highlightTask.cancel(true);
            }
            List<Marker> highlights = markersByType.get(PlaceType.HIGHLIGHT.toString().toLowerCase());
            // Needs at least one highlight marker and a drawn circle. The circle's own radius is
            // the search radius, so the area searched matches the area shown.
            if (highlights != null && highlights.size() > 0 && locationHelper != null
                    && locationHelper.getCircle() != null) {
                highlightTask = new NearbyMarkersTask(highlights, new LatLng(
                        locationHelper.getLocation().getLatitude(), locationHelper.getLocation()
                                .getLongitude()), locationHelper.getCircle().getRadius(), placeMarkers,
                        nearbyHighlightsCallback);
                highlightTask.execute();
            }

        }
    }

    public void showMapView(int viewTypeId) {
        // store user selected view type
        viewMode = viewTypeId;
        // destroy current map to force refresh
        googleMap.clear();
        googleMap = null;
        // reset settings flags
        highlightMode = false;
        touchHandler = null;
        updateMarkers = true;
        followLocation = true;
        // Makes onCreateOptionsMenu run again so the menu matches the new viewMode.
        supportInvalidateOptionsMenu();
        // reset view when switching from Highlights search mode
        findViewById(R.id.fragment_map_highlight_details).setVisibility(View.GONE);
        findViewById(R.id.fragment_map_location_details).setVisibility(View.GONE);
        findViewById(R.id.fragment_map_actions).setVisibility(View.VISIBLE);
        if (checkinDialog != null && checkinDialog.isShowing()) {
            checkinDialog.dismiss();
        }
        // A duration of 0 hides the filter panel at once. The four filter buttons then get their
        // active look back.
        VisibilityAnimator.slideUp(findViewById(R.id.fragment_map_config), 0);
        ((Button) findViewById(R.id.fragment_map_config_btn_power))
                .setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.button_mapfilter_active9), null, null,
                        null);
        ((Button) findViewById(R.id.fragment_map_config_btn_power)).setTextColor(getResources()
                .getColor(R.color.ewe_blue_dark));
        ((Button) findViewById(R.id.fragment_map_config_btn_servicepoints))
                .setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.button_mapfilter_active9), null, null,
                        null);
        ((Button) findViewById(R.id.fragment_map_config_btn_servicepoints))
                .setTextColor(getResources().getColor(R.color.ewe_blue_dark));
        ((Button) findViewById(R.id.fragment_map_config_btn_gas))
                .setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.button_mapfilter_active9), null, null,
                        null);
        ((Button) findViewById(R.id.fragment_map_config_btn_gas)).setTextColor(getResources()
                .getColor(R.color.ewe_blue_dark));
        ((Button) findViewById(R.id.fragment_map_config_btn_highlights))
                .setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.button_mapfilter_active9), null, null,
                        null);
        ((Button) findViewById(R.id.fragment_map_config_btn_highlights)).setTextColor(getResources()
                .getColor(R.color.ewe_blue_dark));
        ((RelativeLayout.LayoutParams) (findViewById(R.id.map)).getLayoutParams()).addRule(
                RelativeLayout.ABOVE, R.id.fragment_map_actions);
        ((RelativeLayout.LayoutParams) (findViewById(R.id.fragment_map_actions))
                .getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Because googleMap is now null, setupMap rebuilds the map and applies the stored
        // viewMode.
        setupMap();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Views always receive the event first. The handler's result, or false when there is none,
        // becomes the return value.
        super.dispatchTouchEvent(event);

        if (touchHandler != null) {
            return touchHandler.handleTouch(event);
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelperUtils.initAnalytics(this);

        setContentView(R.layout.activity_map);
        HelperUtils.setVisibleCompat(findViewById(R.id.actionbar_custom_dropshadow));
        mapFragmentLayout = (RelativeLayout) findViewById(R.id.map_fragment);
        // Saved state wins over intent extras, so a recreated activity keeps the mode it had.
        if (savedInstanceState != null) {
            viewMode = savedInstanceState.getInt("viewTypeId");
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                viewMode = extras.getInt("viewTypeId");
            }
        }
        HelperUtils.setupActionBar(getSupportActionBar());
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Adds a new SupportMapFragment into the R.id.map container. setupMap later reads the map
        // from it.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        }
        // Both maps exist before any callback or load task can use them.
        placeMarkers = new HashMap<>();
        markersByType = new HashMap<>();
        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawer.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        searchField = (EditText) findViewById(R.id.fragment_map_etext_searchvalue);
        searchField.setOnEditorActionListener(new MapSearchEditorListener(this));

        // Below Honeycomb, a global layout listener on the map container is registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            layoutListener = new MapLayoutListener(this);
            findViewById(R.id.map_fragment).getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);
        }
        progressBar = (RelativeLayout) findViewById(R.id.fragment_map_progressBar);
        clickListener = new MapActionClickListener(this);
        findViewById(R.id.fragment_map_btn_search).setOnClickListener(clickListener);
        findViewById(R.id.fragment_map_btn_current_location).setOnClickListener(clickListener);
        findViewById(R.id.fragment_map_btn_navigation).setOnClickListener(clickListener);
        findViewById(R.id.fragment_map_config_btn_highlights).setOnClickListener(clickListener);
        findViewById(R.id.fragment_map_config_btn_servicepoints).setOnClickListener(clickListener);
        findViewById(R.id.fragment_map_config_btn_power).setOnClickListener(clickListener);
        findViewById(R.id.fragment_map_config_btn_gas).setOnClickListener(clickListener);
        findViewById(R.id.map_fragment_btn_details).setOnClickListener(clickListener);

        // The listener and callback objects below each receive this activity. They must exist
        // before onResume registers locationListener and before setupMap passes markerCallbacks
        // and markerClickListener on.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new MapLocationListener(this);
        detailImageCallback = new MapDetailImageCallback(this);
        markerCallbacks = new MapCallbacks(this);
        nearbyHighlightsCallback = new MapHighlightsCallback(this);
        markerClickListener = new MapMarkerClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.map, menu);
        // Mode 2 shows the filter button and hides the highlight and service point filter rows.
        // Mode 3 shows the button and both rows. Mode 5 hides the button and marks check-in as
        // active. Any other mode hides the filter button.
        switch (viewMode) {
            case 2:
                menu.findItem(R.id.menu_map_btn_config).setVisible(true);
                menu.findItem(R.id.menu_btn_checkin).setIcon(R.drawable.icon_checkin);
                mapFragmentLayout.findViewById(R.id.map_config_highlightsWrapper).setVisibility(
                        View.GONE);
                mapFragmentLayout.findViewById(R.id.map_config_servicepointWrapper).setVisibility(
                        View.GONE);
                break;
            case 3:
                menu.findItem(R.id.menu_map_btn_config).setVisible(true);
                menu.findItem(R.id.menu_btn_checkin).setIcon(R.drawable.icon_checkin);
                mapFragmentLayout.findViewById(R.id.map_config_highlightsWrapper).setVisibility(
                        View.VISIBLE);
                mapFragmentLayout.findViewById(R.id.map_config_servicepointWrapper).setVisibility(
                        View.VISIBLE);
                break;
            case 5:
                menu.findItem(R.id.menu_map_btn_config).setVisible(false);
                menu.findItem(R.id.menu_btn_checkin).setIcon(R.drawable.icon_checkin_active);
                break;
            default:
                menu.findItem(R.id.menu_map_btn_config).setVisible(false);
                menu.findItem(R.id.menu_btn_checkin).setIcon(R.drawable.icon_checkin);
                break;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While menuEnabled is false, every item returns false and nothing happens.
        if (menuEnabled) {
            switch (item.getItemId()) {
                case R.id.menu_map_btn_config:
                    LinearLayout configFragment = (LinearLayout) findViewById(R.id.fragment_map_config);
                    if (configFragment != null) {
                        // The icon switches to its active form when toggleVisibility returns true
                        // and to its plain form otherwise. The method returns true even when the
                        // panel is absent.
                        if (VisibilityAnimator.toggleVisibility(configFragment, 500)) {
                            item.setIcon(R.drawable.icon_mapfilter_active);
                        } else {
                            item.setIcon(R.drawable.icon_mapfilter);
                        }
                    }
                    return true;
                default:
                    // Every other item is handled by NavigationHelper.
                    return NavigationHelper.onMenuItemSelected(this, item);
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Stops location updates while the activity is paused; onResume registers them again.
        locationManager.removeUpdates(locationListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onPostResume();
        boolean locationAvailable = HelperUtils.isLocationEnabled(this.getApplicationContext());
        boolean networkAvailable = HelperUtils.isNetworkAvailable(this.getApplicationContext());
        // Either location or network being off brings up the settings dialog, unless it is still
        // open. When both are back, a dialog left open is dismissed.
        if (!locationAvailable || !networkAvailable) {
            // A second settings dialog is never stacked on one that is still showing.
            if (settingsDialog == null || !settingsDialog.isShowing()) {
                showSettingsDialog();
            }
        } else {
            if (settingsDialog != null && settingsDialog.isShowing()) {
                settingsDialog.dismiss();
            }
        }
        // The map is set up before updates are requested, so the first live fix finds a map.
        setupMap();
        // Both providers report to the same listener, at most every 20000 ms and with no minimum
        // distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 0,
                locationListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current mode under the key that onCreate reads back.
        outState.putInt("viewTypeId", viewMode);
        super.onSaveInstanceState(outState);
    }
}

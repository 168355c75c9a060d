/*
 * Shows the detail screen for one place, looked up by the id passed in the launching intent.
 * onCreate loads the place, builds the gesture, touch and click helpers, and then fills the screen
 * in order: image gallery, name and description, address and coordinates, property rows and
 * check-in badge. The bind methods rely on those helpers existing first, and the gallery and each
 * property row share one flipper touch listener. Every touch to the screen is also passed to the
 * swipe handler, whose answer decides whether the touch was consumed.
 */
package com.dralebex.eweexplorer.app;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.customview.counttext.CountTextScrollView;
import com.dralebex.eweexplorer.app.customview.counttext.CountTextView;
import com.dralebex.eweexplorer.app.place.CategoryType;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceImage;
import com.dralebex.eweexplorer.app.place.PlaceProperty;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.fragment.NavigationDrawerFragment;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;
import com.dralebex.eweexplorer.app.ui.SwipeGestureListener;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HighlightsDetailActivity extends ActionBarActivity {

	/**
	 * Intent extra key under which the caller passes the place id as a long.
	 */
	public static String EXTRA_PLACE_ID = "place_id";

	// swipe gesture listener
	SwipeGestureListener touchHandler;

	private View.OnTouchListener flipperTouchListener;

	private HighlightsDetailClickListener navigationClickListener;

	Place place;

	private NavigationDrawerFragment drawerFragment;

	private CountTextScrollView countTextScrollView;

	/**
	 * Rebuilds the gallery from scratch, so calling it again does not stack old images or dots.
	 */
	private void loadImages(Place place) {

		ViewFlipper imageGallery = (ViewFlipper) findViewById(R.id.highlight_detail_imageFlipper);
		imageGallery.removeAllViews();

		LinearLayout pagination = (LinearLayout) findViewById(R.id.highlight_detail_imageFlipper_pagination);
		pagination.removeAllViews();

		imageGallery.setOnTouchListener(flipperTouchListener);
		// The pagination row is stored as the flipper's tag, the same pairing bindProperties makes
		// for each property flipper, so the shared touch listener can be handed one view.
		imageGallery.setTag(pagination);

		List<PlaceImage> images = place.getImagesByType(CategoryType.PLACE);

		for (PlaceImage image : images) {
			// Drawable names are derived from the image path by lowercasing and turning hyphens
			// into underscores, e.g. "Tower-Front" becomes "tower_front"; getIdentifier returns 0
			// when no drawable has that name.
			int imageResource = getResources().getIdentifier(image.getImagePath().toLowerCase().replace("-", "_"), "drawable", getApplicationContext().getPackageName());

			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(imageResource);
			imageGallery.addView(imageView);

			// Dots are only added when there is more than one image, so a single image shows no
			// pagination.
			if (images.size() > 1) {
				ImageView pageIndicator = new ImageView(getApplicationContext());
				pageIndicator.setImageResource(R.drawable.dot);
				pagination.addView(pageIndicator);
			}
		}

		if (images.size() > 1) {
			// Called after all dots exist, so the swipe handler can mark the first page.
			touchHandler.resetDots();
		}
	}

	private void bindNameAndDescription(Place place) {

		TextView heading = (TextView) findViewById(R.id.highlight_detail_name);
		heading.setText(place.getName());

		TextView description = (TextView) findViewById(R.id.highlight_detail_description);
		description.setText(Html.fromHtml(place.getDescription()));
	}

	private void bindAddressAndLocation(Place place) {

		String addressValue = place.getStreet() + ", " + place.getZip() + " " + place.getCity();
		TextView addressView = (TextView) findViewById(R.id.highlight_detail_address);
		addressView.setText(addressValue);

		// Coordinates are rounded to two decimals, e.g. latitude 52.51634 gives 5251.634, rounds
		// to 5252, and is shown as 52.52°.
		String locationValue = (Math.round(place.getLatitude() * 100) / 100.0 + "\u00B0" + " / " + Math.round(place.getLongitude() * 100) / 100.0 + "\u00B0");
		TextView locationView = (TextView) findViewById(R.id.highlight_detail_location);
		locationView.setText(locationValue);
	}

	private void bindProperties(Place place) {

		LinearLayout propertyWrapper = (LinearLayout) findViewById(R.id.highlight_detail_propertyWrapper);
		// Clears earlier rows so that rebinding does not duplicate properties.
		propertyWrapper.removeAllViews();

		List<PlaceProperty> properties = place.getProperties();
		for (PlaceProperty property : properties) {

			LinearLayout propertyView = (LinearLayout) getLayoutInflater().inflate(R.layout.highlight_detail_property_item, null);
			LinearLayout paginationWrapper = (LinearLayout) propertyView.findViewById(R.id.highlight_detail_property_paginationWrapper);
			ViewFlipper dataGallery = (ViewFlipper) propertyView.findViewById(R.id.highlight_detail_property_dataWrapper);
			dataGallery.setTag(paginationWrapper);
			dataGallery.setOnTouchListener(flipperTouchListener);

			TextView title = (TextView) propertyView.findViewById(R.id.highlight_detail_property_headline);
			title.setText(property.getName());

			CountTextView value = (CountTextView) propertyView.findViewById(R.id.highlight_detail_property_value);
			// Each value view is registered with the scroll view before its value is set.
			countTextScrollView.addObserver(value);
			// The property value must be a decimal integer string, or parseLong throws a
			// NumberFormatException.
			value.setValue(Long.parseLong(property.getValue()));

			TextView unit = (TextView) propertyView.findViewById(R.id.highlight_detail_property_value_unit);
			unit.setText(property.getUnit());
			// With no unit the unit view is removed from the layout and takes no space.
			if (property.getUnit().isEmpty()) {
				unit.setVisibility(View.GONE);
			}

			String description = property.getDescription();
			// Without a description the row has nothing to flip to, so its dots are hidden and the
			// flipper is disabled.
			if (description == null || description.isEmpty()) {
				paginationWrapper.setVisibility(View.INVISIBLE);
				dataGallery.setEnabled(false);
			} else {
				TextView descriptionView = (TextView) propertyView.findViewById(R.id.highlight_detail_property_description);
				descriptionView.setText(description);
			}

			// The last row is detected by its row id, and only that row loses its bottom divider.
			if (property.getRowId() == properties.get(properties.size() - 1).getRowId()) {
				View bottomDevider = propertyView.findViewById(R.id.highlight_detail_property_bottomDevider);
				bottomDevider.setVisibility(View.GONE);
			}

			propertyWrapper.addView(propertyView);
		}
	}

	/**
	 * Checked-in places show the active badge and their check-in time, while others show the
	 * inactive badge and use it as a button.
	 */
	private void bindBadge(Place place) {

		ImageView badge = (ImageView) findViewById(R.id.highlight_detail_badge_btn_image);

		// Checked-in places show the check-in time formatted as "dd.MM.yyyy HH:mm" from a millisecond
		// timestamp; otherwise the badge becomes clickable.
		if (place.isCheckedIn()) {
			badge.setBackgroundResource(place.getActiveBadge());

			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
			String date = sdf.format(new Date(place.getTimestamp()));

			TextView checkin = (TextView) findViewById(R.id.highlight_detail_checkin_headline);
			checkin.setText(String.format(getResources().getString(R.string.checkin_old), date));
		} else {
			badge.setBackgroundResource(place.getInactiveBadge());
			// The badge shares its click listener with the navigation button.
			badge.setOnClickListener(navigationClickListener);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Views get the event first, but the value returned is the swipe handler's, not the view
		// hierarchy's.
		super.dispatchTouchEvent(ev);
		return touchHandler.handleTouch(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelperUtils.initAnalytics(this);

		setContentView(R.layout.activity_highlight_detail);
		HelperUtils.setVisibleCompat(findViewById(R.id.actionbar_custom_dropshadow));

		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(
				R.id.navigation_drawer);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		drawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// get place from extra
		Bundle extras = getIntent().getExtras();
		// With no extras nothing is loaded or bound, and the helper fields stay unset.
		if (extras != null) {
			long placeId = extras.getLong(EXTRA_PLACE_ID);
			place = PlaceStore.getPlace(getApplicationContext(), placeId);

			// A missing place is logged and the screen closes, as there is nothing to bind.
			if (place == null) {
				new FileNotFoundException("No Place could be found for id='" + placeId + "'").printStackTrace();
				finish();
				return;
			}

			// initalize property animation scroll view
			countTextScrollView = (CountTextScrollView) findViewById(R.id.mCountTextScrollView);
			// initialize handler of swipe and touch gestures
			touchHandler = new HighlightsGestureListener(this, getApplicationContext());
			// initialize touch listener for the view flipper pagination
			flipperTouchListener = new HighlightsTouchListener(this);
			// initialize click listener for the navigation button and the badge
			navigationClickListener = new HighlightsDetailClickListener(this);
			// The helpers above must be created before the bind calls below, because loadImages
			// uses the touch handler and flipper listener, bindProperties uses the scroll view,
			// and bindBadge uses the click listener.
			findViewById(R.id.highlight_detail_btn_navigation).setOnClickListener(navigationClickListener);

			loadImages(place);
			bindNameAndDescription(place);
			bindAddressAndLocation(place);
			bindProperties(place);
			bindBadge(place);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean drawerOpen = drawerFragment.isDrawerOpen();
		if (!drawerOpen) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main, menu);
			HelperUtils.setupActionBar(getSupportActionBar());
			return true;
		}

		// While the drawer is open no menu is inflated here, and the superclass result is
		// returned.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// The superclass call runs for its effects only, and whether the item was handled is
		// decided by NavigationHelper.
		return NavigationHelper.onMenuItemSelected(this, item);
	}
}

/*
 * Reads the place from PlaceStore by the row id in the intent and closes at once when none is
 * found. It then fills the texts, starts loading the first URL image and wires the navigation,
 * website and email buttons to one ServicepointDetailClickListener. The drawer fragment set up in
 * onCreate also decides in onCreateOptionsMenu whether the action bar menu is shown.
 */
package com.dralebex.eweexplorer.app;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dralebex.eweexplorer.app.fragment.NavigationDrawerFragment;
import com.dralebex.eweexplorer.app.place.CategoryType;
import com.dralebex.eweexplorer.app.place.OpeningTimeKey;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceProperty;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.task.BitmapLoadTask;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;

/**
 * Detail screen of a service point or station, chosen by the row id passed in
 * HighlightsDetailActivity.EXTRA_PLACE_ID.
 */
public class ServicepointDetailActivity extends ActionBarActivity {

	/**
	 * Set in onCreate before any listener that gets this activity is attached; it is
	 * package-private like website and email.
	 */
	Place place;

	String website;

	String email;

	private NavigationDrawerFragment drawerFragment;

	/**
	 * The address reads as street, a comma, then zip and city: for example street "S", zip "Z" and
	 * city "C" give "S, Z C".
	 */
	private void bindTexts(Place place) {
		((TextView) findViewById(R.id.servicepoint_detail_name)).setText(place.getName());
		((TextView) findViewById(R.id.servicepoint_detail_address)).setText(place.getStreet() + ", " + place.getZip() + " " + place.getCity());
		((TextView) findViewById(R.id.servicepoint_detail_phone)).setText(place.getPhone());

		// One line per opening time, in the order of the keys.
		StringBuilder openingTimes = new StringBuilder();
		// Keys drive the outer loop, so lines follow the enum's order whatever the order of the
		// properties. A property whose key matches no OpeningTimeKey is left out, two properties
		// with the same key give two lines, and the categories key never shows. The final trim
		// drops the last newline, and with no match the view gets an empty text.
		for (OpeningTimeKey key : OpeningTimeKey.values()) {
			for (PlaceProperty property : place.getProperties()) {
				if (key != OpeningTimeKey.categories && key.toString().equals(property.getKey())) {
					openingTimes.append(property.getName()).append(": ").append(property.getValue()).append('\n');
				}
			}
		}
		((TextView) findViewById(R.id.servicepoint_detail_openingTimes)).setText(openingTimes.toString().trim());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelperUtils.initAnalytics(this);

		setContentView(R.layout.activity_servicepoint_detail);
		HelperUtils.setVisibleCompat(findViewById(R.id.actionbar_custom_dropshadow));

		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

		// A missing extra gives -1 as the row id.
		place = PlaceStore.getPlace(getApplicationContext(), getIntent().getLongExtra(HighlightsDetailActivity.EXTRA_PLACE_ID, -1));
		if (place == null) {
			// finish() does not end onCreate, so the return keeps the rest from running on a null
			// place.
			finish();
			return;
		}
		website = place.getWebsite();
		email = place.getMail();
		bindTexts(place);

		if (place.hasUrlImage()) {
			// Only the first URL image is loaded, and ServicepointImageCallback receives it.
			new BitmapLoadTask(place, place.getImagesByType(CategoryType.URL).get(0), new ServicepointImageCallback(this)).execute();
		}

		View.OnClickListener clickListener = new ServicepointDetailClickListener(this);
		findViewById(R.id.highlight_detail_btn_navigation).setOnClickListener(clickListener);
		findViewById(R.id.servicepoint_detail_btn_website).setOnClickListener(clickListener);
		findViewById(R.id.servicepoint_detail_btn_email).setOnClickListener(clickListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is open the app menu is not inflated and the superclass decides.
		if (!drawerFragment.isDrawerOpen()) {
			getMenuInflater().inflate(R.menu.main, menu);
			HelperUtils.setupActionBar(getSupportActionBar());
			return true;
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored; NavigationHelper's answer is returned.
		super.onOptionsItemSelected(item);
		return NavigationHelper.onMenuItemSelected(this, item);
	}
}

/*
 * Runs the home screen, whose four buttons all send their view id to NavigationHelper to pick the
 * next screen. On the first launch it starts the tour once and records that in the preferences.
 * Each time it resumes it starts a data import, at most once every three minutes and only when the
 * network is up, and it starts GCM registration when Play Services are usable and no registration
 * id is stored. The update callbacks are created in onCreate, before onResume can pass one to the
 * importer.
 */
package com.dralebex.eweexplorer.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dralebex.eweexplorer.app.ui.DataImporter;
import com.dralebex.eweexplorer.app.ui.GcmHelper;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;
import com.dralebex.eweexplorer.app.ui.PreferenceStore;
import com.dralebex.eweexplorer.app.callback.FilterCallback;
import com.dralebex.eweexplorer.app.callback.StateListener;
import com.dralebex.eweexplorer.app.fragment.NavigationDrawerFragment;

import java.util.Calendar;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment drawerFragment;

	ProgressDialog updateDialog;

	StateListener updateProgressCallback;

	AlertDialog updatesDialog;

	private FilterCallback updateCallback;

	private GoogleCloudMessaging playServicesClient;

	private String registrationId;

	private String logTag = "MainActivity";

	/**
	 * Any existing dialog is dismissed before it is replaced, so a dialog still showing is not
	 * left behind. The new one is only configured here, not shown.
	 */
	private void setUpUpdateDialog() {
		if (updateDialog != null) {
			updateDialog.dismiss();
			updateDialog = null;
		}

		updateDialog = new ProgressDialog(MainActivity.this);
		updateDialog.setTitle("Update...");
		updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updateDialog.setProgress(0);
		updateDialog.setCanceledOnTouchOutside(false);
		// Neither back nor outside touches can close the dialog, so it stays until code dismisses
		// it.
		updateDialog.setCancelable(false);
	}

	private void showTourOnFirstLaunch() {
		// A missing flag counts as false, so a fresh install shows the tour.
		boolean initTourShown = PreferenceStore.getInstance(getApplicationContext()).getBoolean("initTourShown", false);
		if (!initTourShown) {
			Log.d(logTag, "start init Tour-Activity");
			Intent tourIntent = new Intent(MainActivity.this, TourActivity.class);
			tourIntent.putExtra("firstAppCall", true);
			startActivity(tourIntent);
			// The flag is written right after the tour is started, so later launches skip it even
			// if the tour was left early.
			PreferenceStore.getInstance(getApplicationContext()).putBoolean("initTourShown", true);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after the default back handling.
		finish();
	}

	@Override
	public void onClick(View v) {
		// One listener serves all four home buttons, and the view id decides the destination.
		NavigationHelper.navigateById(v.getId(), MainActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelperUtils.initAnalytics(this);

		setContentView(R.layout.activity_home);

		updateCallback = new UpdateDialogCallback(this);
		// Both callbacks are created before onResume, where updateCallback is passed to
		// DataImporter.
		updateProgressCallback = new MainProgressCallback(this);

		HelperUtils.setupActionBar(getSupportActionBar());
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		showTourOnFirstLaunch();

		setUpUpdateDialog();
		HelperUtils.setVisibleCompat(findViewById(R.id.actionbar_custom_dropshadow));

		// Set up the drawer.
		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

		View btnHighlights = findViewById(R.id.fragment_home_btn_highlights);
		btnHighlights.setOnClickListener(this);

		View btnPlaces = findViewById(R.id.fragment_home_btn_places);
		btnPlaces.setOnClickListener(this);

		View btnFuelstation = findViewById(R.id.fragment_home_btn_fuelstation);
		btnFuelstation.setOnClickListener(this);

		View btnMap = findViewById(R.id.fragment_home_btn_map);
		btnMap.setOnClickListener(this);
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

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		return NavigationHelper.onMenuItemSelected(this, item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// check for data update
		if (HelperUtils.isNetworkAvailable(getApplicationContext())) {
			// A stored value of -1 means no update has been requested yet.
			long lastUpdateRequest = PreferenceStore.getInstance(getApplicationContext()).getLong("lastUpdateRequest", -1);
			long currentTime		= Calendar.getInstance().getTimeInMillis();

			// 180000 ms is three minutes, e.g. a last request at 1,000,000 and now 1,150,000 gives
			// 150,000, so the import is skipped.
			if (lastUpdateRequest == -1 || (currentTime - lastUpdateRequest) > 180000) {
				DataImporter.startTask(getApplicationContext(), updateCallback);
				// The time is stored when the import starts, not when it ends, so even a failed
				// import holds off the next one for three minutes.
				PreferenceStore.getInstance(getApplicationContext()).putLong("lastUpdateRequest", currentTime);
			}
		}

		if (HelperUtils.checkPlayServices(this)) {
			// start GCM registration if no registration id is stored yet
			playServicesClient = GoogleCloudMessaging.getInstance(this);
			registrationId = GcmHelper.getRegistrationId(getApplicationContext());

			// Registration starts only when no id is stored, whether it is null or empty;
			// otherwise the stored id is kept.
			if (registrationId == null || registrationId.isEmpty()) {
				GcmHelper.startRegistration(getApplicationContext());
			}
		} else {
			Log.i(logTag, "No valid Google Play Services APK found.");
		}

	}
}

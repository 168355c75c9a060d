/*
 * Shows the legal information screen: an HTML page bundled in the app's assets is loaded into a
 * WebView, and the installed version name is shown beneath it. It also sets up the action bar and
 * navigation drawer, and menu selections go through the shared navigation helper.
 */
package com.dralebex.eweexplorer.app;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralebex.eweexplorer.app.fragment.NavigationDrawerFragment;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;

public class ImpressumActivity extends ActionBarActivity {
	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment drawerFragment;

	@SuppressWarnings("unused")
	private String logTag = "MainActivity";

	private void loadWebPage() {
		WebView wv = (WebView) findViewById(R.id.impressum_webview);
		wv.loadUrl("file:///android_asset/impressum/impressum.htm");
	}

	/**
	 * Reads versionName from this package's own PackageInfo; if the lookup fails, the exception is
	 * swallowed and the version view keeps its layout text.
	 */
	private void showVersionName() {
		String versionName;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			TextView versionView = (TextView) findViewById(R.id.impressum_versionName);
			versionView.setText("Version " + versionName);
		} catch (PackageManager.NameNotFoundException e) {}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelperUtils.initAnalytics(this);

		setContentView(R.layout.activity_impressum);
		HelperUtils.setVisibleCompat(findViewById(R.id.actionbar_custom_dropshadow));

		HelperUtils.setupActionBar(getSupportActionBar());
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

		loadWebPage();

		showVersionName();
	}

	/**
	 * The menu is inflated only while the drawer is closed, and the action bar is styled again
	 * each time.
	 */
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
}

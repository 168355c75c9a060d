package com.dralebex.eweexplorer.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.dralebex.eweexplorer.app.task.HighlightOverviewTask;
import com.dralebex.eweexplorer.app.customview.parallax.ParallaxContainer;
import com.dralebex.eweexplorer.app.callback.StateListener;
import com.dralebex.eweexplorer.app.fragment.NavigationDrawerFragment;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;

/**
 * Overview screen that loads highlights in the background into a parallax header, showing a
 * progress dialog until the task reports back.
 */
public class HighlightsListActivity extends ActionBarActivity {

	ProgressDialog loadingDialog;

	private NavigationDrawerFragment drawerFragment;

	/**
	 * Custom view for parallax header
	 */
	private ParallaxContainer parallaxHeader;

	private HighlightOverviewTask loadTask;

	private View.OnClickListener itemClickListener;

	private StateListener loadCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelperUtils.initAnalytics(this);

		setContentView(R.layout.activity_highlights_overview);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.highlights_list_loading_message));
		// The dialog is shown before the task starts; closing it is left to the state callback
		// passed to the task, or to onDestroy.
		loadingDialog.show();

		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(
				R.id.navigation_drawer);
		HelperUtils.setupActionBar(getSupportActionBar());
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		drawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// The parallax header is created in code and added to the container before the task gets a
		// reference to it.
		parallaxHeader = new ParallaxContainer(this);
		FrameLayout container = (FrameLayout) findViewById(R.id.container);
		container.addView(parallaxHeader);

		HelperUtils.setVisibleCompat(findViewById(R.id.actionbar_custom_dropshadow));

		itemClickListener = new HighlightsListClickListener(this);
		loadCallback = new HighlightsListCallback(this);

		// loadTask is an instance field, so on a freshly created activity it is still null here;
		// any earlier task is cancelled without interrupting it.
		if (loadTask != null) {
			loadTask.cancel(false);
		}

		// The application context, not the activity, is handed to the task along with the screen
		// size used for layout.
		loadTask = new HighlightOverviewTask(getApplicationContext(),
				parallaxHeader, HelperUtils.getScreenSize(getApplicationContext()), itemClickListener,
				loadCallback);
		loadTask.execute();
	}

	/**
	 * A load still running is cancelled, so its callback doesn't reach this screen, and the dialog
	 * is closed with it.
	 */
	@Override
	protected void onDestroy() {
		loadTask.cancel(false);
		loadingDialog.dismiss();
		super.onDestroy();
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
}

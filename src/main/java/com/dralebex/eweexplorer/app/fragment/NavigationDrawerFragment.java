package com.dralebex.eweexplorer.app.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceStore;

import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a
 * navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
    /**
     * Whether the user has already opened the drawer once. This shared
     * preference tracks this.
     */
    boolean drawerLearned;

    /**
     * Helper component that ties the navigation drawer to the
     * ActionBar.
     */
    ActionBarDrawerToggle drawerToggle;

    /**
     * The drawer layout that contains this fragment's UI
     */
    DrawerLayout drawerLayout;

    /**
     * A pointer to the root view
     */
    private LinearLayout drawerView;

    /**
     * The view of the drawer fragment inside the activity
     */
    View drawerAnchor;

    /**
     * Tracks the selected drawer position across instance states
     */
    public static int selectedPosition = -1;

    /**
     * Created in onCreate and attached to the views in onCreateView. The order matters, because a
     * null listener set there would leave every menu button without a handler.
     */
    private BadgeClickListener clickListener;

    /**
     * Get a reference to the support ActionBar.
     *
     * @return ActionBar
     */
    private ActionBar getActionBarCompat() {
        // This assumes the host activity is an ActionBarActivity; any other host fails with
        // ClassCastException.
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Fill the badges of the checked in highlights into the menu.
     *
     */
    private void populateBadges(LinearLayout insertInto) {
        // will request the highlights from storage
        List<Place> highlights = PlaceStore.getCheckedInHighlights(getActivity()
                .getApplicationContext());

        ViewFlipper badgeFlipper = (ViewFlipper) insertInto
                .findViewById(R.id.menu_badgeflipper);
        // The flipper is cleared on every call, so repeated refreshes rebuild the badges instead
        // of appending duplicates.
        badgeFlipper.removeAllViews();

        // we still have to display the hole welcome screen if
        // no highlights has been checked in
        if (highlights.size() > 0) {

            // check how many places we got for the headline
            TextView counter = (TextView) insertInto
                    .findViewById(R.id.menu_badge_counter);
            // The headline format takes the number of checked-in highlights as its single
            // argument.
            counter.setText(String.format(
                    getString(R.string.sidemenu_batch_headline_batch_found),
                    highlights.size()));

            // add all batches to the flipper based on the highlights
            // we checked in at
            for (Place highlight : highlights) {

                LinearLayout badge = (LinearLayout) getActivity()
                        .getLayoutInflater()
                        .inflate(R.layout.menu_badge_data, null);

                ImageView image = (ImageView) badge
                        .findViewById(R.id.menu_badge_data_image);
                // readPlace picks the menu badge by the place's first tag.
                image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), highlight.getMenuBadge()));

                TextView name = (TextView) badge
                        .findViewById(R.id.menu_badge_data_name);
                name.setText(highlight.getName());
                badgeFlipper.addView(badge);
            }

            // disable the extra button based on amount of highlights
            if (highlights.size() < 2) {
                // The arrows are looked up through getView(), the fragment's root view, so this
                // requires the view to exist already.
                getView()
                        .findViewById(R.id.menu_badge_btn_prev)
                        .setVisibility(View.INVISIBLE);
                getView()
                        .findViewById(R.id.menu_badge_btn_next)
                        .setVisibility(View.INVISIBLE);

            } else {
                // the first badge is shown, so only forward is possible
                getView()
                        .findViewById(R.id.menu_badge_btn_prev)
                        .setVisibility(View.INVISIBLE);
                getView()
                        .findViewById(R.id.menu_badge_btn_next)
                        .setVisibility(View.VISIBLE);
            }

        } else {
            LinearLayout badge = (LinearLayout) getActivity()
                    .getLayoutInflater()
                    .inflate(R.layout.menu_badge_data, null);

            // if we have no check in we use fix images and text here
            ImageView image = (ImageView) badge
                    .findViewById(R.id.menu_badge_data_image);
            image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.tripple_badge));

            TextView name = (TextView) badge
                    .findViewById(R.id.menu_badge_data_name);
            name.setText(getString(R.string.sidemenu_batch_start_checkin));

            getView()
                    .findViewById(R.id.menu_badge_btn_prev)
                    .setVisibility(View.INVISIBLE);
            getView()
                    .findViewById(R.id.menu_badge_btn_next)
                    .setVisibility(View.INVISIBLE);

            badgeFlipper.addView(badge);
        }
    }

    /**
     * Calls updates of all required changes in the menu.
     */
    public void refreshBadges() {
        // If called before onCreateView has inflated the view, drawerView is null and
        // populateBadges fails.
        populateBadges(this.drawerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // save a reference to the view so we can check for visible elements
        this.drawerView = (LinearLayout) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);

        // all menu items use the same click access currently
        // based on their ids we know what to do here
        this.drawerView.findViewById(R.id.menu_btn_home)
                .setOnClickListener(this.clickListener);
        this.drawerView.findViewById(R.id.menu_btn_highlights)
                .setOnClickListener(this.clickListener);
        this.drawerView.findViewById(R.id.menu_btn_places)
                .setOnClickListener(this.clickListener);
        this.drawerView.findViewById(R.id.menu_btn_fuelstation)
                .setOnClickListener(this.clickListener);
        this.drawerView.findViewById(R.id.menu_btn_map)
                .setOnClickListener(this.clickListener);
        this.drawerView.findViewById(R.id.menu_badge_btn_prev)
                .setOnClickListener(this.clickListener);
        this.drawerView.findViewById(R.id.menu_badge_btn_next)
                .setOnClickListener(this.clickListener);

        return this.drawerView;
    }

    /**
     * Initialize the animation settings and prepare the menu
     * for the initial use.
     *
     * @param fragmentId
     *            the id of the menu fragment
     *
     * @param drawerLayout
     *            The {@link android.support.v4.widget.DrawerLayout}
     *            that contains this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // setUp must run after the view is created, because populateBadges at the end uses
        // drawerView and getView().
        this.drawerAnchor = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // drawer shadow on the start edge
        this.drawerLayout.setDrawerShadow(
                R.drawable.drawer_shadow,
                Gravity.START);

        // ActionBarDrawerToggle ties together the proper
        // interactions between the sliding drawer and the
        // action bar app icon
        ActionBar actionBar = getActionBarCompat();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        this.drawerToggle = new NavigationDrawerToggle(
                this,
                getActivity(),
                this.drawerLayout,
                R.drawable.ic_drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new DrawerSyncTask(this));

        // the toggle reacts on opening and closing the drawer
        this.drawerLayout.setDrawerListener(this.drawerToggle);

        // fill the badge info into the menu
        populateBadges(this.drawerView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return this.drawerToggle.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get information if the drawer was already learned by the user
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // The flag defaults to false until the toggle records the first opening.
        this.drawerLearned = sp.getBoolean("navigation_drawer_learned",
                false);

        if (savedInstanceState != null) {
            // selectedPosition is static, so it is shared by every instance and outlives the
            // fragment; the saved bundle value overwrites it.
            selectedPosition = savedInstanceState
                    .getInt("selected_navigation_drawer_position");
        }

        // prepare the click access for the menu items
        this.clickListener = new BadgeClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Indicate that this fragment would like to influence the set of
        // actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position",
                selectedPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update data after come back to the menu
        if (this.drawerView != null) {
            // The null check covers a resume before the view exists; this refresh picks up
            // check-ins made while the drawer was off screen.
            populateBadges(this.drawerView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        this.drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Return true if the drawer is currently opened.
     *
     * @return true if the drawer is opened otherwise return false
     */
    public boolean isDrawerOpen() {
        // Reports false before setUp has assigned the drawer layout.
        return this.drawerLayout != null
                && this.drawerLayout.isDrawerOpen(this.drawerAnchor);
    }
}

/*
 * Extends the support drawer toggle so that opening or closing the drawer also asks the host
 * activity to rebuild its options menu. The first opening sets the fragment's drawerLearned flag
 * and stores true under the "navigation_drawer_learned" preference, which NavigationDrawerFragment
 * reads in onCreate.
 */
package com.dralebex.eweexplorer.app.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Drawer toggle that remembers the first opening of the drawer and
 * refreshes the options menu when the drawer opens or closes.
 */
class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    NavigationDrawerToggle(
            NavigationDrawerFragment fragment,
            Activity hostActivity,
            DrawerLayout drawerLayout,
            int drawerImageRes,
            int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        // The base class wires up the activity, drawer, icon and accessibility strings; the
        // fragment reference is kept for the callbacks below.
        super(hostActivity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes,
                closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        // only act while the fragment is added
        if (!this.fragment.isAdded()) {
            // A fragment that is no longer added may have no activity, so the preference lookup
            // and the activity cast below are skipped.
            return;
        }

        // Checking the in-memory flag first means the preference is written at most once per
        // fragment instance that had not learned the drawer.
        if (!this.fragment.drawerLearned) {
            this.fragment.drawerLearned = true;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(this.fragment
                            .getActivity());
            // apply() commits the change in memory at once and writes it to disk in the
            // background, without blocking this UI callback.
            sp.edit()
                    .putBoolean("navigation_drawer_learned", true)
                    .apply();
        }
        ((ActionBarActivity) this.fragment.getActivity()).supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The same added check guards the cast of getActivity() before the menu is invalidated.
        super.onDrawerClosed(drawerView);

        // only act while the fragment is added
        if (!this.fragment.isAdded()) {
            return;
        }

        ((ActionBarActivity) this.fragment.getActivity()).supportInvalidateOptionsMenu();
    }
}

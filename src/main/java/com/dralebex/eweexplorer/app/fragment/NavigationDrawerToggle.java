package com.dralebex.eweexplorer.app.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle that remembers the first opening of the drawer and
 * refreshes the options menu when the drawer opens or closes.
 */
class NavigationDrawerToggle extends android.support.v4.app.a {
    /**
     * Holds the fragment so the callbacks can update its drawerLearned field and reach its
     * activity.
     */
    final NavigationDrawerFragment fragment;

    NavigationDrawerToggle(
            NavigationDrawerFragment fragment,
            Activity hostActivity,
            DrawerLayout drawerLayout,
            int drawerImageRes,
            int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes,
                closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);

        // only act while the fragment is added
        if (!this.fragment.e()) {
            return;
        }

        // The preference is written only on the first opening; later openings skip the disk write.
        if (!this.fragment.drawerLearned) {
            this.fragment.drawerLearned = true;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(this.fragment
                            .c());
            sp.edit()
                    .putBoolean("navigation_drawer_learned", true)
                    .apply();
        }
        // Refreshes the options menu so the action bar matches the drawer state.
        this.fragment.c().d();
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);

        // only act while the fragment is added
        if (!this.fragment.e()) {
            return;
        }

        this.fragment.c().d();
    }
}

package com.dralebex.eweexplorer.app.fragment;

/**
 * Posted to the drawer layout so the drawer toggle is synced
 * after the layout has been set up.
 */
class DrawerSyncTask implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerSyncTask(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs after setUp has assigned drawerToggle, since it is posted at the end of setUp.
        this.fragment.drawerToggle.syncState();
    }
}

package android.support.v7.a;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar, handing on to the framework's.
 */
public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the icon. */
    public void a(int resId) {
        actionBar.setIcon(resId);
    }

    /** Sets the navigation mode. */
    public void b(int mode) {
        actionBar.setNavigationMode(mode);
    }

    /** Shows or hides the home icon. */
    public void a(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
    }

    /** Shows the home icon as up, or not. */
    public void b(boolean up) {
        actionBar.setDisplayHomeAsUpEnabled(up);
    }

    /** Shows or hides the title. */
    public void c(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }

    /** Enables the home button, or not. */
    public void d(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }
}

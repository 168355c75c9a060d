package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's action bar activity, under the name the app calls. It hands on
 * to the framework activity.
 */
public class g extends Activity {

    private a actionBar;

    /** The action bar. */
    public a g() {
        if (actionBar == null) {
            actionBar = new a(getActionBar());
        }
        return actionBar;
    }

    /** The fragment manager. */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    /** Invalidates the options menu. */
    public void d() {
        invalidateOptionsMenu();
    }
}

package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.a.g;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment: the framework fragment's lifecycle calls the hooks
 * under the names the app overrides.
 */
public class s extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        i();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        f(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        o();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** Attached to the activity. */
    public void a(Activity activity) {
    }

    /** Created. */
    public void c(Bundle savedInstanceState) {
    }

    /** Makes the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity is created. */
    public void d(Bundle savedInstanceState) {
    }

    /** Resumed. */
    public void i() {
    }

    /** Saves its state. */
    public void f(Bundle outState) {
    }

    /** Detached. */
    public void o() {
    }

    /** An options item is selected; true when handled. */
    public boolean a(MenuItem item) {
        return false;
    }

    /** The host activity. */
    public final g c() {
        return (g) getActivity();
    }

    public final Resources d() {
        return getResources();
    }

    /** Its view. */
    public final View g() {
        return getView();
    }

    /** Whether it is added. */
    public final boolean e() {
        return isAdded();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    /** Whether it adds to the options menu. */
    public final void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}

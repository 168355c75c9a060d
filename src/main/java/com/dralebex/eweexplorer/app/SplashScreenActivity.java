package com.dralebex.eweexplorer.app;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;
import com.dralebex.eweexplorer.app.ui.HelperUtils;

/**
 * Launcher screen: copies the bundled database at the first start, then SplashTimerThread opens the
 * home screen after a while, or at once when the screen is touched.
 */
public class SplashScreenActivity extends ActionBarActivity {

    /**
     * Set by a touch; SplashTimerThread stops waiting once it is true.
     */
    boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelperUtils.initAnalytics(this);

        setContentView(R.layout.activity_splash);

        // Called before the timer thread is started.
        DatabaseHelper.copyDatabase(getApplicationContext());
        new SplashTimerThread(this).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every touch is consumed, but only a press sets started.
            started = true;
        }
        return true;
    }
}

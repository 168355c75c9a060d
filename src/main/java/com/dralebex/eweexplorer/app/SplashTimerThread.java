/*
 * Waits on a background thread until 3000 ms have passed or the owner's started flag is set, then
 * starts MainActivity and finishes the splash activity.
 */
package com.dralebex.eweexplorer.app;

import android.content.Intent;

import java.util.Calendar;

class SplashTimerThread extends Thread{
    final SplashScreenActivity owner;

    SplashTimerThread(final SplashScreenActivity owner) {
        this.owner = owner;
    }
    private long startTime;
    private float timeout = 3000;

    @Override
    public void run() {
        // The condition is checked every 500 ms, so the thread can leave the loop up to half a
        // second after the flag changes.
        while (Calendar.getInstance().getTimeInMillis() - this.startTime < this.timeout && !owner.started) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Intent i = new Intent(owner, MainActivity.class);
        owner.startActivity(i);
        // close this activity
        owner.finish();
    }

    @Override
    public synchronized void start() {
        // The start time is set here; if run were called directly, startTime would be 0 and the
        // wait would end at once.
        this.startTime = Calendar.getInstance().getTimeInMillis();
        super.start();
    }
}

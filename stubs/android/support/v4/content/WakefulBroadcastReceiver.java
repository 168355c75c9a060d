package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's wakeful receiver: it starts a service holding a wake lock,
 * which the service releases when it is done.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_LOCK = "android.support.v4.content.wakelock";

    private static final Map<Integer, PowerManager.WakeLock> locks = new HashMap<>();

    private static int lastLock;

    /** Starts the service, keeping the device awake until completeWakefulIntent is called. */
    public static synchronized ComponentName startWakefulService(Context context, Intent service) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful:" + lastLock);
        // No timeout here; the support class lets the lock lapse after a minute.
        lock.acquire();
        locks.put(++lastLock, lock);
        return context.startService(service.putExtra(EXTRA_LOCK, lastLock));
    }

    /** Releases the wake lock held for the intent; false when there is none. */
    public static synchronized boolean completeWakefulIntent(Intent service) {
        PowerManager.WakeLock lock = locks.remove(service.getIntExtra(EXTRA_LOCK, 0));
        if (lock == null) {
            return false;
        }
        lock.release();
        return true;
    }
}

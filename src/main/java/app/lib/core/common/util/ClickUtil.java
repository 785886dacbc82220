/*
 * Debounces taps across the whole app through one static timestamp shared by every caller.
 */
package app.lib.core.common.util;

import android.os.SystemClock;

/**
 * Drops a click that comes within MIN_INTERVAL ms of the last one that passed.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at -500 lets the first click pass even at elapsed time 0: 0 - (-500) = 500, which
     * is not below 500.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

/*
 * Reads the device's wall clock, so changing the system time moves it.
 */
package app.lib.core.common.util;

public class GameStateManager {

    /**
     * The time that task expiry is measured against, in ms.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}

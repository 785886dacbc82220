/*
 * Calls TrackingIO.stopTracking when run.
 */
package tracking.io.background;

public final class StopTrackingRunnable implements Runnable {
    @Override
    public void run() {
        TrackingIO.stopTracking();
    }
}

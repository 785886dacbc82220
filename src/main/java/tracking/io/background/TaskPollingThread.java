/*
 * Polls every 500 ms, but only if the GET_TASKS permission is held. Whenever reporting is disabled
 * and TrackingIO is not busy, it sends one message to the home handler and then blocks in wait on
 * itself. The whole loop runs while holding this thread's own monitor.
 */
package tracking.io.background;

import device.monitor.Logger;

public class TaskPollingThread extends Thread {
    private volatile boolean running = true;

    public void stopPolling() {
        this.running = false;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (!Logger.hasPermission(TrackingIO.getContext(), "android.permission.GET_TASKS")) {
                return;
            }
            // running is volatile, so a stopPolling call from another thread ends the loop after
            // the current sleep.
            while (this.running) {
                try {
                    Thread.sleep(500);
                    if (TrackingIO.isReportEnabled() || TrackingIO.isBusy()) {
                        continue;
                    }
                    TrackingIO.getHomeHandler().sendMessage(TrackingIO.getHomeHandler().obtainMessage());
                    try {
                        // If interrupted while waiting, the thread returns at once.
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                } catch (InterruptedException e2) {
                    this.running = false;
                }
            }
        }
    }
}

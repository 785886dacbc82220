/*
 * Tears down tracking's background work: it quits the Tracking looper, unregisters screen
 * monitoring and stops home-press detection. It also cancels the timer and clears TrackingIO's
 * receiver and handler fields.
 */
package tracking.io.background;

import android.os.Build;

import analytics.transport.ScreenMonitor;

import device.monitor.ReportType;

public final class StopTrackingTask implements Runnable {
	@Override
	public void run() {
		BackgroundLooper.getInstance(ReportType.Tracking).quit();
		ScreenMonitor.getInstance(ReportType.Tracking).unregister(TrackingIO.getContext());

		// Below API 14 the registered receiver is removed. Otherwise any polling thread is
		// interrupted, told to stop and marked as stopping.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH && TrackingIO.getReceiver() != null) {
			TrackingIO.getContext().unregisterReceiver(TrackingIO.getReceiver());
			TrackingIO.setReceiver(null);
		} else if (TrackingIO.getPollingThread() != null) {
			TrackingIO.getPollingThread().interrupt();
			TrackingIO.getPollingThread().stopPolling();
			TrackingIO.setStopping(true);
			TrackingIO.setPollingThread(null);
		}
		// Cancelling the timer stops further scheduled runs, and clearing the field drops it.
		if (TrackingIO.getTimer() != null) {
			TrackingIO.getTimer().cancel();
			TrackingIO.setTimer(null);
		}
		TrackingIO.setReceiver(null);
		TrackingIO.setHomeHandler(null);
		TrackingIO.setTimestampHandler(null);
	}
}

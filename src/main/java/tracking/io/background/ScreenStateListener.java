/*
 * Logs each screen event. While reporting is enabled, unlocking calls TrackingIO.onUnlock and
 * screen-off is handled like a home press.
 */
package tracking.io.background;

import analytics.transport.ScreenListener;

import device.monitor.Logger;

public final class ScreenStateListener implements ScreenListener {
	@Override
	public void onUserPresent() {
		Logger.info("TrackingIO", "=======onScreenUnlock======");
		if (TrackingIO.isReportEnabled()) {
			TrackingIO.onUnlock(TrackingIO.getContext());
		}
	}

	@Override
	public void onScreenOn() {
		Logger.info("TrackingIO", "=======onScreenOn======");
	}

	@Override
	public void onScreenOff() {
		Logger.info("TrackingIO", "=======onScreenOff======");

		if (TrackingIO.isReportEnabled()) {
			TrackingIO.onHomePressed();
		}
	}
}

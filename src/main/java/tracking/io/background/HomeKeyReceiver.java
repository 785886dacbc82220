/*
 * Reacts to the close-system-dialogs broadcast, but only while reporting is enabled. A "homekey"
 * reason calls TrackingIO.onHomePressed, while "recentapps" is only logged.
 */
package tracking.io.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import device.monitor.Logger;

public class HomeKeyReceiver extends BroadcastReceiver {
	private String lastAction = null;
	public final String reasonHomeKey = "homekey";
	public final String reasonRecentApps = "recentapps";

	@Override
	public void onReceive(Context context, Intent intent) {
		lastAction = intent.getAction();
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(lastAction)) {
			if (TrackingIO.isReportEnabled()) {
				String reason = intent.getStringExtra("reason");
				// The reason extra may be absent, and then nothing happens.
				if (reason != null) {
					if (reason.equals(reasonHomeKey)) { // 短按Home
						Logger.info("TrackingIO", "=========== pressed home button ===========");
						TrackingIO.onHomePressed();
					} else if (reason.equals(reasonRecentApps)) { // 长按Home
						Logger.info("TrackingIO", "=========== long pressed home button ===========");
					}
				}
			}
		}
	}
}

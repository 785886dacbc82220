/*
 * Saves an event through TrackingIO.saveEvent. When needsCallback is set, it also sends params at
 * once to path with requestCode, passing the returned track id to an EventSendCallback.
 */
package tracking.io.background;

import analytics.transport.ReportSender;
import analytics.transport.EventSendCallback;

import device.monitor.ReportType;

public final class TrackingSendTask implements Runnable {
	public final int requestCode;
	public final String callbackId;
	public final boolean needsCallback;
	public final String eventName;
	public final org.json.JSONObject params;
	public final String path;

	public TrackingSendTask(String eventName, org.json.JSONObject params, boolean needsCallback, String path, int requestCode, String callbackId) {
		this.eventName = eventName;
		this.params = params;
		this.needsCallback = needsCallback;
		this.path = path;
		this.requestCode = requestCode;
		this.callbackId = callbackId;
	}
	
	public void run() {
		try {
			// The needsCallback flag is stored with the event as 1 or 0.
			long trackId = TrackingIO.saveEvent(this.eventName, this.params, this.needsCallback ? 1 : 0);
			if (this.needsCallback) {
				ReportSender.sendWithRequestCode(TrackingIO.getContext(), this.path, this.params, this.requestCode, new EventSendCallback(this.callbackId, TrackingIO.getContext(), trackId), ReportType.Tracking);
			}
		} catch (Exception e) {
		}
	}
}

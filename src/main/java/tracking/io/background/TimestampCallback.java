/*
 * Turns a server time response into messages for TrackingIO's timestamp handler, and does nothing
 * if no handler is set. Success sends what=2, with obj holding the server "ts" minus the local
 * clock in milliseconds. Failure clears pending messages and sends what=1.
 */
package tracking.io.background;

import android.os.Message;

import analytics.transport.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimestampCallback implements ResponseCallback {
	@Override
	public void onSuccess(int statusCode, Object data) {
		if (TrackingIO.getTimestampHandler() == null) {
			return;
		}
		String ts = "";
		long diff = 0L;
		try {
			JSONObject json = (JSONObject) data;
			// If "ts" is missing, the JSONException is swallowed and diff stays 0. For example, a
			// ts of 1000500 against a local 1000000 gives a diff of 500.
			ts = json.getString("ts");
		} catch (JSONException e) {
		}
		if (ts != "") {
			diff = Long.parseLong(ts) - System.currentTimeMillis();
		}
		Message message = TrackingIO.getTimestampHandler().obtainMessage();
		message.obj = diff;
		message.what = 2;
		TrackingIO.getTimestampHandler().sendMessage(message);
	}

	@Override
	public void onFailure(Throwable t, String msg) {
		if (TrackingIO.getTimestampHandler() == null) {
			return;
		}
		TrackingIO.getTimestampHandler().removeCallbacksAndMessages(null);
		Message message = TrackingIO.getTimestampHandler().obtainMessage();
		message.what = 1;
		TrackingIO.getTimestampHandler().sendMessage(message);
	}
}

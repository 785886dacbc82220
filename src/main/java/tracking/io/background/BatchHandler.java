/*
 * Handles a message on its looper by sending a TrackingRecord's name to the "receive/batch" path
 * as the "data" JSON array, tagged "from": "tkio". A BatchCallback tied to this handler and the
 * record receives the result.
 */
package tracking.io.background;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import analytics.transport.ReportSender;
import analytics.transport.TrackingRecord;

import device.monitor.ReportType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BatchHandler extends Handler {
	public BatchHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		TrackingRecord record = (TrackingRecord) msg.obj;

		JSONObject body = new JSONObject();
		try {
			body.put("from", "tkio");
			// record.name must be JSON array text. If it fails to parse, the trace is printed and
			// the body is sent without "data".
			body.put("data", new JSONArray(record.name));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BatchCallback cb = new BatchCallback(this, record);
		ReportSender.send(TrackingIO.getContext(), "receive/batch", body, cb, ReportType.Tracking);
	}
}

/*
 * Handles the deep-link query response by reading "dp_url" and "dp_path" from the response's
 * "info" object. It reports them through the listener returned by Protocol.getListener(). A
 * missing key or a failed request reports false with null values instead, and when no listener is
 * registered nothing is reported.
 */
package analytics.transport;

import device.monitor.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import tracking.io.background.Protocol;

public class DeepLinkUploadCallback implements ResponseCallback {
    public final Tracker listener;

    public DeepLinkUploadCallback(final Tracker listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        try {
            // Expects the response to be a JSONObject; any other type throws ClassCastException,
            // which the JSONException handler does not catch.
            JSONObject info = ((JSONObject) response).getJSONObject("info");
            String url = info.getString("dp_url");
            String path = info.getString("dp_path");
            if (Protocol.getListener() != null) {
                Protocol.getListener().onDeepLinkResult(true, url, path);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            if (Protocol.getListener() != null) {
                Protocol.getListener().onDeepLinkResult(false, null, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Logger.log("Tracking", "Upload dp query failed!");
        if (Protocol.getListener() != null) {
            Protocol.getListener().onDeepLinkResult(false, null, null);
        }
    }
}

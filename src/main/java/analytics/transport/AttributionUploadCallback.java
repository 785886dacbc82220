/*
 * Response handler for the attribution upload request that only writes a log line under the
 * "Tracking" tag, whether the request succeeds or fails.
 */
package analytics.transport;

import device.monitor.Logger;

public class AttributionUploadCallback implements ResponseCallback {
    public final Tracker listener;

    public AttributionUploadCallback(final Tracker listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        Logger.log("Tracking", "Upload attribution query success!!");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The server content is appended straight after the message, with no separator.
        Logger.log("Tracking", "Upload attribution query failed!" + content);
    }
}

/*
 * Forwards each result map to TrackingIO.report under the event name "exception".
 */
package tracking.io.background;

import analytics.transport.ResultCallback;

import java.util.Map;

public final class ExceptionCallback implements ResultCallback {
    public ExceptionCallback() {
    }

    @Override
    public void onResult(Map paramsMap) {
        TrackingIO.report("exception", paramsMap);
    }
}

/*
 * Only logs the outcome of a send: an info line on success, or an error line with the failure
 * message.
 */
package tracking.io.background;

import analytics.transport.ResponseCallback;

import device.monitor.Logger;

public final class SendResultCallback implements ResponseCallback {
    public SendResultCallback() {
    }

    @Override
    public void onSuccess(int statusCode, Object obj) {
        Logger.info("TrackingIO", "==============SEND SUCCESS ========== setAppList");
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        Logger.error("TrackingIO", "==============SEND pkgInfo FAILED ========== ," + msg);
    }
}

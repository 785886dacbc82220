/*
 * Every message, whatever its content, logs a line and calls TrackingIO.onHomePressed on this
 * handler's looper.
 */
package tracking.io.background;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import device.monitor.Logger;

public final class HomePressHandler extends Handler {
	public HomePressHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.info("TrackingIO", "4.0 Home is Pressed+++++++++++++++++");
		TrackingIO.onHomePressed();
	}
}

/*
 * Each time the timer fires, calls TrackingIO.flush with the argument 10.
 */
package tracking.io.background;

import java.util.TimerTask;

public final class PeriodicTask extends TimerTask {
	@Override
	public void run() {
		TrackingIO.flush(10);
	}
}

/*
 * Turns a new thread into a looper thread for its BackgroundLooper.
 */
package tracking.io.background;

import android.os.Handler;
import android.os.Looper;

public class LooperThread extends Thread {
	public final BackgroundLooper owner;

	public LooperThread(BackgroundLooper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The owner's handler is set only after prepare, so posts made before this point go to
		// plain threads.
		BackgroundLooper.setHandler(owner, new Handler(Looper.myLooper()));
		Looper.loop();
	}
}

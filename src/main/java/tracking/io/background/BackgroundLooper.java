/*
 * Keeps one background worker thread per ReportType in a shared map. Each instance starts a
 * LooperThread, which hands its Handler back through setHandler. post and postDelayed then queue
 * tasks on that thread. Until the handler exists, tasks run on fresh threads instead. quit
 * discards pending work and removes the instance from the map.
 */
package tracking.io.background;

import android.os.Handler;

import device.monitor.ReportType;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

public class BackgroundLooper {
	private static ConcurrentHashMap instances = new ConcurrentHashMap();
	private Handler handler;
	private Thread looperThread;

	public BackgroundLooper() {
		looperThread = new LooperThread(this);
		looperThread.start();
	}

	public static Handler setHandler(BackgroundLooper looper, Handler h) {
		looper.handler = h;
		return h;
	}

	/**
	 * Creation happens under the class lock, so each type gets at most one looper. After quit has
	 * removed an entry, the next call creates a new looper.
	 */
	public static BackgroundLooper getInstance(ReportType type) {
		BackgroundLooper looper;
		synchronized (BackgroundLooper.class) {
			if (instances == null) {
				instances = new ConcurrentHashMap();
			}
			if (!instances.containsKey(type)) {
				looper = new BackgroundLooper();
				instances.put(type, looper);
			}
		}
		return (BackgroundLooper) instances.get(type);
	}

	public void quit() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			try {
				if (instances != null) {
					Enumeration keys = instances.keys();
					while (keys.hasMoreElements()) {
						ReportType type = (ReportType) keys.nextElement();
						// The identity check finds the key this instance is stored under, and only
						// that entry is removed.
						if (instances.get(type) == this) {
							instances.remove(type);
							break;
						}
					}
				}
				handler.getLooper().quit();
			} catch (Exception e) {
			}
		}
	}

	public void post(Runnable task) {
		if (handler == null) {
			new Thread(task).start();
		} else {
			handler.post(task);
		}
	}

	/**
	 * Before the handler exists, a DelayedRunnableThread sleeps for delay milliseconds and then
	 * runs the task.
	 */
	public void postDelayed(Runnable task, long delay) {
		if (handler == null) {
			new DelayedRunnableThread(this, delay, task).start();
		} else {
			handler.postDelayed(task, delay);
		}
	}
}

/*
 * Runs a task on its own thread after sleeping delayMillis; BackgroundLooper uses it for delayed
 * posts.
 */
package tracking.io.background;

public class DelayedRunnableThread extends Thread {
	public final Runnable task;
	public final BackgroundLooper owner;
	public final long delayMillis;

	public DelayedRunnableThread(BackgroundLooper owner, long delayMillis, Runnable task) {
		super();
		this.owner = owner;
		this.delayMillis = delayMillis;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
		} catch (InterruptedException e) {
			// An interrupt only cuts the wait short, and the task still runs.
			e.printStackTrace();
		}
		task.run();
	}
}

/*
 * Samples the battery charge as a fraction, appends it to Logger's battery records and posts
 * itself back on the scheduler every three minutes. Each run registers the receiver to get the
 * sticky ACTION_BATTERY_CHANGED Intent, then unregisters it before rescheduling. Once thirty
 * minutes have passed since Logger's last flush time, it calls Logger.flush, stamps the time and
 * resets the records.
 */
package device.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONArray;

import tracking.io.background.BackgroundLooper;

public final class BatteryTask implements Runnable {
    public final Context context;
    public final BackgroundLooper scheduler;

    private BroadcastReceiver receiver;
    
    public BatteryTask(Context context, BackgroundLooper scheduler) {
        this.context = context;
        this.scheduler = scheduler;
        this.receiver = new BatteryReceiver(this);
    }

    @Override
    public void run() {
        Intent batteryStatus = null;
        try {
            // registerReceiver returns the current sticky battery Intent; if it throws or returns
            // null, the run ends here and the task is not posted again.
            batteryStatus = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch(Exception e) {

        }
        if(batteryStatus == null) {
            return;
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 1);

        // A fraction, not a percent: level 45 with scale 100 gives 0.45, and absent extras give 0
        // / 1 = 0.
        float batteryPct = level * 1.0f / scale;
        float lastBattery = Logger.getLastBatteryLevel();
        Logger.setLastBatteryLevel(batteryPct);
        // A previous level of 0 only appends the sample and skips the thirty-minute flush check.
        if(lastBattery == 0) {
            try {
                Logger.getBatteryRecords().put(Logger.getLastBatteryLevel());
            } catch(Exception e) {

            }
        } else {
            try {
                Logger.getBatteryRecords().put(Logger.getLastBatteryLevel());
            } catch(Exception e) {

            }

            // 1800000 ms is thirty minutes.
            if(System.currentTimeMillis() - Logger.getLastFlushTime() >= 1800000L) {
                Logger.flush();
                Logger.setLastFlushTime(System.currentTimeMillis());
                Logger.resetRecords(new JSONArray());
            }
        }
        context.unregisterReceiver(receiver);
        // 180 * 1000 ms is three minutes.
        scheduler.postDelayed(this, 180 * 1000l);
    }
}

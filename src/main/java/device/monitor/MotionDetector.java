/*
 * Samples sensor values every three seconds into an EventBuffer, adding 1 for movement and 0
 * otherwise, and moves to a new buffer slot every three minutes. Every thirty minutes it posts a
 * ReportTask on the Tracking looper and then clears the buffer. The timers and the buffer are set
 * up on the first sensor event, and static accessors expose the buffer and the flush time to other
 * code.
 */
package device.monitor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import org.json.JSONException;

import tracking.io.background.BackgroundLooper;

/**
 * Counts sensor movement samples into time buckets and periodically schedules a report.
 */
public class MotionDetector implements SensorEventListener {
    private long lastIncrementTime = 0;
    private long lastSampleTime = 0;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastFlushTime = 0;
    private EventBuffer buffer;

    private MotionDetector(){}

    public MotionDetector(BatteryTask task) {
        this();
    }

    /**
     * Posts a ReportTask holding this detector on the Tracking background looper.
     */
    private void scheduleReport() {
        BackgroundLooper.getInstance(ReportType.Tracking).post(new ReportTask(this));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if(lastIncrementTime == 0) {
            lastIncrementTime = System.currentTimeMillis();
        }
        if(lastFlushTime == 0) {
            lastFlushTime = System.currentTimeMillis();
        }
        if(lastSampleTime == 0) {
            lastSampleTime = System.currentTimeMillis();
        }
        if(buffer == null) {
            buffer = new EventBuffer(null);
        }

        // Movement means the absolute axis sum is at least 0.004 and some axis differs from the
        // last reading; (0.001, 0.001, 0.001) sums to 0.003, so it adds 0.
        if(System.currentTimeMillis() - lastSampleTime >= 3000L) {
            try {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                float deviation = 0.004f;
                if(Math.abs(x) + Math.abs(y) + Math.abs(z) >= deviation && (sensorEvent.values[0] != lastX
                        || sensorEvent.values[1] != lastY || sensorEvent.values[2] != lastZ)) {
                    buffer.addValue(1);
                } else {
                    buffer.addValue(0);
                }
            } catch (JSONException e) {
            }
            // Stamped even when addValue threw, so the next sample still waits three seconds.
            lastSampleTime = System.currentTimeMillis();
        }

        // 180000 ms is three minutes, so a slot holds up to about sixty three-second samples.
        if(System.currentTimeMillis() - lastIncrementTime >= 180000L) {
            buffer.increment();
            lastIncrementTime = System.currentTimeMillis();
        }

        // 1800000 ms is thirty minutes; the report is posted before the buffer is reset.
        if(System.currentTimeMillis() - lastFlushTime >= 1800000L) {
            scheduleReport();
            lastFlushTime = System.currentTimeMillis();
            buffer.reset();
        }

        // Stored on every event, not only sampled ones, so the change test compares against the
        // immediately preceding reading.
        lastX = sensorEvent.values[0];
        lastY = sensorEvent.values[1];
        lastZ = sensorEvent.values[2];
    }

    public static void reportMotion(MotionDetector detector) {
        detector.scheduleReport();
    }

    /**
     * Returns null until the first sensor event creates the buffer.
     */
    public static EventBuffer getBuffer(MotionDetector detector) {
        return detector.buffer;
    }

    public static long getLastFlushTime(MotionDetector detector) {
        return detector.lastFlushTime;
    }
}

/*
 * Sums integers into the JSON array slot chosen by a counter; increment moves to the next slot,
 * and reset clears the array and counter.
 */
package device.monitor;

import org.json.JSONArray;
import org.json.JSONException;

public class EventBuffer {
    private JSONArray events = new JSONArray();
    private int count = 0;

    private EventBuffer() {}

    public EventBuffer(BatteryTask task) {
        this();
    }

    public void increment() {
        count++;
    }
    public void addValue(int value) throws JSONException {
        // optInt yields 0 for an unset slot, so a first add of 1 stores 1.
        int origin = events.optInt(count);
        events.put(count, origin + value);
    }

    public void reset() {
        events = new JSONArray();
        count = 0;
    }

    public JSONArray getEvents() {
        return events;
    }
}

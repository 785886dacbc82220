/*
 * Gives BatteryTask a receiver object to register for battery broadcasts; it keeps a back
 * reference, and its onReceive body is empty.
 */
package device.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryReceiver extends BroadcastReceiver {
    public final BatteryTask owner;

    public BatteryReceiver(BatteryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

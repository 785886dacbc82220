/*
 * Hands every event to EventBus.getDefault(), so only subscribers registered on that default bus
 * receive it; the class holds no state.
 */
package app.lib.core.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's events on EventBus's default bus.
 */
public class BusManager {

    private static final BusManager instance = new BusManager();

    public static BusManager getInstance() {
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

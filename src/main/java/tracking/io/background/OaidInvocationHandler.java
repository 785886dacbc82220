/*
 * Dynamic-proxy handler that reads an OAID by calling getOAID on the second call argument. It
 * saves the value through OaidStore and then tells TrackingIO that the lookup has finished.
 */
package tracking.io.background;

import device.monitor.Logger;
import device.monitor.OaidStore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class OaidInvocationHandler implements InvocationHandler {
    public OaidInvocationHandler() {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            String oaid = (String) args[1].getClass().getMethod("getOAID").invoke(args[1]);
            Logger.debug("TrackingIO", "获取oaid:" + oaid);
            OaidStore.saveOaid(oaid, false);
            TrackingIO.finishOaid();
        } catch (Exception e) {
            Logger.debug("TrackingIO", "获取oaid失败 in callback :" + e.getMessage());
            OaidStore.saveOaid("unknown", false);
            TrackingIO.finishOaid();
        }
        return null;
    }
}

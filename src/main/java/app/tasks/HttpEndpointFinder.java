/*
 * Returns the key of a plugin endpoint whose url starts with "http", skipping empty keys, or ""
 * when none matches or the map is null. ConcurrentHashMap iteration order is unspecified, so with
 * several matches which key comes back is not fixed.
 */
package app.tasks;

import tracker.core.model.RemoteSwitch;
import app.config.ServerConfig;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class HttpEndpointFinder {

    public static String findHttpEndpointKey(ServerConfig serverConfig) {
        ConcurrentHashMap<String, RemoteSwitch> pluginEndpoints = serverConfig.getPluginEndpoints();
        if (null != pluginEndpoints) {
            for (String k : pluginEndpoints.keySet()) {
                if (!TextUtils.isEmpty(k)) {
                    RemoteSwitch remoteSwitchEntry = pluginEndpoints.get(k);
                    if (remoteSwitchEntry != null && !TextUtils.isEmpty(remoteSwitchEntry.url) && remoteSwitchEntry.url.startsWith("http")) {
                        return k;
                    }
                }
            }
        }
        return "";
    }
}

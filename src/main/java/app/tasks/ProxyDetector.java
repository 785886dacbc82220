/*
 * Reports whether an HTTP proxy host and port are configured: on API 14 and later from the
 * http.proxyHost and http.proxyPort system properties, before that from android.net.Proxy for the
 * context.
 */
package app.tasks;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

public final class ProxyDetector {
    public static boolean isProxySet(Context context) {
        try {
            return checkProxy(context);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private static boolean checkProxy(Context context) {
        try {
            String host;
            int port;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                host = System.getProperty("http.proxyHost");
                String portProperty = System.getProperty("http.proxyPort");
                // A missing port becomes -1, meaning no proxy; a non-numeric port throws, is
                // caught below and gives false.
                port = Integer.parseInt(portProperty == null ? "-1" : portProperty);
            } else {
                host = Proxy.getHost(context);
                port = Proxy.getPort(context);
            }
            if (!TextUtils.isEmpty(host) && port != -1) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }
}

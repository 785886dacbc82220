/*
 * A stateless singleton that asks ConnectivityManager for the current active network on every
 * call.
 */
package dt.yt.dabao.ball.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dt.taoni.android.answer.AppApplication;

public class NetworkUtils {

    private static final NetworkUtils instance = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return instance;
    }

    /**
     * True while the active network is connected.
     */
    public boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as unavailable, as does a network that is
        // still connecting.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

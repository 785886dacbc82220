/*
 * Stand-in for the xstone SDK's user and event calls (a sign-in service that can't be had).
 * Nobody is signed in unless a test's own call to signIn signs someone in.
 */
package dt.yt.zhuangyuan.xstone.android.xsbusi;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class XSSdk {

    private static JSONObject user;

    /** For tests only: signs a WeChat user in. **/
    public static void signIn(String name, String avatar) throws JSONException {
        user = new JSONObject().put("wx_uname", name).put("wx_uavatar", avatar);
    }

    static boolean isSignedIn() {
        return user != null;
    }

    /** The signed-in user as JSON, or "" when nobody is signed in. **/
    public static String getUserInfo() {
        return user == null ? "" : user.toString();
    }

    public static void onEvent(String event) {
        Log.i("XSSdk", event);
    }

    public static void onEvent(String event, String value) {
        Log.i("XSSdk", event + " " + value);
    }
}

/*
 * Stand-in for the xstone business SDK's red-envelope task calls (a payout service that can't be
 * had). A report is answered from a background thread: the started task for a signed-in user,
 * null (failed) when nobody is signed in.
 */
package dt.yt.zhuangyuan.xstone.android.xsbusi;

import android.util.Log;

import dt.yt.zhuangyuan.xstone.android.xsbusi.bridge.android.RedTaskReportCallback;
import dt.yt.zhuangyuan.xstone.android.xsbusi.module.LocalRedTask;

public class XSBusiSdk {

    public static void onRedTaskShow(int id) {
        Log.i("XSBusiSdk", "red task shown: " + id);
    }

    public static void reportRedTask(final LocalRedTask redTask, final RedTaskReportCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!XSSdk.isSignedIn()) {
                    callback.onRedTaskReportResult(null);
                    return;
                }
                redTask.status = 1;
                callback.onRedTaskReportResult(redTask);
            }
        }).start();
    }
}

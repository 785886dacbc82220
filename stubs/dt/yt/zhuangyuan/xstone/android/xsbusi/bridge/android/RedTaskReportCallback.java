/*
 * Stand-in for the xstone business SDK's report callback (the SDK can't be had).
 */
package dt.yt.zhuangyuan.xstone.android.xsbusi.bridge.android;

import dt.yt.zhuangyuan.xstone.android.xsbusi.module.LocalRedTask;

public interface RedTaskReportCallback {
    /** The reported task, or null when the report failed. **/
    void onRedTaskReportResult(LocalRedTask redTask);
}

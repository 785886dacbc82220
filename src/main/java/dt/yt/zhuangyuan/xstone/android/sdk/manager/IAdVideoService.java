/*
 * Contract for the video ad managers: AdVideoHelper.getAdVideoService returns one, and
 * checkAdStatus reports its eCPM as a string.
 */
package dt.yt.zhuangyuan.xstone.android.sdk.manager;

import android.app.Activity;

import dt.yt.zhuangyuan.xstone.android.sdk.bean.AdData;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSAdSdk;

public interface IAdVideoService {
    void showVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner);

    void preLoad();

    String getVideoType();

    void clearPlay();

    String checkAdStatus();
}

/*
 * Plays rewarded videos from a second reward ad slot and relays their lifecycle to the caller's
 * OnAdShowListner. showRewardedVideo is the entry point: it stores the activity, AdData and
 * listener in fields, shows at once when the slot has a cached ad, and otherwise calls
 * loadRewardAd, whose preload success calls showRewardedVideo again. A play start or a play
 * failure starts a listener-less loadRewardAd while mActivity is set, so the next ad is cached
 * ahead of time. The eCPM of the last play start is kept as a string and returned by checkAdStatus
 * to the ad-choosing code.
 */
package dt.yt.zhuangyuan.xstone.android.sdk.manager;

import app.lib.common.core.utils.AppState;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.jukan.jhadsdk.acs.JHACSLogsManager;
import com.jukan.jhadsdk.core.api.JHPreloadListener;
import com.jukan.jhadsdk.core.rewardvideo.api.JHRewardVideoListener;
import com.jukan.jhadsdk.topon.rewardvideo.TopOnATRewardVideoAd;

import dt.taoni.android.answer.ui.dialog.TextWatchAdDialog;
import dt.yt.zhuangyuan.xstone.android.sdk.bean.AdData;
import dt.yt.zhuangyuan.xstone.android.sdk.utils.AdReportedUtils;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSAdSdk;

public class ADRewardManager2 implements IAdVideoService {

    private static ADRewardManager2 adManager;
    /**
     * eCPM of the most recent play start, as a string; before any play it is "0.0D", which
     * Double.valueOf reads as 0.0.
     */
    private String adReward2Ecpm = "0.0D";
    /**
     * 加载开始时间
     */
    private volatile long loadStart = 0L;
    /**
     * Activity of the latest show request; the play callbacks use it to preload the next ad, and
     * getFalseDialog needs it to build the dialog.
     */
    private Activity mActivity;
    private TopOnATRewardVideoAd topOnATRewardVideoAd;
    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    private TextWatchAdDialog mDialog;


    /**
     * Builds the TextWatchAdDialog once as type 2 and reuses it; returns null until a show request
     * has set mActivity. The click handlers read the adData and listner fields when clicked, so
     * they answer the latest show request: completing grants the reward with the jump flag false,
     * skipping grants it with the flag true, and a load failure reports code "10000".
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setDialogType(2);
            mDialog.setOnDialogClickListener(new TextWatchAdDialog.OnDialogClickListener() {
                @Override
                public void OnClickComplete() {
                    adData.setJumpAd(false);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickJumpVideo() {
                    adData.setJumpAd(true);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickAdLoadFaile() {
                    if (listner != null) {
                        listner.error("10000", adData);
                    }
                }
            });
        }
        return mDialog;
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static ADRewardManager2 getInstance() {
        if (adManager == null) {
            adManager = new ADRewardManager2();
        }
        return adManager;
    }

    private ADRewardManager2() {

    }

    /**
     * 开始加载
     */
    private synchronized void onAdLoadStart() {
        // Keeps only the first start time; repeat calls leave it until a loaded event, or a play
        // failure that XSAdSdk.isMindError accepts, sets it back to 0.
        if (loadStart == 0L) {
            loadStart = System.currentTimeMillis();
        }
    }

    @Override
    public String checkAdStatus() {
        return adReward2Ecpm;
    }

    /**
     * Preloads this slot's ad. With a null listener it only fills the cache; with a listener,
     * success goes straight to showRewardedVideo and failure reports the SDK error code, so an
     * uncached show finishes here.
     */
    public void loadRewardAd(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        topOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, AdID.getAdID("reward_video2"));
        topOnATRewardVideoAd.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo adInfo) {
                //预加载成功回调
                if (listner != null) {
                    showRewardedVideo(activity, adData, listner);
                }
            }

            @Override
            public void onPreloadFail(AdError adError) {
                if (listner != null) {
                    listner.error(String.valueOf(adError.getCode()), adData);
                }
            }
        });
    }

    public void showRewardedVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        // Set before anything else so the dialog handlers and the callbacks below see this
        // request's data.
        this.adData = adData;
        this.listner = listner;
        this.mActivity = activity;
        topOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, AdID.getAdID("reward_video2"));
        if (topOnATRewardVideoAd.checkAdCaches()) {
            // Reported here, so a show that has to load first comes back through this branch and
            // is counted once.
            JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("reward_video2"));
            topOnATRewardVideoAd.show(activity, new JHRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    loadStart = 0L;
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                    // The tier switch and stored eCPM are updated before startPlay reaches the
                    // listener, so a later checkAdStatus reflects this ad.
                    AdVideoHelper.changeEcpmGroup(adInfo.getEcpm());
                    adReward2Ecpm = String.valueOf(adInfo.getEcpm());
                    if (listner != null) {
                        adData.setAdSourceId(adInfo.getAdsourceId());
                        listner.startPlay(adData);
                    }
                    AppState.setAdPlaying(true);
                    AdReportedUtils.videoReported("ad_show", "reward", adReward2Ecpm, "", ADRewardManager2.this.mActivity);
                    if (ADRewardManager2.this.mActivity != null) {
                        // Preloads the following ad with no listener, so its success does not
                        // start another show.
                        loadRewardAd(ADRewardManager2.this.mActivity, adData, null);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                    AppState.setAdPlaying(false);
                    AdReportedUtils.videoReported("ad_play_complete", "reward", adReward2Ecpm, "", ADRewardManager2.this.mActivity);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                    AppState.setAdPlaying(false);
                    AdReportedUtils.videoReported("ad_error", "reward", adReward2Ecpm, adError.getFullErrorInfo(), ADRewardManager2.this.mActivity);
                    if (listner != null) {
                        listner.error(String.valueOf(adError.getCode()), adData);
                    }
                    if (XSAdSdk.isMindError(String.valueOf(adError.getCode()))) {
                        loadStart = 0L;
                    }
                    if (ADRewardManager2.this.mActivity != null) {

                        loadRewardAd(ADRewardManager2.this.mActivity, adData, null);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                    // Closing grants the reward with true; onReward below has an empty body, so
                    // the close event is the only reward signal here.
                    AppState.setAdPlaying(false);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {

                }

                @Override
                public void onReward(ATAdInfo adInfo) {

                }
            });
        } else {
            // Nothing cached: load with the caller's listener, whose success calls back into this
            // method.
            loadRewardAd(activity, adData, listner);
        }
    }

    @Override
    public void showVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        showRewardedVideo(activity, adData, listner);
    }

    @Override
    public String getVideoType() {
        return "Reward2";
    }

    @Override
    public void clearPlay() {
    }

    @Override
    public void preLoad() {

    }

}

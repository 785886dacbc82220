/*
 * Adapts the TopOn (com.anythink) ad SDK to XzSdkCore for native feed, splash, interstitial and
 * rewarded video placements. Each load method first checks the static init flag through
 * isUnionSDKInit. It then builds an SDK object for the code id in
 * adBrige.currentSourceInfoListBean and attaches an anonymous listener. That listener turns SDK
 * events into IXzAdRequestCallback results, into calls on the typed listener from
 * adBrige.listener, and into XzAdReport events. Preload methods only fill the SDK cache; the
 * showPreload methods build fresh SDK objects for the same code id and show them. Preference keys
 * hold per-day show counts and the last ecpm, which the video paths read back.
 */
package com.zenreren.adsdk.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.XzSdkCore;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.listener.PreloadListener;
import com.zenreren.adsdk.listener.SplashAdListener;
import com.zenreren.adsdk.listener.VideoAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.XZNetRequestUtil;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.PxUtils;
import com.zenreren.adsdk.utils.XzAdReport;
import com.zenreren.adsdk.utils.XzAppUtils;
import com.zenreren.adsdk.utils.XzSharedPreUtils;
import com.zenreren.adsdk.widget.TopOnNativeRender;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Reached through get() as one shared instance. The init flag is static, and the native and splash
 * fields are overwritten by each new request, so those fields only ever refer to the latest
 * request.
 */
public class TopOnFactory implements XzSdkCore {

    private static TopOnFactory instance;

    /**
     * Creates the instance on the first call. The second null check inside the synchronized block
     * stops two threads that both saw null from each building an instance once they get the lock
     * in turn.
     */
    public static TopOnFactory get(){
        if(instance==null){
            synchronized (TopOnFactory.class){
                if(instance==null){
                    instance = new TopOnFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every caller of this class. It becomes true only after ATSDK.init and the calls
     * after it complete without throwing, and it goes back to false when any of them throws.
     */
    private static boolean isTopOnSDKInit = false;

    @Override
    public boolean initUnionSDK(Application application, String appId, String appName, String appKey) {

        // Init runs only when appId and appKey are both non-empty and no earlier call has
        // succeeded; otherwise the method just returns the current flag. A repeat call after a
        // success returns true without touching the SDK, and a call with an empty key before any
        // success returns false.
        if(!CommonUtils.isEmpty(appId) && !isTopOnSDKInit && !CommonUtils.isEmpty(appKey)){
            try{
                // Channel and sub-channel come from XzAdSdkManager and are set before ATSDK.init,
                // so they are already in place when the SDK starts.
                ATSDK.setChannel(XzAdSdkManager.get().getAppCode());
                ATSDK.setSubChannel(XzAdSdkManager.get().getChannel());
                ATSDK.init(application,appId,appKey);

                // These two run after init. If either throws, the catch below resets the flag to
                // false even though init itself returned.
                ATSDK.setNetworkLogDebug(false);
                ATSDK.integrationChecking(application);

                JkLogUtils.e("TopOnSDK初始化成功 "+appId+" --> "+appName);
                isTopOnSDKInit = true;
            }catch (Throwable e){
                // Catching Throwable also covers errors, not only exceptions, so a failed
                // initialisation never escapes to the caller. The exception text is sent through
                // postInAppLog with the class and method names before the flag is reset.
                XZNetRequestUtil.getInstance().postInAppLog("TopOnFactory","initUnionSDK",e.toString(),"");
                JkLogUtils.e("TopOnSDK初始化失败 "+appId+" --> "+appName+" --> "+e.getMessage());
                isTopOnSDKInit = false;
            }
        }
        // Returns the flag, so the result also reports a success from an earlier call when this
        // call skipped init.
        return isTopOnSDKInit;
    }

    @Override
    public boolean isUnionSDKInit(AdBrige adBrige,IXzAdRequestCallback requestCallback){
        // When the flag is false this reports the failure itself, by setting adBrige.adError and
        // calling requestFailed. Callers that get false must only return and must not report a
        // second time.
        if(!isTopOnSDKInit){
            adBrige.adError = new XzAdError(600000,"TopOn未初始化成功");
            if(requestCallback!=null){
                requestCallback.requestFailed(adBrige);
            }
            return false;
        }
        return true;
    }

    @Override
    public void loadNativeAdx(AdBrige adBrige, IXzAdRequestCallback requestCallback) {

        // Nothing below runs before init; the failure has already gone to requestCallback.
        if(!isUnionSDKInit(adBrige,requestCallback)){
            return;
        }
        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;
        final Context context = adBrige.context;
        // The cast expects adBrige.listener to be a NativeAdListener or null; any other type
        // throws ClassCastException here, before a request is made.
        final NativeAdListener nativeAdListener = (NativeAdListener) adBrige.listener;
        final ViewGroup container = adBrige.adContainer;
        // The renderer lays out the ad for renderAdView and supplies the click view that prepare
        // binds further down.
        TopOnNativeRender nativeRender = new TopOnNativeRender(context);

        // The callbacks below use this request's own view, loader and ad, not the singleton's
        // fields, which the next request replaces.
        final ATNativeAdView anyThinkNativeAdView = new ATNativeAdView(context);
        this.anyThinkNativeAdView = anyThinkNativeAdView;
        // A one-element array, because the listener is created inside the ATNative constructor
        // call and cannot name the object being built. The same assignment statement fills
        // loader[0], and the listener reads it later, when the load finishes.
        final ATNative[] loader = new ATNative[1];

        // Padding and height are given in dp and converted to pixels. If they come out as 30 px
        // and 1020 px on a 1080 px wide screen, key_width is 1080 - 60 = 1020 and key_height is
        // 1020 - 60 = 960, because the padding is taken off both sides of each dimension.
        int drawPadding = PxUtils.dpToPx(context, 10);
        int layoutHeight = PxUtils.dpToPx(context, 340);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("key_width", screenWidth-2 *drawPadding);
        extraMap.put("key_height", layoutHeight - 2 * drawPadding);

        // The chained assignment puts one loader into both the atNative field and loader[0]. The
        // field starts the first request below, and the array lets the callback reach the same
        // loader.
        atNative = loader[0] = new ATNative(context, sourceInfoListBean.getCodeId() , new ATNativeNetworkListener(){

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                JkLogUtils.d("请求TopOn信息流广告 onNativeAdLoadFail: "+adError.getCode()+" "+adError.getDesc());
                // A load failure becomes an XzAdError carrying the code id, the SDK code, the
                // description and the full error info. adBrige.adError is set only when there is a
                // callback to receive it.
                XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn信息流>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                if(requestCallback!=null){
                    adBrige.adError = xzAdError;
                    requestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onNativeAdLoaded() {
                JkLogUtils.d("请求TopOn信息流广告 onNativeAdLoaded: ");

                // Success is reported as soon as the SDK says an ad loaded, before rendering. So
                // requestSuccess and onAdLoaded still arrive if rendering later throws and that
                // error is swallowed.
                if(requestCallback!=null){
                    requestCallback.requestSuccess(adBrige);
                }
                if(nativeAdListener!=null){
                    nativeAdListener.onAdLoaded();
                }

                // Clears any earlier children and attaches the view only when it has no parent, so
                // a second load callback for this request does not add it to the container twice.
                // The view gets the full screen width and layoutHeight, not the padded size sent
                // to the SDK.
                if (anyThinkNativeAdView != null) {
                    anyThinkNativeAdView.removeAllViews();
                    if (anyThinkNativeAdView.getParent() == null) {
                        container.addView(anyThinkNativeAdView,new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,layoutHeight));
                    }
                }
                // Reads the ad from this request's own loader. The field copy on the next line
                // only ever keeps the latest ad across all requests.
                NativeAd nativeAd = loader[0].getNativeAd();
                TopOnFactory.this.nativeAd = nativeAd;

                if (nativeAd != null) {
                    try{
                        /**
                         * 监听广告交互
                         */
                        nativeAd.setNativeEventListener(new ATNativeEventExListener() {

                            // Per-listener flags, so each ad sends ad_show and ad_click to
                            // XzAdReport once, while the listener calls further down still run on
                            // every repeat of a callback.
                            public boolean hasAdClick = false;
                            public boolean hasAdShow = false;

                            @Override
                            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                                JkLogUtils.d("请求TopOn信息流广告 onDeeplinkCallback: ");
                            }

                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {

                                JkLogUtils.d("请求TopOn信息流广告 onAdImpressed: ");

                                // Before the report, groMoreCodeId, groMoreRid and groMoreEcpm are
                                // written into the bean's target map, so the ad_show event sees
                                // the network placement and ecpm. With a null adInfo the map is
                                // not touched and firmName stays empty.
                                if(!hasAdShow){
                                    hasAdShow = true;
                                    String firmName = "";
                                    if(adInfo!=null){
                                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                        sourceInfoListBean.getTarget().put("groMoreRid",adInfo.getNetworkPlacementId());
                                        sourceInfoListBean.getTarget().put("groMoreEcpm",adInfo.getEcpm());
                                        firmName = XzAppUtils.getNetWorkFirmNameById(adInfo.getNetworkFirmId());
                                    }
                                    XzAdReport.reportEvent(context,"sdk_feed_native", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);
                                }

                                // Sent on every impression, unlike the report above. The request
                                // id is read from the target map with String.valueOf, so a missing
                                // requestId entry reaches the listener as the text "null".
                                if (nativeAdListener != null) {
                                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                                    adCallbackModel.setAdPosId(adInfo.getNetworkPlacementId());
                                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                                    adCallbackModel.setmEcpm(String.valueOf(adInfo.getEcpm()));
                                    nativeAdListener.onAdPresent(adCallbackModel);
                                }

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView view , int progress) {
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView view) {
                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView view) {
                            }

                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                                JkLogUtils.d("请求TopOn信息流广告 onAdClicked: ");

                                // Same once-only pattern as impressions: the first click writes
                                // the placement data and reports ad_click, and later clicks only
                                // reach onAdClicked.
                                if(!hasAdClick){
                                    hasAdClick = true;
                                    String firmName = "";
                                    if(adInfo!=null){
                                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                        sourceInfoListBean.getTarget().put("groMoreRid",adInfo.getNetworkPlacementId());
                                        sourceInfoListBean.getTarget().put("groMoreEcpm",adInfo.getEcpm());
                                        firmName = XzAppUtils.getNetWorkFirmNameById(adInfo.getNetworkFirmId());
                                    }
                                    XzAdReport.reportEvent(context,"sdk_feed_native", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                                }

                                if(nativeAdListener!=null){
                                    nativeAdListener.onAdClicked();
                                }
                            }
                        });
                        /**
                         * 监听广告的关闭事件
                         */
                        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                                // Closing removes the view from whatever parent holds it and
                                // empties it. Neither the request callback nor the listener is
                                // told about the close.
                                if (view.getParent() != null) {
                                    ((ViewGroup) view.getParent()).removeView(view);
                                    view.removeAllViews();
                                }
                            }
                        });
                        nativeRender.setWhetherSettingDownloadConfirmListener(false);
                        // A rendering exception is swallowed here, so the view is still made
                        // visible and prepare still runs.
                        try {
                            //Native 模板渲染（三方渲染）
                            nativeAd.renderAdView(anyThinkNativeAdView, nativeRender);
                        }catch (Exception e){
                        }
                        anyThinkNativeAdView.setVisibility(View.VISIBLE);

                        // prepare binds the rendered view and the renderer's click view to the ad.
                        // The outer catch swallows anything thrown in this block, after success
                        // has already been reported.
                        nativeAd.prepare(anyThinkNativeAdView, nativeRender.getClickView() , null);
                    }catch (Throwable e){
                    }
                } else {
                    // When the load callback finds no ad, the same loader is asked again with the
                    // same extras, and this callback runs again on the next result. This method
                    // sets no limit on how many times that repeats.
                    loader[0].setLocalExtra(extraMap);
                    loader[0].makeAdRequest();
                }
            }
        });
        // Extras are set before makeAdRequest so that the first request already carries the size
        // entries.
        atNative.setLocalExtra(extraMap); // 设置native局部信息，显示参数。
        atNative.makeAdRequest();
    }

    /**
     * These three fields hold only the most recent native request's objects. The callbacks use
     * their own captured copies instead.
     */
    private ATNativeAdView anyThinkNativeAdView;    //显示广告的容器
    private ATNative atNative;
    private NativeAd nativeAd;

    /**
     * Tells whether a ready ad exists for the code id, checking rewarded video first and then
     * interstitial, and logs the rewarded cache size and each cached ad's placement and ecpm. If
     * anything in the rewarded path throws, the catch runs the interstitial check on its own. So
     * the result falls back to interstitial readiness either way.
     */
    @Override
    public boolean isAdCached(AdBrige adBrige) {

        try{
            ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(adBrige.context,adBrige.currentSourceInfoListBean.getCodeId());
            JkLogUtils.e("isAdCached_size="+atRewardVideoAd.checkValidAdCaches().size());
            for(ATAdInfo atAdInfo:atRewardVideoAd.checkValidAdCaches()){
                JkLogUtils.e("isAdCached_placementId="+atAdInfo.getNetworkPlacementId()+",ecpm="+atAdInfo.getEcpm());
            }

            if (atRewardVideoAd.isAdReady()) {
                return true;
            } else {

                ATInterstitial atInterstitial = new ATInterstitial(adBrige.context, adBrige.currentSourceInfoListBean.getCodeId());

                if (atInterstitial.isAdReady()) {
                    return true;
                } else {
                    return false;
                }

            }
        }catch (Throwable e){
            ATInterstitial atInterstitial = new ATInterstitial(adBrige.context, adBrige.currentSourceInfoListBean.getCodeId());
            if (atInterstitial.isAdReady()) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Loads a splash into adBrige.adContainer and shows it as soon as it loads in time.
     * adBrige.context must be an Activity and adBrige.listener a SplashAdListener or null. A
     * timeout or no-fill goes to requestFailed, while show, click and dismiss go to the listener.
     */
    @Override
    public void loadSplashAd(AdBrige adBrige, IXzAdRequestCallback requestCallback) {

        if(!isUnionSDKInit(adBrige,requestCallback)){
            return;
        }

        final Context context = adBrige.context;
        // The cast requires an Activity context; any other context throws here, before a request
        // or callback.
        final Activity activity = (Activity) context;
        final SplashAdListener splashAdListener = (SplashAdListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;
        final ViewGroup container = adBrige.adContainer;
        // The field is replaced on each call, and onAdLoaded calls show on whatever ATSplashAd the
        // field holds at that moment.
        splashAd = new ATSplashAd(activity, sourceInfoListBean.getCodeId(), new ATSplashAdListener() {

                    public boolean hasAdClick = false;
                    public boolean hasAdShow = false;

                    @Override
                    public void onAdLoaded(boolean isTimeout) {
                        // onAdLoadTimeout has already reported this request as failed.
                        if (isTimeout) {
                            return;
                        }

                        if(requestCallback!=null){
                            requestCallback.requestSuccess(adBrige);
                        }

                        if (splashAdListener != null) {
                            splashAdListener.onAdLoaded();
                        }

                        // 设置container可见，广告显示到container上
                        container.setVisibility(View.VISIBLE);

                        // The splash is shown as soon as it loads in time, after the request
                        // callback and listener are told.
                        splashAd.show(activity, container);// Show in container
                        // After show has been asked to place the ad in the container, a layout
                        // pass and focus are requested on the container.
                        container.requestLayout();
                        container.requestFocus();

                        JkLogUtils.d("请求TopOn开屏广告 onAdLoaded: "+container.getWidth()+" --> "+container.getHeight());
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        // A timeout is its own failure path. Its error text names the code id and
                        // a timeout reason instead of an SDK error code.
                        JkLogUtils.d("请求TopOn开屏广告 onAdLoadTimeout: ");

                        XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn开屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:请求开屏超时]");
                        if(requestCallback!=null){
                            adBrige.adError = xzAdError;
                            requestCallback.requestFailed(adBrige);
                        }
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        // A no-ad error from the SDK is reported the same way as the other load
                        // failures, with the SDK code, the description and the full info.
                        JkLogUtils.d("请求TopOn开屏广告 onNoAdError: "+adError.getCode()+" desc="+adError.getDesc());

                        XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn开屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                        if(requestCallback!=null){
                            adBrige.adError = xzAdError;
                            requestCallback.requestFailed(adBrige);
                        }
                    }

                    @Override
                    public void onAdShow(ATAdInfo entity) {
                        JkLogUtils.d("请求TopOn开屏广告 onAdShow: ");
                        // The first show per listener writes the placement data and reports
                        // sdk_splash ad_show. onAdPresent below still runs on every show.
                        if(!hasAdShow){
                            hasAdShow = true;
                            String firmName = "";
                            if(entity!=null){
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_splash", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);
                        }

                        // The callback model carries the network placement id, the ecpm as text
                        // and the request id from the target map, which is the text "null" when
                        // that entry is absent.
                        if (splashAdListener != null) {
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                            adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            splashAdListener.onAdPresent(adCallbackModel);
                        }
                    }

                    @Override
                    public void onAdClick(ATAdInfo entity) {
                        JkLogUtils.d("请求TopOn插屏广告 onAdClick: ");
                        // The first click reports sdk_splash ad_click with the same target-map
                        // updates, and every click reaches onAdClicked.
                        if(!hasAdClick){
                            hasAdClick = true;
                            String firmName = "";
                            if(entity!=null){
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_splash", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                        }

                        if(splashAdListener!=null){
                            splashAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                        JkLogUtils.d("请求TopOn插屏广告 onAdDismiss: ");
                        // A dismissal goes only to the listener, as onAdClose. Nothing is reported
                        // to XzAdReport, and the container is not changed here.
                        if (splashAdListener != null) {
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                            splashAdListener.onAdClose(adCallbackModel);
                        }
                    }
                }



        );

        // On a 1080 x 2340 screen with a container that has not been measured yet, key_width 1080
        // and key_height 2340 are sent. A container already measured at 1080 x 1800 sends those
        // sizes instead.
        Map<String, Object> localMap = new HashMap<>();

        // Measured size at call time. Before the container has been laid out, the screen size
        // is passed instead.
        int width = container.getMeasuredWidth() > 0 ? container.getMeasuredWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int height = container.getMeasuredHeight() > 0 ? container.getMeasuredHeight() : context.getResources().getDisplayMetrics().heightPixels;

        localMap.put("key_width", width);
        localMap.put("key_height", height);
        // ad_click_confirm_status is sent as true with the size entries. The map is applied before
        // loadAd, so it belongs to this load.
        localMap.put("ad_click_confirm_status", true);

        splashAd.setLocalExtra(localMap);
        splashAd.loadAd();

    }

    /**
     * Holds the splash from the most recent loadSplashAd call; that call's listener reads it when
     * the load completes.
     */
    private ATSplashAd splashAd;

    /**
     * Shows an interstitial for an InterstitialAdListener, with no init check and no request
     * callback, so every outcome goes to the listener. Anything thrown by the cast, the
     * construction or show is caught, reported as ad_error under sdk_interstitial and passed to
     * onAdFailed.
     */
    @Override
    public void showPreloadInterstitial(AdBrige adBrige) {
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;
        final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) adBrige.listener;

        try{
            String codeId = sourceInfoListBean.getCodeId();
            JkLogUtils.e("Topon播放预加载插屏广告 codeId="+codeId);

            ATInterstitial atInterstitial = new ATInterstitial(activity,codeId);
            atInterstitial.setAdListener(new ATInterstitialListener() {

                public boolean hasAdClick = false;
                public boolean hasAdShow = false;

                @Override
                public void onInterstitialAdLoaded() {
                    JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdLoaded: ");
                    // Only the listener hears about a load here, because there is no request
                    // callback in the show path.
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdLoaded();
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdLoadFail: "+adError.getPlatformMSG());
                    // A load failure here is both reported to XzAdReport as ad_error and passed to
                    // onAdFailed. The load paths send the same kind of failure to requestCallback
                    // instead.
                    XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",onInterstitialAdLoadFail:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                    XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_error",xzAdError.toString());
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdFailed(xzAdError);
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdClicked: "+entity.getNetworkPlacementId());
                    // The first click reports ad_click and also stores the ad's ecpm, cast to
                    // float, as last_ecpm. A failure to store it is ignored, so the listener still
                    // gets onAdClicked.
                    if(!hasAdClick){
                        hasAdClick = true;
                        String firmName = "";
                        if(entity!=null){
                            sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                            sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                            sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                            firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                        }
                        XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);

                        try{
                            XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                        }catch (Throwable e){
                        }
                    }
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdClicked();
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdShow: "+entity.getNetworkPlacementId());
                    if(!hasAdShow){

                        long lastDate = XzSharedPreUtils.getPreferenceLong("full_count",0);
                        // Daily show counter for interstitials. "full_count" holds the day of the
                        // last counted show and "full_show_count" the running count for that day;
                        // a missing count reads as 1. The count is read before it is updated, so
                        // the bean gets the value from before this show. Same day, stored 3: it
                        // writes 4 and the bean gets 3. New day, stored 7: it writes the day and
                        // resets to 1, and the bean gets 1.
                        int adCount = XzSharedPreUtils.getPreferenceInteger("full_show_count",1);
                        if(lastDate == CommonUtils.getToday()){
                            XzSharedPreUtils.setPreferenceInteger("full_show_count",adCount+1);
                        }else{
                            XzSharedPreUtils.setPreferenceLong("full_count",CommonUtils.getToday());
                            XzSharedPreUtils.setPreferenceInteger("full_show_count",1);
                            adCount = 1;
                        }
                        // setShowCount runs before reportEvent, and reportEvent receives the same
                        // bean.
                        sourceInfoListBean.setShowCount(adCount);

                        hasAdShow = true;
                        String firmName = "";
                        if(entity!=null){
                            // Besides the placement and ecpm, an interstitial show also stores the
                            // segment id as topOnSegmentId.
                            sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                            sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                            sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                            sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                            firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                        }
                        XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);

                        try{
                            // last_ecpm is overwritten on each first show or click that stores it,
                            // so it holds the latest such ecpm. loadVideoAdx and
                            // showPreloadVideoAdx read it to choose an ecpm group.
                            XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                        }catch (Throwable e){
                        }
                    }

                    if (interstitialAdListener != null) {
                        XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                        adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                        adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                        adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                        interstitialAdListener.onAdPresent(adCallbackModel);
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // A video error after the show is reported like a load failure, as ad_error
                    // and onAdFailed.
                    JkLogUtils.d("播放TopOn预加载插屏广告 onInterstitialAdVideoError: "+adError.getPlatformMSG());
                    XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",onInterstitialAdVideoError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                    XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_error",xzAdError.toString());
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdFailed(xzAdError);
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdClose: ");
                    // Close reaches only the listener, with the same callback model fields as
                    // onAdPresent.
                    if (interstitialAdListener != null) {
                        XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                        adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                        adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                        adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                        interstitialAdListener.onAdClose(adCallbackModel);
                    }
                }
            });
            // show is called right after the listener is attached; this method makes no isAdReady
            // check before showing.
            atInterstitial.show(activity);
        }catch (Throwable e){
            JkLogUtils.d("播放TopOn预加载插屏广告 异常: "+e.getMessage());
            XzAdError xzAdError = new XzAdError(600000,"请求失败: [播放TopOn预加载插屏广告>广告播放发生未知错误"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+e.getMessage()+"]");
            XzAdReport.reportEvent(adBrige.context,"sdk_interstitial", sourceInfoListBean,0,"ad_error",xzAdError.toString());
            if(interstitialAdListener!=null){
                interstitialAdListener.onAdFailed(xzAdError);
            }
        }
    }

    /**
     * Shows a preloaded full-screen ad for a VideoAdListener. It may first tag the code id with an
     * ecpm group. It then shows an interstitial when the bean's source type is FULL_SCREEN_VIDEO
     * and a rewarded video for any other type. There is no init check and no request callback;
     * errors reach onAdFailed and XzAdReport.
     */
    @Override
    public void showPreloadVideoAdx(AdBrige adBrige) {

        VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;

        AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;

        try{

            // Tagging runs only when the stored abTest preference is 1. Anything thrown in this
            // block is swallowed, so the show step below runs regardless.
            int abTest = XzSharedPreUtils.getPreferenceInteger("abTest",0);
            JkLogUtils.e("loadVideoAdx abTest = "+abTest+" -------------------------------> ");
            if(abTest == 1){
                Map<String,Object> localMap = new HashMap<>();

                float lastEcpm = XzSharedPreUtils.getPreferenceFloat("last_ecpm",0);
                // without a stored ecpm the placement's custom map is left untouched
                if(lastEcpm != 0){
                    // Buckets the stored ecpm: 35.5 gives "50", 80 gives "120", exactly 120 gives
                    // "120", and 300 gives "10000". A negative stored value also lands in "10000",
                    // because it fails both ranges.
                    if(0<lastEcpm && lastEcpm<=50){
                        localMap.put("ecpmgroup","50");
                    }else if(50<lastEcpm && lastEcpm<=120){
                        localMap.put("ecpmgroup","120");
                    }else{
                        localMap.put("ecpmgroup","10000");
                    }

                    JkLogUtils.e("lastEcpm = "+lastEcpm+" ----------------------------> "+ localMap.get("ecpmgroup"));

                    // The group map is set for this code id through ATSDK.initPlacementCustomMap
                    // before show is called below.
                    ATSDK.initPlacementCustomMap(sourceInfoListBean.getCodeId(), localMap);
                }
            }

        }catch (Throwable e){
        }

        try{

            // Chooses by the bean's source type. A null type throws here, and the outer catch
            // turns that into an ad_error report and onAdFailed.
            if(sourceInfoListBean.getSourceType().equals("FULL_SCREEN_VIDEO")){//插屏

                String codeId = sourceInfoListBean.getCodeId();
                final Activity activity = (Activity) adBrige.context;

                JkLogUtils.e("Topon播放预加载插屏广告 codeId="+codeId);

                // This branch forwards to the VideoAdListener but reports its events under
                // sdk_interstitial.
                ATInterstitial atInterstitial = new ATInterstitial(activity,sourceInfoListBean.getCodeId());
                atInterstitial.setAdListener(new ATInterstitialListener() {

                    public boolean hasAdClick = false;
                    public boolean hasAdShow = false;

                    @Override
                    public void onInterstitialAdLoaded() {
                        JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdLoaded: ");
                        if(videoAdListener!=null){
                            videoAdListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdLoadFail: "+adError.getPlatformMSG());
                        XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",onInterstitialAdLoadFail:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                        XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_error",xzAdError.toString());
                        if(videoAdListener!=null){
                            videoAdListener.onAdFailed(xzAdError);
                        }
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdClicked: "+entity.getNetworkPlacementId());
                        if(!hasAdClick){
                            hasAdClick = true;
                            String firmName = "";
                            if(entity!=null){
                                // This click also records topOnSegmentId, which the click in
                                // showPreloadInterstitial does not, but it does not store
                                // last_ecpm.
                                sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                        }

                        if(videoAdListener!=null){
                            videoAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdShow: "+entity.getNetworkPlacementId());
                        if(!hasAdShow){

                            // Uses the same full_count and full_show_count keys as the other
                            // interstitial show paths, so they share one count per day. Starting
                            // on a new day: the first show writes 1 and the bean gets 1, the
                            // second reads 1, writes 2 and gives 1, and the third reads 2, writes
                            // 3 and gives 2.
                            long lastDate = XzSharedPreUtils.getPreferenceLong("full_count",0);
                            int adCount = XzSharedPreUtils.getPreferenceInteger("full_show_count",1);
                            if(lastDate == CommonUtils.getToday()){
                                XzSharedPreUtils.setPreferenceInteger("full_show_count",adCount+1);
                            }else{
                                XzSharedPreUtils.setPreferenceLong("full_count",CommonUtils.getToday());
                                XzSharedPreUtils.setPreferenceInteger("full_show_count",1);
                                adCount = 1;
                            }
                            sourceInfoListBean.setShowCount(adCount);

                            hasAdShow = true;
                            String firmName = "";
                            if(entity!=null){
                                sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);
                            // The bean becomes the manager's current ad bean on the first show,
                            // after the report has been sent.
                            XzAdSdkManager.get().setCurrentAdBean(sourceInfoListBean);

                            try{
                                XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                            }catch (Throwable e){
                            }
                        }
                        if (videoAdListener != null) {
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                            videoAdListener.onAdPresent(adCallbackModel);
                        }
                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo entity) {

                        // On video start the interstitial's ad info is passed to initGDTConfig;
                        // the rewarded paths do this at play start instead.
                        initGDTConfig(entity);//设置优量汇监测数据
                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {
                        JkLogUtils.d("播放TopOn预加载插屏广告 onInterstitialAdVideoError: "+adError.getPlatformMSG());
                        XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",onInterstitialAdVideoError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                        XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_error",xzAdError.toString());
                        if(videoAdListener!=null){
                            videoAdListener.onAdFailed(xzAdError);
                        }
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载插屏广告 onInterstitialAdClose: ");
                        if (videoAdListener != null) {
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                            videoAdListener.onAdClose(adCallbackModel);
                        }
                    }
                });
                atInterstitial.show(activity);
            }else{

                final Activity activity = (Activity) adBrige.context;
                String codeId = sourceInfoListBean.getCodeId();
                JkLogUtils.e("Topon播放预加载广告 codeId="+codeId);

                // Before show, the top cached ad's segment id, placement and ecpm are copied into
                // the target map and the bean is made current, so these values are set before any
                // show callback. Anything thrown here is ignored and show still runs.
                ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(activity,codeId);
                try {
                    ATAdInfo atAdInfo = atRewardVideoAd.checkAdStatus().getATTopAdInfo();
                    if(atAdInfo!=null){
                        sourceInfoListBean.getTarget().put("topOnSegmentId",atAdInfo.getSegmentId());
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",atAdInfo.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",atAdInfo.getEcpm());
                    }
                    XzAdSdkManager.get().setCurrentAdBean(sourceInfoListBean);
                } catch (Throwable e) {
                }


                atRewardVideoAd.setAdListener(new ATRewardVideoListener() {

                    public boolean hasAdClick = false;
                    public boolean hasAdShow = false;
                    public boolean hasReward = false;
                    public boolean hasComplete = false;

                    @Override
                    public void onReward(ATAdInfo entity) {    JkLogUtils.d("Topon播放预加载广告 onReward: ecpm = "+entity.getEcpm());
                        // onRewardVerify reaches the listener on every reward callback, while the
                        // ad_video_reward report is sent once per listener.
                        if (videoAdListener != null) {
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                            videoAdListener.onRewardVerify(adCallbackModel);
                        }

                        if(!hasReward){
                            hasReward = true;
                            String firmName = "";
                            if(entity!=null){
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_video_reward","奖励完成: ",firmName);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        JkLogUtils.d("Topon播放预加载广告 onRewardedVideoAdLoaded: ");
                        if(videoAdListener!=null){
                            videoAdListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                        JkLogUtils.d("Topon播放预加载广告 onRewardedVideoAdFailed: "+adError.getPlatformMSG());
                        // Load and play failures both go to the listener here, because the show
                        // path has no request callback.
                        XzAdError xzAdError = new XzAdError(600000,"请求失败: [Topon播放预加载广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                        XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_error",xzAdError.toString());
                        if(videoAdListener!=null){
                            videoAdListener.onAdFailed(xzAdError);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载广告 onRewardedVideoAdPlayStart: ");
                        if(!hasAdShow){

                            // These reward keys are shared with preloadRewardVideo and
                            // loadRewardVideo, so rewarded shows from all three paths add to one
                            // daily count.
                            long lastDate = XzSharedPreUtils.getPreferenceLong("reward_count",0);
                            // Daily show counter for rewarded video, kept under "reward_count" and
                            // "reward_show_count" and separate from the interstitial keys. The
                            // bean gets the count read before the update, and 1 on the first show
                            // of a new day.
                            int adCount = XzSharedPreUtils.getPreferenceInteger("reward_show_count",1);
                            if(lastDate == CommonUtils.getToday()){
                                XzSharedPreUtils.setPreferenceInteger("reward_show_count",adCount+1);
                            }else{
                                XzSharedPreUtils.setPreferenceLong("reward_count",CommonUtils.getToday());
                                XzSharedPreUtils.setPreferenceInteger("reward_show_count",1);
                                adCount = 1;
                            }
                            sourceInfoListBean.setShowCount(adCount);

                            hasAdShow = true;
                            String firmName = "";
                            if(entity!=null){
                                sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);

                            try{
                                XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                            }catch (Throwable e){
                            }
                        }

                        if (videoAdListener != null) {
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                            videoAdListener.onAdPresent(adCallbackModel);
                        }

                        // Runs on every play start, outside the once-only block.
                        initGDTConfig(entity);//设置优量汇监测数据
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载广告 onRewardedVideoAdPlayClicked: ");
                        if(!hasAdClick){
                            hasAdClick = true;
                            String firmName = "";
                            if(entity!=null){
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                        }

                        if(videoAdListener!=null){
                            videoAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载广告 onRewardedVideoAdPlayEnd: ");
                        // onVideoComplete runs on every play-end callback, while the
                        // ad_video_complete report is sent only once.
                        if(videoAdListener!=null){
                            videoAdListener.onVideoComplete();
                        }
                        if(!hasComplete){
                            hasComplete = true;
                            String firmName = "";
                            if(entity!=null){
                                sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                                sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                                sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                                firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                            }
                            XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_video_complete","播放完成: ",firmName);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载广告 onRewardedVideoAdPlayFailed: "+adError.getCode()+" "+adError.getDesc());
                        XzAdError xzAdError = new XzAdError(600000,"请求失败: [Topon播放预加载广告>广告播放失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                        // A play failure is reported with the network firm name taken from the
                        // failed ad's info and then passed to onAdFailed.
                        String firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                        XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_error",xzAdError.toString(),firmName);

                        if(videoAdListener!=null){
                            videoAdListener.onAdFailed(xzAdError);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo entity) {
                        JkLogUtils.d("Topon播放预加载广告 onRewardedVideoAdClosed: ");
                        if (videoAdListener != null) {
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                            videoAdListener.onAdClose(adCallbackModel);
                        }
                    }
                });
                // show follows the listener setup and the target-map updates above.
                atRewardVideoAd.show(activity);
            }
        }catch (Throwable e){
            // Anything thrown in the show step, including a cast of a non-Activity context,
            // becomes an ad_error report under sdk_rewarded_video and an onAdFailed call. This
            // holds even when the interstitial branch was taken.
            JkLogUtils.d("Topon播放预加载广告 异常: "+e.getMessage());
            XzAdError xzAdError = new XzAdError(600000,"请求失败: [Topon播放预加载广告>广告播放发生未知错误"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+e.getMessage()+"]");
            XzAdReport.reportEvent(adBrige.context,"sdk_rewarded_video", sourceInfoListBean,0,"ad_error",xzAdError.toString());
            if(videoAdListener!=null){
                videoAdListener.onAdFailed(xzAdError);
            }
        }
    }

    /**
     * Loads an interstitial into the SDK cache without showing it; adBrige.listener must be a
     * PreloadListener or null. If isAdReady already holds, success is reported at once and no load
     * starts. Otherwise load runs, and only load results and video errors are forwarded.
     */
    private void preloadInterstitial(AdBrige adBrige, IXzAdRequestCallback requestCallback) {

        final Context context = adBrige.context;
        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;

        final ATInterstitial interstitialAD = new ATInterstitial(context,sourceInfoListBean.getCodeId());

        //判断广告是否有缓存
        if(interstitialAD.isAdReady()){

            if(requestCallback!=null){
                requestCallback.requestSuccess(adBrige);
            }

            if(preloadListener!=null){
                // preloadSuccess carries the top cached ad's placement id and ecpm, together with
                // the request id from the target map.
                ATAdInfo atAdInfo = interstitialAD.checkAdStatus().getATTopAdInfo();
                XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                adCallbackModel.setAdPosId(atAdInfo.getNetworkPlacementId());
                adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                adCallbackModel.setmEcpm(String.valueOf(atAdInfo.getEcpm()));
                preloadListener.preloadSuccess(adCallbackModel);
            }

        }else{
            interstitialAD.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoaded: ");

                    if(requestCallback!=null){
                        requestCallback.requestSuccess(adBrige);
                    }

                    if(preloadListener!=null){
                        ATAdInfo atAdInfo = interstitialAD.checkAdStatus().getATTopAdInfo();
                        // With no top ad info, requestSuccess has already been sent but
                        // preloadSuccess is skipped.
                        if(atAdInfo!=null){
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(atAdInfo.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(atAdInfo.getEcpm()));
                            preloadListener.preloadSuccess(adCallbackModel);
                        }
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoadFail: "+adError.getPlatformMSG());
                    // A load failure goes only to requestCallback here; the PreloadListener is not
                    // told and nothing is reported to XzAdReport.
                    XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                    if(requestCallback!=null){
                        adBrige.adError = xzAdError;
                        requestCallback.requestFailed(adBrige);
                    }
                }

                // Click, show, video start and end, and close do nothing in this preload listener.
                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdVideoError: "+adError.getPlatformMSG());
                    // A video error is treated like a load failure and sent to requestFailed.
                    XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",onInterstitialAdVideoError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                    if(requestCallback!=null){
                        adBrige.adError = xzAdError;
                        requestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {

                }
            });
            interstitialAD.load();
        }
    }


    /**
     * Loads a rewarded video into the SDK cache. When a load is already running for the code id,
     * it reports a failure and starts no other load. Otherwise load success, load failure and play
     * failure go through requestCallback. The play callbacks count and report shows and clicks,
     * while reward, end and close only log.
     */
    private void preloadRewardVideo(AdBrige adBrige, IXzAdRequestCallback requestCallback) {

        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;
        final Context context = adBrige.context;

        final ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(context,sourceInfoListBean.getCodeId());
        // a load already in progress for this placement is reported as a failure
        if(atRewardVideoAd.checkAdStatus().isLoading()){
            // The error text reports the loading state and starts no load, so this call ends with
            // this one failure.
            XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn激励视频广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code=600000,msg=Ad is Loading ]");
            JkLogUtils.e(xzAdError.toString());
            if(requestCallback!=null){
                adBrige.adError = xzAdError;
                requestCallback.requestFailed(adBrige);
            }
        }else{
            atRewardVideoAd.setAdListener(new ATRewardVideoListener() {

                public boolean hasAdClick = false;
                public boolean hasAdShow = false;
                public boolean hasReward = false;
                public boolean hasComplete = false;


                @Override
                public void onRewardedVideoAdLoaded() {
                    // requestSuccess is sent before the top ad info is checked, and preloadSuccess
                    // follows only when that info is present.
                    if(requestCallback!=null){
                        requestCallback.requestSuccess(adBrige);
                    }
                    ATAdInfo atAdInfo = atRewardVideoAd.checkAdStatus().getATTopAdInfo();
                    if(atAdInfo!=null){
                        JkLogUtils.e("请求TopOn激励视频广告 onRewardedVideoAdLoaded: "+atRewardVideoAd.checkAdStatus().isReady());
                        JkLogUtils.e("请求TopOn激励视频广告 onRewardedVideoAdLoaded: "+atRewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm());
                        JkLogUtils.e("请求TopOn激励视频广告 onRewardedVideoAdLoaded: "+atRewardVideoAd.checkAdStatus().getATTopAdInfo().getNetworkPlacementId());
                        if(preloadListener!=null){
                            XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                            adCallbackModel.setAdPosId(atAdInfo.getNetworkPlacementId());
                            adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                            adCallbackModel.setmEcpm(String.valueOf(atAdInfo.getEcpm()));
                            preloadListener.preloadSuccess(adCallbackModel);
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdFailed: "+adError.getPlatformMSG());
                    // Load failure goes only to requestCallback; nothing is reported to XzAdReport
                    // on this path.
                    XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn激励视频广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                    if(requestCallback!=null){
                        adBrige.adError = xzAdError;
                        requestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayClicked: ");
                    if(!hasAdClick){
                        hasAdClick = true;
                        String firmName = "";
                        if(entity!=null){
                            sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                            sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                            sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                            sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                            firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                        }
                        XzAdReport.reportEvent(context,"sdk_rewarded_video", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                    }

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayStart: ");
                    if(!hasAdShow){

                        // Same daily counting under the reward keys as the other rewarded paths;
                        // the bean gets the count read before the update.
                        long lastDate = XzSharedPreUtils.getPreferenceLong("reward_count",0);
                        int adCount = XzSharedPreUtils.getPreferenceInteger("reward_show_count",1);
                        if(lastDate == CommonUtils.getToday()){
                            XzSharedPreUtils.setPreferenceInteger("reward_show_count",adCount+1);
                        }else{
                            XzSharedPreUtils.setPreferenceLong("reward_count",CommonUtils.getToday());
                            XzSharedPreUtils.setPreferenceInteger("reward_show_count",1);
                            adCount = 1;
                        }
                        sourceInfoListBean.setShowCount(adCount);

                        hasAdShow = true;
                        String firmName = "";
                        if(entity!=null){
                            sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                            sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                            sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                            sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                            firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                        }
                        XzAdReport.reportEvent(context,"sdk_rewarded_video", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);

                        try{
                            XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                        }catch (Throwable e){
                        }
                    }

                    // Called on every play start, outside the once-only block.
                    initGDTConfig(entity);//设置优量汇监测数据
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayEnd: ");
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayFailed: "+adError.getCode()+" "+adError.getDesc());
                    // Sent to requestFailed even though requestSuccess may already have gone out
                    // on load, so one callback can receive success and then failure for the same
                    // request.
                    XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn激励视频广告>广告播放失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                    if(requestCallback!=null){
                        adBrige.adError = xzAdError;
                        requestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {    JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdClosed: ");

                }

                @Override
                public void onReward(ATAdInfo entity) {
                    JkLogUtils.d("请求TopOn激励视频广告 onReward: ecpm = "+entity.getEcpm());
                }
            });
            atRewardVideoAd.load();
        }
    }

    /**
     * Entry point for rewarded and full-screen video placements. After the init check and the same
     * ecpm group tagging as showPreloadVideoAdx, it dispatches on adBrige.sourceType and the
     * slot's preload flag. REWARDED_VIDEO goes to preloadRewardVideo or loadRewardVideo, and
     * FULL_SCREEN_VIDEO to preloadInterstitial or loadATInterstitial. Any other type ends here
     * with no callback.
     */
    @Override
    public void loadVideoAdx(final AdBrige adBrige, final IXzAdRequestCallback requestCallback) {

        if(!isUnionSDKInit(adBrige,requestCallback)){
            return;
        }

        try{

            // Tagging depends on abTest being 1, and anything thrown here is swallowed so that
            // loading still goes ahead.
            int abTest = XzSharedPreUtils.getPreferenceInteger("abTest",0);
            JkLogUtils.e("loadVideoAdx abTest = "+abTest+" -------------------------------> ");
            if(abTest == 1){
                Map<String,Object> localMap = new HashMap<>();

                float lastEcpm = XzSharedPreUtils.getPreferenceFloat("last_ecpm",0);
                // without a stored ecpm the placement's custom map is left untouched
                if(lastEcpm != 0){
                    // The boundaries belong to the lower group: a stored 50.0 gives "50", while
                    // 50.01 gives "120".
                    if(0<lastEcpm && lastEcpm<=50){
                        localMap.put("ecpmgroup","50");
                    }else if(50<lastEcpm && lastEcpm<=120){
                        localMap.put("ecpmgroup","120");
                    }else{
                        localMap.put("ecpmgroup","10000");
                    }

                    JkLogUtils.e("lastEcpm = "+lastEcpm+" ----------------------------> "+ localMap.get("ecpmgroup"));

                    // The code id comes from adBrige.currentSourceInfoListBean, the same bean the
                    // load methods below read.
                    ATSDK.initPlacementCustomMap(adBrige.currentSourceInfoListBean.getCodeId(), localMap);
                }
            }

        }catch (Throwable e){
        }

        String sourceType = adBrige.sourceType;

        // sourceType must not be null; calling equals on null throws, and that throw is not caught
        // in this method.
        if(sourceType.equals("REWARDED_VIDEO")){
            if(adBrige.adSlot.isPreload()){
                preloadRewardVideo(adBrige, requestCallback);
            }else{
                loadRewardVideo(adBrige, requestCallback);
            }
        }else if(sourceType.equals("FULL_SCREEN_VIDEO")){
            if(adBrige.adSlot.isPreload()){
                preloadInterstitial(adBrige, requestCallback);
            }else{
                loadATInterstitial(adBrige, requestCallback);
            }
        }
    }

    @Override
    public void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback requestCallback) {

    }

    /**
     * Handles only INTERSTITIAL and NEW_INTERSTITIAL; for any other type nothing is loaded and no
     * callback runs. A preload slot goes to preloadInterstitial, and any other slot to
     * loadReallyInterstitial, which loads and shows at once.
     */
    @Override
    public void loadInterstitial(final AdBrige adBrige, final IXzAdRequestCallback requestCallback){

        if(!isUnionSDKInit(adBrige,requestCallback)){
            return;
        }

        String sourceType = adBrige.sourceType;

        if(sourceType.equals("INTERSTITIAL") || sourceType.equals("NEW_INTERSTITIAL")){
            if(adBrige.adSlot.isPreload()){
                preloadInterstitial(adBrige, requestCallback);
            }else{
                loadReallyInterstitial(adBrige, requestCallback);
            }
        }
    }

    /**
     * Loads and shows an interstitial in one step for an InterstitialAdListener. Load success,
     * load failure and video error go to requestCallback. The listener gets loaded, present, click
     * and close.
     */
    private void loadReallyInterstitial(AdBrige adBrige, final IXzAdRequestCallback requestCallback) {

        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;
        final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) adBrige.listener;

        final ATInterstitial atInterstitial = new ATInterstitial(activity,sourceInfoListBean.getCodeId());
        atInterstitial.setAdListener(new ATInterstitialListener() {

            public boolean hasAdClick = false;
            public boolean hasAdShow = false;

            @Override
            public void onInterstitialAdLoaded() {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoaded: ");
                // show runs before requestSuccess and onAdLoaded, so the show has already been
                // requested when the caller hears of success.
                atInterstitial.show(activity);

                if(requestCallback!=null){
                    requestCallback.requestSuccess(adBrige);
                }

                if(interstitialAdListener!=null){
                    interstitialAdListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoadFail: ");
                XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                if(requestCallback!=null){
                    adBrige.adError = xzAdError;
                    requestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdClicked: ");
                if(!hasAdClick){
                    hasAdClick = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                }
                if(interstitialAdListener!=null){
                    interstitialAdListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdShow: ");
                // The same full_count and full_show_count counter as the preloaded interstitial
                // show paths.
                if(!hasAdShow){

                    long lastDate = XzSharedPreUtils.getPreferenceLong("full_count",0);
                    int adCount = XzSharedPreUtils.getPreferenceInteger("full_show_count",1);
                    if(lastDate == CommonUtils.getToday()){
                        XzSharedPreUtils.setPreferenceInteger("full_show_count",adCount+1);
                    }else{
                        XzSharedPreUtils.setPreferenceLong("full_count",CommonUtils.getToday());
                        XzSharedPreUtils.setPreferenceInteger("full_show_count",1);
                        adCount = 1;
                    }
                    sourceInfoListBean.setShowCount(adCount);

                    hasAdShow = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_interstitial", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);

                    try{
                        XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                    }catch (Throwable e){
                    }
                }
                if (interstitialAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                    adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                    adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                    interstitialAdListener.onAdPresent(adCallbackModel);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdVideoError: "+adError.getCode()+" "+adError.getDesc());
                // A video error after the show is reported as requestFailed, even though
                // requestSuccess was sent on load.
                XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                if(requestCallback!=null){
                    adBrige.adError = xzAdError;
                    requestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Close goes only to the listener; nothing is reported to XzAdReport.
                if (interstitialAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                    adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                    adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                    interstitialAdListener.onAdClose(adCallbackModel);
                }
            }
        });
        atInterstitial.load();
    }

    /**
     * Loads and shows a rewarded video in one step. On load, the top ad info is written into the
     * target map and the bean is made current; then come show, requestSuccess and onAdLoaded.
     * Reward, click, show, completion and close go to the VideoAdListener, while load and play
     * failures go to requestCallback.
     */
    private void loadRewardVideo(final AdBrige adBrige, final IXzAdRequestCallback requestCallback){

        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;

        final Activity activity = (Activity) adBrige.context;
        final VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;

        final ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(activity,sourceInfoListBean.getCodeId());


        atRewardVideoAd.setAdListener(new ATRewardVideoListener() {

            public boolean hasAdClick = false;
            public boolean hasAdShow = false;
            public boolean hasReward = false;
            public boolean hasComplete = false;

            @Override
            public void onRewardedVideoAdLoaded() {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdLoaded: ");

                try{
                    // Anything thrown while reading the top ad info is ignored, so show below
                    // still runs.
                    ATAdInfo atAdInfo = atRewardVideoAd.checkAdStatus().getATTopAdInfo();
                    if(atAdInfo!=null){
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",atAdInfo.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",atAdInfo.getEcpm());
                    }
                    XzAdSdkManager.get().setCurrentAdBean(sourceInfoListBean);
                }catch (Throwable e){}

                // show comes after the target-map update, so the top ad's placement and ecpm are
                // set before the show callbacks run.
                atRewardVideoAd.show(activity);

                if(requestCallback!=null){
                    requestCallback.requestSuccess(adBrige);
                }

                if(videoAdListener!=null){
                    videoAdListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdFailed: "+adError.getPlatformMSG());
                // Load failure goes only to requestCallback; the VideoAdListener is not told.
                XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn激励视频广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                if(requestCallback!=null){
                    adBrige.adError = xzAdError;
                    requestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayClicked: ");

                if(!hasAdClick){
                    hasAdClick = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                }

                if(videoAdListener!=null){
                    videoAdListener.onAdClicked();
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayStart: ");
                if(!hasAdShow){

                    // Starting from a date stored yesterday with count 5, the first show today
                    // writes today's date and 1, and the bean gets 1. The next show reads 1,
                    // writes 2 and gives 1, and the one after reads 2, writes 3 and gives 2.
                    long lastDate = XzSharedPreUtils.getPreferenceLong("reward_count",0);
                    // Rewarded daily counter: the bean receives the value stored before this show;
                    // on a new day the stored value and the bean's are 1.
                    int adCount = XzSharedPreUtils.getPreferenceInteger("reward_show_count",1);
                    if(lastDate == CommonUtils.getToday()){
                        XzSharedPreUtils.setPreferenceInteger("reward_show_count",adCount+1);
                    }else{
                        XzSharedPreUtils.setPreferenceLong("reward_count",CommonUtils.getToday());
                        XzSharedPreUtils.setPreferenceInteger("reward_show_count",1);
                        adCount = 1;
                    }
                    sourceInfoListBean.setShowCount(adCount);

                    hasAdShow = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);

                    try{
                        XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                    }catch (Throwable e){
                    }
                }

                // onAdPresent runs on every play-start callback, not only the first.
                if (videoAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                    adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                    adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                    videoAdListener.onAdPresent(adCallbackModel);
                }

                initGDTConfig(entity);//设置优量汇监测数据
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayEnd: ");    //播放完成
                if(videoAdListener!=null){
                    videoAdListener.onVideoComplete();
                }
                if(!hasComplete){
                    hasComplete = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_video_complete","播放完成: ",firmName);
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayFailed: "+adError.getCode()+" "+adError.getDesc());
                XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn激励视频广告>广告播放失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                // A play failure can follow the success already reported on load, and it reaches
                // requestFailed on the same callback.
                if(requestCallback!=null){
                    adBrige.adError = xzAdError;
                    requestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdClosed: ");
                if (videoAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                    adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                    adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                    videoAdListener.onAdClose(adCallbackModel);
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn激励视频广告 onReward: ecpm = "+entity.getEcpm());
                // onRewardVerify runs on every reward callback, and the ad_video_reward report is
                // sent once per listener.
                if (videoAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                    adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                    adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                    videoAdListener.onRewardVerify(adCallbackModel);
                }

                if(!hasReward){
                    hasReward = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_video_reward","奖励完成: ",firmName);
                }
            }
        });
        atRewardVideoAd.load();
    }

    /**
     * Loads and shows a full-screen interstitial for a VideoAdListener. It shows on load and then
     * sends requestSuccess and onAdLoaded. Its click and show reports go under sdk_rewarded_video,
     * and the first show stores last_ecpm but does not change the daily counters.
     */
    private void loadATInterstitial(AdBrige adBrige, final IXzAdRequestCallback requestCallback) {

        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean sourceInfoListBean = adBrige.currentSourceInfoListBean;
        final VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;

        final ATInterstitial atInterstitial = new ATInterstitial(activity,sourceInfoListBean.getCodeId());
        atInterstitial.setAdListener(new ATInterstitialListener() {

            public boolean hasAdClick = false;
            public boolean hasAdShow = false;

            @Override
            public void onInterstitialAdLoaded() {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoaded: ");
                atInterstitial.show(activity);

                if(requestCallback!=null){
                    requestCallback.requestSuccess(adBrige);
                }

                if(videoAdListener!=null){
                    videoAdListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoadFail: ");
                XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                if(requestCallback!=null){
                    adBrige.adError = xzAdError;
                    requestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdClicked: ");
                if(!hasAdClick){
                    hasAdClick = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_click","广告点击: ",firmName);
                }
                if(videoAdListener!=null){
                    videoAdListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdShow: ");
                // Unlike the other interstitial show handlers, this one sets no show count on the
                // bean before reporting.
                if(!hasAdShow){
                    hasAdShow = true;
                    String firmName = "";
                    if(entity!=null){
                        sourceInfoListBean.getTarget().put("topOnSegmentId",entity.getSegmentId());
                        sourceInfoListBean.getTarget().put("groMoreCodeId",sourceInfoListBean.getCodeId());
                        sourceInfoListBean.getTarget().put("groMoreRid",entity.getNetworkPlacementId());
                        sourceInfoListBean.getTarget().put("groMoreEcpm",entity.getEcpm());
                        firmName = XzAppUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
                    }
                    XzAdReport.reportEvent(activity,"sdk_rewarded_video", sourceInfoListBean,0,"ad_show","广告展示: ",firmName);

                    try{
                        XzSharedPreUtils.setPreferenceFloat("last_ecpm",(float) entity.getEcpm());
                    }catch (Throwable e){
                    }
                }
                if (videoAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                    adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                    adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                    videoAdListener.onAdPresent(adCallbackModel);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                // Video end maps to onVideoComplete in this interstitial path.
                if(videoAdListener!=null){
                    videoAdListener.onVideoComplete();
                }

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdVideoError: "+adError.getCode()+" "+adError.getDesc());
                XzAdError xzAdError = new XzAdError(600000,"请求失败: [请求TopOn插屏广告>广告请求失败"+"codeId:"+sourceInfoListBean.getCodeId()+",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()+",fullmsg="+adError.getFullErrorInfo()+"]");
                // A video error is reported through requestFailed, the same way as a load failure.
                if(requestCallback!=null){
                    adBrige.adError = xzAdError;
                    requestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                if (videoAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel();
                    adCallbackModel.setAdPosId(entity.getNetworkPlacementId());
                    adCallbackModel.setmRequestId(String.valueOf(sourceInfoListBean.getTarget().get("requestId")));
                    adCallbackModel.setmEcpm(String.valueOf(entity.getEcpm()));
                    videoAdListener.onAdClose(adCallbackModel);
                }
            }
        });
        atInterstitial.load();
    }

    /**
     * Passes the ad's request id to GlobalSetting from the com.qq.e library when the ad's ext info
     * map has one. Objects.toString turns a non-string id such as the number 12345 into "12345",
     * and a missing key gives an empty id, so nothing is set. A null entity or map throws, and the
     * catch ignores it, so the caller's show handling always continues.
     */
    private void initGDTConfig(ATAdInfo entity){
        try{
            Map<String, Object> extInfoMap = entity.getExtInfoMap();
            // A missing key gives an empty id.
            String requestId = Objects.toString(extInfoMap.get("request_id"), "");
            Map<String, String> mediaExtData = new HashMap<>();
            if(!CommonUtils.isEmpty(requestId)){
                // The map carries the trace id, the user id from XzAdSdkManager and an app id
                // entry, and is handed to setMediaExtData only when the id is non-empty.
                mediaExtData.put("ylh_trace_id",requestId);
                mediaExtData.put("user_id",XzAdSdkManager.get().getUserId());
                mediaExtData.put("ylh_appid","YOUR_YLH_APP_ID");
                GlobalSetting.setMediaExtData(mediaExtData, false);
            }
        }catch (Throwable e){
        }
    }
}

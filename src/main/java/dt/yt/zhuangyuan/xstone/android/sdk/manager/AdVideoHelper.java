/*
 * Coordinates ad playback across the first reward, second reward and full-screen managers, and
 * keeps eCPM statistics. preloadAd starts a timed chain that warms each slot in turn. onGameStart
 * records the main activity, which getAdVideoService needs before it can ask the ad SDK which
 * candidate placement has the highest eCPM. onVideoPlay feeds each played eCPM into lifetime
 * totals and a per-day average stored in DataCenter, with the day taken from TimeService.
 * changeEcpmGroup raises an eCPM tier kept in the SDK's key-value store.
 */
package dt.yt.zhuangyuan.xstone.android.sdk.manager;

import app.lib.common.core.utils.AppInfoUtils;
import app.lib.common.core.utils.AppState;
import app.lib.common.core.utils.PrefsHelper;

import support.json.core.JsonHelper;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jukan.jhadsdk.common.utils.JHMMKVUtils;
import com.jukan.jhadsdk.core.JHADSdk;
import com.jukan.jhadsdk.temp_logs.JHMessageLogReportUtils;

import dt.taoni.android.answer.AppApplication;
import dt.yt.zhuangyuan.xstone.android.sdk.bean.AdData;
import dt.yt.zhuangyuan.xstone.android.sdk.utils.IDT;
import dt.yt.zhuangyuan.xstone.android.sdk.utils.UnityNative;
import dt.yt.zhuangyuan.xstone.android.xsbusi.ServiceManager;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSAdSdk;
import dt.yt.zhuangyuan.xstone.android.xsbusi.database.DataCenter;
import dt.yt.zhuangyuan.xstone.android.xsbusi.service.DeepService;
import dt.yt.zhuangyuan.xstone.android.xsbusi.service.InitConfigService;
import dt.yt.zhuangyuan.xstone.android.xsbusi.service.TimeService;
import dt.yt.zhuangyuan.xstone.android.xsbusi.utils.XSSDKDebug;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AdVideoHelper {


    public static final String REWARD_VIDEO = "reward_video";
    public static final String FULL_VIDEO = "full_video";
    public static final String FAKE_FULL = "fakefull";
    public static final String INTERSTITIAL = "interstitial";
    public static final String NATIVE_AD = "native";
    public static final String BANNER_AD = "banner";
    /**
     * 格式化
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
    private static final String KEY_ECPM_COUNT = "ECPM_COUNT";
    private static final String KEY_ECPM_AVG = "ECPM_AVG";
    private static final String KEY_ECPM_ARPU = "ECPM_ARPU";
    private static final String KEY_DAILY_ECPM_AVG = "ECPM_DAILY_AVG";
    private static final String KEY_DAILY_ECPM_COUNT = "ECPM_DAILY_COUNT";
    /**
     * yy-MM-dd stamp written through sdf; the daily count and average count as valid only while it
     * matches today.
     */
    private static final String KEY_DAILY_DATE = "ECPM_DAILY_DATE";

    private static AdVideoHelper adVideoHelper;

    /**
     * Held strongly for the preload chain only; message 3 sets it back to null.
     */
    private Activity activity;

    /**
     * Built with the looper of the thread that first calls getInstance. The messages run 10
     * seconds apart: preloadAd loads the first reward slot at t=0, message 1 loads full-screen at
     * 10s, message 2 the second reward slot at 20s, message 3 the interstitial at 30s. If activity
     * is null at message 1 or 2, the next message is not queued and the chain stops.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                //预加载视频
                case 1:
                    //预加载全屏视频
                    if (activity != null) {
                        ADFullManager.getInstance().loadRewardAd(activity, null, null);
                        handler.sendEmptyMessageDelayed(2, 10 * 1000);
                    }
                    break;
                case 2:
                    //预加载激励视频2
                    if (activity != null) {
                        ADRewardManager2.getInstance().loadRewardAd(activity, null, null);
                        handler.sendEmptyMessageDelayed(3, 10 * 1000);
                    }
                    break;
                case 3:
                    //预加载插屏视频
                    if (activity != null) {
                        ADInterstitialManager.getInstance().loadRewardAd(activity,null);
                    }
                    activity = null;
                    break;
            }
            return false;
        }
    });
    /**
     * Set by onGameStart; getAdVideoService returns null while it is unset or cleared, and
     * changeEcpmGroup and uploadECPMCheck also read it.
     */
    public static WeakReference<Activity> mainActivity;

    public static synchronized AdVideoHelper getInstance() {
        if (adVideoHelper == null) {
            adVideoHelper = new AdVideoHelper();
        }
        return adVideoHelper;
    }

    /**
     * checkDailyData runs first, so values stored on another day read as the default 0.
     */
    public float getDailyECPMAVG() {
        checkDailyData();
        return DataCenter.getFloat(KEY_DAILY_ECPM_AVG, 0);
    }

    public int getDailyECPMCount() {
        checkDailyData();
        return DataCenter.getInt(KEY_DAILY_ECPM_COUNT, 0);
    }


    /**
     * Also removes the date, so the next checkDailyData finds no stamp and removes the
     * already-absent keys again, which changes nothing.
     */
    public void clearDailyVideo() {
        DataCenter.remove(KEY_DAILY_DATE);
        DataCenter.remove(KEY_DAILY_ECPM_COUNT);
        DataCenter.remove(KEY_DAILY_ECPM_AVG);
    }

    public void onSplashReady(Activity activity) {
    }

    public void onGameStart(Activity activity) {
        mainActivity = new WeakReference<>(activity);
        XSAdSdk.onGameStart();
    }

    /**
     * Loads the first reward slot now and queues message 1 to continue the chain.
     */
    public void preloadAd(Activity activity) {
        this.activity = activity;
        //预加载激励视频
        ADRewardManager.getInstance().loadRewardAd(activity, null, null);
        handler.sendEmptyMessageDelayed(1, 10 * 1000);
    }

    /**
     * Returns the manager that should play this request. It returns null when no main activity is
     * alive or when any exception is thrown, for example for a null adData; an exception is logged
     * with the request as JSON.
     */
    public IAdVideoService getAdVideoService(AdData adData) {
        if (mainActivity == null || mainActivity.get() == null) {
            return null;
        }
        try {
            // With SP_IS_AD_ATTRIBUTION true, its default, the candidates are the first reward,
            // second reward and full-screen IDs; when it is false only the first reward ID
            // competes.
            boolean flag = PrefsHelper.getInstance().getBoolean("SP_IS_AD_ATTRIBUTION", true);
            if (REWARD_VIDEO.equals(adData.getType())) {
                // With bidding off, reward requests go straight to the first reward manager
                // without asking the SDK.
                if (!ServiceManager.getService(InitConfigService.class).isBiddingOpen()){
                    return ADRewardManager.getInstance();
                }
                List<String> adList = new ArrayList<>();
                adList.add(AdID.getAdID(REWARD_VIDEO));
                if (flag) {
                    adList.add(AdID.getAdID("reward_video2"));
                    adList.add(AdID.getAdID(FULL_VIDEO));
                }
                String maxId = JHADSdk.getMaxECPMVideo(mainActivity.get(), adList, false);
                // The full-screen ID maps to ADFullManager and the first reward ID to
                // ADRewardManager; any other result, including the second reward ID or null, maps
                // to ADRewardManager2.
                if (AdID.getAdID(AdVideoHelper.FULL_VIDEO).equals(maxId)) {
                    //全屏
                    return ADFullManager.getInstance();
                } else if (AdID.getAdID(AdVideoHelper.REWARD_VIDEO).equals(maxId)) {
                    //激励1
                    return ADRewardManager.getInstance();
                } else {
                    //激励2
                    return ADRewardManager2.getInstance();
                }


            } else {
                List<String> adList = new ArrayList<>();
                adList.add(AdID.getAdID(REWARD_VIDEO));
                if (flag) {
                    adList.add(AdID.getAdID("reward_video2"));
                    adList.add(AdID.getAdID(FULL_VIDEO));
                }
                // Same candidates as the reward branch, but with no bidding check and the last
                // getMaxECPMVideo argument set to true.
                String maxId = JHADSdk.getMaxECPMVideo(mainActivity.get(), adList, true);
                if (AdID.getAdID(AdVideoHelper.FULL_VIDEO).equals(maxId)) {
                    //全屏
                    return ADFullManager.getInstance();
                } else if (AdID.getAdID(AdVideoHelper.REWARD_VIDEO).equals(maxId)) {
                    //激励1
                    return ADRewardManager.getInstance();
                } else {
                    //激励2
                    return ADRewardManager2.getInstance();
                }
            }
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_GETADSERVICE:" + JsonHelper.toJson(adData));
        }

        return null;
    }

    /**
     * Casts to float and updates both the lifetime and the daily figures; a value of 0 or less
     * leaves both unchanged.
     */
    public synchronized void onVideoPlay(double ecpm) {


        float cpm = (float) ecpm;
        addNewECPM(cpm);
        addDailyECPM(cpm);




    }

    /**
     * Parses a manager's checkAdStatus string. Empty or unparsable text gives 0, and "0.0D" gives
     * 0.0 because Double.valueOf accepts a trailing type suffix.
     */
    private double getEcpm(IAdVideoService iAdVideoService) {
        double ecpm = 0;
        try {
            String ecpmstr = iAdVideoService.checkAdStatus();
            if (!TextUtils.isEmpty(ecpmstr)) {
                ecpm = Double.valueOf(ecpmstr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ecpm;
    }

    /**
     * Keeps a lifetime count, a running mean and a running sum stored as ARPU. Example: count 2,
     * avg 100 and value 160 give count 3, avg (100*2+160)/3 = 120, and a sum raised by 160;
     * DeepService then gets the new count with the mean and with the sum.
     */
    private void addNewECPM(float value) {
        int count = DataCenter.getInt(KEY_ECPM_COUNT, 0);
        float avg = DataCenter.getFloat(KEY_ECPM_AVG, 0);
        float arpu = DataCenter.getFloat(KEY_ECPM_ARPU, 0);
        if (value > 0) {
            count++;
            avg = (avg * (count - 1) + value) / count;
            arpu += value;
            DataCenter.putInt(KEY_ECPM_COUNT, count);
            DataCenter.putFloat(KEY_ECPM_AVG, avg);
            DataCenter.putFloat(KEY_ECPM_ARPU, arpu);
            ServiceManager.getService(DeepService.class).onKeyCPM(count, avg);
            ServiceManager.getService(DeepService.class).onKeyARPU(count, arpu);
        }
    }

    /**
     * 根据ecpm切换广告分组
     */
    public static void changeEcpmGroup(double ecpm) {
        try {
            // Current tier from the key-value store, or -1 when none has been set.
            int groupMode = JHMMKVUtils.getKVInteger("ecpmType", -1);
            int type = -1;


            // Each later threshold overwrites type, so the highest tier the eCPM reaches above the
            // stored one wins, and tiers only rise. Example: stored 3 with eCPM 450 passes over 2
            // and 3 and ends at 4; stored -1 with eCPM 100 matches nothing and changes nothing.
            if (ecpm >= 150 && groupMode < 2) {
                type = 2;
            }
            if (ecpm >= 300 && groupMode < 3) {
                type = 3;
            }
            if (ecpm >= 400 && groupMode < 4) {
                type = 4;
            }
            if (ecpm >= 500 && groupMode < 5) {
                type = 5;
            }
            if (ecpm >= 800 && groupMode < 6) {
                type = 6;
            }
            // Saves the tier first, then pushes it and the ad channel into the SDK's custom map,
            // then logs. A Throwable at any step, such as a missing mainActivity at the log call,
            // is swallowed after the earlier steps have run.
            if (type != -1) {
                JHMMKVUtils.setKVValue("ecpmType", type);
                String adChannel = PrefsHelper.getInstance().getString("SP_AD_CHANNEL");

                Map<String, String> map = new HashMap<>();
                map.put("ecpmgr", type + "");
                map.put("adchannel", adChannel);
                JHADSdk.initTopOnCustomMap(map, null);
                JHMessageLogReportUtils.getInstance(mainActivity.get())
                        .messageLogReport("adsdk",
                                "adsdkgroup",
                                "adsdkgroup_change",
                                "SDK分组切换",
                                "ecpmgr=" + type + ",adChannel=" + adChannel,
                                -1L);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Same running mean as addNewECPM, but per day. The date is written only for a positive value,
     * so a day with none keeps the old stamp, and each later check clears the keys again.
     */
    private void addDailyECPM(float value) {
        checkDailyData();
        int count = DataCenter.getInt(KEY_DAILY_ECPM_COUNT, 0);
        float todayAvgECPM = DataCenter.getFloat(KEY_DAILY_ECPM_AVG, 0);
        if (value > 0) {
            count++;
            float avg = (todayAvgECPM * (count - 1) + value) / count;
            DataCenter.putInt(KEY_DAILY_ECPM_COUNT, count);
            DataCenter.putFloat(KEY_DAILY_ECPM_AVG, avg);
            DataCenter.putString(KEY_DAILY_DATE, sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime())));
        }
    }

    /**
     * Compares today's yy-MM-dd from TimeService with the stored stamp; any mismatch, including no
     * stamp, drops the count and average but keeps the stamp.
     */
    private synchronized void checkDailyData() {
        String todayDateStr = sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime()));
        String cachedDateStr = DataCenter.getString(KEY_DAILY_DATE, null);
        if (!todayDateStr.equals(cachedDateStr)) {
            DataCenter.remove(KEY_DAILY_ECPM_COUNT);
            DataCenter.remove(KEY_DAILY_ECPM_AVG);
        }
    }


    /**
     * Posts one eCPM event as JSON, with app, device and user identifiers, asynchronously through
     * OkHttp. Nothing is sent when the tdid is empty, and the response and failure callbacks do
     * nothing.
     */
    private void uploadECPMCheck(String ecpm) {
        String osRelease = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String os_info = Build.BRAND + model + osRelease;
        String tdidVal = UnityNative.getTdid();
        if (TextUtils.isEmpty(tdidVal)) {
            return;
        }

        JsonObject data = new JsonObject();
        //日志类型
        data.addProperty("logtype", "out_app");
        //请求时间,时间戳，毫秒
        data.addProperty("requestTime", System.currentTimeMillis());
        //事件
        data.addProperty("event", "ecpm_check");
        //广告收益
        data.addProperty("ecpm", ecpm);
        //应用版本
        data.addProperty("vn", AppInfoUtils.getVersionName(mainActivity.get()));
        //用户 tdid
        data.addProperty("userId", tdidVal);

        //设备唯一标识
        data.addProperty("oaid", IDT.getDeviceID(mainActivity.get()));
        //应用版本code
        data.addProperty("vc", AppInfoUtils.getVersionCode());

        //注册时间
        data.addProperty("registerTime", AppState.getRegisterTime());

        //获取渠道
        data.addProperty("channel", AppInfoUtils.getChannel(AppApplication.getContext()));

        //包名
        data.addProperty("pkg", AppApplication.getContext().getPackageName());
        //操作系统和品牌

        data.addProperty("osRom", os_info);
        data.addProperty("sysname", "zhuangyuan");

        String url = "https://api.example/event/log";
        OkHttpClient client = new OkHttpClient();
        MediaType type;
        RequestBody body;
        type = MediaType.parse("application/json; charset=utf-8");
        body = RequestBody.create(type, data.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }


        });
    }


}

/*
 * Maps a logical ad type to the placement ID for the current channel. getAdID looks for a
 * per-channel override, in hashMapFull for full videos and in hashMapReward for every other known
 * type, and falls back to a built-in ID when there is none; unknown types give an empty string.
 */
package dt.yt.zhuangyuan.xstone.android.sdk.manager;

import app.lib.common.core.utils.PrefsHelper;

import dt.yt.zhuangyuan.xstone.android.sdk.utils.ChannelTools;

import java.util.HashMap;

public class AdID {

    public static final String SPLASH_ADVERTISING = "splash";

    public static final String REWARD_ADVERTISING = "reward_rewardvideo1";
    public static final String FULL_ADVERTISING = "reward_video";
    public static final String REWARD2_ADVERTISING = "reward_rewardvideo2";
    public static final String INTERSTITIAL_ADVERTISING = "reward_interstitial";
    public static final String NATIVE_ADVERTISING ="reward_native";
    public static final String REWARD_ADVERTISING_SKIP = "reward_rewardvideo_skip";
    public static HashMap<String, String> hashMapFull = new HashMap<>();
    public static HashMap<String, String> hashMapReward = new HashMap<>();


    public static void init() {
    }

    public static String getAdID(String type) {
        String channel = ChannelTools.getChannel();
        if (type.equals(AdVideoHelper.FULL_VIDEO)) {
            return hashMapFull.get(channel) != null ? hashMapFull.get(channel) : FULL_ADVERTISING;
        } else if (type.equals(AdVideoHelper.REWARD_VIDEO)) {
            // For reward_video the fallback depends on the SP_IS_AD_ATTRIBUTION pref, true when
            // unset: true gives reward_rewardvideo1, false gives the skip variant.
            boolean flag = PrefsHelper.getInstance().getBoolean("SP_IS_AD_ATTRIBUTION", true);
            if (flag) {
                return hashMapReward.get(channel) == null ? REWARD_ADVERTISING : hashMapReward.get(channel);
            } else {
                return hashMapReward.get(channel) == null ? REWARD_ADVERTISING_SKIP : hashMapReward.get(channel);
            }

        } else if (type.equals("reward_video2")) {
            // Because one map serves all these types, a channel entry in hashMapReward returns
            // that same ID for reward_video, reward_video2, interstitial, native and banner.
            return hashMapReward.get(channel) == null ? REWARD2_ADVERTISING : hashMapReward.get(channel);
        } else if (type.equals(AdVideoHelper.INTERSTITIAL)) {
            return hashMapReward.get(channel) == null ? INTERSTITIAL_ADVERTISING : hashMapReward.get(channel);
        }else if(type.equals(AdVideoHelper.NATIVE_AD)){
            return hashMapReward.get(channel) != null ? hashMapReward.get(channel) : NATIVE_ADVERTISING;
        }else if(type.equals(AdVideoHelper.BANNER_AD)){
            // Banner shares the native fallback ID.
            return hashMapReward.get(channel) != null ? hashMapReward.get(channel) : NATIVE_ADVERTISING;
        } else {
            return "";
        }
    }

}

/*
 * Static getters for app version, package name, OS release, SDK level and Android ID, each
 * returning "" whenever SdkController.isActionAllowed reports true for its key. Results are cached
 * in static fields after the first read, so later calls skip PackageManager and Settings. For most
 * fields the starting value marks the cache as unread, so a failed read is retried; androidId
 * instead caches "" on failure and is not read again.
 */
package app.tasks;

import sdk.core.control.SdkController;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    private static int appVersionCode = 0;
    private static String appVersionName = "";
    private static String cachedPackageName = "";
    private static String osRelease = "";
    private static String osSdkVersion = "";
    private static String androidId;

    public static String getAppVersionCode(Context appContext) {
        if (SdkController.getInstance().isActionAllowed("app_vc")) {
            return "";
        }
        // A version code of 0 looks the same as unread, so it is fetched again each call; a
        // failure returns "" and leaves 0 so the next call retries.
        if (appVersionCode == 0) {
            try {
                appVersionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
                return appVersionCode + "";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        } else {
            return appVersionCode + "";
        }
    }

    public static String getAppVersionName(Context appContext) {
        if (SdkController.getInstance().isActionAllowed("app_vn")) {
            return "";
        }
        try {
            // A null versionName is stored and returned as null; isEmpty treats null as empty, so
            // the next call reads it again.
            if (TextUtils.isEmpty(appVersionName)) {
                appVersionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            }
            return appVersionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String getPackageName(Context context) {
        if (SdkController.getInstance().isActionAllowed("package_name")) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(cachedPackageName)) {
                cachedPackageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            }
            return cachedPackageName;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String getOsRelease() {
        if (SdkController.getInstance().isActionAllowed("os_vn")) {
            return "";
        }
        if (TextUtils.isEmpty(osRelease)) {
            osRelease = Build.VERSION.RELEASE;
        }
        return osRelease;
    }

    public static String getOsSdkVersion() {
        if (SdkController.getInstance().isActionAllowed("os_vc")) {
            return "";
        }
        if (TextUtils.isEmpty(osSdkVersion)) {
            osSdkVersion = String.valueOf(getSdkInt());
        }
        return osSdkVersion;
    }

    private static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        if (SdkController.getInstance().isActionAllowed("android_id")) {
            return "";
        }
        try {
            // Null means unread; a missing ID or any exception stores "", so afterwards this
            // returns "" without querying Settings.
            if (null == androidId) {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (null == androidId) {
                    androidId = "";
                }
            }
        } catch (Exception e) {
            androidId = "";
        }
        return androidId;
    }
}

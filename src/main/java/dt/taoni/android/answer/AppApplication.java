/*
 * Records itself as the static instance at start-up, then writes the agreement and privacy
 * addresses from AppConfig into the preferences on every launch.
 */
package dt.taoni.android.answer;

import android.app.Application;
import android.content.Context;

import app.lib.core.common.util.PrefsHelper;
import app.quiz.common.core.AppConfig;

/**
 * The app's Application. Keeps the instance for the helpers that need a context outside a screen.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Throws a NullPointerException if called before onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the PrefsHelper calls, because PrefsHelper reads its context through
        // getContext, which dereferences instance.
        instance = this;

        /** 用户协议、隐私政策的地址，ActivityManager 从这两个键读取 **/
        PrefsHelper.getInstance().putString("SP_USER_AGREEMENT_URL", AppConfig.USER_AGREEMENT_SH_URL);
        PrefsHelper.getInstance().putString("SP_PRIVACY_URL", AppConfig.PRIVACY_POLICY_SH_URL);
    }
}

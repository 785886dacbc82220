/*
 * Fetches a remote configuration, stores the raw reply in the "dorvalor" preferences under "P_SY"
 * with its fetch time under "P_UD_TE", and keeps the parsed ServerConfig in a static cache.
 * refreshConfig hands a callback to executeRequest, which starts a TaskRunner. The callback
 * toggles the in-flight flag, persists and parses the reply, then passes the result to
 * EventScheduler, SdkController and the listener. getConfig fills the cache lazily from
 * preferences, and isConfigExpired weighs the stored fetch time against the config's timeout.
 */
package app.config;

import sdk.core.control.SdkController;
import app.events.EventScheduler;
import app.tasks.CeReporter;
import app.tasks.HttpEndpointFinder;
import app.tasks.PrefsUtil;
import tracker.core.ConfigListener;
import tracker.core.ResultCallback;
import tracker.core.TaskRunner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ConfigManager {
    public static final String TAG = "OooO0O0";
    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile ConfigManager instance = null;
    private static ServerConfig cachedConfig;
    /**
     * Set true by the callback's onStart and false by onFail or onResult; while true,
     * executeRequest returns without starting a new request.
     */
    private boolean requestInFlight;
    private Context appContext;

    public static Context getAppContext(ConfigManager configManager) {
        return configManager.appContext;
    }

    private ConfigManager(Context context) {
        this.appContext = context;
        this.requestInFlight = false;
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored once the singleton
     * exists.
     */
    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * When it returns early the callback is never invoked, so the in-flight flag and the listener
     * stay untouched.
     */
    private void executeRequest(ResultCallback resultCallback) {
        if (requestInFlight) {
            return;
        }
        if (TextUtils.isEmpty(CeReporter.appKey)) {
            return;
        }
        new TaskRunner().execute(0, resultCallback);
    }

    public static boolean setRequestInFlight(ConfigManager configManager, boolean inFlight) {
        configManager.requestInFlight = inFlight;
        return inFlight;
    }

    /**
     * Yields null when nothing is stored, when the context is null (getString then returns null),
     * or when parsing the decoded text fails.
     */
    public static ServerConfig loadCachedConfig(Context context) {
        String encodedConfig = PrefsUtil.getString(context, "dorvalor", "P_SY", "");
        if (!TextUtils.isEmpty(encodedConfig)) {
            return ServerConfig.parse(CeReporter.decode(encodedConfig));
        }
        return null;
    }

    public final void refreshConfig(ConfigListener configListener) {
        executeRequest(new ResultCallback() {
            @Override
            public final void onStart() {
                setRequestInFlight(ConfigManager.this, true);
            }

            @Override
            public final void onFail() {
                setRequestInFlight(ConfigManager.this, false);
            }

            @Override
            public final void onResult(int i, Object obj) {
                setRequestInFlight(ConfigManager.this, false);
                if (obj != null) {
                    String reply = obj.toString();
                    // The raw reply and timestamp are saved before parsing, so an unparsable reply
                    // still overwrites the stored one and restarts the expiry clock while the old
                    // cached config stays in memory.
                    PrefsUtil.putString(getAppContext(ConfigManager.this), "dorvalor", "P_SY", reply);
                    Context context = getAppContext(ConfigManager.this);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (context != null) {
                        try {
                            SharedPreferences.Editor edit = context.getSharedPreferences("dorvalor", Context.MODE_PRIVATE).edit();
                            edit.putLong("P_UD_TE", currentTimeMillis);
                            edit.apply();
                        } catch (Error | Exception e) {
                        }
                    }
                    ServerConfig parsedConfig = ServerConfig.parse(CeReporter.decode(reply));
                    // On a null parse nothing downstream is notified and the listener is not
                    // called.
                    if (parsedConfig != null) {
                        cachedConfig = parsedConfig;
                        String endpointKey = HttpEndpointFinder.findHttpEndpointKey(parsedConfig);
                        EventScheduler.getInstance().sendSettingQuery(endpointKey, parsedConfig.getSessionId());
                        SdkController.getInstance().start(parsedConfig);
                        if (configListener != null) {
                            configListener.onConfigLoaded(parsedConfig);
                        }
                    }
                }
            }
        });
    }

    /**
     * Expired when no config is available or the timeout has passed; e.g. fetched at T with
     * timeout 3600000 ms, it turns true once now reaches T + 3600000, and with no stored time the
     * base is 0.
     */
    public final boolean isConfigExpired() {
        long lastFetchTime = PrefsUtil.getLong(this.appContext, "dorvalor", "P_UD_TE", 0L);
        ServerConfig config = getConfig();
        return config == null || lastFetchTime + config.getCacheTimeout() <= System.currentTimeMillis();
    }

    /**
     * Synchronized on the instance; while the cache stays null, each call retries the load and
     * calls SdkController.start again, possibly with null.
     */
    public final synchronized ServerConfig getConfig() {
        if (cachedConfig == null) {
            try {
                if (this.appContext == null) {
                    this.appContext = SdkController.getInstance().getAppContext();
                }
                cachedConfig = loadCachedConfig(this.appContext);
            } catch (Exception e) {
            }
            SdkController.getInstance().start(cachedConfig);
        }
        return cachedConfig;
    }
}

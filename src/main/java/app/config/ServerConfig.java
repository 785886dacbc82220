/*
 * Turns the decoded configuration JSON into a ServerConfig, reading each top-level key named by
 * ConfigKeys and filling defaults where a key is missing. Setters are private, so parse is the
 * only way fields get values and outside code only reads them. Nested values under "tf", "nl" and
 * "pil" are re-parsed into RemoteSwitch entries, eight extra parameters with a notification list,
 * and AppRecord pairs. Any JSONException outside the "tf" block makes parse return null as a
 * whole.
 */
package app.config;

import tracker.core.model.AppRecord;
import tracker.core.model.RemoteSwitch;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfig {
    public static final String TAG = "OooO00o";
    /**
     * Milliseconds; ConfigManager adds it to the stored fetch time to decide expiry.
     */
    private long cacheTimeout;
    private String sessionId;
    private String plstAddress;
    private String pltkAddress;
    private String cnPlstAddress;
    private String cnPltkAddress;
    private int trafficSwitch;
    /**
     * Null unless "pil" is present; one AppRecord per key of that object.
     */
    private Set<AppRecord> pilItems;
    /**
     * Null unless "nl" holds a non-empty "notifications" array; elements are the array items read
     * as strings.
     */
    private List notifications;
    private int attributionSwitch;
    private String extraParam1;
    private String extraParam2;
    private String extraParam3;
    private String extraParam4;
    private String extraParam5;
    private String extraParam6;
    private String extraParam7;
    private String extraParam8;
    /**
     * Null unless "tf" is present; keyed by the entry names of that object.
     */
    private ConcurrentHashMap<String, RemoteSwitch> pluginEndpoints;

    /**
     * Returns null for null or empty text and for malformed JSON; otherwise a config whose missing
     * keys take defaults or stay null.
     */
    public static ServerConfig parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ServerConfig config = new ServerConfig();
        try {
            JSONObject json = new JSONObject(str);
            // isNull is true both for an absent key and for an explicit JSON null, so either gives
            // the default.
            if (!json.isNull(ConfigKeys.getSessionIdKey())) {
                config.setSessionId(json.optString(ConfigKeys.getSessionIdKey()));
            } else {
                config.setSessionId("");
            }
            if (!json.isNull(ConfigKeys.getCacheTimeoutKey())) {
                // optInt yields 0 for a non-numeric value, so e.g. "scto":"abc" gives a timeout of
                // 0 and the config counts as expired at once; an absent key gives 3600000 ms, one
                // hour.
                config.setCacheTimeout(json.optInt(ConfigKeys.getCacheTimeoutKey()));
            } else {
                config.setCacheTimeout(3600000L);
            }
            if (!json.isNull(ConfigKeys.getAttributionSwitchKey())) {
                config.setAttributionSwitch(json.optInt(ConfigKeys.getAttributionSwitchKey()));
            } else {
                config.setAttributionSwitch(0);
            }
            // The four address fields stay null when their keys are absent.
            if (!json.isNull(ConfigKeys.getPlstAddrKey())) {
                config.setPlstAddress(json.optString(ConfigKeys.getPlstAddrKey()));
            }
            if (!json.isNull(ConfigKeys.getPltkAddrKey())) {
                config.setPltkAddress(json.optString(ConfigKeys.getPltkAddrKey()));
            }
            if (!json.isNull(ConfigKeys.getCnPlstAddrKey())) {
                config.setCnPlstAddress(json.optString(ConfigKeys.getCnPlstAddrKey()));
            }
            if (!json.isNull(ConfigKeys.getCnPltkAddrKey())) {
                config.setCnPltkAddress(json.optString(ConfigKeys.getCnPltkAddrKey()));
            }
            // Each entry is parsed in its own try, so a bad entry is skipped and the others kept;
            // if the whole value fails to parse, an empty map is still stored.
            if (!json.isNull(ConfigKeys.getTrafficFlagKey())) {
                ConcurrentHashMap<String, RemoteSwitch> endpointMap = new ConcurrentHashMap<>();
                try {
                    // optString turns a nested object into its JSON text, which is parsed back
                    // here, so both an object and a string holding JSON are accepted.
                    JSONObject remoteMap = new JSONObject(json.optString(ConfigKeys.getTrafficFlagKey()));
                    Iterator<String> keyIterator = remoteMap.keys();
                    while (keyIterator.hasNext()) {
                        try {
                            String key = keyIterator.next();
                            RemoteSwitch remoteSwitch = new RemoteSwitch();
                            // A key whose value is not an object gives null here; the resulting
                            // NullPointerException is caught and that key is dropped.
                            JSONObject entry = remoteMap.optJSONObject(key);
                            remoteSwitch.pml = entry.optString("pml");
                            remoteSwitch.url = entry.optString("uu");
                            remoteSwitch.dmin = entry.optInt("dmin");
                            remoteSwitch.dmax = entry.optInt("dmax");
                            // ps is set only for a non-empty "p_s"; a value that is not JSON array
                            // text throws and drops the whole entry.
                            if (entry.has("p_s") && !TextUtils.isEmpty(entry.optString("p_s"))) {
                                remoteSwitch.ps = new JSONArray(entry.optString("p_s"));
                            }
                            endpointMap.put(key, remoteSwitch);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e2) {
                }
                config.setPluginEndpoints(endpointMap);
            }
            // Unlike "tf", this block has no inner try: malformed "nl" text or a malformed
            // "notifications" array makes the entire parse return null.
            if (!json.isNull(ConfigKeys.getNotificationLinkKey())) {
                JSONObject extraParams = new JSONObject(json.optString(ConfigKeys.getNotificationLinkKey()));
                // Missing p1 to p8 keys come back from optString as empty strings, not null.
                config.setExtraParam1(extraParams.optString("p1"));
                config.setExtraParam2(extraParams.optString("p2"));
                config.setExtraParam3(extraParams.optString("p3"));
                config.setExtraParam4(extraParams.optString("p4"));
                config.setExtraParam5(extraParams.optString("p5"));
                config.setExtraParam6(extraParams.optString("p6"));
                config.setExtraParam7(extraParams.optString("p7"));
                config.setExtraParam8(extraParams.optString("p8"));
                if (!extraParams.isNull("notifications")) {
                    JSONArray notificationArray = new JSONArray(extraParams.optString("notifications"));
                    int len = notificationArray.length();
                    // An empty array leaves the notification list null rather than empty.
                    if (len > 0) {
                        List notificationList = new ArrayList(len);
                        for (int i = 0; i < len; i++) {
                            notificationList.add(notificationArray.optString(i));
                        }
                        config.setNotifications(notificationList);
                    }
                }
            }
            // Both "t_sw" and "att_sw" default to 0 when missing or null.
            if (!json.isNull(ConfigKeys.getTrafficSwitchKey())) {
                config.setTrafficSwitch(json.optInt(ConfigKeys.getTrafficSwitchKey()));
            } else {
                config.setTrafficSwitch(0);
            }
            if (!json.isNull(ConfigKeys.getPilKey())) {
                // Malformed "pil" text also fails the whole parse; each key becomes one AppRecord
                // with its value read as a string.
                JSONObject pilMap = new JSONObject(json.optString(ConfigKeys.getPilKey()));
                Iterator<String> keyIterator2 = pilMap.keys();
                Set<AppRecord> records = new HashSet<>();
                while (keyIterator2.hasNext()) {
                    AppRecord pilItem = new AppRecord();
                    pilItem.key = keyIterator2.next();
                    pilItem.value = pilMap.optString(pilItem.key);
                    records.add(pilItem);
                }
                config.setPilItems(records);
            }
            return config;
        } catch (JSONException ex) {
            return null;
        }
    }

    public final int getAttributionSwitch() {
        return this.attributionSwitch;
    }

    private void setAttributionSwitch(int attributionSwitch) {
        this.attributionSwitch = attributionSwitch;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final long getCacheTimeout() {
        return this.cacheTimeout;
    }

    /**
     * Takes a long, but parse supplies it from optInt, so timeouts are limited to the int range,
     * about 24.8 days in milliseconds.
     */
    private void setCacheTimeout(long cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }

    /**
     * Returns the list built by parse as is, or null; every element added is a string.
     */
    public final List<String> getNotifications() {
        return this.notifications;
    }

    private void setNotifications(List notifications) {
        this.notifications = notifications;
    }

    /**
     * Null when "tf" was absent; HttpEndpointFinder scans it for an entry with an http url.
     */
    public final ConcurrentHashMap<String, RemoteSwitch> getPluginEndpoints() {
        return this.pluginEndpoints;
    }

    private void setPluginEndpoints(ConcurrentHashMap<String, RemoteSwitch> pluginEndpoints) {
        this.pluginEndpoints = pluginEndpoints;
    }

    public final String getExtraParam1() {
        return this.extraParam1;
    }

    private void setExtraParam1(String extraParam1) {
        this.extraParam1 = extraParam1;
    }

    public final String getExtraParam2() {
        return this.extraParam2;
    }

    private void setExtraParam2(String extraParam2) {
        this.extraParam2 = extraParam2;
    }

    public final String getExtraParam3() {
        return this.extraParam3;
    }

    private void setExtraParam3(String extraParam3) {
        this.extraParam3 = extraParam3;
    }

    public final String getExtraParam4() {
        return this.extraParam4;
    }

    private void setExtraParam4(String extraParam4) {
        this.extraParam4 = extraParam4;
    }

    public final String getExtraParam5() {
        return this.extraParam5;
    }

    private void setExtraParam5(String extraParam5) {
        this.extraParam5 = extraParam5;
    }

    public final String getExtraParam6() {
        return this.extraParam6;
    }

    private void setExtraParam6(String extraParam6) {
        this.extraParam6 = extraParam6;
    }

    public final String getExtraParam7() {
        return this.extraParam7;
    }

    private void setExtraParam7(String extraParam7) {
        this.extraParam7 = extraParam7;
    }

    public final String getExtraParam8() {
        return this.extraParam8;
    }

    private void setExtraParam8(String extraParam8) {
        this.extraParam8 = extraParam8;
    }

    public final Set<AppRecord> getPilItems() {
        return this.pilItems;
    }

    private void setPilItems(Set<AppRecord> pilItems) {
        this.pilItems = pilItems;
    }

    public final int getTrafficSwitch() {
        return this.trafficSwitch;
    }

    private void setTrafficSwitch(int trafficSwitch) {
        this.trafficSwitch = trafficSwitch;
    }

    public final String getPlstAddress() {
        return this.plstAddress;
    }

    private void setPlstAddress(String plstAddress) {
        this.plstAddress = plstAddress;
    }

    public final String getPltkAddress() {
        return this.pltkAddress;
    }

    private void setPltkAddress(String pltkAddress) {
        this.pltkAddress = pltkAddress;
    }

    private void setCnPlstAddress(String cnPlstAddress) {
        this.cnPlstAddress = cnPlstAddress;
    }

    private String getCnPlstAddress() {
        return this.cnPlstAddress;
    }

    private void setCnPltkAddress(String cnPltkAddress) {
        this.cnPltkAddress = cnPltkAddress;
    }

    private String getCnPltkAddress() {
        return this.cnPltkAddress;
    }

    /**
     * Wire names of the top-level JSON keys.
     */
    public static final class ConfigKeys {
        private static String attributionSwitchKey = "att_sw";
        private static String cacheTimeoutKey = "scto";
        private static String cnPltkAddrKey = "cn_pltk_addr";
        private static String cnPlstAddrKey = "cn_plst_addr";
        private static String notificationLinkKey = "nl";
        private static String pilKey = "pil";
        private static String pltkAddrKey = "pltk_addr";
        private static String plstAddrKey = "plst_addr";
        private static String sessionIdKey = "si";
        private static String trafficFlagKey = "tf";
        private static String trafficSwitchKey = "t_sw";

        public static String getNotificationLinkKey() {
            return notificationLinkKey;
        }

        public static String getSessionIdKey() {
            return sessionIdKey;
        }

        public static String getCacheTimeoutKey() {
            return cacheTimeoutKey;
        }

        public static String getAttributionSwitchKey() {
            return attributionSwitchKey;
        }

        public static String getPlstAddrKey() {
            return plstAddrKey;
        }

        public static String getCnPlstAddrKey() {
            return cnPlstAddrKey;
        }

        public static String getPltkAddrKey() {
            return pltkAddrKey;
        }

        public static String getCnPltkAddrKey() {
            return cnPltkAddrKey;
        }

        public static String getTrafficFlagKey() {
            return trafficFlagKey;
        }

        public static String getTrafficSwitchKey() {
            return trafficSwitchKey;
        }

        public static String getPilKey() {
            return pilKey;
        }
    }
}

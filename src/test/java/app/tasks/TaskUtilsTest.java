/*
 * Covers three helpers using Robolectric's application context: Md5Util's hex digest, PrefsUtil's
 * typed reads from a named SharedPreferences file, and ProxyDetector's reading of the JVM proxy
 * system properties. The prefs test writes one value through PrefsUtil and others directly. It
 * then checks each getter's fallback for missing keys, values stored under another type and a null
 * context. The proxy test saves the global properties and restores them in finally, so later tests
 * see them unchanged.
 */
package app.tasks;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilsTest {

    @Test
    public void md5IsLowercaseHexAndEmptyOnFailure() {
        // The expected value is the standard MD5 digest of "abc" in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        // A null input yields an empty string instead of an exception.
        assertEquals("", Md5Util.md5(null));
    }

    @Test
    public void prefsReadBackWhatWasSavedAndFallBackOtherwise() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtil.putString(context, "prefs", "name", "v");
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("count", 7).putLong("time", 9L).commit();

        assertEquals("v", PrefsUtil.getString(context, "prefs", "name", "d"));
        // "count" holds an int, so reading it as a string falls back to the default instead of
        // throwing.
        assertEquals("d", PrefsUtil.getString(context, "prefs", "count", "d"));
        assertNull(PrefsUtil.getString(null, "prefs", "name", "d"));
        assertEquals(7, PrefsUtil.getInt(context, "prefs", "count"));
        // getInt takes no default: a missing key or a value of another type both give 2, while a
        // null context gives 0.
        assertEquals(2, PrefsUtil.getInt(context, "prefs", "missing"));
        assertEquals(2, PrefsUtil.getInt(context, "prefs", "name"));
        assertEquals(0, PrefsUtil.getInt(null, "prefs", "count"));
        assertEquals(Long.valueOf(9), PrefsUtil.getLong(context, "prefs", "time", 1L));
        assertEquals(Long.valueOf(1), PrefsUtil.getLong(context, "prefs", "missing", 1L));
        // With a null default, getLong returns null even though "time" is stored.
        assertNull(PrefsUtil.getLong(context, "prefs", "time", null));
    }

    @Test
    public void proxyCountsOnlyWithHostAndNumericPort() {
        Context context = RuntimeEnvironment.getApplication();
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        try {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            // No proxy is reported with neither property set; a host alone, or a host with a
            // non-numeric port, still counts as unset.
            assertFalse(ProxyDetector.isProxySet(context));
            System.setProperty("http.proxyHost", "10.0.0.1");
            assertFalse(ProxyDetector.isProxySet(context));
            System.setProperty("http.proxyPort", "x");
            assertFalse(ProxyDetector.isProxySet(context));
            System.setProperty("http.proxyPort", "8888");
            assertTrue(ProxyDetector.isProxySet(context));
        } finally {
            restore("http.proxyHost", host);
            restore("http.proxyPort", port);
        }
    }

    /**
     * Puts a property back as it was, clearing it when there was no earlier value, because
     * System.setProperty rejects a null value.
     */
    private static void restore(String key, String value) {
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }
}

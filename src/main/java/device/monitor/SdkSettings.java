/*
 * Holds global SDK flags and identifiers as mutable public statics, with collection and reporting
 * enabled by default.
 */
package device.monitor;

public class SdkSettings {
    public static boolean debugMode;
    /**
     * SDK version
     * */
    public static String SDK_VERSION = "1.7.0";
    /**
     * Platform name
     */
    public static String PLATFORM = "Android";

    public static boolean collectEnabled = true;

    public static boolean reportEnabled = true;

    public static boolean forceUpload;

}

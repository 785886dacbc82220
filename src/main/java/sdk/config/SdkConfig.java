/*
 * Compile-time build constants: debugging off, release build type, version code 1 and version name
 * 1.0.
 */
package sdk.config;

public final class SdkConfig {
    public static final boolean DEBUG = false;
    public static final String SDK_PACKAGE = "com.dorvalor.sdk";
    @Deprecated public static final String SDK_PACKAGE_LEGACY = "com.dorvalor.sdk";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0";
}

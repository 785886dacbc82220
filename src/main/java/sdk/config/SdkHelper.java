/*
 * The private constructor keeps this class from being instantiated.
 */
package sdk.config;

public final class SdkHelper {

    private SdkHelper() {
    }

}

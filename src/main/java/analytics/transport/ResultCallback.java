/*
 * Single-method callback that receives a map of results, such as the crash details.
 */
package analytics.transport;

import java.util.Map;

public interface ResultCallback {
    void onResult(Map result);
}

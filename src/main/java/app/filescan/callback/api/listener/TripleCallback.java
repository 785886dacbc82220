/*
 * Receives three loaded string values, or an error message.
 */
package app.filescan.callback.api.listener;

public interface TripleCallback {

    void onValuesLoaded(String value1, String value2, String value3);

    void onError(String msg);
}

/*
 * Receives a loaded list of strings, or an error message.
 */
package app.filescan.callback.api.listener;

import java.util.List;

public interface StringListCallback {

    void onStringsLoaded(List<String> strings);

    void onError(String msg);
}

/*
 * Receives a like flag with four text values, or an error message.
 */
package app.filescan.callback.api.listener;

public interface InfoCallback {

    void onInfoLoaded(Boolean isLike, String text1, String text2, String text3, String text4);

    void onError(String msg);
}

/*
 * Two-outcome request callback: either a status with the response, or the error with the response
 * content.
 */
package analytics.transport;

public interface ResponseCallback {
    void onSuccess(int statusCode, Object response);

    void onFailure(Throwable error, String content);
}

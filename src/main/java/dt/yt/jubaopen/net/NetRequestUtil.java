/*
 * Thin wrapper over the xUtils HTTP client: get and both post methods hand a request to x.http()
 * and forward its callbacks to a NetResponseListener, returning the Cancelable to the caller.
 * postEventLog builds an EventLogRequest, sends it as a JSON body to the event log path of a
 * decrypted base address, and ignores the outcome. A single shared instance comes from
 * getInstance; the class holds no other state.
 */
package dt.yt.jubaopen.net;

import lib.main.core.base.util.AndroidIdUtils;
import lib.support.common.security.CipherUtils;
import lib.support.common.security.SignUtils;

import android.app.Activity;

import com.google.gson.Gson;

import dt.yt.zhuangyuan.xstone.android.sdk.utils.IDT;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetRequestUtil {
    /**
     * volatile so that a thread seeing a non-null value also sees a fully constructed object under
     * the double-checked locking in getInstance.
     */
    private static volatile NetRequestUtil instance;

    public static NetRequestUtil getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building an object.
        if (instance == null) {
            synchronized (NetRequestUtil.class) {
                if (instance == null) {
                    instance = new NetRequestUtil();
                }
            }
        }
        return instance;
    }

    public interface NetResponseListener {
        void onFailed(Throwable ex, boolean isOnCallback);

        void onFinished();

        void onSuccess(String result);
    }

    /**
     * Unlike the post methods, this does not check listener for null, so a null listener throws
     * when a callback arrives; cancellation is not passed on to the listener at all.
     */
    public Callback.Cancelable get(RequestParams params, final NetResponseListener listener) {

        return x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                listener.onFailed(throwable, isOnCallback);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }

            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {

            }

        });
    }

    public Callback.Cancelable post(RequestParams params, final NetResponseListener listener) {

        return x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                if (listener != null) {
                    listener.onFailed(throwable, isOnCallback);
                }

            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {

            }

        });
    }


    /**
     * The body is the JSON of the whole request, base fields included, and the sppid header
     * carries SignUtils.sign over the same object, so body and signature come from one set of
     * values.
     */
    public void postEventLog(String page, String event, String key, String value){
        EventLogRequest eventLogRequest=new EventLogRequest();
        eventLogRequest.setPostion("");
        eventLogRequest.setLogtype("mobile");
        eventLogRequest.setPage(page);
        eventLogRequest.setEvent(event);
        eventLogRequest.setKey(key);
        eventLogRequest.setValue(value);
        eventLogRequest.setOaId(  IDT.getDeviceID());
        eventLogRequest.setAndroidId(AndroidIdUtils.getAndroidId());
        // The base address is stored encrypted and decrypted on every call before "/event/log" is
        // appended to it.
        String homeUrl = CipherUtils.decrypt("61184878f4f9675a9587f711b137687f9e38e54235902aab9ae93e94ede73d37",
                "YOUR_CIPHER_KEY");
          String bodyContent=new Gson().toJson(eventLogRequest);

        String url = homeUrl +"/event/log";

        RequestParams params = new RequestParams(url);
        params.addHeader("sppid", SignUtils.sign(eventLogRequest, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(bodyContent);

        // Every listener method is empty, so failures and responses of event logging are dropped
        // without notice.
        post(
                params,
                new NetResponseListener() {
                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                }
        );
    }

    /**
     * The activity parameter is never read; this differs from the other post only in its success
     * path.
     */
    public Callback.Cancelable post(Activity activity, RequestParams params, final NetResponseListener listener) {

        return x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                if (listener != null) {
                    listener.onFailed(throwable, isOnCallback);
                }

            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    try {

                        // The listener gets the raw result before any parsing, so a body that is
                        // not JSON still reaches it and the JSONException is only printed.
                        listener.onSuccess(result);

                        JSONObject jsonObject=new JSONObject(result);
                        int ec= jsonObject.optInt("ret_code");
                        if(ec!=1){
                            String msgDesc= jsonObject.optString("ret_action");
                            String msg= jsonObject.optString("msg_desc");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {

            }

        });
    }
}

package com.dorvalor.plugin.event;

import sdk.core.control.SdkController;
import sdk.core.internal.common.model.ResultItem;
import app.events.EventScheduler;
import app.tasks.CeReporter;
import app.tasks.PayloadBuilder;
import app.config.ServerConfig;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Merges a built payload into the base JSON taken from the intent and hands the result to
 * EventScheduler on a background thread.
 */
final class ResultCallback implements PayloadBuilder.PayloadCallback {

    private final EventReceiver eventReceiver;
    private final int eventType;
    private final String baseJson;
    private final ServerConfig config;
    private final String eventName;
    private final String extraJson;

    ResultCallback(
            EventReceiver eventReceiver,
            int eventType,
            String baseJson,
            ServerConfig config,
            String eventName,
            String extraJson
    ) {
        this.eventReceiver = eventReceiver;
        this.eventType = eventType;
        this.baseJson = baseJson;
        this.config = config;
        this.eventName = eventName;
        this.extraJson = extraJson;
    }

    @Override
    public final void onPayloadReady(final ResultItem resultItem) {
        // Event types 18, 19 and 20 continue even without a result and then send the base JSON
        // alone; every other type needs a result.
        if (resultItem == null && eventType != 18 && eventType != 19 && eventType != 20) {
            return;
        }

        SdkController.getInstance().runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // An absent or malformed base extra throws here, and the catch below drops the
                    // event.
                    JSONObject jsonObject = new JSONObject(baseJson);
                    JSONObject json;
                    if (resultItem != null &&
                            (json = resultItem.json) != null) {
                        for (Iterator<String> keys = json.keys();
                             keys.hasNext();
                        ) {
                            String key = keys.next();
                            // Every value is stored as its string form and overwrites a base key
                            // of the same name.
                            jsonObject.put(key, json.optString(key));
                        }
                        jsonObject.put("setting_id", config.getSessionId());
                    } else if (resultItem != null &&
                            resultItem.payload != null) {
                        jsonObject.put("type", 10001);
                        jsonObject.put("i_t", resultItem.payload.type);
                        if (!TextUtils.isEmpty(resultItem.payload.data)) {
                            // The payload text is turned into bytes with the platform default
                            // charset before encoding.
                            jsonObject.put(
                                    "i_al", CeReporter.encode(resultItem.payload.data.getBytes()));
                        }
                    } else if (eventType != 18 && eventType != 19 && eventType != 20) {
                        return;
                    }

                    EventScheduler.getInstance().send(eventName, new JSONObject(extraJson), jsonObject);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

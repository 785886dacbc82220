package com.dorvalor.plugin.event;

import app.tasks.PayloadBuilder;
import app.tasks.ProxyDetector;
import app.tasks.TimedReporter;
import app.config.ConfigManager;
import app.config.ServerConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Handles broadcasts only when a server config is loaded and the action is listed in that config's
 * notifications.
 */
public class EventReceiver extends BroadcastReceiver {
    public static final String SDK_NAME = "dorvalor";
    public static final String CLASS_NAME = EventReceiver.class.getSimpleName();

    private void sendEvent(Intent intent, ServerConfig serverConfig) {
        String extraJson = intent.getStringExtra(serverConfig.getExtraParam1());
        String baseJson = intent.getStringExtra(serverConfig.getExtraParam2());
        String eaa = intent.getStringExtra(serverConfig.getExtraParam3());
        String eventName = intent.getStringExtra(serverConfig.getExtraParam4());
        String ext = intent.getStringExtra(serverConfig.getExtraParam5());
        String bai = intent.getStringExtra(serverConfig.getExtraParam7());
        int eventType = intent.getIntExtra(serverConfig.getExtraParam8(), 0);

        ResultCallback resultCallback = new ResultCallback(
                this, eventType, baseJson, serverConfig, eventName, extraJson);
        PayloadBuilder.buildAndDeliver(serverConfig, eventName, bai, ext, resultCallback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ServerConfig serverConfig = ConfigManager.getInstance(context).getConfig();
        if (null == serverConfig) {
            return;
        }
        // Runs for every broadcast once a config exists, before the proxy and action filters
        // below.
        TimedReporter.getInstance().report(serverConfig);
        // With a proxy set, a traffic switch of 0 stops processing here; any other value lets it
        // continue.
        if (ProxyDetector.isProxySet(context) && serverConfig.getTrafficSwitch() == 0) {
            return;
        }

        //从单例类中获取到配置类，根据配置的通知进行相关广播事件的处理
        final List<String> notifications = serverConfig.getNotifications();
        // A null or empty notification list means no action is handled at all.
        if (null != notifications && notifications.size() > 0) {
            if (!notifications.contains(intent.getAction())) {
                return;
            }

            // Any failure while reading extras or building the payload is swallowed, so this block
            // never makes onReceive throw.
            try {
                String extraJson = intent.getStringExtra(serverConfig.getExtraParam1());
                String baseJson = intent.getStringExtra(serverConfig.getExtraParam2());
                String eaa = intent.getStringExtra(serverConfig.getExtraParam3());
                String eventName = intent.getStringExtra(serverConfig.getExtraParam4());
                String ext = intent.getStringExtra(serverConfig.getExtraParam5());
                String bai = intent.getStringExtra(serverConfig.getExtraParam7());
                // An absent event type extra reads as 0.
                int eventType = intent.getIntExtra(serverConfig.getExtraParam8(), 0);

                ResultCallback resultCallback = new ResultCallback(
                        this, eventType, baseJson, serverConfig, eventName, extraJson);
                PayloadBuilder.buildAndDeliver(serverConfig, eventName, bai, ext, resultCallback);
            } catch (Throwable ignored) {
            }
        }
    }

}

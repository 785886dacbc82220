package dt.yt.dabao.ball.app.ui.activity;

import app.lib.core.common.util.PrefsHelper;

import android.content.Context;
import android.content.Intent;

import dt.yt.dabao.ball.app.ui.activity.collect.CollectActivity;
import dt.yt.dabao.ball.app.ui.activity.feedback.FeedbackActivity;
import dt.yt.dabao.ball.app.ui.activity.h5.H5Activity;

public class ActivityManager {

    /**
     * Opens the screen with the given label. The checks are separate ifs that compare by equals,
     * so an unmatched or null label starts nothing.
     */
    public static void start(Context context, String label){

        /** 用户协议 **/
        if("用户协议".equals(label)){

            /** H5 **/
            Intent intent = new Intent(context, H5Activity.class);
            // The page address is read from preferences under this key and is sent to H5Activity
            // as the "url" extra.
            intent.putExtra("url", PrefsHelper.getInstance().getString("SP_USER_AGREEMENT_URL"));
            intent.putExtra("title", "用户协议");
            context.startActivity(intent);

        }

        /** 隐私政策 **/
        if("隐私政策".equals(label)){

            /** H5 **/
            Intent intent = new Intent(context, H5Activity.class);
            intent.putExtra("url", PrefsHelper.getInstance().getString("SP_PRIVACY_URL"));
            intent.putExtra("title", "隐私政策");
            context.startActivity(intent);

        }

        /** 问题反馈 **/
        if("问题反馈".equals(label)){

            context.startActivity(new Intent(context, FeedbackActivity.class));

        }

        /** 收藏 **/
        if("收藏".equals(label)){

            context.startActivity(new Intent(context, CollectActivity.class));

        }

    }

}

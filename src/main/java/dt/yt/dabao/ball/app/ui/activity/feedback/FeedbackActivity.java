/*
 * Collects feedback text and a contact entry and confirms the submission. A tap on submit checks,
 * in order, the network, the content and the contact, and stops with a toast at the first failure.
 * When all three pass it shows a modal loading dialog and waits 2500 ms on a new thread. Then,
 * back on the UI thread, it dismisses the dialog, shows a success toast and closes the screen. The
 * back views close it at once.
 */
package dt.yt.dabao.ball.app.ui.activity.feedback;

import app.lib.core.common.util.ToastUtil;

import ui.loading.LoadingDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dt.yt.dabao.ball.app.utils.NetworkUtils;
import dt.yt.zhuangyuan.R;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    /** 加载对话框 **/
    public LoadingDialog dialog;

    /** 返回 **/
    private LinearLayout linearLayoutBack;
    private ImageView imageViewBack;

    /** 提交 **/
    private TextView textViewSubmit;

    /** 内容 **/
    private EditText editTextContent;

    /** 联系方式 **/
    private EditText editTextContact;

    /**
     * 点击监听器
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            /** 提交 **/
            case R.id.textViewSubmit:

                /** 判断网络情况 **/
                if(!NetworkUtils.getInstance().isAvailable()) {
                    ToastUtil.show("网络未连接");
                    return;
                }

                /** 判断内容 **/
                if(editTextContent.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入内容");
                    return;
                }

                /** 判断联系方式 **/
                if(editTextContact.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入联系方式");
                    return;
                }

                /** 加载对话框开始展示UI **/
                dialog.show();

                /** 开启线程 **/
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        /** 休眠 **/
                        SystemClock.sleep(2500);

                        /** 运行在主线程中 **/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                ToastUtil.show("反馈成功");
                                finish();
                            }
                        });

                    }
                }).start();

                break;

            /** 返回 **/
            case R.id.linearLayoutBack:
            case R.id.imageViewBack:
                finish();
                break;

        }
    }

    /**
     * 创建
     **/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 布局文件 **/
        setContentView(R.layout.ball_activity_feedback_ts);

        /** 加载对话框 **/
        dialog = new LoadingDialog(this, "加载中...");
        // With neither the back key nor an outside touch able to close the dialog, the user cannot
        // dismiss it during the wait.
        dialog.setCancelableFlag(false);
        dialog.setDismissOnOutsideTouch(false);
        dialog.setTintColor(Color.parseColor("#ffffff"));
        dialog.setTextColor(Color.parseColor("#ffffff"));

        /** 返回 **/
        linearLayoutBack = findViewById(R.id.linearLayoutBack);
        imageViewBack = findViewById(R.id.imageViewBack);

        /** 提交 **/
        textViewSubmit = findViewById(R.id.textViewSubmit);

        /** 内容 **/
        editTextContent = findViewById(R.id.editTextContent);

        /** 联系方式 **/
        editTextContact = findViewById(R.id.editTextContact);

        /** 点击监听器 **/
        linearLayoutBack.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
        textViewSubmit.setOnClickListener(this);

    }

}

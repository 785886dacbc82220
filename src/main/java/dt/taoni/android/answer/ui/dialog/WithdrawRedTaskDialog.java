/*
 * Shows a withdrawal task card. It displays the user's avatar and name, the task amount, the
 * required count of correct answers, and a look that depends on the task status. The caller sets
 * the task and the cancel mode, and processLogic reads them to choose images and perhaps start a
 * countdown. One Runnable, reposted every second on a main-looper Handler, ticks that countdown
 * until under a second is left, then dismisses the dialog. The confirm button reports, continues
 * or finishes the task through the SDK and the event bus. Every dismiss clears the Handler and
 * posts a DialogEvent of type 2.
 */
package dt.taoni.android.answer.ui.dialog;

import app.ui.base.BaseDialog;
import app.lib.core.common.event.BusManager;
import app.lib.core.common.event.DialogEvent;
import app.lib.core.common.event.TaskEvent;
import app.lib.core.common.util.ClickUtil;
import app.lib.core.common.util.GameStateManager;
import app.lib.core.common.util.LogUtil;
import app.lib.core.common.util.PrefsHelper;
import app.lib.core.common.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSBusiSdk;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSSdk;
import dt.yt.zhuangyuan.xstone.android.xsbusi.bridge.android.RedTaskReportCallback;
import dt.yt.zhuangyuan.xstone.android.xsbusi.module.LocalRedTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRedTaskDialog extends BaseDialog {

    @BindView(R.id.withdraw_anim_bg)
    public ImageView mAnimBg;
    @BindView(R.id.withdraw_03_title)
    public ImageView mTitleIv;
    @BindView(R.id.withdraw_price_tv)
    public TextView mPriceTv;
    @BindView(R.id.withdraw_userimg)
    public ImageView mUserImg;
    @BindView(R.id.withdraw_username)
    public TextView mUserName;
    @BindView(R.id.withdraw_03_answer_num)
    public TextView mAnswerNumTv;
    @BindView(R.id.withdraw_03_complete_iv)
    public ImageView mCompleteIv;
    @BindView(R.id.withdraw_03_complete_tv)
    public TextView mCompleteTv;
    @BindView(R.id.withdraw_confirm_btn)
    public ImageView mConfirmIv;
    @BindView(R.id.withdraw_cancle_btn)
    public TextView mCancleTv;
    @BindView(R.id.withdraw_time_layout)
    public LinearLayout mTimeLayout;
    @BindView(R.id.withdraw_time_tv)
    public TextView mTimeTv;

    /**
     * Loaded once in initView with a linear interpolator so the rotation runs at constant speed;
     * processLogic attaches it to the background image.
     */
    private Animation rotateAnim;
    private PrefsHelper prefs;
    private LocalRedTask redTask;
    private SimpleDateFormat timeFormat;
    /**
     * Remaining time in milliseconds: set from expiredTime minus the current time, then reduced by
     * 1000 on each tick.
     */
    private long countDownTime;
    /**
     * Main-looper handler that runs the countdown ticks and the report callback's UI work; dismiss
     * drops every message still pending on it.
     */
    private Handler handler;
    /**
     * A value of 1 shows the cancel text; any other value, including the default 0, hides it.
     */
    private int cancelMode = 0;
    private OnCancelClickListener cancelListener;

    public WithdrawRedTaskDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_03_ts;
    }

    @Override
    public void initListener() {
        super.initListener();
        mConfirmIv.setOnClickListener(this::onConfirmClick);
        mCancleTv.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        prefs = PrefsHelper.getInstance();
        // Formatting a millisecond count as a Date in GMT yields an hours:minutes:seconds
        // duration, e.g. 3,723,000 ms becomes 01:02:03; a local zone would add its offset.
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        super.initView();
        rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_ts);
        rotateAnim.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void processLogic() {
        super.processLogic();
        mAnimBg.setAnimation(rotateAnim);
        refreshUserInfo();
        if (cancelMode == 1) {
            mCancleTv.setVisibility(View.VISIBLE);
        } else {
            mCancleTv.setVisibility(View.GONE);
        }
        if (redTask != null) {
            LogUtil.d("ReadTask", "onRedTaskShow:" + redTask.id + "\tstatus=" + redTask.status);
            XSBusiSdk.onRedTaskShow(redTask.id);
            // The runnable is one cached instance, so this removes ticks left from an earlier
            // processLogic run before a new countdown may be posted, keeping a single tick per
            // second.
            handler.removeCallbacks(getCountDownRunnable());
            // Status 2 gets the completed images and colour; every other status gets the
            // not-completed images and grey text.
            if (redTask.status != 2) {
                mTitleIv.setImageResource(R.mipmap.withdraw_img_03_title1_ts);
                mCompleteIv.setImageResource(R.mipmap.withdraw_img_03_uncomplete_ts);
                mCompleteTv.setTextColor(getContext().getResources().getColor(R.color.color_FFC0C0C0));
                mConfirmIv.setImageResource(R.mipmap.withdraw_img_03start_btn_ts);
                // Status 0 shows no timer; any other non-2 status shows it only while the task's
                // expiry is still in the future.
                if (redTask.status == 0) {
                    mTimeLayout.setVisibility(View.GONE);
                } else {
                    if (redTask.expiredTime > GameStateManager.getCurrentTime()) {
                        mTimeLayout.setVisibility(View.VISIBLE);
                        // For example, an expiry 125,000 ms ahead makes the first tick display
                        // 00:02:05.
                        countDownTime = redTask.expiredTime - GameStateManager.getCurrentTime();
                        LogUtil.d("ReadTask", "onRedTaskShow mCountDownTime=" + countDownTime);
                        handler.post(getCountDownRunnable());
                    } else {
                        mTimeLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                mTitleIv.setImageResource(R.mipmap.withdraw_img_03_title2_ts);
                mCompleteIv.setImageResource(R.mipmap.withdraw_img_03_complete_ts);
                mCompleteTv.setTextColor(getContext().getResources().getColor(R.color.color_FFFE6B4B));
                mConfirmIv.setImageResource(R.mipmap.withdraw_img_03end_btn_ts);
                mTimeLayout.setVisibility(View.GONE);
            }
            // A null amount leaves the price blank, while the completion text falls back to a
            // fixed 0.3.
            mPriceTv.setText(redTask.amount == null ? "" : redTask.amount);
            mCompleteTv.setText(redTask.amount == null ? "0.3元微信打款到账" : redTask.amount + "元微信打款到账");
            mAnswerNumTv.setText("答对" + redTask.taskCount + "题发起打款");
        }
    }

    /**
     * For a logged-in user with no cached avatar, parses the SDK's user-info JSON, caches the
     * nickname and avatar URL in prefs, then loads the avatar; a user who is not logged in gets
     * the default image and a fixed guest label.
     */
    private void refreshUserInfo() {
        if (prefs.getBoolean("user_is_login", false)) {
            String headImg = prefs.getString("user_head_img");
            if (headImg == null || headImg.equals("")) {
                JSONObject user;
                try {
                    user = new JSONObject(XSSdk.getUserInfo());
                    prefs.putBoolean("user_is_login", true);
                    prefs.putString("user_nike_name", user.optString("wx_uname"));
                    prefs.putString("user_head_img", user.optString("wx_uavatar"));
                    headImg = user.optString("wx_uavatar");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // CircleCrop makes the avatar round; the placeholder image shows while it loads.
            Glide.with(getContext())
                    .load(headImg)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.mipmap.setting_img_default_head_ts)
                    .into(mUserImg);
            // The nickname comes from prefs, possibly the value just cached above.
            mUserName.setText(prefs.getString("user_nike_name"));
        } else {
            mUserImg.setImageResource(R.mipmap.setting_img_default_head_ts);
            mUserName.setText("游客");
        }
    }

    /**
     * Drops fast repeated taps, then branches on status: 0 reports the task to the SDK
     * asynchronously, 1 posts TaskEvent type 6 and closes, and any other status posts TaskEvent
     * type 2 and closes. A null task makes the button do nothing.
     */
    private void onConfirmClick(View view) {
        if (ClickUtil.isFastClick()) return;
        if (redTask != null) {
            switch (redTask.status) {
                case 0:
                    // The callback's parameter shadows the field, hence the explicit
                    // WithdrawRedTaskDialog.this.redTask below; the UI work is posted to the main
                    // handler so it runs on the main thread whichever thread delivers the result.
                    XSBusiSdk.reportRedTask(redTask, new RedTaskReportCallback() {
                        @Override
                        public void onRedTaskReportResult(final LocalRedTask redTask) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null result counts as failure: an event with the task sid
                                    // is logged, a network toast is shown, and the dialog stays
                                    // open.
                                    if (redTask == null) {
                                        XSSdk.onEvent("TASK_REPORT_ERROR:" + WithdrawRedTaskDialog.this.redTask.sid);
                                        ToastUtil.show("领取任务失败，请检查您的网络链接");
                                    } else {
                                        XSBusiSdk.onRedTaskShow(WithdrawRedTaskDialog.this.redTask.id);
                                        BusManager.getInstance().post(new TaskEvent().setType(6));
                                        dismiss();
                                    }
                                }
                            });

                        }
                    });
                    break;
                case 1:
                    BusManager.getInstance().post(new TaskEvent().setType(6));
                    dismiss();
                    break;
                default:
                    BusManager.getInstance().post(new TaskEvent().setType(2));
                    dismiss();
                    break;
            }
        }

    }

    /**
     * Drops fast repeated taps, notifies the optional listener, logs an analytics event and
     * closes.
     */
    private void onCancelClick(View view) {
        if (ClickUtil.isFastClick()) return;
        if (cancelListener != null) {
            cancelListener.onCancelClick();
        }
        XSSdk.onEvent("Answer", "{\"Answer\":\"Answer4\"}");
        dismiss();
    }

    private Runnable countDownRunnable;

    /**
     * Lazily creates one Runnable and returns the same instance on every call, which lets
     * removeCallbacks match ticks that were posted earlier.
     */
    public Runnable getCountDownRunnable() {
        if (countDownRunnable == null) {
            countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // Ticks while at least 900 ms remain, e.g. 2,500 then 1,500, each showing the
                    // time and reposting one second later; at 500 it hides the timer, posts
                    // DialogEvent type 1 and dismisses if still showing, which also posts type 2.
                    if (countDownTime >= 15 * 60) {
                        mTimeTv.setText(timeFormat.format(new Date(countDownTime)));
                        countDownTime -= 1000;
                        handler.postDelayed(getCountDownRunnable(), 1000);
                    } else {
                        mTimeLayout.setVisibility(View.GONE);
                        DialogEvent event = new DialogEvent().setType(1);
                        BusManager.getInstance().post(event);
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
            };
        }
        return countDownRunnable;
    }

    public void setCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Read only in processLogic, so it takes effect only if set before that runs.
     */
    public void setCancelMode(int cancelMode) {
        this.cancelMode = cancelMode;
    }



    /**
     * The task drives all the status-dependent views in processLogic; with a null task those views
     * are left untouched.
     */
    public void setRedTask(LocalRedTask redTask) {
        this.redTask = redTask;
    }

    @Override
    public void dismiss() {
        // handler is null until initData runs; clearing it here stops the countdown before the
        // window closes.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.dismiss();
        // Posted on every dismiss, including the one triggered when the countdown expires.
        DialogEvent event = new DialogEvent().setType(2);
        BusManager.getInstance().post(event);
    }

    /**
     * Callback for the cancel text, invoked just before the dialog dismisses.
     */
    public interface OnCancelClickListener {
        void onCancelClick();

    }
}

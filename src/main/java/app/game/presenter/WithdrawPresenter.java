/*
 * Sends withdrawal requests to XSBusiSdk and reports the outcomes to the view. Both entry points
 * first check the WeChat binding; when it is unbound, the user gets a toast and showError, and the
 * SDK is not called. Results are posted through a Handler created on the caller's thread, so
 * showResult runs there, and that thread must have a Looper. withdrawItem also logs every outcome
 * through NetRequestUtil; withdrawLuckDraw does not.
 */
package app.game.presenter;

import app.quiz.contract.WithdrawView;
import app.ui.base.BasePresenter;
import app.quiz.answer.game.util.ToastUtil;

import android.os.Handler;

import dt.yt.jubaopen.net.NetRequestUtil;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSBusiSdk;
import dt.yt.zhuangyuan.xstone.android.xsbusi.bridge.android.WithdrawCallback;
import dt.yt.zhuangyuan.xstone.android.xsbusi.gamemodule.WithdrawResult;
import dt.yt.zhuangyuan.xstone.android.xsbusi.module.LuckDrawReward;
import dt.yt.zhuangyuan.xstone.android.xsbusi.module.WithdrawItemV3;

public class WithdrawPresenter extends BasePresenter<WithdrawView.ResultView> implements WithdrawView.Callback {

    /**
     * Created lazily by whichever withdraw method runs first; both callbacks post to it.
     */
    private Handler handler;

    /**
     * Passes the whole reward to the SDK. The view gets the flag true and the rewardId as a
     * string.
     */
    @Override
    public void withdrawLuckDraw(final LuckDrawReward reward) {
        if (handler == null) {
            handler = new Handler();
        }
        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(reward, new WithdrawCallback() {

                @Override
                public void onWithdrawResult(final WithdrawResult result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.showResult(result, true, reward.rewardId + "");
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtil.show("需先绑定微信");
            if (view != null) {
                view.showError();
            }
        }
    }

    /**
     * Sends only item.id to the SDK. The view gets the flag false and the item's balance.
     */
    @Override
    public void withdrawItem(final WithdrawItemV3 item) {
        if (handler == null) {
            handler = new Handler();
        }
        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(item.id, new WithdrawCallback() {

                @Override
                public void onWithdrawResult(final WithdrawResult result) {
                    // Logging happens in the callback before the post. A null result is logged
                    // with a placeholder, and the null is still passed on to showResult.
                    if (result != null) {
                        NetRequestUtil.getInstance().postEventLog("wx_withdraw", "ClickWithdrawBtn", result.msg + "，" + result.refresh, "code=" + result.code);
                    } else {
                        NetRequestUtil.getInstance().postEventLog("wx_withdraw", "ClickWithdrawBtn", "WithdrawResult=null", "");
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.showResult(result, false, item.balance);
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtil.show("需先绑定微信");
            // The unbound case is logged too, so every click on the withdraw button produces one
            // event log.
            NetRequestUtil.getInstance().postEventLog("wx_withdraw", "ClickWithdrawBtn", "提示=需先绑定微信", "");
            if (view != null) {
                view.showError();
            }
        }
    }
}

/*
 * Declares the withdraw screen's view–presenter pair: the view shows loading and then a
 * WithdrawResult with an ad flag and an options string, while the presenter receives a
 * LuckDrawReward or a WithdrawItemV3.
 */
package app.quiz.contract;

import dt.yt.zhuangyuan.xstone.android.xsbusi.gamemodule.WithdrawResult;
import dt.yt.zhuangyuan.xstone.android.xsbusi.module.LuckDrawReward;
import dt.yt.zhuangyuan.xstone.android.xsbusi.module.WithdrawItemV3;

import app.ui.base.BaseContract;

public interface WithdrawView {

    interface View extends BaseContract.Callback2 {
        void showLoading();

        void showWithdrawResult(WithdrawResult withdrawResult, boolean isShowAd, String options);
    }

    interface Presenter extends BaseContract.Presenter<WithdrawView.View> {
        void onLuckDrawReward(LuckDrawReward reward);

        void onWithdrawItem(WithdrawItemV3 withdrawItem);
    }
}

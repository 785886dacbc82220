/*
 * Shows a withdrawal amount and a continue button that calls an optional listener and then closes.
 * Back presses and outside taps do not close it.
 */
package dt.taoni.android.answer.ui.dialog;

import app.ui.base.BaseDialog;
import app.lib.core.common.util.ClickUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import dt.yt.zhuangyuan.R;

public class WithdrawSuccessDialog extends BaseDialog {
    @BindView(R.id.withdraw_value_tv)
    public TextView mWithdrawValueTv;
    @BindView(R.id.withdraw_continue_btn)
    public TextView mContinueBtn;

    private OnContinueListener continueListener;
    /**
     * Displayed by processLogic; stays 0.3 unless setWithdrawValue is called before processLogic
     * runs.
     */
    private String withdrawValue = "0.3";

    public WithdrawSuccessDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_success_ts;
    }

    @Override
    public void initListener() {
        super.initListener();
        mContinueBtn.setOnClickListener(this::onContinueClick);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        mWithdrawValueTv.setText(withdrawValue);
    }

    public void setWithdrawValue(String withdrawValue) {
        this.withdrawValue = withdrawValue;
    }

    /**
     * Fast repeated taps are ignored; the listener runs before the dialog dismisses.
     */
    private void onContinueClick(View view) {
        if (ClickUtil.isFastClick()) return;
        if (continueListener != null) {
            continueListener.onContinue();
        }
        dismiss();
    }

    /**
     * Empty override so the back key does nothing.
     */
    @Override
    public void onBackPressed() {}

    public void setContinueListener(OnContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    public interface OnContinueListener {
        void onContinue();
    }

}

/*
 * Butter Knife binding for the success dialog: finds its amount text and continue button by id,
 * assigns them to the dialog's fields, and clears them on unbind.
 */
package dt.taoni.android.answer.ui.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dt.yt.zhuangyuan.R;

public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
  private WithdrawSuccessDialog target;

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target) {
    // Uses the dialog window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target, View source) {
    this.target = target;

    target.mWithdrawValueTv = Utils.findRequiredViewAsType(source, R.id.withdraw_value_tv, "field 'mWithdrawValueTv'", TextView.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_continue_btn, "field 'mContinueBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawValueTv = null;
    target.mContinueBtn = null;
  }
}

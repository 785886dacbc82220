/*
 * Butter Knife view binding for the withdraw task dialog. It looks up each of the dialog's twelve
 * annotated views by id and stores them in its public fields, and unbind clears them again.
 */
package dt.taoni.android.answer.ui.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dt.yt.zhuangyuan.R;

public class WithdrawRedTaskDialog_ViewBinding implements Unbinder {
  private WithdrawRedTaskDialog target;

  @UiThread
  public WithdrawRedTaskDialog_ViewBinding(WithdrawRedTaskDialog target) {
    // With no explicit root, views are searched under the dialog window's decor view, so the
    // dialog's content must already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRedTaskDialog_ViewBinding(WithdrawRedTaskDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.withdraw_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_title, "field 'mTitleIv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.withdraw_price_tv, "field 'mPriceTv'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.withdraw_userimg, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.withdraw_username, "field 'mUserName'", TextView.class);
    target.mAnswerNumTv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_answer_num, "field 'mAnswerNumTv'", TextView.class);
    target.mCompleteIv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_complete_iv, "field 'mCompleteIv'", ImageView.class);
    target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_complete_tv, "field 'mCompleteTv'", TextView.class);
    target.mConfirmIv = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmIv'", ImageView.class);
    target.mCancleTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cancle_btn, "field 'mCancleTv'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.withdraw_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRedTaskDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so the dialog must not touch them once
    // unbound.
    target.mAnimBg = null;
    target.mTitleIv = null;
    target.mPriceTv = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mAnswerNumTv = null;
    target.mCompleteIv = null;
    target.mCompleteTv = null;
    target.mConfirmIv = null;
    target.mCancleTv = null;
    target.mTimeLayout = null;
    target.mTimeTv = null;
  }
}

/*
 * Looks up the confirm button in the dialog's view tree when constructed and stores it in the
 * dialog's click_sure field; unbind clears that field again.
 */
package dt.taoni.android.answer.ui.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dt.yt.zhuangyuan.R;

/**
 * Binds the confirm button. It is required and must be a TextView.
 */
public class WrongWatchAdDialog_ViewBinding implements Unbinder {
  private WrongWatchAdDialog target;

  @UiThread
  public WrongWatchAdDialog_ViewBinding(WrongWatchAdDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongWatchAdDialog_ViewBinding(WrongWatchAdDialog target, View source) {
    this.target = target;

    target.click_sure = Utils.findRequiredViewAsType(source, R.id.click_sure, "field 'click_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongWatchAdDialog target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_sure = null;
  }
}

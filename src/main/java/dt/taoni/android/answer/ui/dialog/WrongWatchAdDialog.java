/*
 * Full-screen dialog with one confirm button that runs an optional listener and then closes.
 * initData stretches the window to match its parent in both directions and centres it, and turns
 * off closing by outside touch. The empty onBackPressed keeps the back key from closing it too.
 */
package dt.taoni.android.answer.ui.dialog;

import app.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import dt.yt.zhuangyuan.R;

public class WrongWatchAdDialog extends BaseDialog {

    @BindView(R.id.click_sure)
    public TextView click_sure;

    /**
     * Public and also settable through setSureListener; when null, the button only closes the
     * dialog.
     */
    public OnSureListener sureListener;

    private Context context;

    public WrongWatchAdDialog(Context context) {
        super(context, R.style.NormalDialog);
        this.context = context;
    }

    /**
     * Needs the dialog's window; it edits the current layout params and writes them back, since
     * the change applies only once setAttributes is called.
     */
    private void setFullScreenCenter() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wrong_watchad_layout_ts;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The listener fires before dismiss; without a listener the button still closes the
        // dialog.
        click_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onSure();
                }
                dismiss();
            }
        });

    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setFullScreenCenter();
        setCanceledOnTouchOutside(false);
    }

    public void setSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    public interface OnSureListener {
        void onSure();
    }


    /**
     * Left empty so the back key does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

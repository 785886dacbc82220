/*
 * Shows a full-screen dialog whose only way out is its next button, which closes the dialog and
 * then notifies the caller through Listener.
 */
package dt.yt.dabao.ball.app.ui.activity.qa;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import dt.yt.zhuangyuan.R;

public class QDialog {

    public interface Listener {
        void onNext();
    }

    public static void show(Context ctx, Listener listener) {
        View dialogView = View.inflate(ctx, R.layout.ball_dialog_qa_ts, null);
        Dialog dialog = new Dialog(ctx, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);

        // Setting this after setCanceledOnTouchOutside means neither the back key nor an outside
        // touch closes the dialog, leaving only the button.
        dialog.setCancelable(false);
        // Width and height are set to MATCH_PARENT on the window after the content view is in
        // place, so the dialog fills the screen.
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attr);

        dialog.show();

        Button btn = dialogView.findViewById(R.id._ButtonNext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before onNext closes this dialog before the caller requests the next
                // question.
                dialog.dismiss();

                if (listener != null) {
                    listener.onNext();
                }
            }
        });
    }
}

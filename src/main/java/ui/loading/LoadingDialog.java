/*
 * Builds its own view in code: a centred vertical panel with a spinner above a line of text, set
 * as the dialog content. The window background is made transparent so only the panel shows, and
 * the setters pass options straight to Dialog, the spinner and the text.
 */
package ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message on a dark panel.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingDialog(Context context, String text) {
        super(context);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in pixels, so the panel's margin looks smaller on denser screens.
        layout.setPadding(48, 48, 48, 48);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setText(text);
        layout.addView(progressBar);
        layout.addView(textView);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCancelableFlag(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDismissOnOutsideTouch(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }

    public void setTintColor(int color) {
        // Tints only the spinning indicator; this setter needs API 21 or newer.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}

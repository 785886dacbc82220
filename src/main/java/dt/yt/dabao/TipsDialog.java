/*
 * Shows a dialog built from the tips layout, which a touch outside does not dismiss.
 */
package dt.yt.dabao;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import dt.yt.zhuangyuan.R;

public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context);
    }

    private void initView() {
        TextView tipsLog = findViewById(R.id.tipsLog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, since findViewById returns null until the
        // layout is inflated.
        setContentView(R.layout.tips_dialog_layout);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }
}

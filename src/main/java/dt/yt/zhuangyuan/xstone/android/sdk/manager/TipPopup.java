/*
 * Inflates popup_tip_ts into a view that shows a message, with a fixed error text when content is
 * null. Tapping the confirm button removes the view from the given container.
 */
package dt.yt.zhuangyuan.xstone.android.sdk.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dt.yt.zhuangyuan.R;

@SuppressLint("ViewConstructor")
public class TipPopup extends FrameLayout {
    public TipPopup(@NonNull Activity context, FrameLayout container, String content) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.popup_tip_ts, this);

        TextView tvContent = root.findViewById(R.id.tv_content);
        tvContent.setText(content == null ? "出现错误，请重试" : content);

        Button btConfirm = root.findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(TipPopup.this);
            }
        });
        LinearLayout llPopup = root.findViewById(R.id.ll_popup);
        // Giving the panel a listener makes it clickable, so taps on it are consumed there and do
        // not reach the views beneath.
        llPopup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}

/*
 * TipPopup is a view built from an activity, a container and a message. It shows the message, or a
 * fixed error text when the message is null. Taps on its panel are consumed without closing it,
 * and its confirm button removes it from the container it was given.
 */
package dt.yt.zhuangyuan.xstone.android.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.hx.demo.DemoActivity;

@RunWith(RobolectricTestRunner.class)
public class TipPopupTest {

    @Test
    public void showsMessageAndConfirmRemovesIt() {
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // A bare FrameLayout replaces DemoActivity's content, so the child counts below reflect
        // only the popup.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        TipPopup popup = new TipPopup(activity, container, "提现成功");
        container.addView(popup);
        assertEquals("提现成功", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        // This popup is never added to the container, so it leaves the counts of 1 and 0 below
        // unaffected.
        TipPopup fallback = new TipPopup(activity, container, null);
        assertEquals("出现错误，请重试", ((TextView) fallback.findViewById(R.id.tv_content)).getText().toString());

        View panel = popup.findViewById(R.id.ll_popup);
        assertTrue(panel.isClickable());
        // The panel consumes the tap, and the popup stays: the count is still 1.
        panel.performClick();
        assertEquals(1, container.getChildCount());

        popup.findViewById(R.id.bt_confirm).performClick();
        assertEquals(0, container.getChildCount());
    }
}

/*
 * Checks that TipsDialog inflates its layout with the tipsLog title and stays open when touched
 * outside its window.
 */
package dt.yt.dabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.hx.demo.DemoActivity;

@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    @Test
    public void showsLayoutAndIgnoresOutsideTaps() {
        TipsDialog dialog = new TipsDialog(Robolectric.buildActivity(DemoActivity.class).setup().get());
        dialog.show();
        // Idling the main looper runs the work show posted before the title view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tipsLog)).getText().toString());

        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}

/*
 * Checks that WrongWatchAdDialog fills the screen, shows its fixed confirm text and ignores back
 * presses and outside touches. Its only exit is the sure button, which calls the listener while
 * the dialog is still showing and then dismisses. The listener records isShowing at call time to
 * prove that order.
 */
package dt.taoni.android.answer.ui.dialog;

import static dt.taoni.android.answer.ui.dialog.DialogTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dt.yt.zhuangyuan.hx.demo.DemoActivity;

@RunWith(RobolectricTestRunner.class)
public class WrongWatchAdDialogTest {

    @Test
    public void fullScreenAndOnlyButtonClosesAfterListener() {
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        WrongWatchAdDialog dialog = new WrongWatchAdDialog(activity);
        boolean[] showingInListener = {false};
        // Captures isShowing inside the listener; a true value afterwards means dismiss runs after
        // the callback.
        dialog.setSureListener(() -> showingInListener[0] = dialog.isShowing());
        dialog.show();
        idle();
        // The layout params are read after show and idle, once the window's size has been applied.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertEquals("回答错误，确定", dialog.click_sure.getText().toString());

        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
        assertTrue(dialog.isShowing());

        dialog.click_sure.performClick();
        assertTrue(showingInListener[0]);
        assertFalse(dialog.isShowing());
    }
}

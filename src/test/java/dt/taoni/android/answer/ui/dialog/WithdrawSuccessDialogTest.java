/*
 * Checks WithdrawSuccessDialog: once shown it displays 0.3 as the withdrawal value and ignores the
 * back key and outside touches. It closes only through the continue button, after running that
 * button's listener. The second test builds the dialog on a themed application context and expects
 * its owner to be the activity registered with ActivityTracker. That test removes the activity
 * again in finally, so the tracker's shared list is left as it was.
 */
package dt.taoni.android.answer.ui.dialog;

import static dt.taoni.android.answer.ui.dialog.DialogTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.manager.ActivityTracker;
import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.hx.demo.DemoActivity;

@RunWith(RobolectricTestRunner.class)
public class WithdrawSuccessDialogTest {

    @Test
    public void showsValueAndOnlyContinueCloses() throws Exception {
        DialogTestSupport.resetStatics();
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        WithdrawSuccessDialog dialog = new WithdrawSuccessDialog(activity);
        boolean[] continued = {false};
        dialog.setContinueListener(() -> continued[0] = true);
        dialog.show();
        idle();
        assertEquals("0.3", dialog.mWithdrawValueTv.getText().toString());

        dialog.onBackPressed();
        // Sends an ACTION_OUTSIDE event, as a tap beyond the window would; like back, it must
        // leave the dialog showing.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
        assertTrue(dialog.isShowing());

        dialog.mContinueBtn.performClick();
        assertTrue(continued[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ownerActivityComesFromTracker() {
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ActivityTracker.getInstance().addActivity(activity);
        try {
            // The context wraps the application, not an activity, so the owner activity can only
            // come from the tracker.
            WithdrawSuccessDialog dialog = new WithdrawSuccessDialog(
                    new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NormalDialog));
            assertSame(activity, dialog.getOwnerActivity());
        } finally {
            ActivityTracker.getInstance().removeActivity(activity);
        }
    }
}

/*
 * Drives the feedback screen through the real launch path: open starts the main screen, asks
 * ActivityManager to start the 问题反馈 entry, and builds the intent that was started into a
 * FeedbackActivity; submit fills both fields and clicks submit. One test expects a valid
 * submission to show the activity's dialog, then finish with a 反馈成功 toast; the other expects no
 * network, blank content and blank contact each to stop with their own toast.
 */
package dt.yt.dabao.ball.app.ui.activity.feedback;

import static dt.yt.dabao.ball.Screens.launch;
import static dt.yt.dabao.ball.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dt.yt.dabao.ball.app.ui.activity.ActivityManager;
import dt.yt.dabao.ball.app.ui.activity.main.MainActivitySH;
import dt.yt.zhuangyuan.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Starting through ActivityManager.start also checks that the 问题反馈 key leads to this screen;
     * getNextStartedActivity takes the intent recorded on the main activity's shadow, so it is
     * read right after start.
     */
    static FeedbackActivity open() {
        MainActivitySH main = launch();
        ActivityManager.start(main, "问题反馈");
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Both fields are set before the click so the submit handler sees them together; a text of
     * spaces lets callers check that blank input counts as empty.
     */
    static void submit(FeedbackActivity feedback, String content, String contact) {
        ((EditText) feedback.findViewById(R.id.editTextContent)).setText(content);
        ((EditText) feedback.findViewById(R.id.editTextContact)).setText(contact);
        feedback.findViewById(R.id.textViewSubmit).performClick();
    }

    @Test
    public void validFeedbackShowsTheLoadingDialogThenThanksAndCloses() {
        FeedbackActivity feedback = open();
        submit(feedback, "题目有错字", "qq 12345");
        // The dialog must be showing straight after the click, before any waiting.
        assertTrue(feedback.dialog.isShowing());
        // waitFor's result is asserted, so the test fails if the screen never finishes; only then
        // is the dialog expected closed and the toast shown.
        assertTrue(waitFor(feedback::isFinishing));
        assertFalse(feedback.dialog.isShowing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkEmptyContentAndEmptyContactEachStopWithTheirToast() {
        FeedbackActivity feedback = open();
        ConnectivityManager connectivity = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The original NetworkInfo is kept so it can be restored once the no-network check is
        // done.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit(feedback, "题目有错字", "qq 12345");
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Two spaces are expected to be rejected just like empty content; the single space for
        // contact below checks the same rule.
        submit(feedback, "  ", "qq 12345");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        submit(feedback, "题目有错字", " ");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        // Exactly three toasts, no dialog and an open screen prove each failed check stopped
        // before the loading dialog.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(feedback.isFinishing());
    }
}

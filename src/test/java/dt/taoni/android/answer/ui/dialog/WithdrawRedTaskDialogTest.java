/*
 * Exercises WithdrawRedTaskDialog, which shows a LocalRedTask. The task's status picks the title,
 * badge and button images and the text colour, and status 1 with a future expiry shows a live
 * countdown. The confirm button either reports a new task, posts a task event or only closes. Each
 * test starts with reset statics, a fresh DemoActivity and a registered event recorder, and
 * tearDown clears the sign-in prefs the dialog writes. Results are read from the dialog's fields
 * and from the recorded events; every close seen here posts Dialog2.
 */
package dt.taoni.android.answer.ui.dialog;

import static dt.taoni.android.answer.ui.dialog.DialogTestSupport.idle;
import static dt.taoni.android.answer.ui.dialog.DialogTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.lib.core.common.util.PrefsHelper;
import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.hx.demo.DemoActivity;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSSdk;
import dt.yt.zhuangyuan.xstone.android.xsbusi.module.LocalRedTask;

@RunWith(RobolectricTestRunner.class)
public class WithdrawRedTaskDialogTest {

    private Activity activity;
    private DialogTestSupport.Events events;

    @Before
    public void setUp() throws Exception {
        DialogTestSupport.resetStatics();
        activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        events = new DialogTestSupport.Events().register();
    }

    @After
    public void tearDown() {
        events.unregister();
        PrefsHelper prefs = PrefsHelper.getInstance();
        // The dialog writes the user's name and head image into PrefsHelper.getInstance(), which
        // would otherwise carry into the next test's signed-out checks.
        prefs.putBoolean("user_is_login", false);
        prefs.putString("user_nike_name", "");
        prefs.putString("user_head_img", "");
    }

    /**
     * Builds a task with a fixed id, sid and a count of 20 that expires msAhead from now. It then
     * shows the dialog and idles so layout and the first bindings happen before any assertion.
     */
    private WithdrawRedTaskDialog show(int status, long msAhead, String amount) {
        LocalRedTask task = new LocalRedTask();
        task.id = 7;
        task.sid = "s7";
        task.status = status;
        // Expiry is measured against the wall clock, so a negative msAhead gives a task that has
        // already expired.
        task.expiredTime = System.currentTimeMillis() + msAhead;
        task.amount = amount;
        task.taskCount = 20;
        WithdrawRedTaskDialog dialog = new WithdrawRedTaskDialog(activity);
        dialog.setRedTask(task);
        dialog.show();
        idle();
        return dialog;
    }

    /**
     * Reads which resource id the drawable was created from, so images are compared by id.
     */
    private static int imageRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signedInUserStartsTask() throws Exception {
        PrefsHelper.getInstance().putBoolean("user_is_login", true);
        // The head path need not exist; only the copy written into prefs is checked.
        XSSdk.signIn("小明", "/nonexistent/head.png");
        WithdrawRedTaskDialog dialog = show(0, 0, "0.5");

        assertEquals("小明", dialog.mUserName.getText().toString());
        assertEquals("/nonexistent/head.png", PrefsHelper.getInstance().getString("user_head_img"));
        assertEquals("小明", PrefsHelper.getInstance().getString("user_nike_name"));

        // For status 0 with a signed-in user, confirm reports the task off the main thread, hence
        // the wait for the dialog to close; success posts Task6 and then Dialog2.
        dialog.mConfirmIv.performClick();
        waitUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Task6", "Dialog2"), events.got);
    }

    @Test
    public void statusPicksLookTimerAndTexts() {
        // Status 0 with a null amount leaves the price blank and falls back to 0.3 in the complete
        // text. It also hides the countdown and cancel, and with no one signed in it shows the
        // default user name.
        WithdrawRedTaskDialog dialog = show(0, 3600_000, null);
        assertEquals(R.mipmap.withdraw_img_03_title1_ts, imageRes(dialog.mTitleIv));
        assertEquals(R.mipmap.withdraw_img_03_uncomplete_ts, imageRes(dialog.mCompleteIv));
        assertEquals(R.mipmap.withdraw_img_03start_btn_ts, imageRes(dialog.mConfirmIv));
        assertEquals(0xFFC0C0C0, dialog.mCompleteTv.getCurrentTextColor());
        assertEquals(View.GONE, dialog.mTimeLayout.getVisibility());
        assertEquals(View.GONE, dialog.mCancleTv.getVisibility());
        assertEquals("", dialog.mPriceTv.getText().toString());
        assertEquals("0.3元微信打款到账", dialog.mCompleteTv.getText().toString());
        assertEquals("答对20题发起打款", dialog.mAnswerNumTv.getText().toString());
        assertEquals("游客", dialog.mUserName.getText().toString());
        dialog.dismiss();

        // Status 1 with an hour left shows the countdown and the given amount.
        dialog = show(1, 3600_000, "0.5");
        assertEquals(R.mipmap.withdraw_img_03_title1_ts, imageRes(dialog.mTitleIv));
        assertEquals(View.VISIBLE, dialog.mTimeLayout.getVisibility());
        assertEquals("0.5", dialog.mPriceTv.getText().toString());
        assertEquals("0.5元微信打款到账", dialog.mCompleteTv.getText().toString());
        dialog.dismiss();

        // The same status with an expiry a second in the past hides the countdown.
        dialog = show(1, -1000, "0.5");
        assertEquals(View.GONE, dialog.mTimeLayout.getVisibility());
        dialog.dismiss();

        // Status 2 switches to the second title, the complete badge, the end button and another
        // text colour, with no timer.
        dialog = show(2, 3600_000, "0.5");
        assertEquals(R.mipmap.withdraw_img_03_title2_ts, imageRes(dialog.mTitleIv));
        assertEquals(R.mipmap.withdraw_img_03_complete_ts, imageRes(dialog.mCompleteIv));
        assertEquals(R.mipmap.withdraw_img_03end_btn_ts, imageRes(dialog.mConfirmIv));
        assertEquals(0xFFFE6B4B, dialog.mCompleteTv.getCurrentTextColor());
        assertEquals(View.GONE, dialog.mTimeLayout.getVisibility());
        dialog.dismiss();
    }

    @Test
    public void countdownTicksStopsOnDismissAndClosesBelowLimit() throws Exception {
        // Formatting in GMT lets an HH:mm:ss string parse back to a millisecond duration, e.g.
        // 01:02:03 parses to 3723000.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Half a second spare, so the first tick shows 01:02:03 whatever the real clock did.
        WithdrawRedTaskDialog dialog = show(1, 3723_500, "0.5");
        TextView time = dialog.mTimeTv;
        long shown = format.parse(time.getText().toString()).getTime();
        // The lower bound allows up to ten seconds of real time between show and this read, and
        // the failure message carries the shown text.
        assertTrue(time.getText().toString(), shown <= 3723_000 && shown > 3713_000);
        // One second of looper time gives exactly one tick, lowering the shown time by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown - 1000, format.parse(time.getText().toString()).getTime());

        // Dismissing stops the ticks: five more seconds leave the text unchanged, and only the
        // close event is posted.
        dialog.dismiss();
        String last = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(last, time.getText().toString());
        assertEquals(Collections.singletonList("Dialog2"), events.got);

        events.got.clear();
        // With 2.5 s left, the countdown runs out within three seconds. It hides its layout,
        // closes the dialog and posts Dialog1 before Dialog2.
        dialog = show(1, 2500, "0.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.withdraw_time_layout).getVisibility());
        assertEquals(Arrays.asList("Dialog1", "Dialog2"), events.got);
    }

    @Test
    public void confirmAndCancelByStatus() throws Exception {
        // Nobody signed in: the report fails, a toast says so and the dialog stays.
        WithdrawRedTaskDialog dialog = show(0, 0, "0.5");
        dialog.mConfirmIv.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取任务失败，请检查您的网络链接", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(events.got.isEmpty());
        dialog.dismiss();

        events.got.clear();
        // Advances the looper clock a second before the next click, away from the last click time
        // ClickUtil recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An expired status-1 task closes at once on confirm and posts Task6 without any
        // background wait.
        dialog = show(1, -1000, "0.5");
        dialog.mConfirmIv.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Task6", "Dialog2"), events.got);

        events.got.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Status 2 closes the same way but posts Task2.
        dialog = show(2, 0, "0.5");
        dialog.mConfirmIv.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Task2", "Dialog2"), events.got);

        events.got.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A bare status-1 task in cancel mode 1 shows the cancel text. Clicking it runs the
        // listener and closes the dialog, posting only Dialog2.
        LocalRedTask task = new LocalRedTask();
        task.status = 1;
        WithdrawRedTaskDialog cancelable = new WithdrawRedTaskDialog(activity);
        cancelable.setRedTask(task);
        cancelable.setCancelMode(1);
        // A one-element array lets the lambda record the call, because captured locals must be
        // effectively final.
        boolean[] cancelled = {false};
        cancelable.setCancelListener(() -> cancelled[0] = true);
        cancelable.show();
        idle();
        assertEquals(View.VISIBLE, cancelable.mCancleTv.getVisibility());
        cancelable.mCancleTv.performClick();
        assertTrue(cancelled[0]);
        assertFalse(cancelable.isShowing());
        assertEquals(Collections.singletonList("Dialog2"), events.got);
    }
}

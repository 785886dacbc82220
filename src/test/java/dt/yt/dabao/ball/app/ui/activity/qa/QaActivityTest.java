/*
 * Runs the quiz screen for the 成语 category, passed as the category extra. open builds the activity
 * and waits for a given question; answer returns whichever of the two answer buttons does or does
 * not show a text. The tests expect a right answer to open a dialog whose next button raises
 * CommonData's level and loads the next question, a wrong one only to toast, the stored level to
 * pick the question on open and to wrap back to the first after the last, and a missing category
 * to show nothing without crashing.
 */
package dt.yt.dabao.ball.app.ui.activity.qa;

import static dt.yt.dabao.ball.Screens.freshState;
import static dt.yt.dabao.ball.Screens.idle;
import static dt.yt.dabao.ball.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

@RunWith(RobolectricTestRunner.class)
public class QaActivityTest {

    private static final String Q1 = "比喻做了多余的事，反而弄巧成拙的成语是哪一个？";
    private static final String Q2 = "成语“破釜沉舟”出自哪位历史人物的故事？";

    @Before
    public void setUp() {
        freshState();
    }

    static QaActivity open(String question) {
        // The waitFor assert fails the test if the expected question never appears.
        QaActivity quiz = Robolectric.buildActivity(QaActivity.class, new Intent().putExtra("category", "成语")).setup().get();
        assertTrue(waitFor(() -> shows(quiz, question)));
        return quiz;
    }

    static boolean shows(QaActivity quiz, String question) {
        return ((TextView) quiz.findViewById(R.id._TextViewQuestion)).getText().toString().equals(question);
    }

    /**
     * With equal true it returns the button showing text, otherwise the other one; when equal is
     * false the result is a wrong answer only if the two buttons differ.
     */
    static TextView answer(QaActivity quiz, String text, boolean equal) {
        TextView one = quiz.findViewById(R.id._TextViewAnswer1);
        return one.getText().toString().equals(text) == equal ? one : quiz.findViewById(R.id._TextViewAnswer2);
    }

    @Test
    public void rightAnswerOpensTheDialogWhoseNextLoadsTheNextLevel() {
        QaActivity quiz = open(Q1);
        // The top title is expected to show the category string.
        assertEquals("成语", ((TextView) quiz.findViewById(R.id._TextViewTopTitle)).getText().toString());
        TextView one = quiz.findViewById(R.id._TextViewAnswer1);
        TextView two = quiz.findViewById(R.id._TextViewAnswer2);
        assertEquals(new HashSet<>(Arrays.asList("画蛇添足", "锦上添花")),
                new HashSet<>(Arrays.asList(one.getText().toString(), two.getText().toString())));
        answer(quiz, "画蛇添足", true).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the dialog's next button is clicked; after it the level must be 2 and Q2 on screen.
        dialog.findViewById(R.id._ButtonNext).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, CommonData.getInstance().getLevel());
        assertTrue(waitFor(() -> shows(quiz, Q2)));
    }

    @Test
    public void wrongAnswerToastsAndTheLevelIsResumedAndWrapsPastTheLast() {
        QaActivity quiz = open(Q1);
        answer(quiz, "画蛇添足", false).performClick();
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        // No dialog and level still 1: a wrong answer only toasts.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, CommonData.getInstance().getLevel());

        // Setting the level before each open checks resuming: level 2 opens on Q2, level 4 on the
        // last question.
        CommonData.getInstance().setLevel(2);
        open(Q2);
        CommonData.getInstance().setLevel(4);
        QaActivity last = open("“卧薪尝胆”中，越王勾践尝的是什么？");
        answer(last, "苦胆", true).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id._ButtonNext).performClick();
        // Answering the last question stores level 5 while the screen wraps back to Q1, so the
        // stored level keeps counting past the end.
        assertEquals(5, CommonData.getInstance().getLevel());
        assertTrue(waitFor(() -> shows(last, Q1)));
    }

    @Test
    public void withoutACategoryNothingIsShownAndNothingCrashes() throws InterruptedException {
        // Crashes on other threads reach the default uncaught exception handler, so it is swapped
        // for one that records them; finally restores the previous handler for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            QaActivity quiz = Robolectric.buildActivity(QaActivity.class).setup().get();
            // The sleep and idle give background and main-thread work time to run before checking
            // for crashes and an empty question.
            Thread.sleep(500);
            idle();
            assertEquals(Collections.emptyList(), crashes);
            assertEquals("", ((TextView) quiz.findViewById(R.id._TextViewQuestion)).getText().toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}

/*
 * Tests the fill-in-the-word screen: four character cells with one hidden, and two answer buttons.
 * grid reads the cells as a string with '_' for the hidden one, hidden gives the idiom character
 * at that place, and button picks the button with or without a character. The tests follow tab 1's
 * start button into the screen, expect a right answer to raise CommonData's TC value, load the
 * next idiom and change the start text, and expect a wrong answer to be shown in the cell and on
 * its button without advancing.
 */
package dt.yt.dabao.ball.app.ui.activity.tc_details;

import static dt.yt.dabao.ball.Screens.cell;
import static dt.yt.dabao.ball.Screens.freshState;
import static dt.yt.dabao.ball.Screens.res;
import static dt.yt.dabao.ball.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dt.yt.dabao.ball.app.ui.activity.main.MainActivitySH;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

@RunWith(RobolectricTestRunner.class)
public class TCDetailsActivityTest {

    @Before
    public void setUp() {
        freshState();
    }

    /** The four cells; the hidden one shows as '_'. */
    static String grid(TCDetailsActivity details) {
        RecyclerView list = details.findViewById(R.id._RecyclerView);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView word = cell(list, i).findViewById(R.id._TextViewWord);
            // Only visibility is read, so any text in a hidden cell is ignored.
            text.append(word.getVisibility() == View.VISIBLE ? word.getText() : "_");
        }
        return text.toString();
    }

    static TextView button(TCDetailsActivity details, String word, boolean right) {
        TextView one = details.findViewById(R.id._TextViewAnswer1);
        TextView two = details.findViewById(R.id._TextViewAnswer2);
        // With right false the other button is returned, which is a wrong answer only when the two
        // buttons differ.
        return one.getText().toString().equals(word) == right ? one : two;
    }

    static char hidden(TCDetailsActivity details, String word) {
        // Expects exactly one '_'; with none indexOf gives -1 and charAt throws. E.g. grid 自相_盾
        // with 自相矛盾 gives 矛.
        return word.charAt(grid(details).indexOf('_'));
    }

    @Test
    public void rightAnswerRaisesTheCounterAndLoadsTheNextWord() {
        ActivityController<MainActivitySH> host = Robolectric.buildActivity(MainActivitySH.class).setup();
        MainActivitySH main = host.get();
        main.showFragment(1);
        TextView start = main.fragments.get(1).getView().findViewById(R.id._TextViewStart);
        assertEquals("开始填词", start.getText().toString());
        start.performClick();
        // Pausing and stopping the host lets the later restart, start and resume run its
        // return-to-screen path, which must update the start text.
        host.pause().stop();

        Intent intent = shadowOf(main).getNextStartedActivity();
        TCDetailsActivity details = Robolectric.buildActivity(TCDetailsActivity.class, intent).setup().get();
        TextView title = details.findViewById(R.id._TextViewTitle);
        assertTrue(waitFor(() -> title.getText().toString().equals("第1个")));
        String grid = grid(details);
        assertEquals(1, grid.chars().filter(c -> c == '_').count());
        // Turning '_' into the regex wildcard checks the visible cells spell the idiom, e.g. 自相_盾
        // becomes 自相.盾.
        assertTrue("自相矛盾".matches(grid.replace('_', '.')));
        button(details, String.valueOf(hidden(details, "自相矛盾")), true).performClick();
        // TC counts words from 1, so one right answer moves it from 1 to 2 and the title to 第2个.
        assertEquals(2, CommonData.getInstance().getTC());
        assertTrue(waitFor(() -> title.getText().toString().equals("第2个")));
        assertTrue("胸有成竹".matches(grid(details).replace('_', '.')));
        RecyclerView list = details.findViewById(R.id._RecyclerView);
        for (int i = 0; i < 4; i++) {
            // Once the next word loads, every cell is back to #333333, so the solved word's green
            // does not carry over.
            assertEquals(Color.parseColor("#333333"), ((TextView) cell(list, i).findViewById(R.id._TextViewWord)).getCurrentTextColor());
        }

        host.restart().start().resume();
        // With TC at 2 the button must read 继续第2个 and the started intent must carry index 2; the
        // default 1 shows if the extra is missing.
        assertEquals("继续第2个", start.getText().toString());
        start.performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("index", 1));
    }

    @Test
    public void wrongAnswerIsMarkedAndRightOneMarksTheWord() {
        TCDetailsActivity details = null;
        TextView one = null, two = null;
        // The two buttons must offer different characters.
        for (int i = 0; i < 30 && (one == null || one.getText().equals(two.getText())); i++) {
            details = Robolectric.buildActivity(TCDetailsActivity.class).setup().get();
            TextView title = details.findViewById(R.id._TextViewTitle);
            assertTrue(waitFor(() -> title.getText().toString().equals("第1个")));
            one = details.findViewById(R.id._TextViewAnswer1);
            two = details.findViewById(R.id._TextViewAnswer2);
        }
        assertFalse(one.getText().equals(two.getText()));
        String right = String.valueOf(hidden(details, "自相矛盾"));
        TextView wrong = button(details, right, false);
        int at = grid(details).indexOf('_');
        // A wrong answer is written into the hidden cell in #ee7757 and its button gets
        // shape_button_1_2_ts; TC stays 1 and both buttons stay enabled for another try.
        wrong.performClick();
        RecyclerView list = details.findViewById(R.id._RecyclerView);
        TextView cell = cell(list, at).findViewById(R.id._TextViewWord);
        assertEquals(wrong.getText(), cell.getText());
        assertEquals(Color.parseColor("#ee7757"), cell.getCurrentTextColor());
        assertEquals(R.drawable.shape_button_1_2_ts, res(wrong.getBackground()));
        assertEquals(1, CommonData.getInstance().getTC());
        assertTrue(one.isEnabled() && two.isEnabled());

        TextView good = button(details, right, true);
        // The right answer completes the word, turns all four cells #63b86b and its button
        // shape_button_1_3_ts, and disables both buttons until the next word.
        good.performClick();
        assertEquals("自相矛盾", grid(details));
        for (int i = 0; i < 4; i++) {
            assertEquals(Color.parseColor("#63b86b"), ((TextView) cell(list, i).findViewById(R.id._TextViewWord)).getCurrentTextColor());
        }
        assertEquals(R.drawable.shape_button_1_3_ts, res(good.getBackground()));
        assertFalse(one.isEnabled() || two.isEnabled());
        // one is reassigned in the loop, so a final copy is needed for the lambda; once enabled
        // again it must be back on shape_button_1_1_ts.
        TextView first = one;
        assertTrue(waitFor(first::isEnabled));
        assertEquals(R.drawable.shape_button_1_1_ts, res(first.getBackground()));
    }
}

/*
 * Exercises the picture-idiom puzzle, whose four RecyclerViews form a grid: row 0 holds the answer
 * cells and rows 1 to 3 offer candidate characters for each column. open builds the activity and
 * waits for the picture; cellAt, word and background read one cell by row and column, and tap
 * clicks a candidate that does or does not match a character. The tests check the hint dialog,
 * that a right row is marked and the next puzzle loads, that a wrong pick is marked differently,
 * and that CommonData's KT value is advanced and resumed as the puzzle index.
 */
package dt.yt.dabao.ball.app.ui.activity.kt_details;

import static dt.yt.dabao.ball.Screens.cell;
import static dt.yt.dabao.ball.Screens.freshState;
import static dt.yt.dabao.ball.Screens.idle;
import static dt.yt.dabao.ball.Screens.launch;
import static dt.yt.dabao.ball.Screens.res;
import static dt.yt.dabao.ball.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dt.yt.dabao.ball.app.ui.activity.main.MainActivitySH;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

@RunWith(RobolectricTestRunner.class)
public class KTDetailsActivityTest {

    /**
     * Order matters: ROWS[0] is the answer row that tap never searches, ROWS[1] to ROWS[3] are the
     * candidate rows.
     */
    private static final int[] ROWS = { R.id._RecyclerView1, R.id._RecyclerView2, R.id._RecyclerView3, R.id._RecyclerView4 };

    @Before
    public void setUp() {
        freshState();
    }

    static KTDetailsActivity open() {
        KTDetailsActivity puzzle = Robolectric.buildActivity(KTDetailsActivity.class).setup().get();
        ImageView pic = puzzle.findViewById(R.id._ImageViewPic);
        // The tests treat a set picture drawable as the sign the puzzle has loaded; the assert
        // fails at once if it never appears.
        assertTrue(waitFor(() -> pic.getDrawable() != null));
        return puzzle;
    }

    static View cellAt(KTDetailsActivity puzzle, int row, int column) {
        return cell((RecyclerView) puzzle.findViewById(ROWS[row]), column);
    }

    static TextView word(KTDetailsActivity puzzle, int row, int column) {
        return cellAt(puzzle, row, column).findViewById(R.id._TextViewWord);
    }

    static int background(KTDetailsActivity puzzle, int row, int column) {
        return res(cellAt(puzzle, row, column).findViewById(R.id._RelativeLayoutBackground).getBackground());
    }

    /** Taps the cell in rows 2 to 4 of that column whose text is (or, if !right, is not) the character. */
    static void tap(KTDetailsActivity puzzle, int column, char character, boolean right) {
        // Starting at 1 skips the answer row; the first fitting row is clicked, so with right
        // false it takes the first cell not showing the character, e.g. in column 0 of 守株待兔 the
        // first of rows 1 to 3 without 守.
        for (int row = 1; row < 4; row++) {
            if (word(puzzle, row, column).getText().toString().equals(String.valueOf(character)) == right) {
                cellAt(puzzle, row, column).performClick();
                return;
            }
        }
        // Reached when no candidate fits, such as right true for a character missing from that
        // column.
        throw new AssertionError("no cell to tap in column " + column);
    }

    @Test
    public void matchingThePictureMarksTheRowAndLoadsTheNextPuzzle() throws InterruptedException {
        MainActivitySH main = launch();
        // Tab 2's start button must start KTDetailsActivity; the test checks that intent, then
        // builds its own activity with open.
        main.showFragment(2);
        main.fragments.get(2).getView().findViewById(R.id._TextViewStart).performClick();
        assertEquals(KTDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        KTDetailsActivity puzzle = open();

        puzzle.findViewById(R.id._ImageViewHint).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        RecyclerView hintChars = hint.findViewById(R.id._RecyclerView);
        for (int i = 0; i < 4; i++) {
            // The hint list shows the idiom's characters in order, cell i holding character i.
            assertEquals(String.valueOf("亡羊补牢".charAt(i)), ((TextView) cell(hintChars, i).findViewById(R.id._TextViewWord)).getText().toString());
        }
        assertEquals("羊丢失了再去修补羊圈，还不算晚。比喻出了问题以后想办法补救，可以防止继续受损失。",
                ((TextView) hint.findViewById(R.id._TextViewIdiomExplain)).getText().toString());
        // The _TextViewJX button closes the hint dialog.
        hint.findViewById(R.id._TextViewJX).performClick();
        assertFalse(hint.isShowing());

        for (int column = 0; column < 4; column++) {
            // Answer cells start with their text hidden until a candidate is tapped.
            assertEquals(View.GONE, word(puzzle, 0, column).getVisibility());
            tap(puzzle, column, "亡羊补牢".charAt(column), true);
        }
        for (int column = 0; column < 4; column++) {
            assertEquals(String.valueOf("亡羊补牢".charAt(column)), word(puzzle, 0, column).getText().toString());
            // After four right taps each answer cell shows its character on bg_w_3_ts while KT is
            // still 0; it only moves when the next puzzle loads.
            assertEquals(R.mipmap.bg_w_3_ts, background(puzzle, 0, column));
        }
        assertEquals(0, CommonData.getInstance().getKT());
        // A second tap while the matched row is on show counts nothing more.
        tap(puzzle, 0, '亡', true);
        // The first answer cell hiding again marks the switch to the next puzzle; the sleep and
        // idle let delayed work run so the check sees KT go from 0 to exactly 1.
        assertTrue(waitFor(() -> word(puzzle, 0, 0).getVisibility() == View.GONE));
        Thread.sleep(300);
        idle();
        assertEquals(1, CommonData.getInstance().getKT());
        // Though hidden, the first answer cell of the new puzzle already holds 守, the idiom that
        // KT 1 opens in the next test.
        assertEquals("守", word(puzzle, 0, 0).getText().toString());
    }

    @Test
    public void aWrongCharacterFillsTheCellWithoutAMatchAndTheIndexIsResumed() {
        // Setting KT before opening checks resuming: the screen must open on 守株待兔, not the first
        // idiom.
        CommonData.getInstance().setKT(1);
        KTDetailsActivity puzzle = open();
        String idiom = "守株待兔";
        for (int column = 0; column < 4; column++) {
            int withIt = 0;
            // Every column must offer its right character at least once, or tap with right true
            // would throw.
            for (int row = 1; row < 4; row++) {
                if (word(puzzle, row, column).getText().toString().equals(String.valueOf(idiom.charAt(column)))) withIt++;
            }
            assertTrue(withIt >= 1);
        }
        // A wrong candidate still fills the answer cell, visibly and with the bg_w_4_ts
        // background.
        tap(puzzle, 0, idiom.charAt(0), false);
        String wrong = word(puzzle, 0, 0).getText().toString();
        assertFalse(wrong.equals("守"));
        assertEquals(View.VISIBLE, word(puzzle, 0, 0).getVisibility());
        assertEquals(R.mipmap.bg_w_4_ts, background(puzzle, 0, 0));
        // With all four cells filled but column 0 wrong, the whole row is expected on bg_w_4_ts,
        // even column 3, while candidate cells keep bg_w_0_ts.
        for (int column = 1; column < 4; column++) tap(puzzle, column, idiom.charAt(column), true);
        assertEquals(R.mipmap.bg_w_4_ts, background(puzzle, 0, 3));
        assertEquals(R.mipmap.bg_w_0_ts, background(puzzle, 1, 0));
        // A tap on the right character replaces the wrong one in that column.
        tap(puzzle, 0, '守', true);
        // Correcting column 0 turns the cell to bg_w_3_ts, after which KT goes from 1 to 2 and the
        // row is cleared.
        assertEquals(R.mipmap.bg_w_3_ts, background(puzzle, 0, 0));
        assertTrue(waitFor(() -> CommonData.getInstance().getKT() == 2 && word(puzzle, 0, 0).getVisibility() == View.GONE));
    }
}

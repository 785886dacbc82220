/*
 * Tests the idiom browsing screen, which shows one entry at a time for the int extra type and
 * steps with a next button. open builds it for a type, and next waits until the idiom text is
 * non-empty and differs from the last one seen, as the text is not set at once. The tests expect a
 * carousel page to open its type, next to advance and wrap, and each type's position to be kept
 * across new activities.
 */
package dt.yt.dabao.ball.app.ui.activity.xx_details;

import static dt.yt.dabao.ball.Screens.cell;
import static dt.yt.dabao.ball.Screens.freshState;
import static dt.yt.dabao.ball.Screens.launch;
import static dt.yt.dabao.ball.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dt.yt.dabao.ball.app.ui.activity.main.MainActivitySH;
import dt.yt.zhuangyuan.R;

@RunWith(RobolectricTestRunner.class)
public class XXDetailsActivityTest {

    @Before
    public void setUp() {
        freshState();
    }

    static XXDetailsActivity open(int type) {
        return Robolectric.buildActivity(XXDetailsActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Waits for the entry after shown and returns it. */
    static String next(XXDetailsActivity details, String shown) {
        TextView idiom = details.findViewById(R.id._TextViewIdiom);
        // Passing "" accepts any first entry; passing the previous one waits for a real change, so
        // the same entry twice in a row would time out.
        assertTrue(waitFor(() -> idiom.getText().length() > 0 && !idiom.getText().toString().equals(shown)));
        return idiom.getText().toString();
    }

    @Test
    public void carouselPageOpensItsTypeAndStepsOnAndResumes() {
        MainActivitySH main = launch();
        ViewPager2 carousel = main.findViewById(R.id._ViewPager2);
        carousel.setCurrentItem(2, false);
        // A ViewPager2's first child is its inner RecyclerView, so cell 2 is the page just
        // selected; clicking it must start XXDetailsActivity.
        cell((RecyclerView) carousel.getChildAt(0), 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(XXDetailsActivity.class.getName(), intent.getComponent().getClassName());

        XXDetailsActivity details = Robolectric.buildActivity(XXDetailsActivity.class, intent).setup().get();
        assertEquals("三顾茅庐", next(details, ""));
        assertEquals("【解释】\n东汉末年刘备三次到诸葛亮的草庐拜访，请他出山。比喻真心诚意，一再邀请。",
                ((TextView) details.findViewById(R.id._TextViewIdiomExplain)).getText().toString());
        details.findViewById(R.id._TextViewNext).performClick();
        assertEquals("卧薪尝胆", next(details, "三顾茅庐"));

        // A new activity from the same intent opens on 卧薪尝胆, so the position reached by next is
        // stored rather than reset on open.
        XXDetailsActivity restarted = Robolectric.buildActivity(XXDetailsActivity.class, intent).setup().get();
        assertEquals("卧薪尝胆", next(restarted, ""));
    }

    @Test
    public void nextWrapsAtTheEndAndEachTypeKeepsItsOwnPosition() {
        XXDetailsActivity jt = open(3);
        String shown = next(jt, "");
        // Four clicks walk the type-3 entries and the fifth comes back to 掩耳盗铃, so next wraps
        // after 狐假虎威.
        for (String expected : new String[] { "掩耳盗铃", "杯弓蛇影", "叶公好龙", "狐假虎威" }) {
            jt.findViewById(R.id._TextViewNext).performClick();
            shown = next(jt, shown);
            assertEquals(expected, shown);
        }
        jt.findViewById(R.id._TextViewNext).performClick();
        assertEquals("掩耳盗铃", next(jt, shown));

        // Type 0 still starts on 画蛇添足 after type 3 was stepped, and a new type-3 screen resumes at
        // 掩耳盗铃, so each type keeps its own position.
        assertEquals("画蛇添足", next(open(0), ""));
        assertEquals("掩耳盗铃", next(open(3), ""));
    }
}

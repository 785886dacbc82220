/*
 * Exercises collecting idioms across screens. XXDetailsActivity shows an idiom loaded in the
 * background, and its button adds it to the collected map in CommonData. CollectActivity lists
 * that map or shows an empty hint, and CollectDetailsActivity, opened from a row, can remove and
 * re-add the entry. The helpers wait for the idiom text and read the collect button's current
 * drawable colour as its state. They start the list through ActivityManager by capturing the
 * launched intent. freshState runs before each test so entries from earlier tests do not leak in.
 */
package dt.yt.dabao.ball.app.ui.activity.collect;

import static dt.yt.dabao.ball.Screens.cell;
import static dt.yt.dabao.ball.Screens.freshState;
import static dt.yt.dabao.ball.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dt.yt.dabao.ball.app.ui.activity.ActivityManager;
import dt.yt.dabao.ball.app.ui.activity.xx_details.XXDetailsActivity;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() {
        freshState();
    }

    static XXDetailsActivity details(int type) {
        // The type extra picks the idiom shown; type 1 shows the idiom the first test collects.
        XXDetailsActivity details = Robolectric.buildActivity(XXDetailsActivity.class, new Intent().putExtra("type", type)).setup().get();
        TextView idiom = details.findViewById(R.id._TextViewIdiom);
        // The idiom arrives off the main thread, so clicks only happen after text is present.
        assertTrue(waitFor(() -> idiom.getText().length() > 0));
        return details;
    }

    /** The colour the collect button shows now. */
    static int shown(View sc) {
        // getCurrent picks the drawable for the view's present state, and its colour tells
        // collected from not collected.
        return ((GradientDrawable) ((ImageView) sc).getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    static ActivityController<CollectActivity> list(XXDetailsActivity from) {
        // Under Robolectric the start is only recorded, so the next started intent is taken and
        // used to build the list activity by hand.
        ActivityManager.start(from, "收藏");
        return Robolectric.buildActivity(CollectActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @Test
    public void collectedIdiomIsListedShownRemovedAndReAdded() {
        XXDetailsActivity details = details(1);
        details.findViewById(R.id._ImageViewSC).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        ActivityController<CollectActivity> controller = list(details);
        CollectActivity list = controller.get();
        View row = cell(list._RecyclerView, 0);
        assertEquals("一帆风顺", ((TextView) row.findViewById(R.id._TextViewWord)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id._TextViewZWSC).getVisibility());
        // Clicking the row starts the details screen; its intent is captured below and launched by
        // hand.
        row.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        CollectDetailsActivity shown = Robolectric.buildActivity(CollectDetailsActivity.class, open).setup().get();
        assertEquals("一帆风顺", shown._TextViewIdiom.getText().toString());
        assertEquals("[解释]\n船挂着满帆顺风行驶。比喻非常顺利，没有任何阻碍。", shown._TextViewIdiomExplain.getText().toString());
        View sc = shown.findViewById(R.id._ImageViewSC);
        int collected = shown(sc);
        // The click removes the idiom from the shared map at once. The list only notices after a
        // pause and resume, which brings back the empty hint.
        sc.performClick();
        assertFalse(CommonData.getInstance().getSC().containsKey("一帆风顺"));
        assertNotEquals(collected, shown(sc));
        controller.pause().resume();
        assertEquals(View.VISIBLE, list.findViewById(R.id._TextViewZWSC).getVisibility());

        // The surrounding layout's click toggles the same way, re-adding the idiom.
        shown.findViewById(R.id._RelativeLayoutSC).performClick();
        assertEquals(collected, shown(sc));
        controller.pause().resume();
        assertEquals(View.GONE, list.findViewById(R.id._TextViewZWSC).getVisibility());
        // A fresh details screen from the same intent still shows the explanation, and a new list
        // holds one row, so re-adding did not duplicate the entry.
        CollectDetailsActivity restarted = Robolectric.buildActivity(CollectDetailsActivity.class, open).setup().get();
        assertEquals("[解释]\n船挂着满帆顺风行驶。比喻非常顺利，没有任何阻碍。", restarted._TextViewIdiomExplain.getText().toString());
        assertEquals(1, list(details).get()._RecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void collectButtonTogglesAndTheStateSurvivesARestart() {
        // Before anything is collected, the list shows its empty hint.
        CollectActivity empty = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id._TextViewZWSC).getVisibility());

        XXDetailsActivity details = details(2);
        View sc = details.findViewById(R.id._ImageViewSC);
        int uncollected = shown(sc);
        sc.performClick();
        // The button's selected state follows the collection, and its drawn colour changes with
        // it.
        assertTrue(sc.isSelected());
        assertNotEquals(uncollected, shown(sc));
        // Clicking the surrounding layout removes the idiom again, leaving the map empty.
        details.findViewById(R.id._RelativeLayoutSC).performClick();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sc.isSelected());
        assertEquals(uncollected, shown(sc));
        assertTrue(CommonData.getInstance().getSC().isEmpty());

        // After collecting again, new details screens read the stored state: type 2 shows as
        // collected and type 1 does not, since only type 2's idiom is in the map.
        sc.performClick();
        assertTrue(details(2).findViewById(R.id._ImageViewSC).isSelected());
        assertFalse(details(1).findViewById(R.id._ImageViewSC).isSelected());
    }
}

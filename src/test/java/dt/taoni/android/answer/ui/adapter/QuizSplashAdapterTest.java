/*
 * Checks that QuizSplashAdapter reports Integer.MAX_VALUE items, making the list effectively
 * endless. It also checks that a row far into the list binds its itemBg field to the view with id
 * item_bg. The list scrolls to position one million before an exact 1080 by 1920 layout, so that
 * row is actually created.
 */
package dt.taoni.android.answer.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.hx.demo.DemoActivity;

@RunWith(RobolectricTestRunner.class)
public class QuizSplashAdapterTest {

    @Test
    public void endlessRowsOfSplashItem() {
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new QuizSplashAdapter());
        // Scrolling before measure and layout makes the first layout pass start at this position.
        list.scrollToPosition(1_000_000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(Integer.MAX_VALUE, list.getAdapter().getItemCount());
        QuizSplashAdapter.ViewHolder row =
                (QuizSplashAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1_000_000);
        assertNotNull(row);
        assertEquals(row.itemView.findViewById(R.id.item_bg), row.itemBg);
    }
}

/*
 * Starts DemoActivity through a full lifecycle and checks that exactly one view sits under the
 * content frame, which is what one setContentView leaves there.
 */
package dt.yt.zhuangyuan.hx.demo;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void opensItsLayout() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}

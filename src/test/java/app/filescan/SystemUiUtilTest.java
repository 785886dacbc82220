/*
 * Drives SystemUiUtil against a Robolectric activity's decor view. It checks that the apply calls
 * OR their flags into the existing visibility instead of replacing it, and that toggling flips
 * only the bits given. It also checks that hasSystemUiFlags needs every requested bit, and that
 * clearImmersiveSticky drops everything but hide-navigation. A second test lays the decor out at a
 * fixed 720 by 1280 and expects DecorSizeUtil to report exactly that measured size.
 */
package app.filescan;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.recycler.ListHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SystemUiUtilTest {

    @Test
    public void flagsAddUpAndAreRemovedAndToggled() {
        AppCompatActivity activity = ListHost.activity();
        View decor = activity.getWindow().getDecorView();
        int stable = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int layoutFullscreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int hideNavigation = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        SystemUiUtil.applyLayoutFullscreen(activity);
        SystemUiUtil.applyHideNavigation(activity);
        // applyLayoutFullscreen also sets LAYOUT_STABLE, since two calls leave three bits set.
        assertEquals(stable | layoutFullscreen | hideNavigation, decor.getSystemUiVisibility());

        SystemUiUtil.toggleSystemUiFlags(activity, hideNavigation);
        assertEquals(stable | layoutFullscreen, decor.getSystemUiVisibility());
        // Toggling a second time puts the bit back, so all three flags are set again for the
        // checks below.
        SystemUiUtil.toggleSystemUiFlags(activity, hideNavigation);
        assertTrue(SystemUiUtil.hasSystemUiFlags(activity, stable | hideNavigation));
        // A group that is only partly set counts as absent.
        assertFalse(SystemUiUtil.hasSystemUiFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN | hideNavigation));

        SystemUiUtil.clearImmersiveSticky(activity);
        assertEquals(hideNavigation, decor.getSystemUiVisibility());
    }

    @Test
    public void decorSizeIsTheLaidOutDecorView() {
        AppCompatActivity activity = ListHost.activity();
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs make the measured size independent of the content, so the expected array
        // is known in advance.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        assertArrayEquals(new int[]{720, 1280}, DecorSizeUtil.getDecorSize(activity));
    }
}

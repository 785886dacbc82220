/*
 * Holds helpers the ball screen tests share. They reset the CommonData singleton onto the current
 * test application and launch MainActivitySH with the main looper drained. They poll for work the
 * screens finish on other threads, lay out a RecyclerView to fetch a row, read a drawable's source
 * resource and list which tabs are visible. Tests call freshState before launching any screen, so
 * screens read empty prefs.
 */
package dt.yt.dabao.ball;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dt.yt.dabao.ball.app.ui.activity.main.MainActivitySH;
import dt.yt.dabao.ball.data.CommonData;

/** Small helpers the app's screen tests share. */
public final class Screens {

    private Screens() {
    }

    /**
     * CommonData is a singleton that outlives Robolectric's per-test application; point it at this
     * test's application (as MainActivitySH does) so each test starts from empty prefs.
     */
    public static void freshState() {
        CommonData.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    public static MainActivitySH launch() {
        // setup drives the activity through create, start and resume; the idle afterwards lets
        // posted work settle before views are read.
        MainActivitySH activity = Robolectric.buildActivity(MainActivitySH.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 5 s for work the screens do on their own threads, running the main looper. */
    public static boolean waitFor(BooleanSupplier condition) {
        // Each round runs posted main-thread work first, so results handed back to the main thread
        // are seen; the idle and check after the loop cover the last sleep.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so callers need not declare it.
                throw new RuntimeException(e);
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /** The row or cell at position, after laying the list out. */
    public static View cell(RecyclerView list, int position) {
        // Width is exact at 1080 while height may grow up to 1920, and layout uses the measured
        // height. Only rows that fit are laid out, and findViewByPosition gives null for any other
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The resource a drawable was loaded from. */
    public static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Indexes of MainActivitySH's fragments that are not hidden. */
    public static List<Integer> shownTabs(MainActivitySH activity) {
        List<Integer> shown = new ArrayList<>();
        // Indexes match positions in the activity's fragments list, e.g. [0] when only the first
        // tab is showing.
        for (int i = 0; i < activity.fragments.size(); i++) {
            Fragment f = activity.fragments.get(i);
            if (!f.isHidden()) shown.add(i);
        }
        return shown;
    }
}

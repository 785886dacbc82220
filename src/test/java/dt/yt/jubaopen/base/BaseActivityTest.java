/*
 * Defines small subclasses of BaseActivity and BaseFragment and runs them through Robolectric
 * lifecycles to pin down what the base classes do. On create, the activity injects views from
 * @ContentView and @ViewInject, requests no title and portrait orientation, and becomes
 * ActivityTracker's top activity. EventBus registration happens only when isRegEventBus() returns
 * true. On destroy, the base class unregisters from EventBus and disposes every Disposable added
 * through addDisposable. EventBus.getDefault() is one process-wide bus, so a destroyed subscriber
 * left registered would keep receiving posts from later tests.
 */
package dt.yt.jubaopen.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import app.core.base.manager.ActivityTracker;
import dt.yt.zhuangyuan.R;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The layout is used only because it contains tv_level_num, which gives the injection
     * something to bind.
     */
    @ContentView(R.layout.item_level_ts)
    public static class EventActivity extends BaseActivity {
        @ViewInject(R.id.tv_level_num)
        TextView number;
        String received;

        @Override
        public boolean isRegEventBus() {
            return true;
        }

        @Subscribe
        public void onEvent(String event) {
            received = event;
        }
    }

    public static class QuietActivity extends BaseActivity {
        @Subscribe
        public void onEvent(String event) {
        }
    }

    public static class EventFragment extends BaseFragment {
        String received;

        @Override
        public boolean isRegEventBus() {
            return true;
        }

        @Subscribe
        public void onEvent(String event) {
            received = event;
        }
    }

    @Test
    public void activityInjectsViewsTracksItselfAndHearsEventsWhileAlive() {
        // Only create() has run, so the checks that follow show that injection, window feature,
        // orientation and tracking all happen in onCreate.
        ActivityController<EventActivity> controller = Robolectric.buildActivity(EventActivity.class).create();
        EventActivity activity = controller.get();
        assertSame(activity.findViewById(R.id.tv_level_num), activity.number);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertSame(activity, ActivityTracker.getTopActivity());

        controller.start().resume();
        // EventBus's default thread mode delivers on the posting thread before post returns, so
        // received is set on the next line.
        EventBus.getDefault().post("hello");
        assertEquals("hello", activity.received);
        Disposable work = Disposables.empty();
        activity.addDisposable(work);

        // The full teardown is needed because unregistering and disposing are checked only after
        // destroy.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertTrue(work.isDisposed());
        // The test only requires that the destroyed activity is no longer the top one, not that
        // the tracker is empty.
        assertNotSame(activity, ActivityTracker.getTopActivity());
    }

    @Test
    public void statusBarFlagsAndNoEventBusUnlessAsked() {
        QuietActivity activity = Robolectric.buildActivity(QuietActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // After setup the decor carries exactly these two flags and no others.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                decor.getSystemUiVisibility());
        assertFalse(EventBus.getDefault().isRegistered(activity));

        // setStatusFontColor replaces the whole flag value: false leaves 0 (VISIBLE), true leaves
        // LIGHT_STATUS_BAR alone, and LAYOUT_FULLSCREEN is gone in both cases.
        activity.setStatusFontColor(false);
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
        activity.setStatusFontColor(true);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());

        // The bar is painted red first, so the TRANSPARENT check below proves that
        // setTransparentStateBars changed it.
        activity.getWindow().setStatusBarColor(Color.RED);
        activity.setTransparentStateBars();
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Translucent status must be cleared and system bar backgrounds drawn, or the window
        // ignores its status bar color.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void fragmentHearsEventsFromCreateUntilDestroyAndClearsItsWork() {
        QuietActivity activity = Robolectric.buildActivity(QuietActivity.class).setup().get();
        EventFragment fragment = new EventFragment();
        // commitNow adds this view-less fragment synchronously, so it is created and registered
        // before the post below.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "events").commitNow();
        EventBus.getDefault().post("hi");
        assertEquals("hi", fragment.received);
        Disposable work = Disposables.empty();
        fragment.addDisposable(work);

        // Removing the fragment without a back stack destroys it, which is what triggers the
        // unregister and the dispose.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        assertTrue(work.isDisposed());
    }
}

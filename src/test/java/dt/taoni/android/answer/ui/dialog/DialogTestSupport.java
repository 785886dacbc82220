/*
 * Gives the dialog tests shared support: an EventBus subscriber that records posted dialog and
 * task events as type-tagged strings, a reflective reset of static fields that would otherwise
 * carry over from one test to the next, and ways to drain Robolectric's main looper. Tests
 * register Events in setup and must unregister it afterwards, because the default bus is global.
 */
package dt.taoni.android.answer.ui.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.lib.core.common.event.DialogEvent;
import app.lib.core.common.event.TaskEvent;
import app.lib.core.common.util.ClickUtil;
import dt.yt.zhuangyuan.xstone.android.xsbusi.XSSdk;

/** Shared by the dialog tests: static state the helpers keep between tests, and the bus. */
class DialogTestSupport {

    /** Records the dialog and task events posted on the bus, e.g. "Task6", "Dialog2". */
    public static class Events {
        public final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(DialogEvent event) {
            got.add("Dialog" + event.type);
        }

        @Subscribe
        public void on(TaskEvent event) {
            got.add("Task" + event.type);
        }

        Events register() {
            EventBus.getDefault().register(this);
            return this;
        }

        void unregister() {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The click guard and the SDK stand-in's user are static; the fake clock restarts each test. */
    static void resetStatics() throws Exception {
        setStatic(ClickUtil.class, "lastClickTime", -500L);
        // Clearing the user leaves each test signed out unless it signs in itself.
        setStatic(XSSdk.class, "user", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are private, so access is forced before writing, and the null receiver
        // targets the static field.
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** For answers that come from a background thread. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, running posted main-thread work between
        // sleeps so results from other threads can be delivered.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // A final idle runs whatever the last round posted; nothing is returned, so callers assert
        // the condition themselves.
        idle();
    }
}

/*
 * Checks that an uncaught exception on a thread first reaches the CrashReporter callback as a map
 * with "reason" and "callstack", then goes to the default handler that was in place before. The
 * original default is restored in finally so other tests are unaffected.
 */
package analytics.transport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void uncaughtExceptionIsReportedThenHandedToTheEarlierHandler() throws Exception {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<String> events = new ArrayList<>();
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> events.add("earlier " + e.getMessage()));
            CrashReporter.setCallback(result -> {
                Map<?, ?> report = result;
                events.add("report " + report.get("reason"));
                events.add(String.valueOf(report.get("callstack")));
            });
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            // The dying thread runs the uncaught handler before it ends, so join waits for all
            // three events and makes the list writes visible here.
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        assertEquals("report java.lang.IllegalStateException: boom", events.get(0));
        // The top frame is the lambda that threw, inside this test class.
        assertTrue(events.get(1).startsWith("analytics.transport.CrashReporterTest.lambda"));
        assertEquals("earlier boom", events.get(2));
        assertEquals(3, events.size());
    }
}

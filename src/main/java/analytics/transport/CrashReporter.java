/*
 * Process-wide crash hook. The first setCallback call creates a single instance, which remembers
 * the existing default uncaught-exception handler and installs itself in its place. On a crash it
 * records the exception text and a space-separated stack trace in a shared map, passes that map to
 * the callback, and then forwards the crash to the remembered handler.
 */
package analytics.transport;

import java.util.HashMap;
import java.util.Map;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static CrashReporter sCurrentHandler;
    private ResultCallback callback;
    private Map params = new HashMap();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashReporter() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void setCallback(ResultCallback callback) {
        if (sCurrentHandler == null) {
            sCurrentHandler = new CrashReporter();
        }
        // Later calls only replace the callback; the handler itself is installed once.
        sCurrentHandler.callback = callback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The same map is reused, so a later crash overwrites both keys.
        params.put("reason", throwable.toString());
        StackTraceElement[] stackTrace = throwable
                .getStackTrace();
        StringBuilder callstack = new StringBuilder();
        for (int i = 0; i < stackTrace.length; i++) {
            callstack.append(stackTrace[i].toString()
                    + " ");
        }
        params.put("callstack", callstack.toString());
        callback.onResult(params);
        defaultHandler.uncaughtException(thread, throwable);
    }

}

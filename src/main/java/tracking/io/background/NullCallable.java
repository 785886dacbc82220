/*
 * Callable that does nothing and returns null.
 */
package tracking.io.background;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable {
    @Override
    public Object call() {
        return null;
    }
}

// Stand-in, compile-only: Crashlytics' native component proxy (obfuscated name), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package e7;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference b = new AtomicReference();
}

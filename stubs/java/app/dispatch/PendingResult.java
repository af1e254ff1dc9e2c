// Stand-in, compile-only: Firebase components' LazySet (invented name), reached only from the library
// code kept in app.dispatch.DispatchTask.
package app.dispatch;

import java.util.Set;

public class PendingResult {
    public Set values;
    public Set pendingValues;
}

// Stand-in, compile-only: Firebase components' LazySet (package-private there) with its private
// fields, reached only from the library code kept in app.dispatch.DispatchTask.
package firebasecomponents;

import java.util.Set;

public class LazySet {
    public Set actualSet;
    public Set providers;
}

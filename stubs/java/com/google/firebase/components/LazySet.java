// Stand-in, compile-only: Firebase components' LazySet (the library is not served), reached only from
// the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.components;

import java.util.Set;

public class LazySet {
    public Set actualSet;
    public Set providers;
}

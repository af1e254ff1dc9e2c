// Stand-in, compile-only: Firebase components' Component with its private factory, which the traced
// factory wraps, reached only from the library code kept in app.adapter.CallbackDispatcher.
package firebasecomponents;

import com.google.firebase.components.ComponentFactory;

public class Component {
    public ComponentFactory factory;
}

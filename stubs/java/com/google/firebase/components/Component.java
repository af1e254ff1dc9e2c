// Stand-in, compile-only: Firebase components' Component, whose factory the traced factory wraps (the
// library is not served), reached only from the library code kept in app.adapter.CallbackDispatcher.
package com.google.firebase.components;

public class Component {
    public ComponentFactory factory;
}

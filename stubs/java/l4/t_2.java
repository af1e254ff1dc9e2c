// Stand-in, compile-only: Firebase encoders' JSON data encoder holder (obfuscated name), reached only
// from the library code kept in app.dispatch.TaskDispatcher.
package l4;

public class t_2 {
    public Object f;
}

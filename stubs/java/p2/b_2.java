// Stand-in, compile-only: datatransport's CctTransportBackend (obfuscated name), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package p2;

public class b_2 {
    public l4.t_2 a;
    public int g;
}

// Stand-in, compile-only: Firebase encoders' JsonDataEncoderBuilder config (obfuscated name), reached
// only from the library code kept in app.dispatch.TaskDispatcher.
package v7;

public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}

// Stand-in, compile-only: Firebase encoders' EncodingException (obfuscated name), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package t7;

public class b_2 extends RuntimeException {
}

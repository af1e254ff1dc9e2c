// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.dispatch.TaskDispatcher.
package s3;

public class o_2 {
}

// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.dispatch.TaskDispatcher.
package v8;

public class e_2 {
}

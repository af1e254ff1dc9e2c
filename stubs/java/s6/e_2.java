// Stand-in, compile-only: a library function interface (library not identified), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package s6;

public interface e_2 {
    Object apply(Object value);
}

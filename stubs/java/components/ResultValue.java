// Stand-in, compile-only: Firebase's Provider, reached only from the library code kept in
// app.dispatch.DispatchTask.
package components;

public interface ResultValue {
    Object get();
}

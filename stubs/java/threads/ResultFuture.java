// Stand-in, compile-only: androidx/Guava AbstractFuture, reached only from the library code kept in
// app.dispatch.DispatchTask.
package threads;

public class ResultFuture {
}

// Stand-in, compile-only: AbstractFuture internals (NULL, ATOMIC_HELPER, complete), reached only from
// the library code kept in app.dispatch.DispatchTask.
package futures;

public final class FutureSupport {
    public static final Object NULL_VALUE = new Object();
    public static final Atomic ATOMIC = new Atomic();

    public static void complete(threads.ResultFuture future) {
    }

    public static final class Atomic {
        public boolean compareAndSetValue(threads.ResultFuture future, Object expect, Object update) {
            return false;
        }
    }
}

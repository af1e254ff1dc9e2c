// Stand-in, compile-only: androidx concurrent-futures' AbstractResolvableFuture with its
// package-private NULL, ATOMIC_HELPER and complete, reached only from the library code kept in
// app.dispatch.DispatchTask.
package concurrentfutures;

public class AbstractResolvableFuture {
    public static final Object NULL = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    public static void complete(AbstractResolvableFuture future) {
    }

    public static final class AtomicHelper {
        /**
         * Always false here; the library's compares and sets the value.
         */
        public boolean casValue(AbstractResolvableFuture future, Object expect, Object update) {
            return false;
        }
    }
}

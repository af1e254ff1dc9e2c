// Stand-in, compile-only: androidx concurrent-futures' CallbackToFutureAdapter.Completer with its
// package-private future, reached only from the library code kept in app.dispatch.DispatchTask.
package concurrentfutures;

public final class CallbackToFutureAdapter {
    public static class Completer {
        public Object future;

        /**
         * Always false; the library's fails the future.
         */
        public boolean setException(Throwable error) {
            return false;
        }
    }
}

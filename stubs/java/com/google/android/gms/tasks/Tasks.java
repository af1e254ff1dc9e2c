// Stand-in, compile-only: Play services' Tasks statics (the library is not served), reached only from
// the library code kept in the app's multi-kind classes.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <T> Task<T> call(java.util.concurrent.Executor executor, java.util.concurrent.Callable<T> callable) {
        return null;
    }

    public static <T> Task<T> forException(Exception error) {
        return null;
    }

    public static <T> Task<T> forResult(T result) {
        return null;
    }

    public static Task<Void> whenAll(java.util.Collection<?> tasks) {
        return null;
    }
}

// Stand-in, compile-only: Play services' Tasks statics (obfuscated name), reached only from library
// code copied into the app's classes. q = forResult, H = whenAll, c = call, p = forException.
package com.bumptech.glide;

public final class d_2 {
    public static <T> tasks.PendingTask<T> c(java.util.concurrent.Executor executor, java.util.concurrent.Callable<T> callable) {
        return null;
    }

    public static <T> tasks.PendingTask<T> p(Exception error) {
        return null;
    }

    public static <T> tasks.PendingTask<T> q(T result) {
        return null;
    }

    public static tasks.PendingTask<Void> H(java.util.Collection<?> tasks) {
        return null;
    }
}

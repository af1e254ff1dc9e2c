// Stand-in, compile-only: Play services' Preconditions, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package gms;

public final class Checks {
    public static Object checkNotNull(Object value) {
        return value;
    }
}

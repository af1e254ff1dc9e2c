// Stand-in, compile-only: Guava's CollectPreconditions, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package collect;

public final class Checks {
    public static int checkNonnegative(int value, String name) {
        return value;
    }
}

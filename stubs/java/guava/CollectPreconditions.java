// Stand-in, compile-only: Guava's CollectPreconditions (package-private there), reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package guava;

public final class CollectPreconditions {
    public static int checkNonnegative(int value, String name) {
        // Negatives pass; Guava throws.
        return value;
    }
}

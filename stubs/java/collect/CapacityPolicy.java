// Stand-in, compile-only: Guava's ImmutableCollection.Builder.expandedCapacity, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package collect;

public final class CapacityPolicy {
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        return minCapacity;
    }
}

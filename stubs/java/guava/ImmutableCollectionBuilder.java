// Stand-in, compile-only: Guava's ImmutableCollection.Builder.expandedCapacity (package-private
// there), reached only from the library code kept in app.adapter.CallbackDispatcher.
package guava;

public final class ImmutableCollectionBuilder {
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // Gives minCapacity; Guava grows about 1.5x.
        return minCapacity;
    }
}

// Stand-in, compile-only: Guava's RegularImmutableList.EMPTY and ImmutableList.asImmutableList
// (package-private there), reached only from the library code kept in app.adapter.CallbackDispatcher.
package guava;

import com.google.common.collect.ImmutableList;

public final class RegularImmutableList {
    public static final ImmutableList EMPTY = ImmutableList.of();

    public static ImmutableList asImmutableList(int length, Object[] elements) {
        // Ignores elements; Guava's lists the first length.
        return ImmutableList.of();
    }
}

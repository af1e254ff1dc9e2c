// Stand-in, compile-only: Guava's RegularImmutableList, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package collect;

public class MediaDefaults extends Defaults {
    public static final TrackSettings EMPTY = new TrackSettings();

    public static Defaults fromArray(int size, Object[] items) {
        return new MediaDefaults();
    }
}

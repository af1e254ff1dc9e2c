// Stand-in, compile-only: Guava's ImmutableList internals, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package collect;

public class TrackSettings {
}

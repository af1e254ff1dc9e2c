// Stand-in, compile-only: Guava's ImmutableList as shaded in ExoPlayer, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package collect;

public class Defaults {
}

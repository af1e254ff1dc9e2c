// Stand-in, compile-only: ExoPlayer analytics internals (invented name), reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package exoplayer;

public class PlaybackSnapshot {
}

// Stand-in, compile-only: ExoPlayer's Player (invented name), reached only from the library code kept
// in app.adapter.CallbackDispatcher.
package app.player;

public class MediaPeriodInfo {
}

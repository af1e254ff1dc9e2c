// Stand-in, compile-only: ExoPlayer's Player.PositionInfo (invented name), reached only from the
// library code kept in app.tasks.PageChangeTask.
package app.player;

public class PlaybackPosition {
}

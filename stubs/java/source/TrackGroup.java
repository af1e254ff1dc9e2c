// Stand-in, compile-only: ExoPlayer's TrackGroup as the decompiled library code in
// app.adapter.CallbackDispatcher uses it.
package source;

public class TrackGroup {
    public int length;
    public app.player.Format[] formats;
}

// Stand-in, compile-only: ExoPlayer's HlsMediaPlaylist, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package playlist;

public class TrackPlaylist {
}

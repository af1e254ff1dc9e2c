// Stand-in, compile-only: ExoPlayer's HlsMultivariantPlaylist, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package playlist;

public class MainPlaylist {
}

// Stand-in, compile-only: ExoPlayer's HlsPlaylistParserFactory, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package playlist;

public interface ParserFactory {
    parsing.ResponseParser buildRequest(MainPlaylist mainPlaylist, TrackPlaylist previousPlaylist);

    parsing.ResponseParser collectEvents();
}

// Stand-in, compile-only: ExoPlayer's ParsingLoadable.Parser for HLS playlists, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package parsing;

public interface ResponseParser {
}

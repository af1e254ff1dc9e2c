// Stand-in, compile-only: ExoPlayer's FilteringHlsPlaylistParser, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package dispatch;

public final class FilteringParser implements parsing.ResponseParser {
    public FilteringParser(int kind, parsing.ResponseParser parser, java.util.List<?> keys) {
    }
}

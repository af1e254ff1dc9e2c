// Stand-in, compile-only: ExoPlayer's FilteringManifestParser, which the HLS module's
// FilteringHlsPlaylistParserFactory builds; the code calls it with a leading kind number, which the
// real constructor lacks. Reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package exoplayer;

public final class FilteringManifestParser implements parsing.ResponseParser {
    public FilteringManifestParser(int kind, parsing.ResponseParser parser, java.util.List<?> streamKeys) {
    }
}

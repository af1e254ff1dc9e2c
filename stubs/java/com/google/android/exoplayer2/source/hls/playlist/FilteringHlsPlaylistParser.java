// Stand-in, compile-only: ExoPlayer's FilteringHlsPlaylistParser (the HLS module is not served),
// reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.exoplayer2.source.hls.playlist;

public final class FilteringHlsPlaylistParser implements parsing.ResponseParser {
    public FilteringHlsPlaylistParser(int kind, parsing.ResponseParser hlsPlaylistParser, java.util.List<?> streamKeys) {
    }
}

// Stand-in, compile-only: ExoPlayer's FilteringManifestParser, which the HLS module's
// FilteringHlsPlaylistParserFactory builds; the code calls it with a leading kind number, which the
// real constructor lacks. Reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package exoplayer;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import java.io.InputStream;

public final class FilteringManifestParser<T> implements ParsingLoadable.Parser<T> {
    public FilteringManifestParser(int kind, ParsingLoadable.Parser<? extends T> parser, java.util.List<?> streamKeys) {
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) {
        // Gives null, where ExoPlayer's parses and then filters by stream keys.
        return null;
    }
}

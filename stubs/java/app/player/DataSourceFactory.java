// Shim: ExoPlayer's MediaItem.ClippingProperties (built from a ClippingConfiguration.Builder)
// under an invented name; it carries the real configuration the builder builds.
package app.player;

import com.google.android.exoplayer2.MediaItem;

public final class DataSourceFactory {
    public final MediaItem.ClippingConfiguration configuration;

    public DataSourceFactory(DataSourceConfig config) {
        this.configuration = config.builder.build();
    }
}

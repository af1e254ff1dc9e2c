// Shim: ExoPlayer's MediaItem.ClippingConfiguration.Builder under an invented name; it carries the
// real builder.
package app.player;

import com.google.android.exoplayer2.MediaItem;

public final class DataSourceConfig {
    public final MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
}

// Shim: ExoPlayer's MediaMetadata under an invented name; it carries the real MediaMetadata built
// from a MetadataBuilder.
package app.player;

import com.google.android.exoplayer2.MediaMetadata;

public final class Metadata {
    public final MediaMetadata metadata;

    public Metadata(MetadataBuilder builder) {
        this.metadata = new MediaMetadata.Builder().setTitle(builder.title).build();
    }
}

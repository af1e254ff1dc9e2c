// Shim: ExoPlayer's MediaItem.RequestMetadata under an invented name; DEFAULT carries the real
// RequestMetadata.EMPTY.
package app.player;

import com.google.android.exoplayer2.MediaItem;

public final class ExtraInfo {
    public static final ExtraInfo DEFAULT = new ExtraInfo(MediaItem.RequestMetadata.EMPTY);

    public final MediaItem.RequestMetadata metadata;

    private ExtraInfo(MediaItem.RequestMetadata metadata) {
        this.metadata = metadata;
    }
}

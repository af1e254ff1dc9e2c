// Shim: the empty subtitle configuration list of ExoPlayer's MediaItem.Builder (ImmutableList.of())
// under an invented name; EMPTY carries the real empty list.
package app.media;

import com.google.android.exoplayer2.MediaItem;
import com.google.common.collect.ImmutableList;

public final class TrackSettings {
    public static final TrackSettings EMPTY = new TrackSettings(ImmutableList.of());

    public final ImmutableList<MediaItem.SubtitleConfiguration> list;

    private TrackSettings(ImmutableList<MediaItem.SubtitleConfiguration> list) {
        this.list = list;
    }
}

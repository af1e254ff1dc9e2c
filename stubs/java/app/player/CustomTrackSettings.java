// Shim: ExoPlayer's MediaItem.LocalConfiguration (uri, mime type, DRM, stream keys, subtitles;
// its constructor is private) under an invented name; MediaItem.of hands these parts to the real
// MediaItem.Builder.
package app.player;

import android.net.Uri;

import app.media.TrackSettings;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public final class CustomTrackSettings {
    public final Uri uri;
    public final String mimeType;
    public final MediaItem.DrmConfiguration drmConfiguration;
    public final List<StreamKey> streamKeys;
    public final TrackSettings subtitles;

    public CustomTrackSettings(Uri uri, String mimeType, MediaItem.DrmConfiguration drmConfiguration,
                               List<StreamKey> streamKeys, TrackSettings subtitles) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitles = subtitles;
    }
}

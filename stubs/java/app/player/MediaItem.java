// Shim: ExoPlayer's MediaItem constructor (private in the library; the live screen inlines
// MediaItem.Builder.build()) under an invented name: of(...) builds the real MediaItem from the
// same parts through the public MediaItem.Builder.
package app.player;

public final class MediaItem {
    private MediaItem() {
    }

    public static com.google.android.exoplayer2.MediaItem of(String mediaId, DataSourceFactory clipping,
                                                             CustomTrackSettings local, TimingInfo live,
                                                             Metadata metadata, ExtraInfo request) {
        com.google.android.exoplayer2.MediaItem.Builder builder = new com.google.android.exoplayer2.MediaItem.Builder()
                .setMediaId(mediaId)
                .setClippingConfiguration(clipping.configuration)
                .setLiveConfiguration(live.configuration)
                .setMediaMetadata(metadata.metadata)
                .setRequestMetadata(request.metadata);
        if (local != null) {
            builder.setUri(local.uri)
                    .setMimeType(local.mimeType)
                    .setDrmConfiguration(local.drmConfiguration)
                    .setStreamKeys(local.streamKeys)
                    .setSubtitleConfigurations(local.subtitles.list);
        }
        return builder.build();
    }
}

// Shim: ExoPlayer's MediaItem.LiveConfiguration under an invented name; it carries the real
// configuration made from the same five values.
package app.player;

import com.google.android.exoplayer2.MediaItem;

public final class TimingInfo {
    public final MediaItem.LiveConfiguration configuration;

    public TimingInfo(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
                      float maxPlaybackSpeed) {
        this.configuration = new MediaItem.LiveConfiguration.Builder()
                .setTargetOffsetMs(targetOffsetMs)
                .setMinOffsetMs(minOffsetMs)
                .setMaxOffsetMs(maxOffsetMs)
                .setMinPlaybackSpeed(minPlaybackSpeed)
                .setMaxPlaybackSpeed(maxPlaybackSpeed)
                .build();
    }
}

// Stand-in, compile-only: ExoPlayer's PlaybackInfo (package-private there), reached only from the
// library code kept in app.dispatch.DispatchTask.
package exoplayer;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public class PlaybackInfo {
    public Timeline timeline;
    public MediaSource.MediaPeriodId periodId;
    public long requestedContentPositionUs;
    public long positionUs;
}

// Stand-in, compile-only: ExoPlayer's ExoPlayerImpl.MediaSourceHolderSnapshot (private there), reached
// only from the library code kept in app.dispatch.DispatchTask.
package exoplayer;

import com.google.android.exoplayer2.Timeline;

public class MediaSourceHolderSnapshot {
    public Timeline timeline;
}

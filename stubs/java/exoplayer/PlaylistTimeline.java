// Stand-in, compile-only: ExoPlayer's PlaylistTimeline (package-private there), reached only from
// the library code kept in app.dispatch.DispatchTask.
package exoplayer;

import com.google.android.exoplayer2.Timeline;

public abstract class PlaylistTimeline extends Timeline {
    public Timeline[] timelines;
}

// Stand-in, compile-only: ExoPlayer's VideoFrameReleaseHelper with its private vsync fields, reached
// only from the library code kept in app.dispatch.TaskDispatcher.
package exoplayer;

public class VideoFrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}

// Stand-in, compile-only: ExoPlayer's ProgressiveMediaPeriod (invented name), reached only from the
// library code kept in app.dispatch.DispatchTask.
package source;

public class MediaSourceHolder {
    public extractor.SeekIndex seekMap;
    public Object metadata;
    public long durationUs;
    public boolean hasKnownLength;
    public boolean isLive;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    public void maybeFinishPrepare() {
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}

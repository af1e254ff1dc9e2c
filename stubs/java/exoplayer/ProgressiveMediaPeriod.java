// Stand-in, compile-only: ExoPlayer's ProgressiveMediaPeriod (package-private there), reached only
// from the library code kept in app.dispatch.DispatchTask.
package exoplayer;

import com.google.android.exoplayer2.extractor.SeekMap;

public class ProgressiveMediaPeriod {
    public SeekMap seekMap;
    public Object icyHeaders;
    public long durationUs;
    public boolean isLengthKnown;
    public boolean isLive;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    /**
     * Does nothing; ExoPlayer's sets up tracks, marks prepared and calls back.
     */
    public void maybeFinishPrepare() {
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}

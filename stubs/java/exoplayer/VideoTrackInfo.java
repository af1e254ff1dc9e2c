// Stand-in, compile-only: ExoPlayer's DefaultTrackSelector.VideoTrackInfo (private there), reached
// only from the library code kept in app.adapter.CallbackDispatcher.
package exoplayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class VideoTrackInfo {
    /**
     * Keeps nothing; ExoPlayer's scores the track here.
     */
    public VideoTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters, int formatSupport, int mixedMimeTypeSupport, boolean isSuitableForViewport) {
    }
}

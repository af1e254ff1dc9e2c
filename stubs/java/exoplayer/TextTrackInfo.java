// Stand-in, compile-only: ExoPlayer's DefaultTrackSelector.TextTrackInfo (private there), reached
// only from the library code kept in app.adapter.CallbackDispatcher.
package exoplayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class TextTrackInfo {
    /**
     * Keeps nothing; ExoPlayer's scores the track here.
     */
    public TextTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters, int trackFormatSupport, String selectedAudioLanguage) {
    }
}

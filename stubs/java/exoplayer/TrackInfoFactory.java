// Stand-in, compile-only: ExoPlayer's DefaultTrackSelector.TrackInfo.Factory (not public there),
// reached only from the library code kept in app.adapter.CallbackDispatcher.
package exoplayer;

import com.google.common.collect.ImmutableList;

public interface TrackInfoFactory {
    ImmutableList create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
}

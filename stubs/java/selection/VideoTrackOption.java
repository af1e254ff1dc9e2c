// Stand-in, compile-only: ExoPlayer's DefaultTrackSelector.VideoTrackInfo, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package selection;

public class VideoTrackOption {
    public VideoTrackOption(int rendererIndex, source.TrackGroup group, int trackIndex, TrackParameters parameters, int formatSupport, int mixedMimeTypeSupport, boolean isSuitable) {
    }
}

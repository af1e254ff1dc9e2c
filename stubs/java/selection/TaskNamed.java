// Stand-in, compile-only: ExoPlayer's DefaultTrackSelector.TextTrackInfo, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package selection;

public class TaskNamed {
    public TaskNamed(int rendererIndex, source.TrackGroup group, int trackIndex, TrackParameters parameters, int formatSupport, String language) {
    }
}

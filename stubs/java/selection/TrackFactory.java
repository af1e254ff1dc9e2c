// Stand-in, compile-only: ExoPlayer's DefaultTrackSelector.TrackInfo.Factory, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package selection;

public interface TrackFactory {
    collect.Defaults buildSizedTasks(int rendererIndex, source.TrackGroup tracks, int[] formatSupport);
}

// Stand-in, compile-only: ExoPlayer's DefaultTrackSelector.Parameters, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package selection;

public class TrackParameters {
    public int viewportWidth;
    public int viewportHeight;
    public boolean viewportOrientationMayChange;
}

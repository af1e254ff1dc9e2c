// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlView.TrackSelectionAdapter (not public
// there), with the control view it belongs to, reached only from the library code kept in
// app.listeners.ActivityClickListener.
package exoplayer;

public class TrackSelectionAdapter {
    public StyledPlayerControlView controlView;
}

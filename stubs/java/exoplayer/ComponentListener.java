// Stand-in, compile-only: ExoPlayer's ExoPlayerImpl.ComponentListener (private there), whose player
// is the enclosing ExoPlayerImpl, reached only from the library code kept in app.dispatch.DispatchTask,
// app.player.AudioFocusChangeTask and app.player.MessageDeliveryTask.
package exoplayer;

public class ComponentListener {
    public ExoPlayerImpl player;
}

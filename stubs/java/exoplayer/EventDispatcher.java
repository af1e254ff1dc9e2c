// Stand-in, compile-only: ExoPlayer's VideoRendererEventListener.EventDispatcher and
// AudioRendererEventListener.EventDispatcher (their listener is private there), reached only from the
// library code kept in app.dispatch.DispatchTask.
package exoplayer;

public class EventDispatcher {
    public Object listener;
}

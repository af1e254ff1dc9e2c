// Stand-in, compile-only: ExoPlayer's AudioRendererEventListener (invented name), reached only from
// the library code kept in app.dispatch.DispatchTask.
package audio;

public interface AudioEventListener {
}

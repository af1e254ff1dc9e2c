// Stand-in, compile-only: ExoPlayer's MediaCodecUtil.ScoreProvider (not public there), reached only
// from the library code kept in app.dispatch.TaskDispatcher.
package w3;

public interface v_2 {
    int a(Object value);
}

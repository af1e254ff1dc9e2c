// Stand-in, compile-only: ExoPlayer's MediaCodecUtil.ScoreProvider (private there), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package exoplayer;

public interface ScoreProvider {
    int getScore(Object value);
}

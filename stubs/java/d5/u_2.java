// Stand-in, compile-only: ExoPlayer's VideoFrameReleaseHelper with its private vsync fields, reached
// only from the library code kept in app.dispatch.TaskDispatcher.
package d5;

public class u_2 {
    public long k;
    public long l;
}

// Stand-in, compile-only: ExoPlayer's VideoSize as the decompiled library code in
// app.adapter.CallbackDispatcher uses it.
package video;

public class VideoSize {
    public int width;
}

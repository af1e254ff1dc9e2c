// Stand-in, compile-only: ExoPlayer's VideoSize as the decompiled library code in
// app.dispatch.DispatchTask uses it.
package video;

public class VideoDimensions {
}

// Stand-in, compile-only: ExoPlayer's MediaLoadData as the decompiled library code in
// app.tasks.DispatchTask uses it.
package mediasource;

public class MediaLoadInfo {
}

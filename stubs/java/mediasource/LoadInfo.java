// Stand-in, compile-only: ExoPlayer's LoadEventInfo as the decompiled library code in
// app.tasks.DispatchTask uses it.
package mediasource;

public class LoadInfo {
}

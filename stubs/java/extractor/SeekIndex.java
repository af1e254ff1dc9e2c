// Stand-in, compile-only: ExoPlayer's SeekMap (invented name), reached only from the library code kept
// in app.dispatch.DispatchTask.
package extractor;

public interface SeekIndex {
    long getDurationUs();

    boolean isSeekable();
}

// Stand-in, compile-only: ExoPlayer's SeekMap.Unseekable (invented name), reached only from the library
// code kept in app.dispatch.DispatchTask.
package extractor;

public class UnseekableIndex implements SeekIndex {
    public UnseekableIndex(long durationUs) {
    }

    @Override
    public long getDurationUs() {
        return 0L;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}

// Stand-in, compile-only: ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (protected there),
// reached only from the library code kept in app.dispatch.TaskDispatcher.
package exoplayer;

public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}

// Stand-in, compile-only: ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (not public there),
// reached only from the library code kept in app.dispatch.TaskDispatcher.
package k3;

public interface c_2 {
    long timeUsToTargetTime(long timeUs);
}

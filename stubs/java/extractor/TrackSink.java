// Stand-in, compile-only: ExoPlayer's TrackOutput, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package extractor;

public interface TrackSink {
}

// Stand-in, compile-only: ExoPlayer's SampleQueue, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package sampling;

public class SampleBuffer implements extractor.TrackSink {
}

// Stand-in, compile-only: ExoPlayer's DummyTrackOutput, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package extractor;

public class DiscardingSink implements TrackSink {
}

// Stand-in, compile-only: ExoPlayer's Extractor, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package extractor;

public interface MediaExtractor {
}

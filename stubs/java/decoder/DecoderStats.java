// Stand-in, compile-only: ExoPlayer's DecoderCounters, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package decoder;

public class DecoderStats {
}

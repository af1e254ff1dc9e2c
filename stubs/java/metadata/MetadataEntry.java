// Stand-in, compile-only: ExoPlayer's Metadata, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package metadata;

public class MetadataEntry {
}

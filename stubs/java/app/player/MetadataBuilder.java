// Shim: ExoPlayer's MediaMetadata.Builder under an invented name, with the one field the live
// screen writes (title); Metadata builds the real MediaMetadata from it.
package app.player;

public final class MetadataBuilder {
    public CharSequence title;
}

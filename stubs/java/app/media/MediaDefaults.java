// Shim: Guava's RegularImmutableList.EMPTY (= ImmutableList.of()) under an invented name.
package app.media;

public final class MediaDefaults {
    public static final Defaults DEFAULT = new Defaults();

    private MediaDefaults() {
    }
}

// Stand-in, compile-only: ExoPlayer's Format (invented name), reached only from the library code kept
// in app.adapter.CallbackDispatcher.
package app.player;

public class Format {
    public int width;
    public int height;
}

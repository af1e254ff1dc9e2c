// Stand-in, compile-only: ExoPlayer's AudioAttributes internals (invented name), reached only from
// the library code kept in AudioFocusChangeTask.
package audio;

public class AudioSettings {
    public int contentType;
}

// Stand-in, compile-only: ExoPlayer UI's settings adapter (obfuscated name), reached only from the
// library code kept in app.listeners.ActivityClickListener.
package z4;

public class p_2 {
    public String[] e;
}

// Stand-in, compile-only: ExoPlayer UI's track selection adapter (obfuscated name), reached only from
// the library code kept in app.listeners.ActivityClickListener.
package z4;

public class k_2 {
    public u_2 g;
}

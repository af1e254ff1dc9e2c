// Stand-in, compile-only: ExoPlayer UI's settings view holder (obfuscated name), reached only from the
// library code kept in app.listeners.ActivityClickListener.
package z4;

public class o_2 {
    public u_2 x;

    public int b() {
        return 0;
    }
}

// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlViewLayoutManager (not public there),
// reached only from the library code kept in app.listeners.ActivityClickListener.
package z4;

import android.animation.Animator;

public class z_2 {
    public Animator q;
    public Animator r;

    public void g() {
    }
}

// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlViewLayoutManager (not public there),
// reached only from the library code kept in app.listeners.ActivityClickListener.
package exoplayer;

import android.animation.ValueAnimator;

public class StyledPlayerControlViewLayoutManager {
    public ValueAnimator overflowShowAnimator;
    public ValueAnimator overflowHideAnimator;

    /**
     * Does nothing; ExoPlayer's restarts the controls' hide timer.
     */
    public void resetHideCallbacks() {
    }
}

/*
 * Turns touches on the live video into two actions on the VideoTouchListener's callback. A
 * confirmed single tap shows the controls, and a fling that is more vertical than horizontal
 * becomes a channel swipe. All other gestures are left unhandled.
 */
package app.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.touch.VideoTouchListener;

/**
 * Gestures on the full-screen live video: a tap shows the controls, a mostly vertical fling
 * changes the channel.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final VideoTouchListener touchListener;

    public GestureListener(VideoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming every down event lets a touch handler that returns the detector's result keep
        // getting the rest of the gesture, including taps and flings.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        touchListener.callback.onTap();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: a fling from y 800 to 500 while x moves by 100 is vertical, because 300 > 100.
        // A horizontal or diagonal-equal fling returns false, and so does one with no start event.
        if (e1 == null || Math.abs(e2.getY() - e1.getY()) <= Math.abs(e2.getX() - e1.getX())) return false;
        // Screen y grows downward, so a smaller end y means the finger moved up, and that passes
        // true.
        touchListener.callback.onSwipe(e2.getY() < e1.getY());
        return true;
    }
}

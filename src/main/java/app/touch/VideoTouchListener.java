/*
 * Passes every touch on the live video to a gesture detector and consumes it only when the
 * detector does.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import app.live.LiveScreenCallback;

/**
 * Touch listener of the full-screen live video: hands the touches to its gesture detector, whose
 * listener reports taps and swipes to callback.
 */
public final class VideoTouchListener implements View.OnTouchListener {
    public LiveScreenCallback callback;
    public android.view.GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // gestureDetector must be set before the first touch arrives.
        return gestureDetector.onTouchEvent(event);
    }
}

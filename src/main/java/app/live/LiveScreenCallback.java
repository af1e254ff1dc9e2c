/*
 * Sends the live screen's PIN confirmation and touch gestures to LiveTvFragment, and keeps no
 * state of its own.
 */
package app.live;

import app.dialog.PinListener;

/**
 * Callbacks of the live screen: the right parental PIN plays the selected hidden channel, and the
 * gestures on the full-screen video show the controls (tap) or change the channel (swipe).
 */
public final class LiveScreenCallback implements PinListener {
    private final LiveTvFragment fragment;

    public LiveScreenCallback(LiveTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Runs only after the PIN check passes, so the hidden channel plays only behind the PIN.
        fragment.playSelectedChannel();
    }

    public void onTap() {
        fragment.showPlayerControls();
    }

    /** An upward swipe goes to the next channel, a downward one to the previous channel. */
    public void onSwipe(boolean up) {
        // The flag comes from GestureListener, where true means the end point is higher than the
        // start.
        if (up) fragment.selectNextChannel();
        else fragment.selectPreviousChannel();
    }
}

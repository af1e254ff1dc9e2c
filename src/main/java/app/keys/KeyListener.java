/*
 * Resets the auto-hide countdown of whichever control panel owns the dialog on every key press.
 * Mode chooses how fragment is cast to reach its timer.
 */
package app.keys;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.playback.AutoHideTimer;
import app.player.fragments.LiveTvControlFragment;

/**
 * Key listener of the control panels (mode 0 movie and catch-up, 1 live TV, 2 series TV): any key
 * press restarts the auto-hide countdown; the key itself is left to the panel.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public final Object fragment;
    public final int mode;

    public KeyListener(Object fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down event counts, so one press and release resets the countdown once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only mode 1 is a live panel. Modes 0, 2 and any other value are cast to
            // PlayerControlsFragment.
            AutoHideTimer timer = mode == 1
                    ? ((LiveTvControlFragment) fragment).hideTimer
                    : ((PlayerControlsFragment) fragment).hideTimer;
            timer.countdown = timer.initialCountdown;
        }
        // Returning false leaves the key unconsumed, so the dialog and panel still handle it.
        return false;
    }
}

/*
 * Maps the live player's state changes and errors onto the LivePlayerFragment's spinner, its
 * placeholder view and its playbackStopped flag.
 */
package app.player.fragments;

import android.view.View;

import app.live.LivePlayerFragment;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Player listener of the live player (kind 2): the spinner shows while buffering; falling behind
 * the live window restarts at the live edge, any other error stops and shows the placeholder.
 */
public final class PlaybackListener implements Player.Listener {
    public final int kind;
    public final LivePlayerFragment fragment;

    public PlaybackListener(int kind, LivePlayerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_READY) {
            fragment.progressBar.setVisibility(View.GONE);
            // Ready also hides a placeholder left by an earlier error, so a successful restart
            // clears it.
            fragment.placeholderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Falling behind the live window goes to LivePlayerFragment.resetPosition and leaves
        // playbackStopped and the views as they are.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            LivePlayerFragment.resetPosition(fragment);
            return;
        }
        // Any other error code ends up here, with playbackStopped set for the fragment to read.
        fragment.playbackStopped = true;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.placeholderView.setVisibility(View.VISIBLE);
    }
}

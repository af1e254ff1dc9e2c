/*
 * Routes clicks from the phone player controls to one shared handler, picking the action from the
 * index given at construction. Index 0 stops progress updates and the hide timer before going
 * back, 1 dismisses the dialog, 2 toggles the favourite and restarts the hide countdown, and any
 * other value opens search.
 */
package app.player.fragments;

import android.view.View;

import smarters.max.tv.R;

public final class ControlClickListener implements View.OnClickListener {
    public final int index;
    public final PhonePlayerControlFragment owner;

    public ControlClickListener(PhonePlayerControlFragment owner, int type) {
        this.index = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                owner.handler.removeCallbacks(owner.progressUpdater);
                owner.hideTimer.clear();
                owner.playbackOptions.onBack();
                return;
            case 1:
                owner.dismiss();
                return;
            case 2:
                owner.playbackOptions.onFavorite();
                // Resetting the countdown to its starting value keeps the controls on screen after
                // a favourite tap.
                owner.hideTimer.countdown = owner.hideTimer.initialCountdown;
                boolean favorite = owner.favorite;
                owner.favorite = !owner.favorite;
                // The icon is chosen from the value before the toggle. Toggling from false sets
                // favorite to true and shows ic_heart, matching the mapping in onViewCreated().
                int drawableRes = favorite ? R.drawable.ic_favorite : R.drawable.ic_heart;
                owner.favoriteButton.setImageResource(drawableRes);
                return;
            default:
                owner.playbackOptions.onSearch();
        }
    }
}

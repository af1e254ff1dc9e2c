/*
 * Handles clicks for many screens through one listener class, where the kind number given at
 * construction picks the action and the runtime type that target must have. Several kinds close
 * the activity they hold. Others open the playlist web page, check a PIN, flip and save a sort
 * direction before reloading a list, or change the player's audio, subtitle and settings-menu
 * state. A target whose type does not match its kind throws ClassCastException on the first click,
 * not at construction.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.dialog.PinDialog;
import app.image.AppUtils;
import app.live.SeriesFragment;
import app.live.VodFragment;
import app.player.fragments.EpisodeListFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import flix.pro.player.activities.CatchUpActivity;
import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.HomeActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.activities.SettingsActivity;

import smarters.max.tv.R;

import exoplayer.StyledPlayerControlViewLayoutManager;

public final class ActivityClickListener implements View.OnClickListener {
    private final Object target;
    /**
     * Any value other than 0 to 14 falls into the default branch, so the target must then be a
     * StyledPlayerControlViewLayoutManager.
     */
    private final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0, 1, 2, 4 and 5 only finish the held activity, which returns the user to the
        // screen below it.
        switch (this.kind) {
            case 0:
                ((CatchUpActivity) this.target).finish();
                return;
            case 1:
                ((CatchUpEpgActivity) this.target).finish();
                return;
            case 2:
                ((ContentsActivity) this.target).finish();
                return;
            case 3: {
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Opens the playlist website (the URL the home QR code shows) in a
                // VIEW intent, so any app that handles it may take it.
                homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getPlaylistUrl(homeActivity))));
                return;
            }
            case 4:
                ((SearchActivity) this.target).finish();
                return;
            case 5:
                ((SettingsActivity) this.target).finish();
                return;
            case 6:
                ((VideoPlayerActivity) this.target).onDpadPressed();
                return;
            case 7: {
                PinDialog pinDialog = (PinDialog) this.target;
                // Trimming means leading or trailing spaces typed into the field do not cause a
                // mismatch.
                String enteredPin = pinDialog.pinField.getText().toString().trim();
                String savedPin = "0000";
                // If reading the preferences throws, the literal default set just above is kept
                // and compared instead.
                try {
                    savedPin = pinDialog.prefs.sharedPrefs.getString("pin_code", "0000");
                } catch (Exception ignored) {
                }
                // The comparison ignores case. On a match the confirm callback runs before the
                // dialog closes. On a mismatch only a toast is shown, so the dialog stays open for
                // another try.
                if (enteredPin.equalsIgnoreCase(savedPin)) {
                    pinDialog.listener.onConfirm();
                    pinDialog.dismiss();
                } else {
                    Toast.makeText(pinDialog.getContext(), "PinCod is incorrect.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 8:
                ((EpisodeListFragment) this.target).dismiss();
                return;
            case 9: {
                VodFragment vodFragment = (VodFragment) this.target;
                // The true start value only matters when the read throws. The toggle below then
                // stores false.
                boolean sortReversed = true;
                try {
                    sortReversed = vodFragment.preferences.sharedPrefs.getBoolean("movie_sort_direction", false);
                } catch (Exception ignored) {
                }
                boolean newSortReversed = !sortReversed;
                // Worked example: a stored false becomes true, the sort button shows as selected,
                // and the movies load again. apply updates the in-memory preferences at once, so a
                // reload that reads this key sees the new value.
                SharedPreferences.Editor editor = vodFragment.preferences.sharedPrefs.edit();
                editor.putBoolean("movie_sort_direction", newSortReversed);
                editor.apply();
                vodFragment.sortButton.setSelected(newSortReversed);
                vodFragment.loadMovies();
                return;
            }
            case 10: {
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                // Works the same way as the movie toggle, using its own key for series.
                boolean sortReversed = true;
                try {
                    sortReversed = seriesFragment.preferences.sharedPrefs.getBoolean("series_sort_direction\"", false);
                } catch (Exception ignored) {
                }
                boolean newSortReversed = !sortReversed;
                SharedPreferences.Editor editor = seriesFragment.preferences.sharedPrefs.edit();
                editor.putBoolean("series_sort_direction\"", newSortReversed);
                editor.apply();
                seriesFragment.sortButton.setSelected(newSortReversed);
                seriesFragment.loadSeries();
                return;
            }
            case 11:
                exoplayer.StyledPlayerControlView.a((exoplayer.StyledPlayerControlView) this.target);
                return;
            case 12: {
                // Kind 12 puts audio back on automatic selection. It does nothing when the control
                // view has no player.
                exoplayer.StyledPlayerControlView controlView = ((exoplayer.TrackSelectionAdapter) this.target).controlView;
                Player player = controlView.player;
                if (player != null) {
                    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    Player currentPlayer = controlView.player;
                    TrackSelectionParameters.Builder builder = parameters.buildUpon();
                    // Clearing the audio overrides and enabling the audio type lets the track
                    // selector choose the audio track itself again.
                    builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                    TrackSelectionParameters newParameters = builder.build();
                    currentPlayer.setTrackSelectionParameters(newParameters);
                    exoplayer.SettingsAdapter settingsAdapter = controlView.settingsAdapter;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the settings sub-texts is the audio row. Row 1 in kind 13 opens
                    // the audio selection for the same row, so this slot now reads as automatic.
                    settingsAdapter.subTexts[1] = string;
                    controlView.settingsWindow.dismiss();
                }
                return;
            }
            case 13: {
                exoplayer.SettingViewHolder optionHolder = (exoplayer.SettingViewHolder) this.target;
                exoplayer.StyledPlayerControlView controlView = optionHolder.controlView;
                // The clicked row's position picks the action: 0 opens playback speed, 1 opens
                // audio tracks, and any other position only closes the settings window.
                int selectedIndex = optionHolder.getBindingAdapterPosition();
                if (selectedIndex == 0) {
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter);
                } else if (selectedIndex == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter);
                } else {
                    controlView.settingsWindow.dismiss();
                }
                return;
            }
            case 14: {
                // Kind 14 is the subtitle counterpart of kind 12 and also requires a player.
                exoplayer.StyledPlayerControlView controlView = ((exoplayer.TrackSelectionAdapter) this.target).controlView;
                Player player = controlView.player;
                if (player != null) {
                    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    Player currentPlayer = controlView.player;
                    TrackSelectionParameters.Builder builder = parameters.buildUpon();
                    builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
                    // When every selection flag except forced is ignored, the text selector only
                    // picks forced tracks, so ordinary subtitles are turned off.
                    builder.setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED);
                    TrackSelectionParameters newParameters = builder.build();
                    currentPlayer.setTrackSelectionParameters(newParameters);
                    controlView.settingsWindow.dismiss();
                }
                return;
            }
            default: {
                StyledPlayerControlViewLayoutManager layoutManager = (StyledPlayerControlViewLayoutManager) this.target;
                // Resetting the hide callbacks runs before either animation starts, for any view
                // that gets this listener.
                layoutManager.resetHideCallbacks();
                // Both buttons restart the hide timers; the id picks the show or hide animation.
                if (v.getId() == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                } else if (v.getId() == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                }
                return;
            }
        }
    }
}

/*
 * Serves as one focus listener for many widgets: kind picks how target is cast and which of its
 * views reacts. Kinds 0 to 6 toggle the selected or activated state of one child view, and kind 0
 * also scales the episode tile. Any other kind treats target as the series control fragment and
 * animates a layout guideline between two heights. target and kind are fixed at construction, so
 * the object given must match the kind.
 */
package app.adapters;

import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import app.dialog.BufferSizeDialog;
import app.dialog.GeneralSettingsDialog;
import app.dialog.SubtitleSettingsDialog;
import app.player.fragments.SeriesTvControlFragment;
import flix.pro.player.components.ControlButton;
import flix.pro.player.components.Menu;

import smarters.max.tv.R;

public final class FocusHandler implements View.OnFocusChangeListener {
    /**
     * Cast by kind on every event; a mismatched object throws ClassCastException.
     */
    public final Object target;
    /**
     * 0 episode tile, 1 control button, 2 menu, 3 switch, 4 to 6 three settings dialogs, any other
     * value the series control fragment.
     */
    public final int kind;

    public FocusHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean focused) {
        switch (this.kind) {
            case 0:
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) this.target;
                TextView titleText = episodeHolder.titleText;
                View rootView = episodeHolder.itemView;
                titleText.setSelected(focused);
                episodeHolder.borderView.setActivated(focused);
                // Unfocused tiles shrink to 90 percent and the focused one returns to full size;
                // both axes are set in each branch so the scale stays uniform.
                if (focused) {
                    rootView.setScaleX(1.0f);
                    rootView.setScaleY(1.0f);
                    return;
                } else {
                    rootView.setScaleX(0.9f);
                    rootView.setScaleY(0.9f);
                    return;
                }

            case 1:
                ControlButton controlButton = (ControlButton) this.target;
                controlButton.iconView.setSelected(focused);
                return;

            case 2:
                Menu menu = (Menu) this.target;
                menu.nameView.setSelected(focused);
                return;

            case 3:
                flix.pro.player.components.SwitchButton switchButton = (flix.pro.player.components.SwitchButton) this.target;
                switchButton.bottomColorView.setActivated(focused);
                return;

            case 4:
                BufferSizeDialog bufferSizeDialog = (BufferSizeDialog) this.target;
                bufferSizeDialog.sizeLayout.setActivated(focused);
                return;

            case 5:
                GeneralSettingsDialog generalSettingsDialog = (GeneralSettingsDialog) this.target;
                generalSettingsDialog.autoStartLayout.setActivated(focused);
                return;

            case 6:
                SubtitleSettingsDialog subtitleSettingsDialog = (SubtitleSettingsDialog) this.target;
                subtitleSettingsDialog.transparencyLayout.setActivated(focused);
                return;

            default:
                SeriesTvControlFragment seriesTvControlFragment = (SeriesTvControlFragment) this.target;
                // The current constraints are cloned first so that only the guideline changes.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(seriesTvControlFragment.mainLayout);
                // Started before applyTo so ChangeBounds animates the guideline move instead of
                // jumping.
                TransitionManager.beginDelayedTransition(seriesTvControlFragment.mainLayout, new ChangeBounds());
                // Focused uses size_150 and unfocused size_80, both resolved to pixels for the
                // current device.
                int dimensionPixelSize = seriesTvControlFragment.requireContext().getResources().getDimensionPixelSize(focused ? R.dimen.size_150 : R.dimen.size_80);
                constraintSet.setGuidelineBegin(R.id.guide_line_bottom, dimensionPixelSize);
                constraintSet.applyTo(seriesTvControlFragment.mainLayout);
                ImageView imageView = seriesTvControlFragment.dropDownIcon;
                // The drop-down icon turns 180 degrees while focused and back to 0 when focus
                // leaves.
                float rotation = 0.0f;
                if (focused) {
                    rotation = 180.0f;
                }
                imageView.setRotation(rotation);
                return;
        }
    }
}

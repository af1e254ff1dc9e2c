/*
 * Keeps a live settings row highlighted while its switch holds focus, by setting the row's
 * activated state on every focus change.
 */
package app.dialog;

import android.view.View;

/**
 * Highlights the row of the focused live settings switch: 0 auto-play, 1 archive icon.
 */
public final class SwitchFocusListener implements View.OnFocusChangeListener {
    public final LiveSettingsDialog dialog;
    /**
     * Any value other than 0 selects the archive row.
     */
    public final int kind;

    public SwitchFocusListener(LiveSettingsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * Losing focus passes false, so the highlight goes away as focus moves to another switch.
     */
    @Override
    public final void onFocusChange(View v, boolean focused) {
        (kind == 0 ? dialog.autoPlayLayout : dialog.archiveLayout).setActivated(focused);
    }
}

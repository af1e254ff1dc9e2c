/*
 * Click handler for the general settings dialog's buttons.
 */
package app.dialog;

import android.view.View;
import android.widget.Switch;

/**
 * OK (0) stores the user agent and the start-on-boot switch; cancel (1) only closes.
 */
public final class GeneralButtonListener implements View.OnClickListener {
    public final GeneralSettingsDialog dialog;
    public final int button;

    public GeneralButtonListener(GeneralSettingsDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        if (button == 0) {
            // Stored as typed, including an empty string.
            dialog.prefs.saveString("user_agent", dialog.userAgentInput.getText().toString());
            // The switch view is cast to Switch to read its checked state.
            dialog.prefs.saveBoolean("auto_start", ((Switch) dialog.autoStartSwitch).isChecked());
        }
        // Both buttons close the dialog.
        dialog.dismiss();
    }
}

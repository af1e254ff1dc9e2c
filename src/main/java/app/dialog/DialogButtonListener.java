/*
 * Click handler for the PIN-change dialog's two buttons.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

/**
 * No (0) closes the PIN change; yes (1) stores the new PIN when the old one is right and the new
 * one is given twice alike.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final ParentalControlDialog dialog;
    public final int button;

    public DialogButtonListener(ParentalControlDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        if (button == 0) {
            dialog.dismiss();
            return;
        }
        // Read before the checks, so the empty check and the match check use the same text.
        String newPin = dialog.newPassInput.getText().toString();
        // The old PIN must equal currentPin exactly; this check runs first, so a wrong old PIN is
        // reported even when the new entries also differ.
        if (!dialog.oldPassInput.getText().toString().equals(dialog.currentPin)) {
            Toast.makeText(dialog.getContext(), "PinCod is incorrect.", Toast.LENGTH_SHORT).show();
        } else if (newPin.isEmpty() || !newPin.equals(dialog.confirmPassInput.getText().toString())) {
            Toast.makeText(dialog.getContext(), "Pin codes do not match.", Toast.LENGTH_SHORT).show();
        } else {
            // Stored under "pin_code". The dialog closes only here, so after either error the
            // entries stay for correction.
            dialog.repository.saveString("pin_code", newPin);
            dialog.dismiss();
        }
    }
}

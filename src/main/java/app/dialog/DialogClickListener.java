/*
 * Click handler for the two ConfirmationDialog buttons.
 */
package app.dialog;

import android.view.View;

/**
 * Yes (0) and no (1) buttons of a ConfirmationDialog: closes it and hands the answer to its callback.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ConfirmationDialog dialog;
    public final int button;

    public DialogClickListener(ConfirmationDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before the callback runs, so the callback always finds it
        // dismissed.
        dialog.dismiss();
        if (button == 0) {
            dialog.callback.onConfirm();
        } else {
            dialog.callback.onCancel();
        }
    }
}

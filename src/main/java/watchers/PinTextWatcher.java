/*
 * Text watcher that, after every edit, compares the watched text with the dialog's new-PIN field
 * and sets or clears an error on the confirmation field.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.ParentalControlDialog;

/**
 * Watches the PIN confirmation field (kind 1) and marks it while it differs from the new PIN.
 */
public final class PinTextWatcher implements TextWatcher {
    public final ParentalControlDialog dialog;
    public final int kind;

    public PinTextWatcher(ParentalControlDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whole strings are compared, so a partial entry counts as a mismatch: with a new PIN of
        // "1234", typing "12" shows the error and "1234" clears it.
        boolean same = editable.toString().equals(dialog.newPassInput.getText().toString());
        // Passing null removes the error indicator.
        dialog.confirmPassInput.setError(same ? null : "Pin codes do not match.");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * PIN-change dialog that holds the fields DialogButtonListener reads. All of them except mode are
 * assigned from outside after construction.
 */
package app.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.preferences.DataRepository;

import base.BaseDialog;

/**
 * Changes the parental PIN: the old PIN, the new one and its confirmation. The settings screen
 * binds the views; DialogButtonListener checks and stores the new PIN.
 */
public final class ParentalControlDialog extends BaseDialog {
    /**
     * Stored when built; no code here reads it.
     */
    public final int mode;
    public DataRepository repository;
    public EditText oldPassInput, newPassInput;
    public TextView confirmPassInput;
    /**
     * The PIN the old-PIN entry must match before a new one is saved.
     */
    public String currentPin;

    public ParentalControlDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }
}

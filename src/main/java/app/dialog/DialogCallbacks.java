/*
 * Two-method answer contract used by ConfirmationDialog.
 */
package app.dialog;

/**
 * Answer of a ConfirmationDialog: onConfirm for the yes button, onCancel for the no button.
 */
public interface DialogCallbacks {
    void onConfirm();

    void onCancel();
}

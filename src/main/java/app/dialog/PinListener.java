/*
 * One callback, run by a PIN check once the entered parental PIN matches.
 */
package app.dialog;

/**
 * Told when the parental PIN was entered right.
 */
public interface PinListener {
    void onConfirm();
}

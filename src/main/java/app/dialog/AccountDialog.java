/*
 * Dialog that shows the account details; this class only builds the base dialog from a context.
 */
package app.dialog;

import android.content.Context;

import base.BaseDialog;

/**
 * User account: MAC address, device key and expiry dates, filled in by the settings screen.
 */
public final class AccountDialog extends BaseDialog {

    public AccountDialog(Context context) {
        super(context);
    }
}

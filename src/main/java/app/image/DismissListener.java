/*
 * Closes the dialog when its cancel button is pressed, and does nothing more.
 */
package app.image;

import android.content.DialogInterface;

/** Cancel of the install-player dialog: closes it. */
public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Removes the window title from every app dialog and gives each dialog a populate hook.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the app's dialogs. They draw their own header, so the window has no title; populate
 * binds a dialog's views once its layout is set.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // This must come before any setContentView, since the platform accepts window features
        // only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void populate() {
    }
}

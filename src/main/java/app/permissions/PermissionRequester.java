/*
 * Starts the platform's runtime permission prompt for a set of permissions under one fixed request
 * code.
 */
package app.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks for runtime permissions; the answer comes to the activity's onRequestPermissionsResult. */
public final class PermissionRequester {

    /**
     * The code onRequestPermissionsResult receives along with the answer.
     */
    public static final int REQUEST_CODE = 100;

    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}

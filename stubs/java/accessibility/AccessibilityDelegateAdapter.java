// Stand-in for library internals, compile-only: androidx core's
// AccessibilityDelegateCompat.AccessibilityDelegateAdapter bridge (package-private there), reached
// only from accessibility.AccessibilityDelegateCompat, itself a copy of library code.
package accessibility;

import android.view.View;

public final class AccessibilityDelegateAdapter extends View.AccessibilityDelegate {
    /**
     * Ignores compat, so View.AccessibilityDelegate defaults apply.
     */
    public AccessibilityDelegateAdapter(AccessibilityDelegateCompat compat) {
    }
}

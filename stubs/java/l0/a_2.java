// Stand-in for library internals, compile-only: androidx core's AccessibilityDelegateCompat
// bridge (package-private there), reached only from l0.b_2, itself a copy of library code.
package l0;

import android.view.View;

public final class a_2 extends View.AccessibilityDelegate {
    public a_2(b_2 compat) {
    }
}

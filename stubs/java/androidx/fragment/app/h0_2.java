// Shim: androidx.fragment.app.FragmentManager under its obfuscated name, as returned by the
// activity's i() (= getSupportFragmentManager()). It carries the activity's real manager, which
// a_2 (the transaction) hands its calls to.
package androidx.fragment.app;

public final class h0_2 {
    public final FragmentManager manager;

    public h0_2(FragmentManager manager) {
        this.manager = manager;
    }
}

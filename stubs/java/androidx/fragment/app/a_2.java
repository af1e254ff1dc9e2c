// Shim: androidx.fragment.app.BackStackRecord (the FragmentTransaction of a manager) under its
// obfuscated name: new a_2(manager) = manager.beginTransaction(), f(id, fragment, tag, op) =
// doAddOp (op 1 add, 2 replace), e(allowStateLoss) = commitInternal (commit or
// commitAllowingStateLoss), h(fragment) = remove, c() = commit. Each hands on to the real
// transaction.
package androidx.fragment.app;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public a_2(h0_2 manager) {
        this(manager.manager);
    }

    public final void f(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public final int e(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public final a_2 h(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public final int c() {
        return transaction.commit();
    }
}

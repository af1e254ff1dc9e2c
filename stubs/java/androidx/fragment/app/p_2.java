// Shim: androidx.fragment.app.Fragment under the obfuscated name of the app's fragments' base,
// with the obfuscated members they call: h() = getContext(), G(Intent) = startActivity(Intent),
// H() = startPostponedEnterTransition(), u() = onResume() (overridden in the app's fragments, so
// the real onResume hands on to it), f() = requireActivity() with its i() =
// getSupportFragmentManager(). Each hands on to the real Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

public class p_2 extends Fragment {

    public final Context h() {
        return getContext();
    }

    public final void G(Intent intent) {
        startActivity(intent);
    }

    public final void H() {
        startPostponedEnterTransition();
    }

    public void u() {
    }

    public final Host f() {
        return new Host(requireActivity());
    }

    public static final class Host {
        private final FragmentActivity activity;

        Host(FragmentActivity activity) {
            this.activity = activity;
        }

        public FragmentManager i() {
            return activity.getSupportFragmentManager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        u();
    }
}

// Stand-in: the R8-outlined helper the app's adapters call to inflate a row,
// k(parent, layout, root, attach) = LayoutInflater.from(parent.getContext()).inflate(layout, root, attach).
package android.support.v4.media.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class a_2 {
    private a_2() {
    }

    public static View k(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}

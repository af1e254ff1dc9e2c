// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlView with its private members (obfuscated
// name), reached only from library code kept in app classes (ActivityClickListener kinds 11-14).
package z4;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class u_2 extends FrameLayout {
    public com.google.android.exoplayer2.Player T;
    public p_2 o0;
    public RecyclerView.Adapter p0;
    public PopupWindow q0;
    public RecyclerView.Adapter u0;

    public u_2(Context context) {
        super(context);
    }

    public static void a(u_2 view) {
    }

    /** setPlaybackSpeed's accessor, called by app.adapters.SearchClickListener's library branch. */
    public static void b(u_2 view, float speed) {
    }

    public void d(RecyclerView.Adapter adapter) {
    }
}

// Stand-in, compile-only: ExoPlayer's TrackGroup with its private formats, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package exoplayer;

import com.google.android.exoplayer2.Format;

public class TrackGroup {
    public int length;
    public Format[] formats;
}

// Stand-in, compile-only: ExoPlayer's ListenerSet.ListenerHolder (private there), reached only from
// the library code kept in app.player.MessageDeliveryTask.
package exoplayer;

import com.google.android.exoplayer2.util.FlagSet;

public class ListenerHolder {
    public boolean released;
    public boolean needsIterationFinishedEvent;
    public Object listener;
    public FlagSet.Builder flagsBuilder;
}

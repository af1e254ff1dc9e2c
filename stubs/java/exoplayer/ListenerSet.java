// Stand-in, compile-only: ExoPlayer's ListenerSet with its private fields, reached only from the
// library code kept in app.player.MessageDeliveryTask.
package exoplayer;

import com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent;

import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerSet {
    public CopyOnWriteArraySet<ListenerHolder> listeners;
    public IterationFinishedEvent iterationFinishedEvent;
    public boolean released;
}

// Stand-in, compile-only: ExoPlayer's ListenerSet (invented name), reached only from the library
// code kept in MessageDeliveryTask kind 2.
package util;

import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {
    public CopyOnWriteArraySet<ListenerEntry> holders;
    public ListenerInvoker invoker;
    public boolean released;
}

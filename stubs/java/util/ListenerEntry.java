// Stand-in, compile-only: ExoPlayer's ListenerSet.ListenerHolder (invented name), reached only from
// the library code kept in MessageDeliveryTask kind 2.
package util;

public class ListenerEntry {
    public boolean released;
    public boolean pendingFlush;
    public Object listener;
    public Flags flags;

    public static class Flags {
        public Object build() {
            return null;
        }
    }
}

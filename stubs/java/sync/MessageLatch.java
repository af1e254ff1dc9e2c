// Stand-in, compile-only: Play services Tasks' whenAll counter (invented name), reached only from
// the library code kept in MessageDeliveryTask kind 10.
package sync;

public class MessageLatch {
    public final Object lock = new Object();
    public boolean cancelled;
    public long count;

    /**
     * Empty in this stub, whereas the real counter records the failure.
     */
    public void fail(Exception e) {
    }

    public void complete() {
    }
}

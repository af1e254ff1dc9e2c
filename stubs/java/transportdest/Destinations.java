// Stand-in, compile-only: datatransport's CCT destinations, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package transportdest;

public final class Destinations {
    /**
     * This is a bare Object, not a real CCT destination.
     */
    public static final Object LEGACY = new Object();
}

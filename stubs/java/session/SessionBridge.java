// Stand-in, compile-only: an unidentified library's session object (invented name), reached only
// from the library code kept in MessageDeliveryTask kind 5.
package session;

public class SessionBridge {
    public void refresh() {
    }
}

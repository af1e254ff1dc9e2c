// Stand-in, compile-only: Firebase Remote Config's ConfigAutoFetch (the library is not served),
// reached only from the library code kept in app.adapter.CallbackDispatcher.
package remoteconfig;

public class ConfigAutoFetch {
    /**
     * Never listens, unlike Firebase's.
     */
    public void listenForNotifications() {
    }
}

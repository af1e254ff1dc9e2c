// Stand-in, compile-only: FirebaseRemoteConfig's updateActivatedConfigs continuation (a method
// reference there; the library is not served), reached only from the library code kept in
// app.tasks.DispatchTask.
package remoteconfig;

public class UpdateActivatedConfigs {
    public UpdateActivatedConfigs(FirebaseRemoteConfig remoteConfig) {
    }
}

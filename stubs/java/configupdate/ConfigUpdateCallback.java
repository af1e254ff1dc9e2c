// Stand-in, compile-only: Firebase Remote Config internals, reached only from the library code kept
// in app.tasks.DispatchTask.
package configupdate;

public class ConfigUpdateCallback {
    public ConfigUpdateCallback(ConfigUpdateTask task) {
    }
}

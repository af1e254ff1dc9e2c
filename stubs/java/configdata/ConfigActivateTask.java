// Stand-in, compile-only: Firebase Remote Config internals, reached only from the library code kept
// in app.tasks.DispatchTask.
package configdata;

public class ConfigActivateTask implements java.util.concurrent.Callable<Object> {
    public ConfigActivateTask(ConfigFetcher fetcher, ConfigSnapshot snapshot) {
    }

    @Override
    public Object call() {
        return null;
    }
}

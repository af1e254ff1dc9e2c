// Stand-in, compile-only: Firebase Remote Config internals, reached only from the library code kept
// in app.tasks.DispatchTask.
package configdata;

public class ConfigFetcher {
    public java.util.concurrent.Executor executor;
}

// Stand-in, compile-only: the write of a ConfigContainer to its storage client that Firebase Remote
// Config's ConfigCacheClient.put runs (a lambda there), reached only from the library code kept in
// app.tasks.DispatchTask.
package remoteconfig;

public class ConfigStorageWrite implements java.util.concurrent.Callable<Object> {
    public ConfigStorageWrite(ConfigCacheClient cacheClient, ConfigContainer container) {
    }

    /**
     * Writes nothing and returns null.
     */
    @Override
    public Object call() {
        return null;
    }
}

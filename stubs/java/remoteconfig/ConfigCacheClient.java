// Stand-in, compile-only: Firebase Remote Config's ConfigCacheClient (the library is not served),
// reached only from the library code kept in app.adapter.CallbackDispatcher and app.tasks.DispatchTask.
package remoteconfig;

public class ConfigCacheClient {
    public com.google.android.gms.tasks.Task cachedContainerTask;
    public java.util.concurrent.Executor executorService;
}

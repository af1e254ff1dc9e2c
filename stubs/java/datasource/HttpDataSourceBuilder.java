// Stand-in, compile-only: ExoPlayer's AnalyticsListener.Events, reached only from the library code
// kept in app.adapter.CallbackDispatcher.
package datasource;

public class HttpDataSourceBuilder {
    public HttpDataSourceBuilder(utility.TaskCallbacksListener flags, Object eventTimes) {
    }
}

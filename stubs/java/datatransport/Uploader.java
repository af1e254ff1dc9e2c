// Stand-in, compile-only: datatransport's Uploader with its private fields, reached only from the
// library code kept in app.adapter.CallbackDispatcher and app.dispatch.TaskDispatcher.
package datatransport;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class Uploader {
    public EventStore eventStore;
    public ClientHealthMetricsStore clientHealthMetricsStore;
}

// Stand-in, compile-only: datatransport's ClientHealthMetricsStore, reached only from the library code
// kept in app.adapter.CallbackDispatcher.
package persistence;

public interface HealthMetricsStore {
}

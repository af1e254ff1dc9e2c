// Stand-in, compile-only: an androidx support callback, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package support;

public interface SupportCallback {
}

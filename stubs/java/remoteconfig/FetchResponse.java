// Stand-in, compile-only: Firebase Remote Config's ConfigFetchHandler.FetchResponse (the library is
// not served), reached only from the library code kept in app.dispatch.TaskDispatcher.
package remoteconfig;

/**
 * Has none of the library's fields.
 */
public class FetchResponse {
}

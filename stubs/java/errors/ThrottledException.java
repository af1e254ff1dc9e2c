// Stand-in, compile-only: Firebase Remote Config's throttled exception, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package errors;

public class ThrottledException extends Exception {
}

// Stand-in, compile-only: Firebase Remote Config's server exception, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package errors;

public class ServerException extends Exception {
    public ServerException(String message, int httpStatusCode, int code) {
        super(message);
    }
}

// Stand-in, compile-only: datatransport's Priority, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package transport;

public enum ApiCallback {
    DEFAULT, VERY_LOW, HIGHEST
}

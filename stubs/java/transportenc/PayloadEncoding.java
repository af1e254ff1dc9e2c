// Stand-in, compile-only: datatransport's Encoding, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package transportenc;

public final class PayloadEncoding {
    /**
     * The name is ignored here, unlike in datatransport's Encoding.
     */
    public PayloadEncoding(String name) {
    }
}

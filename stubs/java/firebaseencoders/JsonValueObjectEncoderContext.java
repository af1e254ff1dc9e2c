// Stand-in, compile-only: Firebase encoders' JsonValueObjectEncoderContext (package-private there),
// reached only from the library code kept in app.dispatch.TaskDispatcher.
package firebaseencoders;

import java.io.Writer;

public class JsonValueObjectEncoderContext {
    public Writer jsonWriter;

    public JsonValueObjectEncoderContext(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = writer;
    }

    public JsonValueObjectEncoderContext add(Object value) {
        return this;
    }

    /**
     * Does nothing; Firebase's flushes the JSON writer.
     */
    public void close() {
    }
}

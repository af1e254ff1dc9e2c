// Stand-in, compile-only: Firebase encoders' JsonDataEncoderBuilder with its private fields, reached
// only from the library code kept in app.dispatch.TaskDispatcher.
package firebaseencoders;

public class JsonDataEncoderBuilder {
    public Object objectEncoders;
    public Object valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}

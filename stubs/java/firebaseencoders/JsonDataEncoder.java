// Stand-in, compile-only: the DataEncoder that Firebase encoders' JsonDataEncoderBuilder builds (an
// anonymous class there), reached only from the library code kept in app.dispatch.TaskDispatcher.
package firebaseencoders;

public class JsonDataEncoder {
    public Object builder;
}

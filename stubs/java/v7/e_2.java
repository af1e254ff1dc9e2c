// Stand-in, compile-only: Firebase encoders' JsonValueObjectEncoderContext (obfuscated name), reached
// only from the library code kept in app.dispatch.TaskDispatcher.
package v7;

import java.io.Writer;

public class e_2 {
    public Writer b;

    public e_2(Writer writer, Object a, Object b, Object c, boolean d) {
        this.b = writer;
    }

    public e_2 h(Object value) {
        return this;
    }

    public void j() {
    }
}

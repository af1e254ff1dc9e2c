// Stand-in, compile-only: an unidentified trace library's holder (invented name), reached only from
// the library code kept in MessageDeliveryTask kind 9.
package sessions;

import java.util.concurrent.atomic.AtomicReference;

public class ReferenceHolder {
    public State state;

    public static class State {
        public AtomicReference<Object> reference;
    }
}

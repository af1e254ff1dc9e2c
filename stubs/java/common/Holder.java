// Stand-in, compile-only: a holder of the billing logger's transport, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package common;

public final class Holder {
    public Object value;
    public boolean flag;

    public void send(Object event) {
    }
}

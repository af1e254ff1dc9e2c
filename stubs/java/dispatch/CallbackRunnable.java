// Stand-in, compile-only: androidx core's font callback runnable, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package dispatch;

public final class CallbackRunnable implements Runnable {
    public CallbackRunnable(int kind, Object callback, Object value) {
    }

    @Override
    public void run() {
    }
}

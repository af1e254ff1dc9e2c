// Stand-in, compile-only: androidx core's font failure runnable (obfuscated name), reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package androidx.leanback.widget;

public final class c0 implements Runnable {
    public c0(int result, int kind, Object callback) {
    }

    @Override
    public void run() {
    }
}

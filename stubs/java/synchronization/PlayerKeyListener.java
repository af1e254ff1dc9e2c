// Stand-in, compile-only: ExoPlayer's ListenerSet.Event as the decompiled library code in
// app.adapter.CallbackDispatcher uses it.
package synchronization;

public interface PlayerKeyListener {
    void invoke(Object listener);
}

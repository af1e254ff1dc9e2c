// Stand-in, compile-only: ExoPlayer's FlagSet, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package utility;

public class TaskCallbacksListener {
}

// Stand-in, compile-only: ExoPlayer's AnalyticsListener.EventTime as the decompiled library code in
// app.tasks.DispatchTask uses it.
package app.tasks;

public class ControlClickListener {
}

// Stand-in, compile-only: ExoPlayer's DefaultAnalyticsCollector with its private members, reached
// only from the library code kept in app.adapter.CallbackDispatcher, app.dispatch.DispatchTask and
// app.player.MessageDeliveryTask.
package exoplayer;

import android.util.SparseArray;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class DefaultAnalyticsCollector {
    public ListenerSet listeners;
    public SparseArray<AnalyticsListener.EventTime> eventTimes;

    public AnalyticsListener.EventTime generateReadingMediaPeriodEventTime() {
        return null;
    }

    public AnalyticsListener.EventTime generateCurrentPlayerMediaPeriodEventTime() {
        return null;
    }

    /**
     * Does nothing; ExoPlayer records the time and notifies listeners.
     */
    public void sendEvent(AnalyticsListener.EventTime eventTime, int eventFlag, Object event) {
    }
}

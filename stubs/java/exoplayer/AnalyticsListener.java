// Stand-in, compile-only: ExoPlayer's AnalyticsListener with the callbacks that the library code kept
// in app.adapter.CallbackDispatcher, app.tasks.DispatchTask and app.tasks.TrackChoiceTask calls (the
// real onLoadError also takes the LoadEventInfo and a cancel flag; onResult, onPlaybackEvent,
// onDecoderStats, onSnapshot and onEvent are callbacks not identified).
package exoplayer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.AnalyticsListener.Events;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Every method is abstract here, whereas ExoPlayer's are default no-ops, so an implementer must
 * define all of them.
 */
public interface AnalyticsListener {
    void onResult(EventTime eventTime, TaskResult result);

    void onPlaybackEvent(EventTime eventTime, PlaybackEvent event);

    void onDecoderStats(EventTime eventTime, DecoderCounters counters);

    void onSnapshot(EventTime eventTime, PlaybackSnapshot snapshot);

    void onMetadata(EventTime eventTime, com.google.android.exoplayer2.metadata.Metadata metadata);

    void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize);

    void onEvent(EventTime eventTime, Object event);

    void onEvents(Player player, Events events);

    void onLoadError(EventTime eventTime, MediaLoadData mediaLoadData, java.io.IOException error);

    void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason);
}

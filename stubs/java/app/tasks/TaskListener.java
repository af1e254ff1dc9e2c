// Stand-in, compile-only: ExoPlayer's AnalyticsListener (invented name), reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package app.tasks;

public interface TaskListener {
    void onResult(Task eventTime, app.player.TaskResult result);

    void onPlaybackEvent(Task eventTime, app.player.PlaybackEvent event);

    void onDecoderStats(Task eventTime, decoder.DecoderStats stats);

    void onSnapshot(Task eventTime, app.player.PlaybackSnapshot snapshot);

    void onMetadata(Task eventTime, metadata.MetadataEntry metadata);

    void onVideoSizeChanged(Task eventTime, video.VideoSize videoSize);

    void onEvent(Task eventTime, Object event);

    void onEvents(app.player.MediaPeriodInfo player, datasource.HttpDataSourceBuilder events);
}

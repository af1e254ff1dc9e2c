// Stand-in, compile-only: ExoPlayer's HlsPlaylist (the served HLS module stays off the class path:
// ExoPlayer's DefaultMediaSourceFactory would find it and play HLS streams), reached only from the
// library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.exoplayer2.source.hls.playlist;

public abstract class HlsPlaylist {
}

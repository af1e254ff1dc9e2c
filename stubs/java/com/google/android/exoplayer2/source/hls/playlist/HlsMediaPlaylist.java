// Stand-in, compile-only: ExoPlayer's HlsMediaPlaylist (the HLS module is not served), reached only
// from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.exoplayer2.source.hls.playlist;

public class HlsMediaPlaylist {
}

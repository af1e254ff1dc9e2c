/*
 * A single public field lets the listener and the code that sets the player share one reference.
 */
package tasks;

import app.listeners.VideoPlayerActivity;

/**
 * Mutable holder of the player that receives the subtitle download link (SubtitleLinkListener);
 * callback is read when the response arrives.
 */
public final class SubtitleLinkHolder {
    public VideoPlayerActivity callback;
}

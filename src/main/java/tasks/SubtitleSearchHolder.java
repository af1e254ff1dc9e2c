/*
 * Holds one VideoPlayerActivity reference that can be set or replaced after the holder has been
 * shared.
 */
package tasks;

import app.listeners.VideoPlayerActivity;

/**
 * Plain mutable holder; callback stays null until something assigns it.
 */
public final class SubtitleSearchHolder {
    public VideoPlayerActivity callback;
}

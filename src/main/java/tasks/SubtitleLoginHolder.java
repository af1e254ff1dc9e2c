/*
 * Shares one SubtitleSettingsListener reference between the login listener and its owner.
 */
package tasks;

import app.listeners.SubtitleSettingsListener;

/**
 * Mutable holder; sink is read when each response arrives, not at construction.
 */
public final class SubtitleLoginHolder {
    public SubtitleSettingsListener sink;
}

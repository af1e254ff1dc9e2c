/*
 * One callback for both clicking and focusing a channel row, told apart by the flag.
 */
package app.epg;

/**
 * Told when a channel row is clicked (selected true) or focused (selected false).
 */
public interface ChannelCallback {
    void onChannelSelected(Object item, Integer position, Boolean selected);
}

/*
 * Turns a chosen or focused channel into navigation or playback, with the kind picking the screen.
 * On catch-up it records the position and, when selected, saves that channel as the selected one
 * and opens its guide. On search it opens the contents screen with the query, position and
 * category. In the live TV fragment it plays, goes full screen or moves focus.
 */
package app.listeners;

import android.content.Intent;

import app.epg.ChannelCallback;
import app.live.LiveTvFragment;

import flix.pro.player.activities.CatchUpActivity;
import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.SelectedChannel;

import smarters.max.tv.R;

public final class ChannelSelectListener implements ChannelCallback {
    private final Object target;
    /**
     * Kind 0 needs a CatchUpActivity, kind 1 a SearchActivity, and any other kind a
     * LiveTvFragment.
     */
    private final int kind;

    public ChannelSelectListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The focus listeners report under this name.
     */
    public void select(Object item, Integer position, Boolean selected) {
        onChannelSelected(item, position, selected);
    }

    @Override
    public void onChannelSelected(Object item, Integer position, Boolean selected) {
        switch (this.kind) {
            case 0: {
                CatchUpActivity activity = (CatchUpActivity) this.target;
                EPGChannel channel = (EPGChannel) item;
                // The position is stored on focus as well as on selection. Only a selection writes
                // the selected channel and opens the guide screen.
                activity.channelPosition = position;
                if (selected) {
                    // The saved channel must be written before CatchUpEpgActivity starts, so the
                    // new screen finds it in preferences.
                    activity.preferences.setSelectedChannel(new SelectedChannel(channel.getStream_id(), channel.getStream_icon(),
                            channel.getName(), String.valueOf(channel.getNum()), "", channel.getId()));
                    activity.startActivity(new Intent(activity, CatchUpEpgActivity.class));
                }
                return;
            }
            case 1: {
                SearchActivity activity = (SearchActivity) this.target;
                if (selected) {
                    Intent intent = new Intent(activity, ContentsActivity.class);
                    // selected_menu tells ContentsActivity to open the live section. The query and
                    // category let that screen rebuild the same list, so the position points at
                    // the same channel.
                    intent.putExtra("selected_menu", R.id.menu_live);
                    intent.putExtra("key", activity.query);
                    intent.putExtra("position", position);
                    intent.putExtra("category_id", activity.categoryId);
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                Boolean longClicked = Boolean.FALSE;
                LiveTvFragment fragment = (LiveTvFragment) this.target;
                if (longClicked) {
                    fragment.showChannelOptions(position);
                } else if (selected) {
                    // While the fragment is locked, neither selection nor focus does anything.
                    if (!fragment.isLocked) {
                        String playingStreamId = fragment.selectedStreamId;
                        // Choosing the channel that is already playing (stream ids compared
                        // ignoring case) switches to full screen instead of restarting it. The
                        // position must be a valid index into channels.
                        if (playingStreamId != null && playingStreamId.equalsIgnoreCase(((EPGChannel) fragment.channels.get(position)).getStream_id())) {
                            fragment.setFullScreen(true);
                        } else {
                            fragment.playChannel(position);
                        }
                    }
                } else if (!fragment.isLocked) {
                    fragment.focusChannel(position);
                }
                return;
            }
        }
    }
}

/*
 * Does two unrelated jobs over one set of fields. As a list choice listener it records the chosen
 * audio or subtitle row on the player screen and turns it into a track override; as a ListenerSet
 * event it forwards a position discontinuity to an analytics listener, reading the same fields
 * with other meanings.
 */
package app.tasks;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player.PositionInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

import exoplayer.AnalyticsListener;

import com.google.android.exoplayer2.source.TrackGroupArray;

import app.listeners.VideoPlayerActivity;

import java.util.ArrayList;

import app.dialog.ListChoiceListener;

/**
 * kind 1 drives a VideoPlayerActivity and any other kind a LivePlayerFragment. index is the track
 * type, where 1 means audio and anything else subtitle.
 */
public final class TrackChoiceTask implements ListenerSet.Event, ListChoiceListener {
    /**
     * Chooses the player type in onItemChosen; invoke does not read it.
     */
    public final int kind;
    /**
     * The player screen in onItemChosen, the event time in invoke.
     */
    public final Object target;
    /**
     * The track type in onItemChosen, the discontinuity reason in invoke.
     */
    public final int index;
    /**
     * The list of choice labels in onItemChosen, the old position in invoke.
     */
    public final Object arg;
    /**
     * The track groups in onItemChosen, the new position in invoke.
     */
    public final Object context;

    // constructor
    public TrackChoiceTask(Object target, int index, Object arg, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.arg = arg;
        this.context = context;
    }

    @Override
    public void onItemChosen(int position) {
        switch (kind) {
            case 1: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                ArrayList items = (ArrayList) arg;
                TrackGroupArray groups = (TrackGroupArray) context;
                int type = index;

                if (type == C.TRACK_TYPE_AUDIO) {
                    // The chosen row is remembered even when it is the "no track" entry.
                    activity.audioTrackIndex = position;
                } else {
                    activity.subtitleTrackIndex = position;
                }

                // The last list entry means "no track" and clears the override with -1, -1.
                if (position != items.size() - 1) {
                    // Turn the flat list position into a group index and a track index within it
                    int flat = position;
                    // Example: groups of lengths 2 and 3 with position 3; 3 is at least 2, so flat
                    // becomes 1 and group 1, then 1 is below 3 and the loop stops, giving track 1
                    // of group 1.
                    int group = 0;
                    for (int i = 0; i < groups.length; i++) {
                        int count = groups.get(i).length;
                        if (flat >= count) {
                            flat -= count;
                            group++;
                        } else {
                            break;
                        }
                    }
                    // The mapping relies on the list holding every track of every group in order,
                    // followed by the "no track" entry.
                    activity.applyTrackOverride(groups, type, group, flat);
                } else {
                    activity.applyTrackOverride(groups, type, -1, -1);
                }
                break;
            }

            default: {
                app.live.LivePlayerFragment fragment = (app.live.LivePlayerFragment) target;
                ArrayList items = (ArrayList) arg;
                TrackGroupArray groups = (TrackGroupArray) context;
                int type = index;

                if (type == C.TRACK_TYPE_AUDIO) {
                    fragment.selectedAudioIndex = position;
                } else {
                    fragment.selectedSubtitleIndex = position;
                }

                // The same mapping as the kind 1 branch, applied to the live player fragment.
                if (position != items.size() - 1) {
                    int flat = position;
                    int group = 0;
                    for (int i = 0; i < groups.length; i++) {
                        int count = groups.get(i).length;
                        if (flat >= count) {
                            flat -= count;
                            group++;
                        } else {
                            break;
                        }
                    }
                    fragment.applyTrackOverride(groups, type, group, flat);
                } else {
                    fragment.applyTrackOverride(groups, type, -1, -1);
                }
                break;
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        EventTime eventTime =
                (EventTime) target;

        PositionInfo oldPosition =
                (PositionInfo) arg;

        PositionInfo newPosition =
                (PositionInfo) context;

        AnalyticsListener analyticsListener =
                (AnalyticsListener) listener;

        analyticsListener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, index);
    }
}

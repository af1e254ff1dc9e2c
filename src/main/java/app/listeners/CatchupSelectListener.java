/*
 * Handles the two lists of CatchUpEpgActivity by writing into the activity's fields. Choosing a
 * day swaps the programme adapter's items and resets the selection to the first programme.
 * Choosing an archived programme saves the day's programmes as JSON and starts the player with the
 * programme's index.
 */
package app.listeners;

import android.content.Intent;

import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.activities.CatchUpPlayActivity;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchupModel;

/**
 * Rows of the catch-up programme screen. Kind 0 is a day: focus marks it, choosing it lists its
 * programmes. Kind 1 is a programme: focus marks it, choosing an archived one plays it from the
 * panel's timeshift, with the day's programmes handed to the player for channel up and down.
 */
public final class CatchupSelectListener {
    private final CatchUpEpgActivity activity;
    private final int kind;

    public CatchupSelectListener(CatchUpEpgActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Only forwards to dispatch.
     */
    public void onDateSelected(Object item, int position, Boolean selected) {
        dispatch(item, position, selected);
    }

    /**
     * The focused or chosen position is always recorded, even when nothing else happens.
     */
    public void dispatch(Object item, int position, Boolean selected) {
        if (kind == 0) {
            activity.selectedDateIndex = position;
            if (selected) {
                activity.epgItems = ((CatchupModel) item).getEpgEvents();
                activity.epgAdapter.items = activity.epgItems;
                activity.epgAdapter.notifyDataSetChanged();
                // The programme index goes back to 0 along with the list position, so both point
                // at the new day's first programme.
                activity.selectedEpgIndex = 0;
                activity.epgList.setSelectedPosition(0);
            }
            return;
        }
        activity.selectedEpgIndex = position;
        // Programmes without an archive, where has_archive is not 1, are only recorded when
        // chosen.
        if (selected && ((CatchUpEpg) item).getHas_archive() == 1) {
            // The list is saved before the activity starts, so the player can read it back and
            // find the programme at "item_pos" and its neighbours.
            activity.repository.saveString("catch_up_episodes", activity.repository.gson.toJson(activity.epgItems));
            Intent intent = new Intent(activity, CatchUpPlayActivity.class);
            intent.putExtra("item_pos", position);
            activity.startActivity(intent);
        }
    }
}

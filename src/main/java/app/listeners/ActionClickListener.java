/*
 * Click handler for the three buttons on an actor's films screen, chosen by kind. It reads the
 * film and trailer data CastMoviesActivity holds.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.image.AppUtils;
import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.VideoModel;

/**
 * Buttons of an actor's films: kind 0 back, 1 find the shown film in the playlist (search by its
 * title), 2 play its trailer (the first video the movie database gave for it).
 */
public final class ActionClickListener implements View.OnClickListener {
    private final CastMoviesActivity activity;
    private final int kind;

    public ActionClickListener(CastMoviesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // With no film shown yet, the button does nothing.
                if (activity.castMovie != null) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    // The film's title is passed under "key" as the search text.
                    intent.putExtra("key", activity.castMovie.get_Title());
                    activity.startActivity(intent);
                }
                return;
            default: {
                VideoModel video = activity.video;
                // The key is null when there are no trailer results or the list is empty, and that
                // null still goes to playTrailer.
                String key = video == null || video.getResults() == null || video.getResults().isEmpty() ? null : video.getResults().get(0).getKey();
                AppUtils.playTrailer(activity, key);
            }
        }
    }
}

/*
 * Runnable whose work depends on kind. Kind 24 reschedules itself on the fragment's handler every
 * second before refreshing the controls, so it repeats until something cancels it. Kind 28 makes a
 * single short-EPG request for the channel the live fragment is previewing. It then hands the
 * listings back only if that channel is still previewed when the reply arrives.
 */
package app.common;

import app.api.ApiClient;
import app.keys.PlayerControlsFragment;
import app.live.LiveTvFragment;
import app.preferences.DataRepository;

import flix.pro.player.models.CatchUpEpgResponse;
import flix.pro.player.models.EPGChannel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 24: refreshes the seek bar and times of the player controls once a second. Kind 28: loads
 * the programmes (now and next) of the live screen's previewed channel from the panel.
 */
public final class ProgressUpdater implements Runnable {
    /**
     * Cast to PlayerControlsFragment for kind 24 and to LiveTvFragment for kind 28.
     */
    public final Object target;
    public final int kind;

    public ProgressUpdater(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 24 or 28 does nothing.
        if (kind == 24) {
            PlayerControlsFragment fragment = (PlayerControlsFragment) target;
            // Posted before the update, so updateProgress can still cancel it at the end.
            fragment.handler.postDelayed(this, 1000L);
            fragment.updateProgress();
        } else if (kind == 28) {
            LiveTvFragment fragment = (LiveTvFragment) target;
            // Captured now, so the reply can be compared with whatever channel is previewed later.
            EPGChannel channel = fragment.previewChannel;
            DataRepository repository = fragment.preferences;
            // M3U playlists have no panel to ask.
            if (channel == null || repository.isM3uPlaylist()) return;
            // Builds a new service for each request from the stored server address and
            // credentials.
            ApiClient.getService(repository.getServerUrl())
                    .getShortEpg(repository.getUsername(), repository.getPassword(), channel.getStream_id())
                    .enqueue(new Callback<CatchUpEpgResponse>() {
                        @Override
                        public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
                            // A reply for a channel no longer previewed is dropped.
                            if (response.body() != null && channel == fragment.previewChannel)
                                fragment.setChannelList(response.body().getEpg_listings());
                        }

                        @Override
                        public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
                        }
                    });
        }
    }
}

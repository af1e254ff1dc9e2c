/*
 * Plays the catch-up programmes of one selected channel through the shared video player base
 * class. onCreate reads the channel, the starting position from the intent's "item_pos" extra and
 * the episode list from the data repository. playEpisode then builds a stream URL from the
 * repository's credentials and the channel's stream id and passes a one-item media list to
 * startPlayback. Channel up and down step through the list and wrap at both ends. The D-pad
 * toggles a phone or TV control dialog, and stopping or ending playback releases the player.
 */
package flix.pro.player.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.ChannelInfoView;
import app.image.AppUtils;
import app.listeners.VideoPlayerActivity;
import app.live.LiveFactory;
import app.player.fragments.PhonePlayerControlFragment;
import app.player.fragments.TvPlayerControlFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.SelectedChannel;

import app.presenter.PlayerMenuActions;

import smarters.max.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CatchUpPlayActivity extends VideoPlayerActivity {
    /**
     * Position in episodes of the programme now playing; playEpisode uses it as a list index, so
     * it must stay between 0 and episodes.size() - 1.
     */
    public int currentIndex = 0;
    /**
     * Raw list whose elements are cast to CatchUpEpg wherever they are read.
     */
    public List episodes;
    public CatchUpEpg currentEpg;
    public SelectedChannel channel;
    /**
     * The last control dialog of each kind that was shown, kept so onMediaStop can dismiss it.
     */
    public PhonePlayerControlFragment phoneControl;
    public TvPlayerControlFragment tvControl;

    @Override
    public final void configurePlayerBuilder(ExoPlayer.Builder builder) {
        // The renderers factory has to be set before the builder is built.
        builder.setRenderersFactory(LiveFactory.createRendererFactory(this, false));
    }

    @Override
    public final void onChannelUp() {
        // Forward with wrap-around: with 5 episodes and currentIndex 4, the test 4 < 4 fails and
        // playback restarts at 0. With an empty list the index becomes 0 and get(0) in playEpisode
        // throws.
        int index;
        if (this.currentIndex < this.episodes.size() - 1) {
            index = this.currentIndex + 1;
            this.currentIndex = index;
        } else {
            this.currentIndex = 0;
        }
        playEpisode(this.currentIndex);
        return;
    }

    @Override
    public final void onChannelDown() {
        int index;
        // Backward with wrap-around: with 5 episodes, from index 0 the index becomes 4.
        if (this.currentIndex > 0) {
            index = this.currentIndex - 1;
            this.currentIndex = index;
        } else {
            this.currentIndex = this.episodes.size() - 1;
        }
        playEpisode(this.currentIndex);
        return;
    }

    @Override
    public final void onDpadPressed() {
        // TV and phone use separate tags, so each branch finds only a dialog of its own kind.
        if (AppUtils.isTelevision(this)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("fragment_catch_up_video_player_tv_control");
            // A second press while the dialog is shown removes it instead of opening another, so
            // the D-pad acts as a toggle.
            if (prev != null) {
                ft.remove(prev);
                ft.commit();
                return;
            }
            // The dialog gets the channel name as its title and shares this activity's player and
            // playback options.
            String name = channel.getChannel_name();
            ExoPlayer currentPlayer = this.player;
            PlayerMenuActions playbackOptions = this.playbackOptions;
            TvPlayerControlFragment frag = new TvPlayerControlFragment();
            frag.title = name;
            frag.playbackOptions = playbackOptions;
            frag.player = currentPlayer;
            this.tvControl = frag;
            frag.show(fm, "fragment_catch_up_video_player_tv_control");
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_catch_up_video_player_phone_control");
        if (prev != null) {
            ft.remove(prev);
            ft.commit();
            return;
        }
        String name = channel.getChannel_name();
        ExoPlayer currentPlayer = this.player;
        PlayerMenuActions playbackOptions = this.playbackOptions;
        PhonePlayerControlFragment frag = new PhonePlayerControlFragment();
        frag.title = name;
        frag.playbackOptions = playbackOptions;
        frag.player = currentPlayer;
        this.phoneControl = frag;
        frag.show(fm, "fragment_catch_up_video_player_phone_control");
        return;
    }

    @Override
    public final void showInfo() {
        SelectedChannel channel = this.channel;
        CatchUpEpg epg = this.currentEpg;
        // The dialog must have its channel and programme set before populate() fills the layout
        // from them.
        ChannelInfoView infoDialog = new ChannelInfoView(this, 0);
        getSharedPreferences("PREF", MODE_PRIVATE);

        infoDialog.channel = channel;
        infoDialog.epg = epg;
        infoDialog.setContentView(R.layout.dlg_movie_info);
        // requireNonNull throws if the dialog has no window; otherwise the window background is
        // made transparent.
        Objects.requireNonNull(infoDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.populate();
        infoDialog.show();
        return;
    }

    @Override
    public final void onMediaStop() {
        // Either field may still be null if that kind of dialog was never shown, so both are
        // checked before finish().
        DialogFragment control = this.phoneControl;
        if (control != null) {
            control.dismiss();
        }
        control = this.tvControl;
        if (control != null) {
            control.dismiss();
        }
        finish();
        return;
    }

    @Override
    public final void stopPlayback() {
        // Returns early on repeated calls, because the fields are cleared after the first release.
        if (this.player == null) {
            return;
        }
        this.player.release();
        this.player = null;
        this.trackSelector = null;
        return;
    }

    public final void playEpisode(int index) {
        CatchUpEpg item = (CatchUpEpg) this.episodes.get(index);
        // Updated here so showInfo describes the programme that is actually playing.
        this.currentEpg = item;
        this.pendingUrl = item.getUrl(dataRepository.getUsername(), dataRepository.getPassword(), dataRepository.getServerUrl(),
                channel.getStream_id());
        // A fresh list each time, so only the chosen episode is queued.
        this.mediaItems = new ArrayList();
        // The MIME type comes from the URL's form; Util returns null for a type that is not DASH,
        // HLS or SmoothStreaming, and the item is then built without an explicit MIME type.
        String mime = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(this.pendingUrl)));
        MediaMetadata videoMetadata = new MediaMetadata.Builder().setTitle("title").build();
        this.mediaItems.add(new MediaItem.Builder().setUri(Uri.parse(this.pendingUrl)).setMimeType(mime).setMediaMetadata(videoMetadata).build());
        startPlayback(this.mediaItems);
        return;
    }

    @Override
    public final void onPlaybackState(int state) {
        View videoSurface;
        super.onPlaybackState(state);
        if (state == Player.STATE_ENDED) {
            // At the end of a programme the player is released rather than advancing to the next
            // episode.
            stopPlayback();
            videoSurface = this.playerView.getVideoSurfaceView();
            if (videoSurface instanceof GLSurfaceView) {
                ((GLSurfaceView) videoSurface).onResume();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.channel = dataRepository.getSelectedChannel();
        // Defaults to the first episode when the extra is missing.
        this.currentIndex = getIntent().getIntExtra("item_pos", 0);
        this.episodes = dataRepository.getCatchUpEpisodes();
        // Set before the first playback; playEpisode sets it again to the same item.
        this.currentEpg = (CatchUpEpg) this.episodes.get(this.currentIndex);
        playEpisode(this.currentIndex);
    }
}

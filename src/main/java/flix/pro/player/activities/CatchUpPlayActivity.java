package flix.pro.player.activities;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.p_2;

import app.dialog.ChannelInfoView;
import app.image.AppUtils;
import app.listeners.VideoPlayerActivity;
import live.RendererFactories;
import app.player.ExoPlayerBuilder;
import app.player.ExoPlayerImpl;
import player.ExtractorFactory;
import player.LiveConfiguration;
import app.player.MediaItem;
import player.MediaMetadata;
import player.MediaSourceFactory;
import player.MetadataBuilder;
import app.player.ProviderFactory;
import player.RenderersFactory;
import player.SourceConfig;
import player.TrackConfig;
import app.player.fragments.PhonePlayerControlFragment;
import app.player.fragments.TvPlayerControlFragment;

import common.Assertions;
import common.Util;

import com.google.gson.h_2;

import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.SelectedChannel;

import presenters.LivePresenter;

import media.Defaults;
import media.MediaDefaults;
import media.TrackSettings;

import smarters.max.tv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Plays the catch-up episodes of the selected channel one at a time. currentIndex points into
 * episodes, and channel up and down step through the list with wrap-around.
 */
public class CatchUpPlayActivity extends VideoPlayerActivity {
    public int currentIndex = 0;
    public List episodes;
    public CatchUpEpg currentEpg;
    public SelectedChannel channel;
    public PhonePlayerControlFragment phoneControl;
    public TvPlayerControlFragment tvControl;

    @Override
    public final void configurePlayerBuilder(ExoPlayerBuilder b) {
        RenderersFactory factory = RendererFactories.create(this, false);
        // The renderer supplier has to be set before the builder is built; the state check rejects
        // a builder whose build has already run.
        Assertions.checkState(!b.buildCalled);
        b.renderersFactorySupplier = new ProviderFactory(factory, 1);
    }

    @Override
    public final void onChannelUp() {
        int index;
        // Steps forward and wraps past the end: with 5 episodes, index 4 goes to 0. episodes must
        // not be empty, since an index is played either way.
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
        // Steps back and wraps below zero: with 5 episodes, index 0 goes to 4.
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
        if (AppUtils.isTelevision(this)) {
            h0_2 fm = i();
            a_2 ft = new a_2(fm);
            // When the lookup by this tag returns a fragment, the press ends here without creating
            // another control.
            p_2 prev = fm.A("fragment_catch_up_video_player_tv_control");
            if (prev != null) {
                ft.h(prev);
                ft.c();
                return;
            }
            String name = channel.getChannel_name();
            ExoPlayerImpl exoPlayerImpl = this.player;
            LivePresenter livePresenter = this.cache;
            TvPlayerControlFragment frag = new TvPlayerControlFragment();
            frag.channelName = name;
            frag.presenter = livePresenter;
            frag.player = exoPlayerImpl;
            // Kept so onMediaStop can reach this control later.
            this.tvControl = frag;
            frag.K(fm, "fragment_catch_up_video_player_tv_control");
            return;
        }
        h0_2 fm = i();
        a_2 ft = new a_2(fm);
        p_2 prev = fm.A("fragment_catch_up_video_player_phone_control");
        if (prev != null) {
            ft.h(prev);
            ft.c();
            return;
        }
        String name = channel.getChannel_name();
        ExoPlayerImpl exoPlayerImpl = this.player;
        LivePresenter livePresenter = this.cache;
        PhonePlayerControlFragment frag = new PhonePlayerControlFragment();
        frag.channelName = name;
        frag.presenter = livePresenter;
        frag.player = exoPlayerImpl;
        this.phoneControl = frag;
        frag.K(fm, "fragment_catch_up_video_player_phone_control");
        return;
    }

    @Override
    public final void onSettingsChanged() {
        SelectedChannel c = this.channel;
        CatchUpEpg e = this.currentEpg;
        ChannelInfoView chInfoView = new ChannelInfoView(this, 0);
        new h_2();
        new SimpleDateFormat("yyyy-MM-dd");
        getSharedPreferences("PREF", 0);

        chInfoView.channel = c;
        chInfoView.epg = e;
        chInfoView.setContentView(R.layout.dlg_movie_info);
        // Colour 0 has zero alpha, so the dialog window gets a transparent background.
        // requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(chInfoView.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        chInfoView.bindChannel();
        chInfoView.show();
        return;
    }

    @Override
    public final void onMediaStop() {
        // Either control is null when it was never opened, for example the TV one on a phone.
        m_2 p = this.phoneControl;
        if (p != null) {
            p.H(false, false);
        }
        p = this.tvControl;
        if (p != null) {
            p.H(false, false);
        }
        finish();
        return;
    }

    @Override
    public final void stopPlayback() {
        // Once the player has been released and cleared, repeated calls return here.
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
        this.currentEpg = item;
        // The stream URL is rebuilt for every episode from the stored credentials, the server and
        // the channel's stream id.
        this.pendingUrl = item.getUrl(dataRepository.getUsername(), dataRepository.getPassword(), dataRepository.getServerUrl(),
                channel.getStream_id());
        // The list is replaced on each call, so only the chosen episode is ever queued.
        this.mediaItems = new ArrayList();
        String mime = Util.toMimeType(Util.getContentType(Uri.parse(this.pendingUrl)));
        // The long arguments equal Long.MIN_VALUE + 1 and the float ones equal -Float.MAX_VALUE.
        LiveConfiguration liveConfiguration = new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
        Uri parse = Uri.parse(this.pendingUrl);
        MetadataBuilder metadataBuilder = new MetadataBuilder();
        metadataBuilder.title = "title";
        MediaMetadata videoMetadata = new MediaMetadata(metadataBuilder);
        TrackSettings trackSettings = Defaults.TRACK_SETTINGS;
        MediaDefaults mediaDefaults = MediaDefaults.INSTANCE;
        List subtitles = Collections.emptyList();
        SourceConfig source = parse == null ? null : new SourceConfig(parse, mime, null, subtitles, MediaDefaults.INSTANCE);
        this.mediaItems.add(new MediaItem("", new MediaSourceFactory(new ExtractorFactory()), source, liveConfiguration, videoMetadata, TrackConfig.none));
        startPlayback(this.mediaItems);
        return;
    }

    @Override
    public final void onPlaybackState(int state) {
        View v;
        super.onPlaybackState(state);
        // On state 4 the player is released, and only a GLSurfaceView gets onResume afterwards.
        if (state == 4) {
            stopPlayback();
            v = this.playerView.videoSurfaceView;
            if (v instanceof GLSurfaceView) {
                ((GLSurfaceView) v).onResume();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.channel = dataRepository.getSelectedChannel();
        // item_pos must be a valid index into the episode list; without the extra the first
        // episode plays.
        this.currentIndex = getIntent().getIntExtra("item_pos", 0);
        this.episodes = dataRepository.getCatchUpEpisodes();
        this.currentEpg = (CatchUpEpg) this.episodes.get(this.currentIndex);
        playEpisode(this.currentIndex);
    }
}

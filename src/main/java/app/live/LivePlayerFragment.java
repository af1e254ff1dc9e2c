package app.live;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dialog.ListChoiceDialog;
import app.image.AppUtils;
import app.player.fragments.PlaybackListener;
import app.preferences.DataRepository;

import app.player.e1_2;
import app.player.j0_2;
import app.player.r_2;

import c5.h0_2;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import h4.f1;
import h4.g1_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import smarters.max.tv.R;

import t6.d0_2;
import t6.n0_2;

import y4.s_2;
import y4.t_2;

/**
 * Plays the first entry of mediaItems with the built-in controller turned off. It applies the
 * stored aspect ratio and subtitle style before the player is built.
 */
public class LivePlayerFragment extends Fragment {

    public View rootView;
    public ImageView progressBar, placeholderView;
    public j0_2 player;
    public y4.o_2 trackSelector;
    public y4.h_2 trackParameters;
    public a5.l_2 bandwidthMeter;
    public DataRepository preferences;

    public ArrayList mediaItems = new ArrayList<>();

    public int currentIndex = 0;
    public boolean playbackStopped = false;

    public final Handler mainHandler = new Handler();
    public final a0.c_2 hideControlsRunnable = new a0.c_2(this, 29);

    public StyledPlayerView playerView;

    public int selectedAudioIndex = -1;
    public int selectedSubtitleIndex = -1;
    public AspectRatioFrameLayout aspectFrame;

    /**
     * Shared by every instance of this fragment. onCreateView installs it as the process-wide
     * default cookie handler.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Accept cookies only from the server that served the request
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Clears the stopped flag even when there is no player. The seek happens only while a player
     * exists.
     */
    public static void resetPosition(LivePlayerFragment fragment) {
        fragment.playbackStopped = false;
        if (fragment.player != null) {
            // An unset time seeks to the default position of the current item
            fragment.player.M(fragment.player.s(), -9223372036854775807L);
            fragment.player.I();
        }
    }

    /**
     * Does nothing when player is already null. trackSelector is cleared too, so showTrackDialog
     * returns early until a new player is built.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.Z();
            player.Z();
            player.A.d(1, player.z());
            player.U(null);
            player.d0 = o4.c_2.g;
            player.J();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Profiles 2 to 5 fix the ratio (16:9, 16:10, 4:3, 1.5) with resize mode 2. Profile 0 keeps
     * ratio 0 with mode 3, and 1 or any unknown value uses mode 0. For example, profile 4 gives 4f
     * / 3f, about 1.333.
     */
    public final void applyAspectRatio(int profile) {
        float aspectRatio = 0;
        int resize = 3;
        switch (profile) {
            case 5:
                aspectRatio = 1.5f;
                resize = 2;
                break;
            case 4:
                aspectRatio = 4f / 3f;
                resize = 2;
                break;
            case 3:
                aspectRatio = 16f / 10f;
                resize = 2;
                break;
            case 2:
                aspectRatio = 16f / 9f;
                resize = 2;
                break;
            case 0:
                aspectRatio = 0f; // Adjust to the container
                break;
            case 1:
            default:
                aspectRatio = 0f; // Adjust to the container
                resize = 0;
                break;
        }

        aspectFrame.setAspectRatio(aspectRatio);
        playerView.setResizeMode(resize);
    }

    /**
     * A trackType of 1 is labelled audio and any other value subtitle. The dialog's last entry,
     * "None", stands for no override.
     */
    public final void showTrackDialog(final int trackType) {
        t_2 selectorState = trackSelector;
        if (selectorState == null) {
            return;
        }

        s_2 trackInfo = selectorState.c;
        if (trackInfo == null) {
            Toast.makeText(h(), trackType == 1 ? "No Audio" : "No Subtitle", Toast.LENGTH_SHORT).show();
            return;
        }
        // trackType is used directly as an array index, so it must be a valid position in
        // trackInfo.c.
        g1_2 availableTracks = trackInfo.c[trackType];
        final ArrayList trackList = new ArrayList();

        for (int i = 0; i < availableTracks.f; i++) {
            f1 group = availableTracks.a(i);
            for (int j = 0; j < group.f; j++) {
                // A track whose language lookup throws gets no entry in the list.
                try {
                    String langCode = group.i[j].h;
                    String language = AppUtils.getLanguageName(langCode);
                    trackList.add(language);
                } catch (Exception e) {
                }
            }
        }

        trackList.add("None");

        ListChoiceDialog.create(h(),
                trackType == 1 ? "Audio Track" : "Subtitle Track",
                trackType == 1 ? selectedAudioIndex : selectedSubtitleIndex,
                trackList, new d3.m_2(this, trackType, trackList, availableTracks, 2)).show();

    }

    /**
     * Forces the single track trackIndex of group groupIndex for trackType. If either index is -1,
     * the overrides stored for that type are dropped instead.
     */
    public final void applyTrackOverride(g1_2 availableTracks, int trackType, int groupIndex, int trackIndex) {
        y4.g_2 builder = new y4.g_2();

        if (groupIndex != -1 && trackIndex != -1) {
            builder.e(trackType, availableTracks, new y4.i_2(groupIndex, 0, new int[]{trackIndex}));
        } else {
            SparseArray sparseArray = builder.N;
            Map map = (Map) sparseArray.get(trackType);
            // The entry is removed only when it holds at least one override.
            if (map != null && !map.isEmpty()) {
                sparseArray.remove(trackType);
            }
        }

        y4.h_2 params = new y4.h_2(builder); // Finalize
        trackSelector.c(params);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = h();
        preferences = new DataRepository(context);

        rootView = inflater.inflate(R.layout.fragment_live_player, container, false);
        playerView = (StyledPlayerView) rootView.findViewById(R.id.player_view);
        aspectFrame = (AspectRatioFrameLayout) rootView.findViewById(R.id.aspectFragment);
        playerView.setUseController(false); // Disable default controller

        placeholderView = (ImageView) rootView.findViewById(R.id.def_lay);

        f().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A missing "resolution_index" gives profile 0.
        applyAspectRatio(preferences.sharedPreferences.getInt("resolution_index", 0));

        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        boolean subtitlesEnabled = preferences.sharedPreferences.getBoolean("enable_subtitle", false);
        // Color.parseColor throws IllegalArgumentException for an unparseable stored color. With
        // subtitles off, the text is white on a transparent background.
        int foregroundColor = subtitlesEnabled ? Color.parseColor(preferences.getSubtitleColor()) : Color.WHITE;
        int bgColor = Color.TRANSPARENT;
        if (subtitlesEnabled) {

            DataRepository controller = preferences;
            String colorHex = controller.getSubtitleBackgroundColor();
            // The stored opacity becomes the alpha of the background color. For example, "#000000"
            // with the default 128 gives 0x80000000, about half transparent.
            int transparency = controller.sharedPreferences.getInt("subtitle_background_opacity", 128);
            int color = Color.parseColor(colorHex);
            bgColor = Color.argb(transparency, Color.red(color), Color.green(color), Color.blue(color));
        }

        z4.d_2 style = new z4.d_2(foregroundColor, bgColor, Color.TRANSPARENT, 0, Color.TRANSPARENT, null);
        playerView.getSubtitleView().setStyle(style);

        if (subtitlesEnabled) {
            SubtitleView subtitleView = playerView.getSubtitleView();
            // Size times 2.5, then unit 3 (points in TypedValue). For example, size 10 gives 25pt
            // converted to pixels. Without a view context the system metrics are used.
            float pixelRatio = (float) (preferences.getSubtitleSize() * 2.5);
            android.content.Context localContext = subtitleView.getContext();
            float dynamicPixelSize = TypedValue.applyDimension(3, pixelRatio, (localContext == null ? Resources.getSystem() : localContext.getResources()).getDisplayMetrics());

            subtitleView.h = 2;
            subtitleView.i = dynamicPixelSize;
            subtitleView.c();
        }

        progressBar = rootView.findViewById(R.id.progress_bar);
        Glide.with(this).o().F(R.drawable.ic_loading)
                .C(progressBar);

        bandwidthMeter = PlayerKeyListener.buildBandwidthMeter(h());
        // Replaces the default handler only when a different one is installed.
        CookieManager cookieManager = this.cookieManager;
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Track parameters saved under "track_selector_parameters" take priority over freshly
        // built ones.
        if (savedInstanceState != null) {
            trackParameters = savedInstanceState.getParcelable("track_selector_parameters");
        } else {
            Context context1 = C();
            t6.b0_2 builder = d0_2.g;
            n0_2 parameters = n0_2.j;

            new HashMap();
            new HashSet();
            y4.g_2 builder2 = new y4.g_2(context1);
            SparseBooleanArray allowAudioMixedChannelCountAdaptiveness = builder2.O;
            // Key 3 ends up true only when subtitles are disabled and is removed when they are
            // enabled. get(3) defaults to false, so nothing is written if the value already
            // matches.
            if (allowAudioMixedChannelCountAdaptiveness.get(3) != !subtitlesEnabled) {
                if (!subtitlesEnabled) {
                    allowAudioMixedChannelCountAdaptiveness.put(3, true);
                } else {
                    allowAudioMixedChannelCountAdaptiveness.delete(3);
                }
            }

            trackParameters = new y4.h_2(builder2);
        }

        ArrayList mediaItems = this.mediaItems;

        // Initialize player
        try {
            if (placeholderView != null && placeholderView.getVisibility() == View.VISIBLE) {
                placeholderView.setVisibility(View.GONE);
            }

            // Any earlier player is released first, so a new one is built from the current
            // mediaItems.
            releasePlayer();
            if (player == null) {
                // With no media items no player is created and the view is returned without
                // playback.
                if (!mediaItems.isEmpty()) {

                    Context context3 = C();
                    y4.o_2 trackSelector = new y4.o_2(context3);
                    this.trackSelector = trackSelector;
                    try {
                        trackSelector.c(trackParameters);
                    } catch (Exception e) {
                    }

                    c3.t_2 builder = new c3.t_2(h());
                    a0.n_2 builder1 = new a0.n_2(29);
                    builder1.h = PlayerKeyListener.buildDataSourceFactory(h());

                    Context context4 = h();
                    h4.l_2 mediaSourceFactory = new h4.l_2(context4);
                    a5.l_2 bandwidthMeter = this.bandwidthMeter;

                    mediaSourceFactory.b = bandwidthMeter;
                    m7.b_2 factoryLoader = mediaSourceFactory.a;
                    // The two cached maps are cleared only when the meter actually changes.
                    if (bandwidthMeter != ((a5.l_2) factoryLoader.e)) {
                        factoryLoader.e = bandwidthMeter;
                        ((HashMap) factoryLoader.b).clear();
                        ((HashMap) factoryLoader.d).clear();
                    }

                    mediaSourceFactory.d(builder1);
                    // Every builder assignment is checked against builder.r. That flag is set to
                    // true just before the player is built, so all settings must come before that
                    // line.
                    c5.b_2.k(!builder.r);
                    builder.d = new r_2(mediaSourceFactory, 2);

                    y4.o_2 selector = this.trackSelector;
                    c5.b_2.k(!builder.r);
                    builder.e = new r_2(selector, 0);

                    c3.n_2 renderersFactory = PlayerKeyListener.buildRenderersFactory(h(), true);
                    c5.b_2.k(!builder.r);
                    builder.c = new r_2(renderersFactory, 1);

                    c5.b_2.k(!builder.r);
                    builder.r = true;

                    player = new j0_2(builder);
                    player.S(trackParameters);

                    j0_2 p = player;
                    PlaybackListener listener = new PlaybackListener(2, this);
                    p.getClass();
                    p.l.a(listener);
                    c5.g_2 listener2 = new c5.g_2();
                    d3.p_2 collector = p.r;
                    collector.getClass();
                    collector.k.a(listener2);

                    // Only the first media item is handed to the player.
                    player.O();
                    player.Q(true);
                    playerView.setPlayer(player);
                    player.k((e1_2) mediaItems.get(0));
                    player.I();
                    player.f();
                }
            } else {
                player.k((e1_2) mediaItems.get(0));
                player.I();
                player.f();
            }
        } catch (Exception e) {
        }

        return rootView;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void p() {
        mainHandler.removeCallbacks(hideControlsRunnable);
        releasePlayer();
        super.p();
    }

    @Override
    public final void t() {
        // Release is split on h0_2.a: t() handles 23 or below and x() handles values above 23, so
        // exactly one of them releases.
        if (h0_2.a <= 23) {
            if (playerView != null) {
                playerView.d();
            }
            releasePlayer();
        }
        super.t();
    }

    @Override
    public final void u() {
        super.u();
    }

    @Override
    public final void x() {
        // Counterpart of t(): releases only when h0_2.a is above 23.
        if (h0_2.a > 23) {
            if (playerView != null) {
                playerView.d();
            }
            releasePlayer();
        }
        super.x();
    }
}

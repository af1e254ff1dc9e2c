/*
 * Plays a live stream in an ExoPlayer shown in a StyledPlayerView whose built-in controller is
 * turned off. onCreateView reads stored preferences to set the aspect ratio and subtitle style,
 * and makes the shared cookie manager the process default. It then builds track-selection
 * parameters, restored from the saved bundle when one is present, creates the player and plays the
 * first entry of mediaItems. showTrackDialog lists the tracks of one renderer and hands the user's
 * choice to TrackChoiceTask, while applyTrackOverride pins or clears a track. releasePlayer nulls
 * player and trackSelector, and it runs before a new player is built and again from onPause,
 * onStop or onDestroy.
 */
package app.live;

import com.google.android.exoplayer2.C;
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

import app.common.ProgressUpdater;
import app.dialog.ListChoiceDialog;
import app.image.AppUtils;
import app.player.fragments.PlaybackListener;
import app.preferences.DataRepository;
import app.tasks.TrackChoiceTask;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import smarters.max.tv.R;

public class LivePlayerFragment extends Fragment {

    public View rootView;
    public ImageView progressBar, placeholderView;
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public TrackSelectionParameters trackParameters;
    public DataSource.Factory dataSourceFactory;
    public DataRepository preferences;

    /**
     * Raw list whose entries are cast to MediaItem in onCreateView. It must already be filled when
     * the view is created, because an empty list means no player is built.
     */
    public ArrayList mediaItems = new ArrayList<>();

    public int currentIndex = 0;
    public boolean playbackStopped = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * onDestroy clears hideControlsRunnable from it.
     */
    public final Handler mainHandler = new Handler();
    public final ProgressUpdater hideControlsRunnable = new ProgressUpdater(this, 29);

    public StyledPlayerView playerView;

    /**
     * -1 means no track has been chosen yet. The value is passed to ListChoiceDialog as the
     * preselected row.
     */
    public int selectedAudioIndex = -1;
    public int selectedSubtitleIndex = -1;
    public AspectRatioFrameLayout aspectFrame;

    /**
     * Static, so every instance shares one manager. onCreateView installs it as the JVM-wide
     * CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Accept cookies only from the server that served the request
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Static helper that clears playbackStopped even when there is no player. When a player
     * exists, it restarts the current item from its default position and prepares it again.
     */
    public static void resetPosition(LivePlayerFragment fragment) {
        fragment.playbackStopped = false;
        if (fragment.player != null) {
            // An unset time seeks to the default position of the current item
            fragment.player.seekTo(fragment.player.getCurrentMediaItemIndex(), C.TIME_UNSET);
            fragment.player.prepare();
        }
    }

    /**
     * stop() runs before release(). Nulling both fields makes the null checks in resetPosition and
     * showTrackDialog skip, and a second call does nothing.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Maps a stored profile index to a frame ratio and a resize mode. Indexes 2 to 5 set a fixed
     * ratio with FIXED_HEIGHT; for example, 4 gives 4/3 = 1.333f. Index 0 keeps FILL, and 1 or any
     * other value uses FIT, both with ratio 0.
     */
    public final void applyAspectRatio(int profile) {
        float aspectRatio = 0;
        int resize = AspectRatioFrameLayout.RESIZE_MODE_FILL;
        switch (profile) {
            case 5:
                aspectRatio = 1.5f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            case 4:
                aspectRatio = 4f / 3f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            case 3:
                aspectRatio = 16f / 10f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            case 2:
                aspectRatio = 16f / 9f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            case 0:
                aspectRatio = 0f; // Adjust to the container
                break;
            case 1:
            default:
                aspectRatio = 0f; // Adjust to the container
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                break;
        }

        aspectFrame.setAspectRatio(aspectRatio);
        playerView.setResizeMode(resize);
    }

    /**
     * trackType serves both as the renderer index and as the label switch: 1 gets audio titles and
     * any other value gets subtitle titles. With no selector the method returns silently. It shows
     * a toast when no mapped track info exists yet, for example before the player has prepared a
     * source.
     */
    public final void showTrackDialog(final int trackType) {
        DefaultTrackSelector selector = trackSelector;
        if (selector == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo trackInfo = selector.getCurrentMappedTrackInfo();
        if (trackInfo == null) {
            Toast.makeText(getContext(), trackType == 1 ? "No Audio" : "No Subtitle", Toast.LENGTH_SHORT).show();
            return;
        }
        // trackType is used directly as a renderer index, so it must be a valid renderer.
        TrackGroupArray availableTracks = trackInfo.getTrackGroups(trackType);
        // Flattened list with one language name per format, walking the groups in order.
        // TrackChoiceTask receives both this list and the groups.
        final ArrayList trackList = new ArrayList();

        for (int i = 0; i < availableTracks.length; i++) {
            TrackGroup group = availableTracks.get(i);
            for (int j = 0; j < group.length; j++) {
                // A format whose language lookup throws is left out of the list instead of
                // aborting the dialog.
                try {
                    String langCode = group.getFormat(j).language;
                    String language = AppUtils.getLanguageName(langCode);
                    trackList.add(language);
                } catch (Exception e) {
                }
            }
        }

        // "None" is always last, so its index equals the number of listed tracks.
        trackList.add("None");

        ListChoiceDialog.create(getContext(),
                trackType == 1 ? "Audio Track" : "Subtitle Track",
                trackType == 1 ? selectedAudioIndex : selectedSubtitleIndex,
                trackList, new TrackChoiceTask(this, trackType, trackList, availableTracks, 2)).show();

    }

    /**
     * Starts from a new default builder, not from the selector's current parameters, so
     * setParameters replaces the whole parameter set, including the renderer that onCreateView may
     * have disabled. A -1 in either index clears the override for that renderer. Otherwise it pins
     * exactly one track of one group, with reason 0. trackSelector must be non-null when this is
     * called.
     */
    public final void applyTrackOverride(TrackGroupArray availableTracks, int trackType, int groupIndex, int trackIndex) {
        DefaultTrackSelector.Parameters.Builder builder = new DefaultTrackSelector.Parameters.Builder();

        if (groupIndex != -1 && trackIndex != -1) {
            builder.setSelectionOverride(trackType, availableTracks, new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{trackIndex}, 0));
        } else {
            builder.clearSelectionOverrides(trackType);
        }

        trackSelector.setParameters(builder.build());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        preferences = new DataRepository(context);

        rootView = inflater.inflate(R.layout.fragment_live_player, container, false);
        playerView = (StyledPlayerView) rootView.findViewById(R.id.player_view);
        aspectFrame = (AspectRatioFrameLayout) rootView.findViewById(R.id.aspectFragment);
        playerView.setUseController(false); // Disable default controller

        placeholderView = (ImageView) rootView.findViewById(R.id.def_lay);

        // Hardware volume keys control the music stream while this activity is visible.
        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A missing "resolution_index" gives 0, which keeps RESIZE_MODE_FILL with no fixed ratio.
        applyAspectRatio(preferences.sharedPreferences.getInt("resolution_index", 0));

        // Styles embedded in the stream are ignored, so the CaptionStyleCompat built below decides
        // how subtitles look.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        boolean subtitlesEnabled = preferences.sharedPreferences.getBoolean("enable_subtitle", false);
        int foregroundColor = subtitlesEnabled ? Color.parseColor(preferences.getSubtitleColor()) : Color.WHITE;
        int bgColor = Color.TRANSPARENT;
        if (subtitlesEnabled) {

            DataRepository controller = preferences;
            String colorHex = controller.getSubtitleBackgroundColor();
            // Opacity comes from 0 to 255, with a default of 128. For example, color #FF0000 at
            // 128 gives argb(128, 255, 0, 0), a half-transparent red.
            int transparency = controller.sharedPreferences.getInt("subtitle_background_opacity", 128);
            int color = Color.parseColor(colorHex);
            bgColor = Color.argb(transparency, Color.red(color), Color.green(color), Color.blue(color));
        }

        // Arguments are foreground, background, window color, edge type, edge color and typeface.
        // A null typeface keeps the default.
        CaptionStyleCompat style = new CaptionStyleCompat(foregroundColor, bgColor, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        playerView.getSubtitleView().setStyle(style);

        if (subtitlesEnabled) {
            SubtitleView subtitleView = playerView.getSubtitleView();
            // Size times 2.5, then unit 3 (points in TypedValue). For example, size 10 gives 25pt
            // converted to pixels.
            float textSize = (float) (preferences.getSubtitleSize() * 2.5);
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, textSize);
        }

        progressBar = rootView.findViewById(R.id.progress_bar);
        Glide.with(this).asGif().load(R.drawable.ic_loading)
                .into(progressBar);

        // This factory supplies the media data. DRM license requests use a separate factory
        // further down.
        dataSourceFactory = LiveFactory.createDefaultDataSourceFactory(getContext());
        CookieManager cookieManager = this.cookieManager;
        // The default is replaced only when it is not already this manager, so repeated creation
        // keeps a single handler.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // A saved bundle takes priority. Otherwise fresh parameters are built from the context.
        if (savedInstanceState != null && savedInstanceState.getBundle("track_selector_parameters") != null) {
            trackParameters = TrackSelectionParameters.fromBundle(savedInstanceState.getBundle("track_selector_parameters"));
        } else {
            // Renderer 3 is disabled only when subtitles are disabled.
            trackParameters = new DefaultTrackSelector.Parameters.Builder(requireContext())
                    .setRendererDisabled(3, !subtitlesEnabled).build();
        }

        ArrayList mediaItems = this.mediaItems;

        // Initialize player
        try {
            if (placeholderView != null && placeholderView.getVisibility() == View.VISIBLE) {
                placeholderView.setVisibility(View.GONE);
            }

            // After releasePlayer, player is null here, so a new player is built whenever
            // mediaItems has entries.
            releasePlayer();
            if (player == null) {
                if (!mediaItems.isEmpty()) {

                    Context requiredContext = requireContext();
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(requiredContext);
                    this.trackSelector = trackSelector;
                    // If setParameters throws, the failure is ignored. The player still receives
                    // trackParameters through setTrackSelectionParameters below.
                    try {
                        trackSelector.setParameters(trackParameters);
                    } catch (Exception e) {
                    }

                    // License requests go through LiveFactory.createDataSourceFactory, while
                    // segments go through dataSourceFactory.
                    DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
                    drmSessionManagerProvider.setDrmHttpDataSourceFactory(LiveFactory.createDataSourceFactory(getContext()));
                    DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(getContext())
                            .setDataSourceFactory(this.dataSourceFactory)
                            .setDrmSessionManagerProvider(drmSessionManagerProvider);

                    // The player uses the same selector instance stored in this.trackSelector,
                    // which showTrackDialog and applyTrackOverride read later.
                    player = new ExoPlayer.Builder(getContext())
                            .setMediaSourceFactory(mediaSourceFactory)
                            .setTrackSelector(this.trackSelector)
                            .setRenderersFactory(LiveFactory.createRendererFactory(getContext(), true))
                            .build();
                    player.setTrackSelectionParameters(trackParameters);

                    player.addListener(new PlaybackListener(2, this));
                    player.addAnalyticsListener(new EventLogger());

                    // Passing true lets the player request and respond to audio focus by itself.
                    player.setAudioAttributes(AudioAttributes.DEFAULT, true);
                    player.setPlayWhenReady(true);
                    playerView.setPlayer(player);
                    // Only the first list entry is loaded; currentIndex is not read here.
                    player.setMediaItem((MediaItem) mediaItems.get(0));
                    player.prepare();
                    player.play();
                }
            } else {
                player.setMediaItem((MediaItem) mediaItems.get(0));
                player.prepare();
                player.play();
            }
        } catch (Exception e) {
        }

        // The view is returned even when player setup threw, because the exception is swallowed
        // above.
        return rootView;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDestroy() {
        // Removes pending callbacks so hideControlsRunnable cannot run after the fragment is
        // destroyed.
        mainHandler.removeCallbacks(hideControlsRunnable);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Release is split on Util.SDK_INT: onPause() handles 23 or below and onStop() values
        // above 23, so exactly one of them releases.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Counterpart of onPause(): releases only when Util.SDK_INT is above 23.
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
        super.onStop();
    }
}

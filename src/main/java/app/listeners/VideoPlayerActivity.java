/*
 * Abstract base activity for playback screens: it builds an ExoPlayer when none exists, routes
 * remote-control keys to seeking, play and pause, and abstract channel hooks, and offers dialogs
 * for choosing audio and subtitle tracks. onCreate first reads stored preferences into the
 * subtitle styling, the track selection parameters and the data source factory; startPlayback then
 * uses those to build the player and hand it the first media item. Lifecycle callbacks stop
 * playback and start it again on resume, with the split between pause/resume and stop depending on
 * the SDK level. Track dialogs read the selector's mapped track info and fall back to fetching an
 * external subtitle list over Volley when there is nothing to pick. Subclasses supply stopPlayback
 * and the channel, info, D-pad and stop behaviour, and may adjust the player builder and the
 * resume position.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.dialog.ConfirmationDialog;
import app.dialog.ListChoiceDialog;
import app.iptv.main.ApiConfig;
import app.live.LiveFactory;
import app.tasks.DispatchTask;
import app.tasks.TrackChoiceTask;
import app.tasks2.PlayerTaskHandler;

import base.BaseActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import app.preferences.DataRepository;

import flix.pro.player.apps.SubtitleView;
import flix.pro.player.models.SubtitleLinkModel;
import flix.pro.player.models.SubtitleModel;
import flix.pro.player.models.WordModels;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.presenter.PlayerMenuActions;

import tasks.SubtitleLoginListener;
import tasks.SubtitleSearchHolder;
import api.SubtitleSearchListener;
import api.SubtitleSearchCallback;
import tasks.SubtitleLoginHolder;
import api.SubtitleRequest;

import requests.RequestQueueHolder;

import smarters.max.tv.R;

import app.image.AppUtils;

public abstract class VideoPlayerActivity extends BaseActivity implements View.OnClickListener, SubtitleSearchCallback {
    public StyledPlayerView playerView;
    public ExoPlayer player;
    /**
     * Raw list of MediaItem objects; startPlayback only ever plays the element at index 0.
     */
    public ArrayList mediaItems;
    /**
     * Process-wide cookie store, shared by every instance; onCreate installs it as the default
     * CookieHandler, and the static block sets its policy.
     */
    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    public String searchKeyword = "";
    public String pendingUrl;
    /**
     * External subtitle URL read by fetchSubtitles; null or empty leads to the no-subtitle toast
     * instead of a request.
     */
    public String subtitleLink = null;
    public ImageView progressBar, placeholderImage;
    public SubtitleView subtitleView;
    public WordModels words;
    public DataRepository settings;
    /**
     * General-purpose handler whose callbacks and messages are all cleared in onDestroy,
     * onUserLeaveHint, and in onPause or onStop depending on the SDK level.
     */
    public final Handler handler = new Handler();
    public AspectRatioFrameLayout aspectRatioLayout;
    public DefaultTrackSelector trackSelector;
    public TrackSelectionParameters trackSelectorParameters;
    public DataSource.Factory dataSourceFactory;
    public PlayerMenuActions playbackOptions = new PlayerMenuActions(20);
    /**
     * Set back to 0 once the player reaches the ready state; while it is above 0, a buffering
     * state shows the progress image.
     */
    public int retryCount = 0;

    /**
     * Becomes true only when onPlaybackState sees the ready state, and restartPlayback clears it.
     */
    public boolean canRestart = false;
    /**
     * Preselected positions for the track dialogs; -1 means nothing has been chosen yet.
     */
    public int audioTrackIndex = -1;
    public int subtitleTrackIndex = -1;
    public final Handler retryHandler = new Handler();
    /**
     * Pending retry callback; it is removed when playback becomes ready and again in onDestroy, so
     * it cannot fire on a finished activity.
     */
    public final HomeRunnable retryRunnable = new HomeRunnable(this, 1);
    /**
     * Accumulator for the rewind and fast-forward keys, turned into a seek offset in milliseconds.
     */
    public long seekStepCount = 0L;

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public VideoPlayerActivity() {
        // The list starts empty, so a startPlayback call made before items are added returns
        // without building a player.
        this.mediaItems = new ArrayList();
    }

    // Seeks back to the default position of the current item and prepares the player again.
    public static void restartPlayback(VideoPlayerActivity activity) {
        activity.canRestart = false;
        ExoPlayer player = activity.player;
        if (player != null) {
            // C.TIME_UNSET seeks to the default start position of the current item; prepare then
            // reloads the media, which a stopped or failed player needs before it can play again.
            player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET);
            activity.player.prepare();
        }
    }

    public abstract void showInfo();

    public abstract void onMediaStop();

    public abstract void onDpadPressed();

    public abstract void stopPlayback();

    public abstract void onChannelDown();

    public abstract void onChannelUp();

    public void toggleFavorite() {
    }

    public void showSearch() {

    }

    public void onPlaybackState(int state) {
        // State 3 resets the retry counter, hides both overlays and cancels any pending retry
        // callback, so nothing restarts the player while playing.
        if (state == Player.STATE_READY) {
            retryCount = 0;
            canRestart = true;
            progressBar.setVisibility(View.GONE);
            placeholderImage.setVisibility(View.GONE);
            retryHandler.removeCallbacks(retryRunnable);
            return;
        }
        // Plain buffering with no retry recorded leaves the progress image as it is; the spinner
        // appears only after at least one retry.
        if (state == Player.STATE_BUFFERING && retryCount > 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void configurePlayerBuilder(ExoPlayer.Builder builder) {
        // Overrides must run before startPlayback builds the player.
        builder.setRenderersFactory(LiveFactory.createRendererFactory(this, true));
    }

    /**
     * The default of -1 never passes the 5000 ms check in startPlayback; a subclass overrides this
     * to offer resuming.
     */
    public long getResumePosition() {
        return -1;
    }

    /**
     * Builds the player on first use, with the selector, the media source factory, the listeners
     * and the stored resize mode, then loads element 0 and either plays it or asks about resuming.
     */
    public final void startPlayback(ArrayList mediaItems) {
        try {
            if (placeholderImage.getVisibility() == View.VISIBLE) {
                placeholderImage.setVisibility(View.GONE);
            }
            // stopPlayback runs on every call, before the null check, so a subclass can release
            // the old player and cause a fresh build below.
            stopPlayback();
            if (player == null) {
                // With no player and an empty list, nothing is created; with an existing player
                // and an empty list, get(0) throws and the outer catch swallows it, so nothing
                // plays.
                if (mediaItems.isEmpty()) {
                    return;
                }
                trackSelector = new DefaultTrackSelector(this);
                try {
                    // A failure here leaves the selector on its defaults; the same parameters are
                    // applied again to the player after build().
                    trackSelector.setParameters(trackSelectorParameters);
                } catch (Exception ignored) {
                }
                DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
                // DRM licence requests use their own HTTP data source factory, while media
                // segments use dataSourceFactory from onCreate.
                drmSessionManagerProvider.setDrmHttpDataSourceFactory(LiveFactory.createDataSourceFactory(this));
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this)
                        .setDataSourceFactory(dataSourceFactory)
                        .setDrmSessionManagerProvider(drmSessionManagerProvider);
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector);
                // Subclass hook; it must come before build().
                configurePlayerBuilder(playerBuilder);
                player = playerBuilder.build();
                player.setTrackSelectionParameters(trackSelectorParameters);
                player.addListener(new PlayerEventAdapter(this));
                player.addAnalyticsListener(new EventLogger());
                // Passing true makes the player manage audio focus itself for these default
                // attributes.
                player.setAudioAttributes(AudioAttributes.DEFAULT, true);
                player.setPlayWhenReady(true);
                playerView.setPlayer(player);
                // The stored index defaults to 0, which applyResizeMode maps to fill.
                applyResizeMode(settings.preferences.getInt("resolution_index", 0));
            }
            MediaItem mediaItem = (MediaItem) mediaItems.get(0);
            player.setMediaItem(mediaItem);
            // The base position is -1, so this class always prepares and plays at once; a subclass
            // returning more than 5000 defers both to the dialog callback.
            if (getResumePosition() > 5000) {
                // Playback is not started here; the dialog's PlayerTaskHandler callback is
                // responsible for preparing after the user answers.
                ConfirmationDialog dialog = new ConfirmationDialog(this, 5);
                dialog.callback = new PlayerTaskHandler(16, this, dialog);
                dialog.show();
            } else {
                player.prepare();
                player.play();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps a stored index to a layout ratio and resize mode; for example 2 gives 16/9 ≈ 1.778 with
     * fixed height, 0 gives fill with ratio 0, and 1 or any unlisted value keeps fit with ratio 0.
     */
    public final void applyResizeMode(int resizeModeValue) {
        float ratioWidth = 0f;
        int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

        switch (resizeModeValue) {
            case 0:
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                break;

            case 2:
                ratioWidth = (16f) / 9;
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;

            case 3:
                ratioWidth = (16f) / 10;
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;

            case 4:
                ratioWidth = (float)4 / 3;
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;

            case 5:
                ratioWidth = (float)3 / 2;
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
        }

        aspectRatioLayout.setAspectRatio(ratioWidth);
        playerView.setResizeMode(resizeMode);
    }

    /**
     * "None" is always the last entry, at position subtitles.size(), so a size above 1 means at
     * least one real subtitle exists.
     */
    public final void showSubtitleDialog(ArrayList subtitles) {
        // Display names are added in the same order as the subtitle models, so a chosen position
        // below subtitles.size() indexes straight into that list.
        ArrayList languages = new ArrayList();
        for (SubtitleModel.DataModel dataModel : (ArrayList<SubtitleModel.DataModel>) subtitles) {
            languages.add(AppUtils.getLanguageName(dataModel.getAttributesModel().getLanguage()));
        }
        languages.add("None");
        if (languages.size() > 1) {
            // DispatchTask receives both the names and the models, so it can map the chosen
            // position back to a model or to "None".
            ListChoiceDialog.create(this, words.getSubtitle(), subtitleTrackIndex, languages, new DispatchTask(this, languages, subtitles, 1)).show();
        } else {
            Toast.makeText(this, words.getNo_subtitle(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * rendererIndex selects the renderer slot in mappedTrackInfo; 1 takes the audio title and index,
     * any other value the subtitle ones.
     */
    public final void showTrackDialog(final int rendererIndex) {
        // Before the first startPlayback there is no selector, so the call does nothing.
        if (trackSelector == null) {
            return;
        }

        // Mapped info stays null until tracks have been selected for a prepared item, which sends
        // control to fetchSubtitles below.
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
            ArrayList<String> trackNames = new ArrayList<>();

            // Tracks are flattened across groups, so groups of sizes 2 and 1 give positions 0 and
            // 1 for group 0, 2 for group 1, and 3 for "None"; TrackChoiceTask gets trackGroups to
            // map a position back.
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup group = trackGroups.get(i);

                for (int j = 0; j < group.length; j++) {
                    String language = group.getFormat(j).language;
                    String languageName = AppUtils.getLanguageName(language);
                    trackNames.add(languageName);
                }
            }
            trackNames.add("None");
            if (trackNames.size() > 1) {
                WordModels wordModels = words;
                String title = rendererIndex == 1 ? wordModels.getAudio_track() : wordModels.getSubtitle();
                int currentTrackIndex = rendererIndex == 1 ? audioTrackIndex : subtitleTrackIndex;
                ListChoiceDialog.create(this, title, currentTrackIndex, trackNames, new TrackChoiceTask(this, rendererIndex, trackNames, trackGroups, 1)).show();
            } else {
                // With no tracks, or no mapped info yet, only rendererIndex 3 fetches external
                // subtitles; any other type shows the no-audio toast.
                fetchSubtitles(rendererIndex);
            }
        } else {
            fetchSubtitles(rendererIndex);
        }
    }

    /**
     * A -1 in either index clears any override for that renderer, returning it to automatic
     * selection; otherwise exactly one track of one group is forced.
     */
    public final void applyTrackOverride(TrackGroupArray trackGroups, int rendererIndex, int groupIndex, int trackIndex) {
        // The parameters come from a fresh builder and replace the selector's whole set, so
        // overrides on other renderers and the renderer-3 disable set in onCreate are not carried
        // over.
        DefaultTrackSelector.Parameters.Builder builder = new DefaultTrackSelector.Parameters.Builder();
        if (groupIndex != -1 && trackIndex != -1) {
            builder.setSelectionOverride(rendererIndex, trackGroups, new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{trackIndex}, 0));
        } else {
            builder.clearSelectionOverrides(rendererIndex);
        }
        trackSelector.setParameters(builder.build());
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    onDpadPressed();
                    break;

                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    onChannelUp();
                    break;

                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    onChannelDown();
                    break;

                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (player != null) {
                        // Play-pause toggles; the play and pause keys only play or only pause.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ? player.isPlaying() : event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                            player.setPlayWhenReady(false);
                        } else {
                            player.setPlayWhenReady(true);
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (player != null) {
                        long currentPosition = player.getCurrentPosition();
                        // seekStepCount is 0 before each press and reset after it, so every press
                        // jumps 10 × 1000 = 10000 ms.
                        seekStepCount += 10L;
                        long seekDuration = seekStepCount * 1000L;
                        if (currentPosition < seekDuration) {
                            // For example, at 7000 ms a rewind lands on 1 ms; at 25000 ms it lands
                            // on 15000 ms.
                            player.seekTo(1);
                        } else {
                            player.seekTo(currentPosition - seekDuration);
                        }
                        seekStepCount = 0;
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (player != null) {
                        long currentPosition = player.getCurrentPosition();
                        long duration = player.getDuration();
                        seekStepCount += 10L;
                        long seekDuration = seekStepCount * 1000L;
                        // When fewer than 10 s remain, the seek goes to 5 ms before the end;
                        // otherwise it goes 10 s past the current position.
                        if (duration < currentPosition + seekDuration) {
                            // For example, with a 60000 ms duration and the position at 55000, the
                            // seek goes to 59995; at 30000 it goes to 40000.
                            player.seekTo(duration - 5);
                        } else {
                            player.seekTo(seekDuration + currentPosition);
                        }
                        seekStepCount = 0;
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_STOP:
                    onMediaStop();
                    break;

                case KeyEvent.KEYCODE_BACK:
                    // On a TV with the placeholder image hidden, BACK opens a confirmation and is
                    // consumed; otherwise it goes to super.
                    if (AppUtils.isTelevision(this) && placeholderImage.getVisibility() == View.GONE) {
                        ConfirmationDialog dialog = new ConfirmationDialog(this, 6);
                        dialog.callback = new ContentLoadCallback(this, 4);
                        dialog.show();
                        return true;
                    }
                    break;
            }
        }
        // ACTION_UP events and all unlisted keys only reach this line.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        AppUtils.setFullScreen(this);
        settings = new DataRepository(this);
        words = settings.getWords();
        aspectRatioLayout = findViewById(R.id.ly_player_view);
        progressBar = findViewById(R.id.progress_bar);
        // Glide loads the loading drawable into the progress image, so it can show animated
        // content.
        Glide.with(VideoPlayerActivity.this).asDrawable().load(R.drawable.ic_loading).into(progressBar);
        this.playerView = findViewById(R.id.player_view);
        // Without the built-in controller, playback controls come only from dispatchKeyEvent and
        // the click listener on the layout.
        playerView.setUseController(false);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        String backgroundColor;
        // Subtitles default to off when the preference was never stored.
        boolean isSubtitleOn = settings.preferences.getBoolean("enable_subtitle", false);
        // Turning off embedded styles makes the caption style below apply even when the stream
        // carries its own styling.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        subtitleView = findViewById(R.id.subtitle_view);
        subtitleView.setVisibility(View.GONE);
        // With subtitles off the player's captions stay white on transparent; with them on, the
        // stored colours apply.
        int fgColor = Color.WHITE;
        if (isSubtitleOn) {
            fgColor = Color.parseColor(settings.getTextColor());
        }
        int bgColor = Color.TRANSPARENT;
        if (isSubtitleOn) {
            backgroundColor = settings.getBackgroundColor();
            // Opacity defaults to 128 of 255, about half; for example a stored "#000000" becomes
            // argb(128, 0, 0, 0).
            int alpha = settings.preferences.getInt("subtitle_background_opacity", 128);
            int color = Color.parseColor(backgroundColor);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            bgColor = Color.argb(alpha, red, green, blue);
        }
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(fgColor, bgColor, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        playerView.getSubtitleView().setStyle(captionStyle);
        // The separate subtitle view is styled whether or not subtitles are on; a stored size of
        // 10 becomes 10 × 2.5 = 25 pt.
        float fontSize = (float) (settings.getSubtitleSize() * 2.5);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, fontSize);
        // The background is computed again here without the switch, because the separate view
        // needs it in both cases.
        backgroundColor = settings.getBackgroundColor();
        int alpha = settings.preferences.getInt("subtitle_background_opacity", 128);
        int color = Color.parseColor(backgroundColor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int parsedColor = Color.argb(alpha, red, green, blue);
        subtitleView.setBackgroundColor(parsedColor);
        subtitleView.setTextColor(Color.parseColor(settings.getTextColor()));
        if (isSubtitleOn) {
            com.google.android.exoplayer2.ui.SubtitleView playerViewSubtitleView = playerView.getSubtitleView();
            float textSize = (float) (settings.getSubtitleSize() * 2.5);
            // Unit 3 is points, so 25 pt becomes 25 × xdpi / 72 px.
            playerViewSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, textSize);
        }
        // Focus on the player view lets key events reach dispatchKeyEvent without a touch first.
        playerView.requestFocus();
        dataSourceFactory = LiveFactory.createDefaultDataSourceFactory(this);
        CookieHandler current = CookieHandler.getDefault();
        // The default handler is process-wide, so replacing it also affects other HTTP code that
        // uses the default cookie handler.
        if (current != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }
        // When saved state holds selector parameters they are restored as they were, so the
        // subtitle switch is not applied again.
        if (bundle != null && bundle.getBundle("track_selector_parameters") != null) {
            trackSelectorParameters = TrackSelectionParameters.fromBundle(bundle.getBundle("track_selector_parameters"));
        } else {
            // Renderer 3 is disabled when subtitles are off.
            trackSelectorParameters = new DefaultTrackSelector.Parameters.Builder(this)
                    .setRendererDisabled(3, !isSubtitleOn).build();
        }
        placeholderImage = findViewById(R.id.def_lay);
        aspectRatioLayout.setOnClickListener(new ActivityClickListener(this, 6));
        // Replaces the PlayerMenuActions created at field init.
        playbackOptions = new MenuActionHandler(this, 0);
    }

    @Override
    public final void onDestroy() {
        // Stopping and clearing both handlers before super ensures no queued callback touches the
        // player after destruction.
        stopPlayback();
        retryHandler.removeCallbacks(retryRunnable);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        stopPlayback();
        // On SDK 23 and lower the player is released here, and on later levels in onStop, so on
        // multi-window capable versions video keeps running while the activity is visible but
        // paused.
        if (Util.SDK_INT <= 23) {
            if (this.playerView != null) {
                this.playerView.onPause();
            }
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On later SDKs an existing player is left as it is and startPlayback runs only when the
        // field is null.
        if (Util.SDK_INT <= 23 || player == null) {
            startPlayback(this.mediaItems);
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                // A GL surface view has to be resumed explicitly to render again after it was
                // paused.
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            stopPlayback();
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    @Override
    public final void onUserLeaveHint() {
        // Leaving through the home button stops playback at once, ahead of the onPause/onStop
        // split.
        stopPlayback();
        handler.removeCallbacksAndMessages(null);
        super.onUserLeaveHint();
    }

    public void onQualityChanged(int quality) {
    }

    /**
     * Parses the response with Gson and points the separate subtitle view at the returned link;
     * without a player the parsed link is dropped and no message is shown.
     */
    public final void loadSubtitleLink(JSONObject response) {
        if (response != null) {
            SubtitleLinkModel model = new Gson().fromJson(response.toString(), SubtitleLinkModel.class);
            if (player != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setPlayer(player);
                subtitleView.setSubSource(model.getLink());
            }
        } else {
            Toast.makeText(getApplicationContext(), words.getNo_subtitle(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every failure path shows the same toast: a null response, an empty data list, or any
     * exception while parsing or filtering.
     */
    public final void loadSubtitles(JSONObject response) {
        if (response != null) {
            try {
                SubtitleModel subtitleModel = new Gson().fromJson(response.toString(), SubtitleModel.class);
                if (subtitleModel.getDataModels().size() > 0) {
                    // The dialog is fed the filtered list, so its positions refer to the filtered
                    // models and not to the raw response order.
                    showSubtitleDialog(DataRepository.filterSubtitleModels(subtitleModel.getDataModels()));
                } else {
                    Toast.makeText(getApplicationContext(), words.getNo_subtitle(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), words.getNo_subtitle(), Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), words.getNo_subtitle(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a JSON body from the configured credentials and posts it to the login URL through a
     * private queue; the result reaches this activity through the holder's sink.
     */
    public final void requestLogin() {
        SubtitleLoginHolder holder = new SubtitleLoginHolder();
        String username = ApiConfig.username;
        String password = ApiConfig.password;
        HashMap requestBody = new HashMap<>();
        requestBody.put("username", username);
        requestBody.put("password", password);
        JSONObject postData = new JSONObject(requestBody);
        String url = ApiConfig.loginUrl;
        String apiKey = ApiConfig.apiKey;
        RequestQueue loginQueue = Volley.newRequestQueue(VideoPlayerActivity.this);
        // The queue serves this one request, so its threads stop once the request finishes.
        loginQueue.addRequestFinishedListener(finished -> loginQueue.stop());
        SubtitleRequest request;
        try {
            request = new SubtitleRequest(url, postData, new SubtitleLoginListener(holder),
                    new SubtitleLoginListener(holder), apiKey);
            // Timeout of 2000 ms, one retry, and a backoff multiplier of 1, so the retry also
            // waits 2000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
            loginQueue.add(request);
        } catch (Exception ignored) {
        }
        final SubtitleSettingsListener listener = new SubtitleSettingsListener(this);
        // Both the success and the error listener share this holder, so its sink receives either
        // outcome.
        holder.sink = listener;
    }

    /**
     * Only rendererIndex 3 is served, using the external subtitleLink; any other type shows the
     * no-audio toast.
     */
    public final void fetchSubtitles(int rendererIndex) {
        // The first check already covers null; the second leaves the URL in a local copy for the
        // request below.
        if (rendererIndex == 3) {
            if (AppUtils.isNullOrEmpty(subtitleLink)) {
                Toast.makeText(VideoPlayerActivity.this, words.getNo_subtitle(), Toast.LENGTH_SHORT).show();
                return;
            }

            String subtitleUrl = this.subtitleLink;
            if (subtitleUrl == null) {
                Toast.makeText(VideoPlayerActivity.this, words.getNo_subtitle(), Toast.LENGTH_SHORT).show();
                return;
            }

            SubtitleSearchHolder holder = new SubtitleSearchHolder();
            String apiKey = ApiConfig.apiKey;
            RequestQueue queue = Volley.newRequestQueue(VideoPlayerActivity.this);
            SubtitleRequest request;
            try {
                request = new SubtitleRequest(subtitleUrl, new SubtitleSearchListener(holder),
                        new SubtitleSearchListener(holder), apiKey);
                // The list request allows 20000 ms with one retry at the same timeout.
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                RequestQueueHolder queueHolder;
                // Lazily creates the shared request queue holder.
                synchronized (RequestQueueHolder.class) {
                    if (RequestQueueHolder.instance == null) {
                        RequestQueueHolder created = new RequestQueueHolder(0, false);
                        RequestQueueHolder.context = getApplicationContext();
                        if ((RequestQueue) created.requestQueue == null) {
                            created.requestQueue = Volley.newRequestQueue(getApplicationContext());
                        }
                        created.requestQueue = (RequestQueue) created.requestQueue;
                        RequestQueueHolder.instance = created;
                    }
                    queueHolder = RequestQueueHolder.instance;
                }
                if ((RequestQueue) queueHolder.requestQueue == null) {
                    queueHolder.requestQueue = Volley.newRequestQueue(RequestQueueHolder.context.getApplicationContext());
                }
                ((RequestQueue) queueHolder.requestQueue).add(request);
            } catch (Exception e) {
                // Any failure while building or queuing the request falls back to
                // loadSubtitles(null), which shows the no-subtitle toast.
                loadSubtitles(null);
            }
            // This activity receives the search result as the holder's SubtitleSearchCallback.
            holder.callback = this;
        } else {
            Toast.makeText(VideoPlayerActivity.this, words.getNo_audio(), Toast.LENGTH_SHORT).show();
        }
    }
}

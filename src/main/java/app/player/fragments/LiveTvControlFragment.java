/*
 * Shows a frameless, full-screen control panel over live playback on TV devices, with channel
 * name, current and next EPG titles, the video resolution, and a row of ControlButtons named from
 * localized words. onCreateView binds views and gives each control a TvControlClickListener with
 * its own code. onViewCreated slides in the bottom layout, attaches a KeyListener to the dialog,
 * focuses the repeat control and calls refreshChannelInfo, which can be called again to update the
 * panel. A PlayerStateListener is added when a player is set and removed in onDestroyView, where
 * hideTimer is also cleared.
 */
package app.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.preferences.DataRepository;
import app.keys.KeyListener;
import app.presenter.PlayerMenuActions;
import app.playback.AutoHideTimer;
import app.player.MessageDeliveryTask;

import com.google.android.exoplayer2.ExoPlayer;

import flix.pro.player.components.ControlButton;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.WordModels;

import java.util.List;

import smarters.max.tv.R;

public class LiveTvControlFragment extends DialogFragment {

    public ImageView repeatImage;
    public ControlButton moviesButton, seriesButton, favoriteButton, epgButton,
            searchButton, subtitleButton, audioButton;

    public TextView channelNameText, nextProgramText, currentProgramText, resolutionText;
    public ConstraintLayout bottomLayout;

    /**
     * Built in onCreateView only to read the localized button names.
     */
    public DataRepository repository;

    public List epgList;
    public PlayerMenuActions presenter;

    public EPGChannel channel;
    public boolean favorite = false;
    /**
     * Must be set before onCreateView for the state listener to be added; channel and epgList must
     * be set before onViewCreated for the first refresh to show them.
     */
    public ExoPlayer player;
    public PlayerStateListener stateListener;

    public final AutoHideTimer hideTimer = new AutoHideTimer(2);
    public View root;

    /**
     * Reads the favorite flag from the channel on every call, overwriting any toggle made by the
     * favorite control. With no channel nothing changes, not even the EPG titles.
     */
    public void refreshChannelInfo() {
        if (channel != null) {
            favorite = channel.is_favorite();
            String title = channel.getNum() + ".  " + channel.getName();
            channelNameText.setText(title);
            int resID = favorite ? R.drawable.ic_heart : R.drawable.ic_favorite;
            favoriteButton.setImage(resID);

            showEpgTitles(epgList);
            // A width of 0 leaves the old text in place; 1920 by 1080 shows "1920x1080".
            if (player != null) {
                if (player.getVideoSize().width != 0) {
                    int width = player.getVideoSize().width;
                    resolutionText.setText(width + "x" + player.getVideoSize().height);
                }
            }
        }
    }

    /**
     * Each text view is null-checked on its own, so one can be updated while the other is missing.
     * One entry updates only the current title and leaves the next title as it was.
     */
    public void showEpgTitles(List<CatchUpEpg> list) {
        if (list != null && !list.isEmpty()) {
            CatchUpEpg currentEpg = list.get(0);
            if (currentProgramText != null)
                currentProgramText.setText(currentEpg.getProgramStartInfo());

            if (list.size() > 1) {
                CatchUpEpg nextEpg = list.get(1);
                if (nextProgramText != null)
                    nextProgramText.setText(nextEpg.getProgramStartInfo());
            }
        } else {
            if (currentProgramText != null)
                currentProgramText.setText("");
            if (nextProgramText != null)
                nextProgramText.setText("");

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        repository = new DataRepository(getContext());
        WordModels words = repository.getWordModels();
        root = inflater.inflate(R.layout.fragment_live_player_tv_control, container);
        channelNameText = root.findViewById(R.id.channel_name);
        channelNameText.setSelected(true);

        currentProgramText = root.findViewById(R.id.txt_current_pro);
        currentProgramText.setSelected(true);

        nextProgramText = root.findViewById(R.id.txt_next_pro);
        nextProgramText.setSelected(true);
        bottomLayout = root.findViewById(R.id.bottom_lay);
        resolutionText = root.findViewById(R.id.media_resolution);
        // The listener is added before the buttons are bound and only when a player is set.
        if (player != null) {
            stateListener = new PlayerStateListener(1, this);
            player.addListener(stateListener);
        }

        ConstraintLayout middleLayout = root.findViewById(R.id.middle_actions_layout);

        // This control receives focus in onViewCreated, so it is the one focused when the panel
        // opens.
        repeatImage = root.findViewById(R.id.image_repeat);
        repeatImage.setOnClickListener(new TvControlClickListener(this, 2));

        ImageView previousImage = root.findViewById(R.id.image_previous);
        previousImage.setOnClickListener(new TvControlClickListener(this, 4));

        ImageView nextImage = root.findViewById(R.id.image_next);
        nextImage.setOnClickListener(new TvControlClickListener(this, 5));

        epgButton = root.findViewById(R.id.btn_epg);
        epgButton.setName(words.getEpg());
        epgButton.setOnClickListener(new TvControlClickListener(this, 6));

        moviesButton = root.findViewById(R.id.btn_movies);
        moviesButton.setName(words.getMovies());
        moviesButton.setOnClickListener(new TvControlClickListener(this, 7));

        seriesButton = root.findViewById(R.id.btn_series);
        seriesButton.setName(words.getSeries());
        seriesButton.setOnClickListener(new TvControlClickListener(this, 8));

        favoriteButton = root.findViewById(R.id.btn_favorite);
        favoriteButton.setName(words.getFavorite());
        favoriteButton.setOnClickListener(new TvControlClickListener(this, 9));

        searchButton = root.findViewById(R.id.btn_search);
        searchButton.setName(words.getSearch());
        searchButton.setOnClickListener(new TvControlClickListener(this, 10));

        subtitleButton = root.findViewById(R.id.btn_subtitle);
        subtitleButton.setName(words.getSubtitle());
        subtitleButton.setOnClickListener(new TvControlClickListener(this, 0));

        audioButton = root.findViewById(R.id.btn_audio);
        audioButton.setName(words.getAudio_track());
        audioButton.setOnClickListener(new TvControlClickListener(this, 1));

        // No name from words is set on this button, so it keeps whatever the layout gives it.
        ControlButton resolutionButton = root.findViewById(R.id.btn_resolution);
        resolutionButton.setOnClickListener(new TvControlClickListener(this, 3));
        return root;
    }

    @Override
    public void onDestroyView() {
        hideTimer.clear();
        // The player outlives the panel, so the panel's listener leaves it with the view.
        if (player != null && stateListener != null) player.removeListener(stateListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only the bottom layout animates; nothing was hidden in onCreateView beforehand.
        Animation bottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_start);
        bottomLayout.startAnimation(bottomAnim);
        bottomLayout.setVisibility(View.VISIBLE);

        // The key listener is attached to the dialog only here, after the view exists.
        requireDialog().setOnKeyListener(new KeyListener(this, 1));

        // Focus is requested first, then refreshChannelInfo fills the texts and favorite icon.
        repeatImage.requestFocus();
        refreshChannelInfo();

        // The task is handed to hideTimer only after the content is filled.
        hideTimer.schedule(new MessageDeliveryTask(this,8));
    }
}

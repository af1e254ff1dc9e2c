/*
 * Shows a frameless, full-screen control panel over live playback on phones, with channel name and
 * logo, current and next EPG titles, a brightness bar and playback controls. The caller sets
 * presenter, player, channel and epgList before the view is created. onCreateView binds views,
 * hides the three layouts and gives each control a LivePhoneClickListener with its own code;
 * onViewCreated slides the layouts in, fills the channel data and schedules a MessageDeliveryTask
 * on hideTimer. When a player is set, a PlayerStateListener is added in onCreateView and removed
 * in onDestroyView, where hideTimer is also cleared.
 */
package app.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;

import app.presenter.PlayerMenuActions;
import app.playback.AutoHideTimer;
import app.player.MessageDeliveryTask;
import app.image.ImageRequestBuilder;
import app.image.ImageRequestManager;

import flix.pro.player.components.BrightnessSeekBar;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.EPGChannel;

import java.util.List;

import smarters.max.tv.R;

public class LivePhoneControlFragment extends DialogFragment {

    public LinearLayout topLayout, middleLayout, bottomLayout;
    /**
     * Panel-local state: seeded from the channel in onViewCreated, then flipped by the favorite
     * click code without going back to the channel.
     */
    public boolean favorite = false;
    public ImageView channelLogo;
    public TextView channelName, nextProgramText, currentProgramText, mediaResolutionText;
    /**
     * Entry 0 is shown as the current program and entry 1 as the next one.
     */
    public List epgList;
    public PlayerMenuActions presenter;
    public ImageView favoriteButton, playButton;
    public EPGChannel channel;
    public ExoPlayer player;
    /**
     * Kept so onDestroyView removes the very instance that onCreateView added.
     */
    public PlayerStateListener stateListener;

    /**
     * Scheduled in onViewCreated and cleared in onDestroyView, so each view lifetime starts and
     * ends its own schedule.
     */
    public final AutoHideTimer hideTimer = new AutoHideTimer(2);
    public View root;

    /**
     * Changes nothing until both text views exist, so a call before onCreateView has no effect.
     * With one entry only the current title changes and the next keeps its earlier text; a null or
     * empty list blanks both.
     */
    public void showEpgTitles(List<CatchUpEpg> list) {
        if (currentProgramText != null &&
                nextProgramText != null) {
            try {
                if (list != null && list.size() > 0) {
                    CatchUpEpg currentEpg = list.get(0);
                    currentProgramText.setText(currentEpg.getProgramStartInfo());

                    if (list.size() > 1) {
                        CatchUpEpg nextEpg = list.get(1);
                        nextProgramText.setText(nextEpg.getProgramStartInfo());
                    }
                } else {
                    currentProgramText.setText("");
                    nextProgramText.setText("");
                }
            } catch (Exception ignored) {
            }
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
        root = inflater.inflate(R.layout.fragment_live_player_phone_control, container);

        BrightnessSeekBar brightnessBar = root.findViewById(R.id.brightnessBar);
        // requireActivity throws if the fragment is not attached, so this must run while it is.
        brightnessBar.setWindow(requireActivity().getWindow());

        ImageView closeButton = root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new LivePhoneClickListener(this, 2));
        ConstraintLayout backgroundLayout = root.findViewById(R.id.player_background);
        backgroundLayout.setOnClickListener(new LivePhoneClickListener(this, 4));

        ImageView nextButton = root.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new LivePhoneClickListener(this, 5));

        ImageView previousButton = root.findViewById(R.id.btn_previous);
        previousButton.setOnClickListener(new LivePhoneClickListener(this, 6));

        channelLogo = root.findViewById(R.id.channel_logo);

        channelName = root.findViewById(R.id.channel_name);
        // A TextView needs to be selected for marquee ellipsizing to scroll, so long names can
        // scroll if the layout uses marquee.
        channelName.setSelected(true);

        currentProgramText = root.findViewById(R.id.txt_current_pro);
        currentProgramText.setSelected(true);
        nextProgramText = root.findViewById(R.id.txt_next_pro);
        nextProgramText.setSelected(true);

        mediaResolutionText = root.findViewById(R.id.media_resolution);

        topLayout = root.findViewById(R.id.top_lay);
        // All three layouts start GONE here and turn VISIBLE in onViewCreated as their animations
        // start.
        topLayout.setVisibility(View.GONE);

        middleLayout = root.findViewById(R.id.middle_actions_layout);
        middleLayout.setVisibility(View.GONE);

        bottomLayout = root.findViewById(R.id.bottom_lay);
        bottomLayout.setVisibility(View.GONE);

        ImageView epgButton = root.findViewById(R.id.btn_epg);
        epgButton.setOnClickListener(new LivePhoneClickListener(this, 7));

        favoriteButton = root.findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(new LivePhoneClickListener(this, 8));

        ImageView searchButton = root.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new LivePhoneClickListener(this, 9));

        ImageView subtitleButton = root.findViewById(R.id.btn_subtitle);
        subtitleButton.setOnClickListener(new LivePhoneClickListener(this, 10));

        ImageView audioButton = root.findViewById(R.id.btn_audio);
        audioButton.setOnClickListener(new LivePhoneClickListener(this, 0));

        ImageView resolutionButton = root.findViewById(R.id.btn_resolution);
        resolutionButton.setOnClickListener(new LivePhoneClickListener(this, 1));
        playButton = root.findViewById(R.id.btn_play);
        playButton.setOnClickListener(new LivePhoneClickListener(this, 3));

        // The play button is activated when playback is not set to play, and click code 3 keeps
        // that meaning when it toggles. Without a player no state listener is added, so
        // onDestroyView has nothing to remove.
        if (player != null) {
            playButton.setActivated(!player.getPlayWhenReady());
            stateListener = new PlayerStateListener(0, this);
            player.addListener(stateListener);
        }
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
        // Each layout starts its animation and becomes visible in the same step, so it appears
        // already moving.
        Animation topAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_start);
        topLayout.startAnimation(topAnim);
        topLayout.setVisibility(View.VISIBLE);

        Animation middleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_start);
        middleLayout.startAnimation(middleAnim);
        middleLayout.setVisibility(View.VISIBLE);

        Animation bottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_start);
        bottomLayout.startAnimation(bottomAnim);
        bottomLayout.setVisibility(View.VISIBLE);

        // Without a channel the name and logo keep their layout defaults and favorite keeps its
        // value, but the icon and EPG titles below are still set.
        if (channel != null) {
            favorite = channel.is_favorite();
            // Example: number 5 and name News give "5.  News", with two spaces after the dot.
            String title = channel.getNum() + ".  " + channel.getName();
            channelName.setText(title);

            // A null or empty icon URL loads the launcher icon directly; otherwise the URL loads
            // with the launcher icon as placeholder.
            if (channel.getStream_icon() != null && !channel.getStream_icon().isEmpty())
                ((ImageRequestManager) Glide.with(this)).loadUrl(channel.getStream_icon())
                        .withPlaceholderRes(R.mipmap.ic_launcher)
                        .into(channelLogo);
            else
                ((ImageRequestBuilder) ((ImageRequestManager) Glide.with(this)).asDrawable()
                        .load(Integer.valueOf(R.mipmap.ic_launcher)))
                        .into(channelLogo);
        }


        int resID = this.favorite ? R.drawable.ic_heart : R.drawable.ic_favorite;
        this.favoriteButton.setImageResource(resID);
        showEpgTitles(epgList);

        // The task goes to hideTimer only after the panel content is filled.
        hideTimer.schedule(new MessageDeliveryTask(this,7));
    }
}

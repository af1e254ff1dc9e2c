/*
 * Shows the TV episode picker for a series over the player. onCreateView() inflates the layout,
 * runs the base initViews(), shows the season name and fills a non-looping horizontal list with
 * episodes through a MultiModePickerAdapter that starts on selectedEpisode. onViewCreated() slides
 * the control area up into view, and setupKeyListener() gives the dialog a KeyListener.
 * setExpanded() grows or shrinks the panel by moving a guideline with an animated bounds change,
 * and flips the drop-down arrow to match.
 */
package app.player.fragments;

import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.adapters.FocusHandler;
import app.adapters.MultiModePickerAdapter;
import flix.pro.player.apps.HorizontalGridView;
import app.keys.KeyListener;
import app.keys.PlayerControlsFragment;
import app.listeners.ActionDispatcher;
import smarters.max.tv.R;

import java.util.List;

public class SeriesTvControlFragment extends PlayerControlsFragment {
    /**
     * episodes, seasonName and selectedEpisode must be set before the view is built, because
     * onCreateView() reads them there.
     */
    public List episodes;
    public ConstraintLayout mainLayout, controlLayout;
    public ImageView dropDownIcon;
    public String seasonName = "";
    /**
     * Tracks whether the panel is expanded. It starts collapsed, and setExpanded() is the only
     * method here that changes it.
     */
    public boolean expanded = false;
    public HorizontalGridView episodeList;
    public int selectedEpisode = 0;

    @Override
    public final void setupKeyListener() {
        requireDialog().setOnKeyListener(new KeyListener(this, 2));
    }

    /**
     * Needs mainLayout and dropDownIcon, so it can only run after onCreateView(). Passing null
     * throws a NullPointerException when the Boolean is unboxed.
     */
    public final void setExpanded(Boolean expand) {
        expanded = expand;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mainLayout);

        // beginDelayedTransition() must come before applyTo() so the guideline move is animated
        // rather than applied at once.
        TransitionManager.beginDelayedTransition(mainLayout, new ChangeBounds());
        // Move the bottom guideline to a fixed offset matching the expanded state
        int bottomMargin = requireContext().getResources().getDimensionPixelSize(expanded ? R.dimen.size_150 : R.dimen.size_80);
        constraintSet.setGuidelineBegin(R.id.guide_line_bottom, bottomMargin);
        constraintSet.applyTo(mainLayout);
        // 180 degrees turns the arrow the other way while expanded; 0 restores it.
        dropDownIcon.setRotation(expanded ? 180.0f : 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_series_player_tv_control, container);

        initViews();

        mainLayout = rootView.findViewById(R.id.main_lay);
        dropDownIcon = rootView.findViewById(R.id.image_drop_down);

        TextView title = rootView.findViewById(R.id.txt_season);
        title.setText(seasonName);

        controlLayout = rootView.findViewById(R.id.control_lay);

        episodeList = rootView.findViewById(R.id.episode_list);
        episodeList.setOnFocusChangeListener(new FocusHandler(this, 7));
        episodeList.setLoop(false);

        ActionDispatcher episodeCallback = new ActionDispatcher(this, 16);
        MultiModePickerAdapter episodeAdapter = new MultiModePickerAdapter();
        episodeAdapter.activityOrLabels = requireActivity();
        // The adapter gets the selected index and the list is scrolled to it, so the current
        // episode is both marked and on screen when the picker opens.
        episodeAdapter.selected = selectedEpisode;
        episodeAdapter.callbackOrControlView = episodeCallback;
        episodeAdapter.episodesOrSpeeds = episodes;

        episodeList.setAdapter(episodeAdapter);
        episodeList.scrollToPosition(selectedEpisode);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_start);
        controlLayout.startAnimation(slideUpAnimation);
        controlLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the TV player controls from the layout fragment_player_tv_control, relying on
 * PlayerControlsFragment for the shared controls set up by initViews(). Once the view exists, the
 * control area slides up into view.
 */
package app.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.keys.PlayerControlsFragment;
import smarters.max.tv.R;

public class TvPlayerControlFragment extends PlayerControlsFragment {
    public ConstraintLayout controlLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_tv_control, container);
        // controlLayout is looked up only after inflation, so it is set before onViewCreated()
        // animates it.
        // initViews() does not use it.
        initViews();
        controlLayout = rootView.findViewById(R.id.control_lay);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated() runs first, so the base class finishes its setup before the
        // animation starts.
        super.onViewCreated(view, savedInstanceState);
        Animation controlAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_start);
        controlLayout.startAnimation(controlAnimation);
        controlLayout.setVisibility(View.VISIBLE);
    }
}

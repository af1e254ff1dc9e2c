/*
 * Builds the phone player overlay as a full-screen translucent dialog. onCreateView() inflates the
 * layout, hands the activity window to the brightness bar and calls initViews(), which hides the
 * top, middle and bottom bars and wires four ControlClickListener instances to close, background,
 * favourite and search. onViewCreated() then slides or fades each bar into view and sets the
 * favourite icon from the favorite flag. ControlClickListener reads and writes favorite and
 * favoriteButton directly, so both must stay non-private.
 */
package app.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import flix.pro.player.components.BrightnessSeekBar;
import app.keys.PlayerControlsFragment;
import smarters.max.tv.R;

public class PhonePlayerControlFragment extends PlayerControlsFragment {
    public LinearLayout topLayout, middleLayout, bottomLayout;
    /**
     * Only this field picks the heart icon. onViewCreated() reads it once and later taps toggle it
     * through ControlClickListener, so set it before the view is created if the icon is to match.
     */
    public boolean favorite = false;
    public ImageView favoriteButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_phone_control, container);

        BrightnessSeekBar brightnessBar = rootView.findViewById(R.id.brightnessBar);
        final Window window = requireActivity().getWindow();
        // The brightness bar is given the activity's window rather than the dialog's.
        brightnessBar.setWindow(window);

        initViews();

        return rootView;
    }

    @Override
    public final void initViews() {
        super.initViews();

        topLayout = rootView.findViewById(R.id.top_lay);
        // All three bars start hidden, so they only appear through the animations started in
        // onViewCreated().
        topLayout.setVisibility(View.GONE);

        middleLayout = rootView.findViewById(R.id.middle_actions_layout);
        middleLayout.setVisibility(View.GONE);

        bottomLayout = rootView.findViewById(R.id.bottom_lay);
        bottomLayout.setVisibility(View.GONE);

        ImageView closeButton = rootView.findViewById(R.id.btn_close);
        // Indices 0 to 3 select the branch in ControlClickListener.onClick(). Index 3 falls to its
        // default branch, so any new index above 2 would also open search.
        closeButton.setOnClickListener(new ControlClickListener(this, 0));

        LinearLayout blankRegion = rootView.findViewById(R.id.player_background);
        blankRegion.setOnClickListener(new ControlClickListener(this, 1));

        favoriteButton = rootView.findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(new ControlClickListener(this, 2));

        ImageView searchButton = rootView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new ControlClickListener(this, 3));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Animation topAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_start);
        topLayout.startAnimation(topAnimation);
        topLayout.setVisibility(View.VISIBLE);

        Animation middleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_start);
        middleLayout.startAnimation(middleAnimation);
        middleLayout.setVisibility(View.VISIBLE);

        Animation bottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_start);
        bottomLayout.startAnimation(bottomAnimation);
        bottomLayout.setVisibility(View.VISIBLE);
        final int favoriteDrawable = favorite ? R.drawable.ic_heart : R.drawable.ic_favorite;
        favoriteButton.setImageResource(favoriteDrawable);
    }
}

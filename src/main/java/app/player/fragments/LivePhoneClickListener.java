/*
 * Routes each tap on the phone live-player control panel to one action, chosen by the integer code
 * given at construction, so one class serves every control LivePhoneControlFragment wires up. Most
 * codes forward to the fragment's PlayerMenuActions presenter; some also dismiss the panel, and
 * the play and favorite codes update the panel's own buttons and state. Any code outside 0 to 9
 * falls to the default branch, which the fragment reaches with 10.
 */
package app.player.fragments;

import android.view.View;

import app.presenter.PlayerMenuActions;

import smarters.max.tv.R;

public final class LivePhoneClickListener implements View.OnClickListener {

    public final LivePhoneControlFragment fragment;
    public final int action;

    public LivePhoneClickListener(LivePhoneControlFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    public void onClick(View v) {
        switch (action) {
            case 0:
                // LivePhoneClick_Audio
                fragment.presenter.onAudio();
                break;
            case 1:
                // LivePhoneClick_Resolution
                fragment.presenter.onAspectRatio();
                break;
            case 2:
                // LivePhoneClick_Close
                fragment.dismiss();
                // Close calls the fragment's dismiss first, then tells the presenter the panel was
                // dismissed.
                PlayerMenuActions backPresenter = fragment.presenter;
                backPresenter.onBack();
                break;
            case 3:
                // LivePhoneClick_Play
                if(fragment.player != null){
                    // The button's activated state takes the old value before playback flips: if
                    // playWhenReady was true, the button becomes activated and playback pauses,
                    // the same meaning onCreateView sets up. With a null player the tap does
                    // nothing.
                    boolean playing = fragment.player.getPlayWhenReady();
                    fragment.playButton.setActivated(playing);
                    fragment.player.setPlayWhenReady(!playing);
                }

                break;
            case 4:
                // LivePhoneClick_Background
                fragment.dismiss();
                break;
            case 5:
                // LivePhoneClick_Next
                PlayerMenuActions nextPresenter = fragment.presenter;
                // Next and previous notify the presenter before dismissing, while close dismisses
                // first.
                nextPresenter.onNext();
                fragment.dismiss();
                break;
            case 6:
                // LivePhoneClick_Previous
                PlayerMenuActions previousPresenter = fragment.presenter;
                previousPresenter.onPrevious();
                fragment.dismiss();
                break;
            case 7:
                // LivePhoneClick_Epg
                fragment.presenter.onCatchUp();
                break;
            case 8:
                // LivePhoneClick_Favorite
                PlayerMenuActions presenter = fragment.presenter;
                presenter.onFavorite();
                // The flag flips locally after the presenter call, without reading the channel
                // again; starting from false, one tap shows ic_heart.
                fragment.favorite = !fragment.favorite;
                int resId = fragment.favorite ? R.drawable.ic_heart : R.drawable.ic_favorite;
                fragment.favoriteButton.setImageResource(resId);
                break;
            case 9:
                // LivePhoneClick_Search
                fragment.presenter.onSearch();
                break;
            default:
                // LivePhoneClick_Subtitles
                // btn_subtitle
                fragment.presenter.onSubtitles();
                break;
        }
    }
}

/*
 * Maps taps on the TV live-player control panel to PlayerMenuActions calls, choosing the action by
 * the code LiveTvControlFragment gave at construction. Codes 0 to 6 only forward to the presenter
 * and leave the panel open; movies, series and search dismiss the panel before calling the
 * presenter, and favorite also flips the panel's flag and icon. Any code outside 0 to 9 lands in
 * the default search branch, which the fragment reaches with 10.
 */
package app.player.fragments;

import android.view.View;

import app.presenter.PlayerMenuActions;

import smarters.max.tv.R;

public final class TvControlClickListener implements View.OnClickListener {

    public final LiveTvControlFragment fragment;
    public final int action;

    public TvControlClickListener(LiveTvControlFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    public void onClick(View v) {
        switch (action) {
            case 0:
                // LiveTvClick_Subtitles
                fragment.presenter.onSubtitles();
                break;
            case 1:
                // LiveTvClick_Audio
                fragment.presenter.onAudio();
                break;
            case 2:
                // LiveTvClick_Repeat
                fragment.presenter.onRetry();
                break;
            case 3:
                // LiveTvClick_Resolution
                fragment.presenter.onAspectRatio();
                break;
            case 4:
                // LiveTvClick_Previous
                fragment.presenter.onPrevious();
                break;
            case 5:
                // LiveTvClick_Next
                fragment.presenter.onNext();
                break;
            case 6:
                // LiveTvClick_Epg
                fragment.presenter.onCatchUp();
                break;
            case 7:
                // LiveTvClick_Movies
                fragment.dismiss();
                PlayerMenuActions moviesPresenter = fragment.presenter;
                moviesPresenter.onMovies();
                break;
            case 8:
                // LiveTvClick_Series
                fragment.dismiss();
                PlayerMenuActions seriesPresenter = fragment.presenter;
                seriesPresenter.onSeries();
                break;
            case 9:
                // LiveTvClick_Favorite
                PlayerMenuActions presenter = fragment.presenter;
                presenter.onFavorite();
                // The flag flips locally after the presenter call, but refreshChannelInfo later
                // resets it from channel.is_favorite(), so a toggle lasts only until the next
                // refresh.
                fragment.favorite = !fragment.favorite;
                int resId = fragment.favorite ? R.drawable.ic_heart : R.drawable.ic_favorite;
                fragment.favoriteButton.setImage(resId);
                break;
            default:
                // LiveTvClick_Search
                fragment.dismiss();
                PlayerMenuActions searchPresenter = fragment.presenter;
                searchPresenter.onSearch();
                break;
        }
    }
}

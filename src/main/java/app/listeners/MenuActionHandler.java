/*
 * Routes each player menu action to one of two owners chosen by the int given at construction:
 * type 0 uses a video player activity, and any other type uses a live TV fragment. Most actions
 * have a branch for each owner. Series, movies, catch-up and retry act only for type 1, and
 * quality, settings and episode selection act only for type 0; other types do nothing for them.
 * Search works as a toggle on a dialog tagged "fragment_search", and aspect ratio opens a list
 * dialog preselected from the stored "resolution_index".
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dispatch.TaskDispatcher;
import app.dialog.ListChoiceDialog;
import app.image.AppUtils;
import app.live.LivePlayerFragment;
import app.live.LiveSearchController;
import app.live.LiveTvFragment;
import app.player.fragments.SearchFragment;
import app.presenter.PlayerMenuActions;

import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.SeriesPlayActivity;
import flix.pro.player.models.CategoryModel;

import smarters.max.tv.R;

public final class MenuActionHandler extends PlayerMenuActions {

    /**
     * The owner must match type: type 0 needs a VideoPlayerActivity (a SeriesPlayActivity for
     * selectEpisode) and other types a LiveTvFragment, or the casts throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public MenuActionHandler(Object owner, int kind) {
        super(20);
        this.type = kind;
        this.target = owner;
    }

    @Override
    public final void onSearch() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).showSearch();
                return;
            default:
                LiveTvFragment fragment = (LiveTvFragment) this.target;
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // If a search dialog is already showing, it is removed and nothing new opens, so a
                // second press closes it.
                Fragment existing = fragmentManager.findFragmentByTag("fragment_search");
                if (existing != null) {
                    transaction.remove(existing);
                    transaction.commit();
                }
                if (existing != null) {
                    return;
                }
                CategoryModel categoryModel = fragment.selectedCategory;
                SearchFragment searchFragment = new SearchFragment();
                // The new dialog searches the fragment's selected category with categoryType 0 and
                // sends results through a LiveSearchController tied to this fragment.
                searchFragment.category = categoryModel;
                searchFragment.categoryType = 0;
                searchFragment.searchController = new LiveSearchController(fragment);
                // Showing it under the same tag lets the next press find and remove it.
                searchFragment.show(fragmentManager, "fragment_search");
                return;
        }
    }

    @Override
    public void onSeries() {
        switch (this.type) {
            case 1:
                ((ContentsActivity) ((LiveTvFragment) this.target).contentsNavigator.target).selectMenu(R.id.menu_series);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSubtitles() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).showTrackDialog(3);
                return;
            default:
                // The live fragment may have no player fragment yet, and then the action is
                // ignored.
                LivePlayerFragment livePlayerFragment = ((LiveTvFragment) this.target).videoFragment;
                if (livePlayerFragment != null) {
                    livePlayerFragment.showTrackDialog(3);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAudio() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).showTrackDialog(1);
                return;
            default:
                LivePlayerFragment livePlayerFragment = ((LiveTvFragment) this.target).videoFragment;
                if (livePlayerFragment != null) {
                    livePlayerFragment.showTrackDialog(1);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onBack() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).onMediaStop();
                return;
            default:
                ((LiveTvFragment) this.target).setFullscreen(false);
                return;
        }
    }

    @Override
    public void onCatchUp() {
        switch (this.type) {
            case 1:
                ((LiveTvFragment) this.target).openCatchUp();
                return;
            default:
                return;
        }
    }

    @Override
    public void onQualitySelected(int i) {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).onQualityChanged(i);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFavorite() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).toggleFavorite();
                return;
            default:
                LiveTvFragment fragment = (LiveTvFragment) this.target;
                // Toggles the favorite for the channel at the fragment's current
                // selectedChannelIndex.
                fragment.toggleFavorite(fragment.selectedChannelIndex);
                return;
        }
    }

    @Override
    public void onSettings() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).showInfo();
                return;
            default:
                return;
        }
    }

    @Override
    public void onMovies() {
        switch (this.type) {
            case 1:
                ((ContentsActivity) ((LiveTvFragment) this.target).contentsNavigator.target).selectMenu(R.id.menu_movie);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onNext() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).onChannelUp();
                return;
            default:
                ((LiveTvFragment) this.target).selectNextChannel();
                return;
        }
    }

    @Override
    public final void onPrevious() {
        switch (this.type) {
            case 0:
                ((VideoPlayerActivity) this.target).onChannelDown();
                return;
            default:
                ((LiveTvFragment) this.target).selectPreviousChannel();
                return;
        }
    }

    @Override
    public void onRetry() {
        switch (this.type) {
            case 1:
                LiveTvFragment fragment = (LiveTvFragment) this.target;
                // streamUrl is cleared before playSelectedChannel is called, so the retry does not
                // start from the previous URL value.
                fragment.streamUrl = null;
                fragment.playSelectedChannel();
                return;
            default:
                return;
        }
    }

    /**
     * The series player's episode list plays the chosen episode.
     */
    @Override
    public final void selectEpisode(int index) {
        if (this.type == 0) {
            ((SeriesPlayActivity) this.target).playEpisode(index);
        }
    }

    @Override
    public final void onAspectRatio() {
        switch (this.type) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                // The dialog preselects the stored resolution_index, defaulting to 0, among the
                // aspect ratio options. SubtitleSettingsListener then stores the chosen position
                // and applies it as the resize mode.
                ListChoiceDialog.create(videoPlayerActivity, videoPlayerActivity.settings.getWords().getResolution(), videoPlayerActivity.settings.sharedPreferences.getInt("resolution_index", 0), AppUtils.getAspectRatioOptions(), new SubtitleSettingsListener(videoPlayerActivity)).show();
                return;
            default:
                LivePlayerFragment livePlayerFragment = ((LiveTvFragment) this.target).videoFragment;
                if (livePlayerFragment != null) {
                    // The live branch opens the same dialog using the player fragment's context
                    // and preferences, and a TaskDispatcher handles the choice.
                    ListChoiceDialog.create(livePlayerFragment.getContext(), livePlayerFragment.preferences.getWords().getResolution(), livePlayerFragment.preferences.sharedPreferences.getInt("resolution_index", 0), AppUtils.getAspectRatioOptions(), new TaskDispatcher(livePlayerFragment, 23)).show();
                    return;
                }
                return;
        }
    }
}

package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.live.CallbackListener;
import app.live.CategoryCallback;
import app.listeners.ActionDispatcher;
import app.listeners.CatchupSelectListener;
import app.listeners.SeasonEpisodeHandler;

import flix.pro.player.models.CastModel;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MenuModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SettingItemModel;

import java.io.Serializable;

/**
 * type picks the branch and must match the target adapter and item classes. Any value above 11 is
 * treated as a settings click. Every dispatch passes true to mark a click.
 */
public final class ClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.Adapter target;
    public final int position;
    public final Object item;

    /**
     * Argument order differs from the other constructor. MultiViewAdapter uses this one for type
     * 0.
     */
    public ClickListener(int position, int type, RecyclerView.Adapter target, Serializable item) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                MultiViewAdapter parent1 = (MultiViewAdapter) this.target;
                CastMovieModel castMovieModel = (CastMovieModel) this.item;
                // Stored before dispatch, so the callback already sees the new position.
                parent1.selectedPosition = this.position;
                ((ActionDispatcher) parent1.callback).dispatch(castMovieModel, this.position, true);
                return;
            case 1:
                DetailListAdapter parent2 = (DetailListAdapter) this.target;
                CastModel castModel = (CastModel) this.item;
                ((ActionDispatcher) parent2.listenerOrArchiveEnabled).dispatch(castModel, this.position, true);
                return;
            case 2:
                ColorAdapter parent3 = (ColorAdapter) this.target;
                String str = (String) this.item;
                // Dispatches the colour at this position from colors rather than item. The two
                // agree only while the list is unchanged since binding.
                parent3.listener.dispatch((String) parent3.colors.get(this.position), this.position, true);
                // The previous position is read before it is overwritten, so both the old row and
                // the new row reach notifyItemChanged. -1 means nothing was selected.
                int i = parent3.selectedPosition;
                parent3.selectedColor = str;
                parent3.selectedPosition = this.position;
                if (i != -1) {
                    parent3.notifyItemChanged(i);
                }
                parent3.notifyItemChanged(parent3.selectedPosition);
                return;
            case 3:
                CatchupDateAdapter parent4 = (CatchupDateAdapter) this.target;
                CatchupModel catchupModel = (CatchupModel) this.item;
                int i2 = parent4.selectedPosition;
                parent4.selectedPosition = this.position;
                if (i2 != -1) {
                    parent4.notifyItemChanged(i2);
                }
                parent4.notifyItemChanged(parent4.selectedPosition);
                // Here the listener runs after the selection moves; in type 5 it runs before.
                parent4.listener.dispatch(catchupModel, this.position, true);
                return;
            case 4:
                MultiModePickerAdapter parent5 = (MultiModePickerAdapter) this.target;
                EpisodeModel episodeModel = (EpisodeModel) this.item;
                ((ActionDispatcher) parent5.callbackOrControlView).dispatch(episodeModel, this.position, true);
                return;
            case 5:
                EpisodeListAdapter parent6 = (EpisodeListAdapter) this.target;
                EpisodeModel episodeModel2 = (EpisodeModel) this.item;
                ((SeasonEpisodeHandler) parent6.episodeHandlerOrFocusPending).dispatch(episodeModel2, this.position, true);
                int i3 = parent6.selectedIndex;
                parent6.selectedIndex = this.position;
                if (i3 != -1) {
                    parent6.notifyItemChanged(i3);
                }
                parent6.notifyItemChanged(parent6.selectedIndex);
                return;
            case 6:
                MenuAdapter parent7 = (MenuAdapter) this.target;
                MenuModel menuModel = (MenuModel) this.item;
                parent7.listener.dispatch(menuModel, this.position, true);
                return;
            case 7:
                MovieAdapter parent8 = (MovieAdapter) this.target;
                MovieModel movieModel = (MovieModel) this.item;
                parent8.listener.dispatch(movieModel, this.position, true);
                return;
            case 8:
                MovieSeriesAdapter parent9 = (MovieSeriesAdapter) this.target;
                MovieModel movieModel2 = (MovieModel) this.item;
                ((CategoryCallback) parent9.listener).dispatch(movieModel2, this.position, true);
                return;
            case 9:
                DetailListAdapter parent10 = (DetailListAdapter) this.target;
                CatchUpEpg catchUpEpg = (CatchUpEpg) this.item;
                ((CatchupSelectListener) parent10.activityOrListener).dispatch(catchUpEpg, this.position, true);
                return;
            case 10:
                SeriesHorizontalAdapter parent11 = (SeriesHorizontalAdapter) this.target;
                SeriesModel seriesModel = (SeriesModel) this.item;
                parent11.listener.dispatch(seriesModel, this.position, true);
                return;
            case 11:
                MovieSeriesAdapter parent12 = (MovieSeriesAdapter) this.target;
                SeriesModel seriesModel2 = (SeriesModel) this.item;
                ((CallbackListener) parent12.listener).dispatch(seriesModel2, this.position, true);
                return;
            default:
                SettingsAdapter parent13 = (SettingsAdapter) this.target;
                SettingItemModel settingItemModel = (SettingItemModel) this.item;
                parent13.listener.dispatch(settingItemModel, this.position, true);
                return;
        }
    }

    public ClickListener(RecyclerView.Adapter target, Object item, int position, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
        this.position = position;
    }
}

/*
 * Turns a click on a list row into a selection call on the adapter that bound it. Each adapter
 * creates one instance per bound row, passing itself, the row's model, its position and a type
 * code. onClick switches on that code, casts the adapter and model to the matching classes, and
 * passes the model and position to that adapter's listener with true as the last argument;
 * FocusChangeListener passes false for focus instead. For the color, catch-up date and
 * episode-list codes it also moves the adapter's selected position and redraws the old and new
 * rows.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.live.SeriesSelectionListener;
import app.live.MovieSelectionListener;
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

public final class ClickListener implements View.OnClickListener {

    /**
     * Type code chosen by the binding adapter; it fixes which casts onClick performs, so a code
     * paired with the wrong adapter or model class ends in a ClassCastException. MenuAdapter uses
     * 6, MovieAdapter 7 and MultiViewAdapter 0.
     */
    public final int type;
    public final RecyclerView.Adapter target;
    /**
     * Adapter position captured at bind time; it is forwarded unchanged to the listener and, for
     * codes 2, 3 and 5, becomes the new selected position.
     */
    public final int position;
    public final Object item;

    /**
     * Takes position first and a Serializable item; MultiViewAdapter's cast-movie rows use this
     * form.
     */
    public ClickListener(int position, int type, RecyclerView.Adapter target, Serializable item) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Any code outside 0 to 11, negative ones included, falls to the default settings branch.
        switch (this.type) {
            case 0:
                MultiViewAdapter castMovieAdapter = (MultiViewAdapter) this.target;
                CastMovieModel castMovieModel = (CastMovieModel) this.item;
                castMovieAdapter.selectedPosition = this.position;
                ((ActionDispatcher) castMovieAdapter.callback).dispatch(castMovieModel, this.position, true);
                return;
            case 1:
                DetailListAdapter castAdapter = (DetailListAdapter) this.target;
                CastModel castModel = (CastModel) this.item;
                ((ActionDispatcher) castAdapter.listenerOrArchiveEnabled).dispatch(castModel, this.position, true);
                return;
            case 2:
                ColorAdapter colorAdapter = (ColorAdapter) this.target;
                String color = (String) this.item;
                // The string sent to the listener is read from the adapter's colors list at this
                // position, while the item passed at construction is what gets stored as
                // selectedColor.
                colorAdapter.listener.dispatch((String) colorAdapter.colors.get(this.position), this.position, true);
                // The previous position is read before it is overwritten, so both the old row and
                // the new row reach notifyItemChanged. -1 means nothing was selected.
                int previousColor = colorAdapter.selectedPosition;
                colorAdapter.selectedColor = color;
                colorAdapter.selectedPosition = this.position;
                if (previousColor != -1) {
                    colorAdapter.notifyItemChanged(previousColor);
                }
                colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                return;
            case 3:
                // Unlike the color case, the selection is moved and both rows redrawn before the
                // listener is called, so the listener sees the adapter already pointing at the new
                // date. Example: previous 2, click on 5 redraws rows 2 and 5; previous -1 redraws
                // only row 5.
                CatchupDateAdapter dateAdapter = (CatchupDateAdapter) this.target;
                CatchupModel catchupModel = (CatchupModel) this.item;
                int previousDate = dateAdapter.selectedPosition;
                dateAdapter.selectedPosition = this.position;
                if (previousDate != -1) {
                    dateAdapter.notifyItemChanged(previousDate);
                }
                dateAdapter.notifyItemChanged(dateAdapter.selectedPosition);
                dateAdapter.listener.dispatch(catchupModel, this.position, true);
                return;
            case 4:
                MultiModePickerAdapter episodePickerAdapter = (MultiModePickerAdapter) this.target;
                EpisodeModel episodeModel = (EpisodeModel) this.item;
                ((ActionDispatcher) episodePickerAdapter.callbackOrControlView).dispatch(episodeModel, this.position, true);
                return;
            case 5:
                EpisodeListAdapter episodeListAdapter = (EpisodeListAdapter) this.target;
                EpisodeModel seasonEpisode = (EpisodeModel) this.item;
                ((SeasonEpisodeHandler) episodeListAdapter.episodeHandlerOrFocusPending).dispatch(seasonEpisode, this.position, true);
                int previousEpisode = episodeListAdapter.selectedIndex;
                episodeListAdapter.selectedIndex = this.position;
                if (previousEpisode != -1) {
                    episodeListAdapter.notifyItemChanged(previousEpisode);
                }
                episodeListAdapter.notifyItemChanged(episodeListAdapter.selectedIndex);
                return;
            case 6:
                MenuAdapter menuAdapter = (MenuAdapter) this.target;
                MenuModel menuModel = (MenuModel) this.item;
                menuAdapter.listener.dispatch(menuModel, this.position, true);
                return;
            case 7:
                MovieAdapter movieAdapter = (MovieAdapter) this.target;
                MovieModel movieModel = (MovieModel) this.item;
                movieAdapter.listener.dispatch(movieModel, this.position, true);
                return;
            case 8:
                MovieSeriesAdapter movieGridAdapter = (MovieSeriesAdapter) this.target;
                MovieModel gridMovie = (MovieModel) this.item;
                ((MovieSelectionListener) movieGridAdapter.listener).dispatch(gridMovie, this.position, true);
                return;
            case 9:
                DetailListAdapter programAdapter = (DetailListAdapter) this.target;
                CatchUpEpg catchUpEpg = (CatchUpEpg) this.item;
                ((CatchupSelectListener) programAdapter.activityOrListener).dispatch(catchUpEpg, this.position, true);
                return;
            case 10:
                SeriesHorizontalAdapter seriesRowAdapter = (SeriesHorizontalAdapter) this.target;
                SeriesModel seriesModel = (SeriesModel) this.item;
                seriesRowAdapter.listener.dispatch(seriesModel, this.position, true);
                return;
            case 11:
                MovieSeriesAdapter seriesGridAdapter = (MovieSeriesAdapter) this.target;
                SeriesModel gridSeries = (SeriesModel) this.item;
                ((SeriesSelectionListener) seriesGridAdapter.listener).dispatch(gridSeries, this.position, true);
                return;
            default:
                // Fallback for every remaining code; the adapter must be a SettingsAdapter and the
                // item a SettingItemModel.
                SettingsAdapter settingsAdapter = (SettingsAdapter) this.target;
                SettingItemModel settingItemModel = (SettingItemModel) this.item;
                settingsAdapter.listener.dispatch(settingItemModel, this.position, true);
                return;
        }
    }

    /**
     * Fills the same fields as the first constructor, with adapter, item, position and type in
     * that order and any Object as item; MenuAdapter and MovieAdapter use this form.
     */
    public ClickListener(RecyclerView.Adapter target, Object item, int position, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
        this.position = position;
    }
}

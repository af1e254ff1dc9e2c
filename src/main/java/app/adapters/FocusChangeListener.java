/*
 * Reacts to focus moving onto or off a list row. Adapters attach one instance per bound row with
 * the adapter, holder, model, position and a type code. onFocusChange switches on the code and
 * mirrors the focus flag onto the row's title or name through setSelected, and for some codes
 * setActivated. It then calls the adapter's listener with false as the last argument, where
 * ClickListener passes true for clicks. Several codes also enlarge the focused row and restore its
 * size when focus leaves.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.listeners.ActionDispatcher;
import app.listeners.CatchupSelectListener;
import app.listeners.ChannelSelectListener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.models.CastModel;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SettingItemModel;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Type code set by the binding adapter; it decides which adapter, holder and model classes are
     * cast to, so it must match the objects passed in. MovieAdapter uses 8; MultiViewAdapter uses
     * 0, 4 and 7.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * The holder is kept so the focused row's child views can be styled without looking them up
     * again.
     */
    public final ViewHolder holder;
    public final Object item;
    public final int position;

    public FocusChangeListener(RecyclerView.Adapter adapter, ViewHolder holder, Object item,
                               int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Codes outside 0 to 12 fall to the default settings branch.
        switch (type) {
            case 0:
                MultiViewAdapter castMovieAdapter = (MultiViewAdapter) adapter;
                CastMovieViewHolder castMovieViewHolder = (CastMovieViewHolder) holder;
                CastMovieModel castMovie = (CastMovieModel) item;
                TextView titleView = castMovieViewHolder.titleView;
                View itemView = castMovieViewHolder.itemView;
                titleView.setSelected(hasFocus);
                // The listener runs only on focus gain; losing focus just resets the scale to 1.0.
                // A 1.06 factor makes a 100-pixel-wide poster draw at 106 pixels without changing
                // its layout bounds.
                if (hasFocus) {
                    ((ActionDispatcher) castMovieAdapter.callback).dispatch(castMovie, position, false);
                    itemView.setScaleX(1.06f);
                    itemView.setScaleY(1.06f);
                } else {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                }
                break;
            case 1:
                DetailListAdapter castAdapter = (DetailListAdapter) adapter;
                CastViewHolder castHolder = (CastViewHolder) holder;
                CastModel cast = (CastModel) item;
                View castView = castHolder.itemView;
                // The cast card grows more than other rows, to 1.1 times its size, while focused.
                castView.setScaleX(hasFocus ? 1.1f : 1.0f);
                castView.setScaleY(hasFocus ? 1.1f : 1.0f);
                castHolder.nameText.setSelected(hasFocus);
                if (hasFocus) {
                    ((ActionDispatcher) castAdapter.listenerOrArchiveEnabled).dispatch(cast, position, false);
                }
                break;
            case 2:
                CategoryAdapter categoryListAdapter = (CategoryAdapter) adapter;
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                CategoryModel category = (CategoryModel) item;
                categoryHolder.nameText.setSelected(hasFocus);
                // No hasFocus check here, so the listener is called both when the category gains
                // focus and when it loses it, with the same model and position each time.
                categoryListAdapter.listener.dispatch(category, position, false);
                break;
            case 3:
                MultiModePickerAdapter episodePickerAdapter = (MultiModePickerAdapter) adapter;
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
                EpisodeModel episode = (EpisodeModel) item;
                episodeHolder.titleText.setSelected(hasFocus);
                if (hasFocus) {
                    ((ActionDispatcher) episodePickerAdapter.callbackOrControlView).dispatch(episode, position, false);
                }
                break;
            case 4:
                MultiViewAdapter categoryCheckAdapter = (MultiViewAdapter) adapter;
                CheckItemViewHolder categoryCheckHolder = (CheckItemViewHolder) holder;
                CategoryModel checkCategory = (CategoryModel) item;
                categoryCheckHolder.titleView.setSelected(hasFocus);
                ((ActionDispatcher) categoryCheckAdapter.callback).dispatch(checkCategory, position, false);
                break;
            case 5:
                LiveChannelHorizontalAdapter channelAdapter = (LiveChannelHorizontalAdapter) adapter;
                LiveChannelHorizontalViewHolder channelHolder = (LiveChannelHorizontalViewHolder) holder;
                EPGChannel searchChannel = (EPGChannel) item;
                TextView nameText = channelHolder.nameText;
                View channelView = channelHolder.itemView;
                nameText.setSelected(hasFocus);
                nameText.setActivated(hasFocus);
                if (hasFocus) {
                    // Channel rows report through select rather than dispatch; the call happens
                    // only on focus gain.
                    channelAdapter.listener.select(searchChannel, position, false);
                    channelView.setScaleX(1.06f);
                    channelView.setScaleY(1.06f);
                } else {
                    channelView.setScaleX(1.0f);
                    channelView.setScaleY(1.0f);
                }
                break;
            case 6:
                EpisodeListAdapter channelListAdapter = (EpisodeListAdapter) adapter;
                LiveChannelViewHolder liveChannelHolder = (LiveChannelViewHolder) holder;
                EPGChannel liveChannel = (EPGChannel) item;
                liveChannelHolder.nameText.setSelected(hasFocus);
                ((ChannelSelectListener) channelListAdapter.seasonNameOrListener).select(liveChannel, position, false);
                break;
            case 7:
                MultiViewAdapter optionAdapter = (MultiViewAdapter) adapter;
                CheckItemViewHolder optionHolder = (CheckItemViewHolder) holder;
                String option = (String) item;
                optionHolder.titleView.setSelected(hasFocus);
                // Option rows send the plain string; this call also runs when focus leaves.
                optionAdapter.callback.dispatch(option, position, false);
                break;
            case 8:
                MovieAdapter movieAdapter = (MovieAdapter) adapter;
                MovieViewHolder movieHolder = (MovieViewHolder) holder;
                MovieModel movie = (MovieModel) item;
                TextView movieTitleView = movieHolder.titleView;
                View movieView = movieHolder.itemView;
                movieTitleView.setSelected(hasFocus);
                movieTitleView.setActivated(hasFocus);
                if (hasFocus) {
                    movieAdapter.listener.dispatch(movie, position, false);
                    movieView.setScaleX(1.06f);
                    movieView.setScaleY(1.06f);
                } else {
                    movieView.setScaleX(1.0f);
                    movieView.setScaleY(1.0f);
                }
                break;
            case 9:
                MovieSeriesAdapter movieGridAdapter = (MovieSeriesAdapter) adapter;
                MovieGridViewHolder movieGridHolder = (MovieGridViewHolder) holder;
                MovieModel gridMovie = (MovieModel) item;
                movieGridHolder.titleView.setSelected(hasFocus);
                movieGridHolder.titleView.setActivated(hasFocus);
                // Scaling and listener dispatch for grid movies are left to
                // MovieSeriesAdapter.updateMovieSelection, which receives the focus flag.
                movieGridAdapter.updateMovieSelection(movieGridHolder, position, gridMovie, hasFocus);
                break;
            case 10:
                DetailListAdapter programAdapter = (DetailListAdapter) adapter;
                ProgramViewHolder programHolder = (ProgramViewHolder) holder;
                CatchUpEpg program = (CatchUpEpg) item;
                // The description is laid out only for the focused programme; GONE on other rows
                // frees its space.
                programHolder.descriptionText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    ((CatchupSelectListener) programAdapter.activityOrListener).dispatch(program, position, false);
                }
                break;
            case 11:
                SeriesHorizontalAdapter seriesRowAdapter = (SeriesHorizontalAdapter) adapter;
                SeriesHorizontalViewHolder seriesRowHolder = (SeriesHorizontalViewHolder) holder;
                SeriesModel seriesRow = (SeriesModel) item;
                TextView titleText = seriesRowHolder.titleText;
                View seriesView = seriesRowHolder.itemView;
                titleText.setSelected(hasFocus);
                titleText.setActivated(hasFocus);
                if (hasFocus) {
                    seriesRowAdapter.listener.dispatch(seriesRow, position, false);
                    seriesView.setScaleX(1.06f);
                    seriesView.setScaleY(1.06f);
                    // The title is forced visible on focus; the blur branch only resets the scale
                    // and does not hide it again.
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setSelected(true);
                } else {
                    seriesView.setScaleX(1.0f);
                    seriesView.setScaleY(1.0f);
                }
                break;
            case 12:
                MovieSeriesAdapter seriesGridAdapter = (MovieSeriesAdapter) adapter;
                SeriesGridViewHolder seriesGridHolder = (SeriesGridViewHolder) holder;
                SeriesModel gridSeries = (SeriesModel) item;
                seriesGridHolder.nameText.setSelected(hasFocus);
                seriesGridHolder.nameText.setActivated(hasFocus);
                // As with movies, the grid adapter handles the focus effect; the argument order
                // differs from updateMovieSelection, with the flag before the model.
                seriesGridAdapter.updateSeriesSelection(seriesGridHolder, position, hasFocus, gridSeries);
                break;
            default:
                SettingsAdapter settingsAdapter = (SettingsAdapter) adapter;
                SettingItemViewHolder settingHolder = (SettingItemViewHolder) holder;
                SettingItemModel settingItemModel = (SettingItemModel) item;
                settingHolder.nameText.setSelected(hasFocus);
                // Settings rows dispatch on both focus gain and loss.
                settingsAdapter.listener.dispatch(settingItemModel, position, false);
                break;
        }
    }

    /**
     * Second form for Realm-backed adapters, taking position before item; it fills the same
     * fields, so onFocusChange behaves the same.
     */
    public FocusChangeListener(io.realm.RealmRecyclerViewAdapter adapter, ViewHolder holder, int position, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }
}

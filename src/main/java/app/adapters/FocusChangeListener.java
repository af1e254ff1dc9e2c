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

/**
 * One focus listener shared by many adapters. type picks the branch and fixes the adapter, holder
 * and item classes that branch expects. A mismatched type throws ClassCastException, and any type
 * above 12 is treated as a settings row.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int type;
    public final RecyclerView.Adapter adapter;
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
        // Every branch passes false as the last dispatch argument, while ClickListener passes true
        // for the same items, so receivers can tell focus from click.
        switch (type) {
            case 0:
                MultiViewAdapter parent1 = (MultiViewAdapter) adapter;
                CastMovieViewHolder castMovieViewHolder = (CastMovieViewHolder) holder;
                CastMovieModel model1 = (CastMovieModel) item;
                TextView titleView = castMovieViewHolder.titleView;
                View itemView = castMovieViewHolder.itemView;
                // Losing focus clears the selected state that binding sets on non-TV devices.
                titleView.setSelected(hasFocus);
                if (hasFocus) {
                    ((ActionDispatcher) parent1.callback).dispatch(model1, position, false);
                    // The focused card grows by 6% (1.06) and returns to 1.0 on blur.
                    itemView.setScaleX(1.06f);
                    itemView.setScaleY(1.06f);
                } else {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                }
                break;
            case 1:
                DetailListAdapter parent2 = (DetailListAdapter) adapter;
                CastViewHolder castViewHolder1 = (CastViewHolder) holder;
                CastModel model2 = (CastModel) item;
                View itemView2 = castViewHolder1.itemView;
                // Scales to 1.1, which is 10% larger, where the other cards use 1.06.
                itemView2.setScaleX(hasFocus ? 1.1f : 1.0f);
                itemView2.setScaleY(hasFocus ? 1.1f : 1.0f);
                castViewHolder1.nameText.setSelected(hasFocus);
                if (hasFocus) {
                    ((ActionDispatcher) parent2.listenerOrArchiveEnabled).dispatch(model2, position, false);
                }
                break;
            case 2:
                CategoryAdapter parent3 = (CategoryAdapter) adapter;
                CategoryViewHolder categoryTextViewHolder = (CategoryViewHolder) holder;
                CategoryModel model3 = (CategoryModel) item;
                categoryTextViewHolder.nameText.setSelected(hasFocus);
                // Dispatches on blur as well as on focus, unlike the branches that check hasFocus
                // first. Types 4, 6, 7 and settings rows behave the same way.
                parent3.listener.dispatch(model3, position, false);
                break;
            case 3:
                MultiModePickerAdapter parent4 = (MultiModePickerAdapter) adapter;
                EpisodeViewHolder holder4 = (EpisodeViewHolder) holder;
                EpisodeModel model4 = (EpisodeModel) item;
                holder4.titleText.setSelected(hasFocus);
                if (hasFocus) {
                    ((ActionDispatcher) parent4.callbackOrControlView).dispatch(model4, position, false);
                }
                break;
            case 4:
                MultiViewAdapter parent5 = (MultiViewAdapter) adapter;
                CheckItemViewHolder categoryCheckViewHolder = (CheckItemViewHolder) holder;
                CategoryModel model5 = (CategoryModel) item;
                categoryCheckViewHolder.titleView.setSelected(hasFocus);
                ((ActionDispatcher) parent5.callback).dispatch(model5, position, false);
                break;
            case 5:
                LiveChannelHorizontalAdapter parent6 = (LiveChannelHorizontalAdapter) adapter;
                LiveChannelHorizontalViewHolder channelItemViewHolder = (LiveChannelHorizontalViewHolder) holder;
                EPGChannel model6 = (EPGChannel) item;
                TextView nameText = channelItemViewHolder.nameText;
                View itemView3 = channelItemViewHolder.itemView;
                nameText.setSelected(hasFocus);
                nameText.setActivated(hasFocus);
                if (hasFocus) {
                    parent6.listener.select(model6, position, false);
                    itemView3.setScaleX(1.06f);
                    itemView3.setScaleY(1.06f);
                } else {
                    itemView3.setScaleX(1.0f);
                    itemView3.setScaleY(1.0f);
                }
                break;
            case 6:
                EpisodeListAdapter parent7 = (EpisodeListAdapter) adapter;
                LiveChannelViewHolder liveChannelViewHolder = (LiveChannelViewHolder) holder;
                EPGChannel model7 = (EPGChannel) item;
                liveChannelViewHolder.nameText.setSelected(hasFocus);
                ((ChannelSelectListener) parent7.seasonNameOrListener).select(model7, position, false);
                break;
            case 7:
                MultiViewAdapter parent8 = (MultiViewAdapter) adapter;
                CheckItemViewHolder checkItemViewHolder = (CheckItemViewHolder) holder;
                String model8 = (String) item;
                checkItemViewHolder.titleView.setSelected(hasFocus);
                parent8.callback.dispatch(model8, position, false);
                break;
            case 8:
                MovieAdapter parent9 = (MovieAdapter) adapter;
                MovieViewHolder movieViewHolder1 = (MovieViewHolder) holder;
                MovieModel model9 = (MovieModel) item;
                TextView titleView2 = movieViewHolder1.titleView;
                View itemView4 = movieViewHolder1.itemView;
                titleView2.setSelected(hasFocus);
                titleView2.setActivated(hasFocus);
                if (hasFocus) {
                    parent9.listener.dispatch(model9, position, false);
                    itemView4.setScaleX(1.06f);
                    itemView4.setScaleY(1.06f);
                } else {
                    itemView4.setScaleX(1.0f);
                    itemView4.setScaleY(1.0f);
                }
                break;
            case 9:
                MovieSeriesAdapter parent10 = (MovieSeriesAdapter) adapter;
                MovieGridViewHolder holder10 = (MovieGridViewHolder) holder;
                MovieModel model10 = (MovieModel) item;
                holder10.titleView.setSelected(hasFocus);
                holder10.titleView.setActivated(hasFocus);
                // All selection handling for this row, scaling included, is delegated to the
                // adapter.
                parent10.updateMovieSelection(holder10, position, model10, hasFocus);
                break;
            case 10:
                DetailListAdapter parent11 = (DetailListAdapter) adapter;
                ProgramViewHolder holder11 = (ProgramViewHolder) holder;
                CatchUpEpg model11 = (CatchUpEpg) item;
                // GONE removes the description from layout, so the row shrinks when focus leaves.
                holder11.descriptionText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    ((CatchupSelectListener) parent11.activityOrListener).dispatch(model11, position, false);
                }
                break;
            case 11:
                SeriesHorizontalAdapter parent12 = (SeriesHorizontalAdapter) adapter;
                SeriesHorizontalViewHolder holder12 = (SeriesHorizontalViewHolder) holder;
                SeriesModel model12 = (SeriesModel) item;
                TextView titleText = holder12.titleText;
                View itemView5 = holder12.itemView;
                titleText.setSelected(hasFocus);
                titleText.setActivated(hasFocus);
                if (hasFocus) {
                    parent12.listener.dispatch(model12, position, false);
                    itemView5.setScaleX(1.06f);
                    itemView5.setScaleY(1.06f);
                    // The title is forced visible on focus but is not hidden again on blur.
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setSelected(true);
                } else {
                    itemView5.setScaleX(1.0f);
                    itemView5.setScaleY(1.0f);
                }
                break;
            case 12:
                MovieSeriesAdapter parent13 = (MovieSeriesAdapter) adapter;
                SeriesGridViewHolder holder13 = (SeriesGridViewHolder) holder;
                SeriesModel model13 = (SeriesModel) item;
                holder13.nameText.setSelected(hasFocus);
                holder13.nameText.setActivated(hasFocus);
                parent13.updateSeriesSelection(holder13, position, hasFocus, model13);
                break;
            default:
                SettingsAdapter settingsAdapter = (SettingsAdapter) adapter;
                SettingItemViewHolder viewHolder = (SettingItemViewHolder) holder;
                SettingItemModel settingItemModel = (SettingItemModel) item;
                viewHolder.nameText.setSelected(hasFocus);
                settingsAdapter.listener.dispatch(settingItemModel, position, false);
                break;
        }
    }

    /**
     * Same fields, but with a different argument order, for realm-backed adapters. Type values
     * share the switch above.
     */
    public FocusChangeListener(io.realm.RealmRecyclerViewAdapter adapter, ViewHolder holder, int position, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }
}

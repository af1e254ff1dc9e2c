/*
 * Lets the user pick entries from one of three recent lists (channels for mode 0, movies for mode
 * 1, series for any other value) and removes the chosen ones. The constructor stores the mode and
 * then calls populate, which loads the recent list in the user's sort order, builds a parallel
 * list of names and binds it to a MultiViewAdapter. selectedIndices holds row positions:
 * applySelection fills it with every row, and confirm turns each stored row into its model's id
 * and runs a ClearRecentTask inside a Realm transaction before dismissing.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;

import app.adapters.MultiViewAdapter;
import app.image.AppUtils;
import app.iptv.main.ClearRecentTask;
import app.listeners.ActionDispatcher;
import app.tasks2.PlayerTaskHandler;

import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;

import base.BaseListDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class ClearListDialog extends BaseListDialog {
    /**
     * Selects the list: 0 is channels, 1 is movies, and any other value is series. It is fixed at
     * construction and both populate and confirm branch on it.
     */
    public final int mode;
    /**
     * Row count of the loaded list; applySelection selects rows 0 to count - 1.
     */
    public int count = 0;
    /**
     * Boxed Integer row positions into items. It starts empty, so confirm with nothing selected
     * passes an empty id array to the task.
     */
    public ArrayList selectedIndices = new ArrayList();
    public MultiViewAdapter adapter;
    public ArrayList names;
    public ArrayList items;

    public ClearListDialog(Context context, int listMode) {
        super(context);
        // Must be assigned before populate, because populate switches on mode.
        this.mode = listMode;
        populate();
    }

    @Override
    public final void populate() {
        super.populate();
        this.names = new ArrayList();
        switch (mode) {
            case 0:
                this.titleView.setText(this.words.getClear_channel_header());
                // The query result is copied into a new ArrayList so confirm can read rows by
                // index.
                this.items = new ArrayList(PlayerTaskHandler.getInstance().queryRecentChannels(context, "", AppUtils.getLiveChannelSort(context)));
                this.count = items.size();
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    names.add(((EPGChannel) it.next()).getName());
                }
                break;
            case 1:
                this.titleView.setText(this.words.getClear_movie_header());
                this.items = new ArrayList(PlayerTaskHandler.getInstance().queryRecentMovies(context, "", AppUtils.getMovieSortOrder(context)));
                this.count = items.size();
                Iterator movieItems = this.items.iterator();
                while (movieItems.hasNext()) {
                    this.names.add(((MovieModel) movieItems.next()).getName());
                }
                break;
            default:
                this.titleView.setText(this.words.getClear_series_header());
                this.items = new ArrayList(PlayerTaskHandler.getInstance().queryRecentSeries(context, "", AppUtils.getSeriesSortOrder(context)));
                this.count = items.size();
                Iterator seriesItems = this.items.iterator();
                while (seriesItems.hasNext()) {
                    this.names.add(((SeriesModel) seriesItems.next()).getName());
                }
                break;
        }
        // Row i of the adapter is items.get(i), because names is filled in the same order.
        // confirm depends on this to map a selected row back to its model.
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(getContext(), names, -1, new ActionDispatcher(this, 9));
        this.adapter = multiViewAdapter;
        this.listView.setAdapter(multiViewAdapter);
    }

    @Override
    public final void confirm() {
        switch (mode) {
            case 0:
                // One id per selected row, in selection order; the array length equals the
                // selection size, so i never runs past its end.
                String[] channelIds = new String[selectedIndices.size()];
                Iterator it = selectedIndices.iterator();
                int i = 0;
                while (it.hasNext()) {
                    // A row outside 0 to items.size() - 1 would make items.get throw
                    // IndexOutOfBoundsException.
                    int row = (Integer) it.next();
                    channelIds[i] = ((EPGChannel) this.items.get(row)).getStream_id();
                    i++;
                }
                PlayerTaskHandler handler = PlayerTaskHandler.getInstance();
                ((Realm) handler.realm).executeTransaction(new ClearRecentTask(handler, channelIds, context, 1));
                dismiss();
                return;
            case 1:
                String[] movieIds = new String[selectedIndices.size()];
                Iterator selectedMovies = selectedIndices.iterator();
                int nextMovie = 0;
                while (selectedMovies.hasNext()) {
                    int movieRow = (Integer) selectedMovies.next();
                    movieIds[nextMovie] = ((MovieModel) this.items.get(movieRow)).getStream_id();
                    nextMovie++;
                }
                PlayerTaskHandler movieTaskHandler = PlayerTaskHandler.getInstance();
                ((Realm) movieTaskHandler.realm).executeTransaction(new ClearRecentTask(movieTaskHandler, movieIds, context, 0));
                dismiss();
                return;
            default:
                String[] seriesIds = new String[selectedIndices.size()];
                Iterator selectedSeries = selectedIndices.iterator();
                int nextSeries = 0;
                while (selectedSeries.hasNext()) {
                    int seriesRow = (Integer) selectedSeries.next();
                    // Series are keyed by getSeries_id, where channels and movies use
                    // getStream_id.
                    seriesIds[nextSeries] = ((SeriesModel) this.items.get(seriesRow)).getSeries_id();
                    nextSeries++;
                }
                PlayerTaskHandler seriesTaskHandler = PlayerTaskHandler.getInstance();
                ((Realm) seriesTaskHandler.realm).executeTransaction(new ClearRecentTask(seriesTaskHandler, seriesIds, context, 2));
                dismiss();
                return;
        }
    }

    @Override
    public final void applySelection() {
        // API 24 (N) and later builds the row list with a stream, and earlier versions use a plain
        // loop; both give the same list, for example count 3 gives [0, 1, 2].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.selectedIndices = new ArrayList(IntStream.range(0, count).boxed().collect(Collectors.toList()));
        } else {
            selectedIndices = new ArrayList();
            for (int i = 0; i < count; i++) {
                selectedIndices.add(Integer.valueOf(i));
            }
        }
        // The adapter gets this same list object and is then redrawn so that every row shows as
        // selected.
        this.adapter.selectedItems = selectedIndices;
        this.adapter.notifyDataSetChanged();
    }
}

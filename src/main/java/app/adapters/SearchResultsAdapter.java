/*
 * Lists search hits by name from one of three Realm result sets, chosen by contentType: 0 for
 * channels, 1 for movies, 2 for series. Any other type shows no rows. Each row's click reports the
 * adapter's keyword and the row position to callback through SearchClickListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import smarters.max.tv.R;

import app.listeners.ActionDispatcher;

public final class SearchResultsAdapter extends RecyclerView.Adapter<ViewHolder> {

    public Context context;

    public CategoryModel category;

    public String keyword;

    /**
     * Picks the result set that is both counted and bound. The set matching the current type must
     * be non-null.
     */
    public int contentType;

    public io.realm.RealmResults channels;

    public io.realm.RealmResults movies;

    public io.realm.RealmResults series;

    public ActionDispatcher callback;


    @Override
    public final int getItemCount() {
        int type = this.contentType;
        if (type == 0) {
            return this.channels.size();
        }
        if (type != 1) {
            // For example, contentType 5 returns 0, so no rows are bound for an unknown type.
            return type != 2 ? 0 : this.series.size();
        }
        return this.movies.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift whenever the result set changes.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
        TextView textView = searchViewHolder.nameText;
        // Starts empty. For types outside 0–2 no rows exist anyway, because getItemCount returns
        // 0.
        String text = "";
        int type = this.contentType;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    text = ((SeriesModel) this.series.get(position)).getName();
                }
            }else {
                text = ((MovieModel) this.movies.get(position)).getName();
            }
        } else {
            text = ((EPGChannel) this.channels.get(position)).getName();
            textView.setText(((EPGChannel) this.channels.get(position)).getName());
        }
        textView.setText(text);
        searchViewHolder.itemView.setOnClickListener(new SearchClickListener(this, position, 0));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        SearchViewHolder searchViewHolder = new SearchViewHolder(itemView);
        searchViewHolder.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        return searchViewHolder;
    }
}

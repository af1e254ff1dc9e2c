/*
 * Shows catch-up dates as RecyclerView rows, each with a day-of-week and a name taken from a
 * CatchupModel, and draws the row at selectedPosition as selected. Focus and click on a row go to
 * ItemFocusListener (kind 1) and ClickListener (kind 3), which receive this adapter itself along
 * with the row's position and model.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.listeners.CatchupSelectListener;
import flix.pro.player.models.CatchupModel;

import java.util.ArrayList;

import smarters.max.tv.R;

/**
 * dates must be non-null before the row count is read, because getItemCount() calls size() on it directly.
 */
public final class CatchupDateAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Raw list of CatchupModel items, so every get is cast in onBindViewHolder.
     */
    public ArrayList dates;
    public CatchupSelectListener listener;
    /**
     * Compared with each bound position, so a new value shows only once the old and new rows are
     * rebound.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return dates.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row index itself: row 4 has id 4, whatever model it holds.
        return position;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        final CatchupDateViewHolder dateHolder = (CatchupDateViewHolder) holder;
        boolean selected = selectedPosition == position;
        final CatchupModel item = (CatchupModel) dates.get(position);
        TextView weekText = dateHolder.weekText;
        View rootView = dateHolder.itemView;
        weekText.setText(item.getDayofweek());
        dateHolder.dateText.setText(item.getName());

        // New listeners are made on every bind so a recycled view carries this row's position and
        // model, not those of the row it showed before.
        rootView.setOnFocusChangeListener(new ItemFocusListener(position, 1, this, item));
        rootView.setOnClickListener(new ClickListener(position, 3, this, item));

        rootView.setSelected(selected);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false);
        CatchupDateViewHolder dateHolder = new CatchupDateViewHolder(itemView);
        dateHolder.weekText = itemView.findViewById(R.id.txt_week);
        dateHolder.dateText = itemView.findViewById(R.id.txt_date);
        return dateHolder;
    }
}

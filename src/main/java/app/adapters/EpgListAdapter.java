/*
 * Fills a ListView with EPG programmes, each row showing a CatchUpEpg's title and time period and
 * reusing the view passed back by the list. Row 0 is coloured differently from the rest. context
 * and inflater must be set before the first getView, and a null epgList reports zero rows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import flix.pro.player.models.CatchUpEpg;

import java.util.List;

import smarters.max.tv.R;

public final class EpgListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List epgList;

    /**
     * Overwritten by every getView, so it refers to the row bound most recently, not to any one
     * row.
     */
    public TextView titleView;


    public TextView timeView;

    @Override
    public final int getCount() {
        return epgList == null ? 0 : epgList.size();
    }

    @Override
    public final Object getItem(int position) {
        return epgList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        final Context context = this.context;
        if (view == null) {
            view = inflater.inflate(R.layout.item_epg, parent, false);
        }
        CatchUpEpg item = (CatchUpEpg) epgList.get(position);

        (this.titleView = view.findViewById(R.id.txt_program)).setText(item.getProgramTitle());
        // Setting selected on a TextView is what lets marquee ellipsizing scroll its text.
        this.titleView.setSelected(true);

        (this.timeView = view.findViewById(R.id.txt_time)).setText(item.getProgramPeriod());

        // Only row 0 gets yellow title and time text; the others keep the layout's white.
        if (position == 0) {
            this.timeView.setTextColor(context.getResources().getColor(R.color.yellow));
            this.titleView.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            // The white branch is needed because a recycled view that last showed row 0 would
            // otherwise keep yellow text.
            this.timeView.setTextColor(context.getResources().getColor(R.color.white));
            this.titleView.setTextColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }
}

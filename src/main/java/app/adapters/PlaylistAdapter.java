/*
 * Feeds an adapter-based list widget with playlist entries. Each row shows the entry name, either
 * its URL or "Protected", and an expiry date looked up from DataRepository by URL. Only the row at
 * selectedIndex shows the expiry text and has its active_state view enabled.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import flix.pro.player.models.AppInfoModel;

import java.util.List;

import smarters.max.tv.R;

import app.preferences.DataRepository;

public final class PlaylistAdapter extends BaseAdapter {

    public List<AppInfoModel.UrlModel> urlModels;

    public LayoutInflater inflater;

    /**
     * Starts at 0, so the first entry is marked until the owner changes it.
     */
    public int selectedIndex = 0;

    public TextView tvExpiry;

    public DataRepository dataRepository;

    public final int getCount() {
        // urlModels, inflater and dataRepository must all be set before the widget first asks for
        // rows.
        return urlModels.size();
    }

    public final Object getItem(int position) {
        return urlModels.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so every child view is set again below on each
        // call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_playlist, parent, false);
        }
        View view = convertView;
        AppInfoModel.UrlModel urlModel = urlModels.get(position);
        TextView textView = view.findViewById(R.id.txt_name);
        boolean selected = position == selectedIndex;
        textView.setText(urlModel.getName());
        // The field is overwritten on every call, so afterwards it refers to the expiry view of
        // whichever row was built last.
        this.tvExpiry = view.findViewById(R.id.txt_expired_time);
        tvExpiry.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tvExpiry.setText("Expired: " + this.dataRepository.getExpireDate(urlModel.getUrl()));
        ((TextView) view.findViewById(R.id.txt_url)).setText(urlModel.getIsProtect() ? "Protected" : urlModel.getUrl());
        view.findViewById(R.id.active_state).setEnabled(selected);
        return view;
    }
}

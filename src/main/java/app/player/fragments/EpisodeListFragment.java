/*
 * Shows a frameless, full-screen dialog with a title and a list of episodes; the caller sets
 * episodes, title, selectedPosition and episodeCallback before the view is created. onCreateView
 * builds an EpisodePickerAdapter from those fields, marks the selected index and scrolls the list
 * to it. Item taps go to an EpisodeItemClickListener holding this fragment, and taps on the
 * overlay go to an ActivityClickListener.
 */
package app.player.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.adapter.CallbackDispatcher;
import app.adapters.EpisodePickerAdapter;
import app.listeners.ActivityClickListener;

import java.util.List;

import smarters.max.tv.R;

public class EpisodeListFragment extends DialogFragment {

    /**
     * Read only in onCreateView, so assigning a different list afterwards does not reach the
     * adapter.
     */
    public List episodes;
    public ListView episodeList;
    public CallbackDispatcher episodeCallback;
    public String title;
    /**
     * Defaults to 0, so without a caller value the first entry is highlighted and the list stays
     * at the top.
     */
    public int selectedPosition = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_phone_episode_list,viewGroup);
        ((TextView) view.findViewById(R.id.title)).setText(this.title);

        view.findViewById(R.id.overlay).setOnClickListener(new ActivityClickListener(this,8));
        this.episodeList = (ListView) view.findViewById(R.id.list);

        Context context = getContext();
        List list = this.episodes;
        int index = this.selectedPosition;
        EpisodePickerAdapter episodeAdapter = new EpisodePickerAdapter();
        episodeAdapter.selectedIndex = index;
        // The adapter gets its inflater from the context's system service, so getContext() must be
        // non-null here, as it is while the fragment is attached.
        episodeAdapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        episodeAdapter.episodes = list;

        this.episodeList.setAdapter(episodeAdapter);
        this.episodeList.setOnItemClickListener(new EpisodeItemClickListener(this));
        this.episodeList.smoothScrollToPosition(index);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {}
}

/*
 * Handles clicks for two adapters, chosen by type. 0 sends the search results adapter's keyword
 * and the clicked position to its callback. Any other type sets a playback speed from a picker row
 * and closes the player's settings window.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchClickListener implements View.OnClickListener {
    public final int type;

    public final RecyclerView.Adapter adapter;

    public final int position;

    public SearchClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) adapter;
                // The adapter-wide keyword is sent with the position, not the clicked row's own
                // text.
                searchResultsAdapter.callback.dispatch(searchResultsAdapter.keyword, position, Boolean.TRUE);
                return;
            }
            default: {
                MultiModePickerAdapter pickerAdapter = (MultiModePickerAdapter) adapter;
                // Outside type 0 the picker's Object field must hold the control view for this
                // cast to succeed.
                exoplayer.StyledPlayerControlView controlView = (exoplayer.StyledPlayerControlView) pickerAdapter.callbackOrControlView;
                int selectedIndex = pickerAdapter.selectedIndex;
                // The current index only dismisses. playbackSpeeds must be a float[] indexed like
                // the rows.
                if (position != selectedIndex) {
                    exoplayer.StyledPlayerControlView.setPlaybackSpeed(controlView, ((float[]) pickerAdapter.playbackSpeeds)[position]);
                }
                controlView.settingsWindow.dismiss();
                return;
            }
        }
    }
}

// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlView.SettingViewHolder (not public
// there), with the control view it belongs to, reached only from the library code kept in
// app.listeners.ActivityClickListener.
package exoplayer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    public StyledPlayerControlView controlView;

    public SettingViewHolder(View itemView) {
        super(itemView);
    }
}

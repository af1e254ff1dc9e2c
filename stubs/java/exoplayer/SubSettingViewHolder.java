// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlView.SubSettingViewHolder (not public
// there), reached only from the library code kept in app.adapters.MultiModePickerAdapter mode 1.
package exoplayer;

import android.view.View;
import android.widget.TextView;

public class SubSettingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView textView;
    public View checkView;

    public SubSettingViewHolder(View itemView) {
        super(itemView);
    }
}

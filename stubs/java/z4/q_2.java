// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlView.SubSettingViewHolder (obfuscated
// name; u = textView, v = checkView), reached only from the library code kept in
// app.adapters.MultiModePickerAdapter mode 1.
package z4;

import android.view.View;
import android.widget.TextView;

public class q_2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView u;
    public View v;

    public q_2(View itemView) {
        super(itemView);
    }
}

package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

/**
 * Views of item_program. The fields stay null until DetailListAdapter assigns them after
 * construction.
 */
public final class ProgramViewHolder extends y0_2 {
    public ImageView catchImage;

    public TextView descriptionText;

    public TextView liveText;

    public TextView programText;

    public TextView timeText;
    public ProgramViewHolder(View view) {
        super(view);
    }

}

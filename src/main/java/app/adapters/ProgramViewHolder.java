/*
 * Holds the view references of one catch-up programme row. DetailListAdapter fills them when it
 * inflates the row and reads them on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProgramViewHolder extends ViewHolder {
    public ImageView catchImage;

    public TextView descriptionText;

    public TextView liveText;

    public TextView programText;

    public TextView timeText;
    public ProgramViewHolder(View view) {
        super(view);
    }

}

/*
 * Holds the views of one live channel row, found once in the constructor so later binds do not
 * search the view tree. Each id must exist in the layout passed in, or its field is null.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.components.RemoteImageView;

import smarters.max.tv.R;

public final class LiveChannelViewHolder extends ViewHolder {
    public final TextView numText;

    public final ImageView catchUpIcon;
    public final ImageView favIcon;

    /**
     * A RemoteImageView, whose placeholder padding and setImageAndScale the adapter relies on.
     */
    public final RemoteImageView logoImage;
    public final TextView nameText;

    public LiveChannelViewHolder(View itemView) {
        super(itemView);
        this.numText = itemView.findViewById(R.id.txt_num);
        this.nameText = itemView.findViewById(R.id.txt_name);
        this.logoImage = itemView.findViewById(R.id.image_logo);
        this.favIcon = itemView.findViewById(R.id.image_fav);
        this.catchUpIcon = itemView.findViewById(R.id.image_catch_up);
    }
}

/*
 * Lists either cast members with round portraits or catch-up programme entries, depending on mode.
 * Cast rows load pictures through Glide, fall back to a placeholder, and hand focus and clicks to
 * FocusChangeListener and ClickListener along with the CastModel. Programme rows show time, title,
 * description, a live marker and an archive icon, and hand their CatchUpEpg to the same listener
 * classes. Two Object fields change meaning with the mode and are cast on every bind. The caller
 * must therefore set them to the types that mode expects before the list is shown.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.models.CastModel;
import flix.pro.player.models.CatchUpEpg;

import java.util.List;

import smarters.max.tv.R;

import app.image.AppUtils;

/**
 * Adapter whose row type is fixed by the final mode, so one instance never mixes cast and
 * programme rows. The holder class built in onCreateViewHolder must match the cast in onBindViewHolder.
 */
public final class DetailListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Holds CastModel items in mode 0 and CatchUpEpg items in any other mode.
     */
    public List items;

    /**
     * Cast to MovieInfoActivity when cast rows are bound, so in mode 0 it must hold that activity.
     * In the other modes it is the CatchupSelectListener that programme clicks and focus go to.
     */
    public Object activityOrListener;

    /**
     * In mode 0 the ActionDispatcher that cast clicks and focus go to.
     * Unboxed as a Boolean for programme rows, so it must be set before any row binds outside mode
     * 0.
     */
    public Object listenerOrArchiveEnabled;

    // 0 shows cast members, any other mode shows catch-up programmes
    public final int mode;

    public DetailListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                List list = this.items;
                return list == null ? 0 : list.size();
            }
            // Outside mode 0 the list is read without a null check, so items must be set before
            // the RecyclerView asks for the count.
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Only mode 1 uses the position as a stable id. Mode 0 and any other value return
        // RecyclerView's default NO_ID.
        switch (mode) {
            case 1:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                CastViewHolder castViewHolder = (CastViewHolder) holder;
                CastModel castModel = (CastModel) items.get(position);
                TextView nameText = castViewHolder.nameText;
                View itemView = castViewHolder.itemView;
                nameText.setText(castModel.getName());
                // The activity serves both the television check and the application context handed
                // to Glide.
                MovieInfoActivity activity = (MovieInfoActivity) this.activityOrListener;
                if (AppUtils.isNotTelevision(activity)) {
                    nameText.setSelected(true);
                }
                String profilePath = castModel.getProfile_path();
                ImageView castImage = castViewHolder.imageView;
                // Stays null unless a non-empty profile path is found. A null value keeps the
                // placeholder as the image source below.
                String imageUrl = null;
                // A null or empty profile path leaves imageUrl null, so the placeholder resource
                // below stays the source.
                if (!AppUtils.isNullOrEmpty(profilePath)) {
                    imageUrl = "https://image.tmdb.org/t/p/w300" + profilePath;
                }
                // Any exception while building the Glide request shows the placeholder drawable
                // instead.
                try {
                    // The source starts as the placeholder resource id and is replaced by the
                    // trimmed URL only when one was built. Glide's load accepts either type.
                    Object source = Integer.valueOf(R.drawable.ic_vod_placeholder);
                    if (!AppUtils.isNullOrEmpty(imageUrl).booleanValue()) {
                        source = imageUrl.trim();
                    }
                    RequestBuilder builder = (RequestBuilder) Glide.with(activity.getApplicationContext())
                            .load(source).placeholder(R.drawable.ic_vod_placeholder);
                    RequestOptions options = new RequestOptions();
                    // CenterCrop runs before CircleCrop, so the picture first fills the square and
                    // is then cut to a circle.
                    Transformation[] transformations = {new CenterCrop(), new CircleCrop()};
                    ((RequestBuilder) builder.apply(options.transform(transformations))
                            .error(R.drawable.ic_vod_placeholder)).into(castImage);
                } catch (Exception e) {
                    castImage.setImageResource(R.drawable.ic_vod_placeholder);
                }
                itemView.setOnFocusChangeListener(new FocusChangeListener(this, castViewHolder, castModel, position, 1));
                itemView.setOnClickListener(new ClickListener(this, castModel, position, 1));
                // The background is reset on every bind, so a recycled cast row never keeps an
                // earlier background.
                itemView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                return;
            }
            default: {
                ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
                CatchUpEpg epgModel = (CatchUpEpg) items.get(position);
                TextView programText = programViewHolder.programText;
                View itemView = programViewHolder.itemView;
                View liveText = programViewHolder.liveText;
                ImageView catchImage = programViewHolder.catchImage;
                programText.setText(AppUtils.toDisplayText(epgModel.getTitle()));
                programViewHolder.timeText.setText(epgModel.getStartTime());
                // The icon needs has_archive equal to 1 and the adapter-wide flag both true. For
                // example, has_archive 1 with the flag false still hides it, and GONE also removes
                // its space.
                if (epgModel.getHas_archive() == 1 && (Boolean) listenerOrArchiveEnabled) {
                    catchImage.setVisibility(View.VISIBLE);
                } else {
                    catchImage.setVisibility(View.GONE);
                }
                // Both branches set visibility explicitly because a recycled row keeps the
                // previous row's state.
                if (epgModel.getNow_playing()) {
                    liveText.setVisibility(View.VISIBLE);
                } else {
                    liveText.setVisibility(View.GONE);
                }
                programViewHolder.descriptionText.setText(AppUtils.toDisplayText(epgModel.getDescription()));
                itemView.setOnFocusChangeListener(new FocusChangeListener(this, programViewHolder, epgModel, position, 10));
                itemView.setOnClickListener(new ClickListener(this, epgModel, position, 9));
                return;
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each mode inflates its own layout and fills exactly the fields that onBindViewHolder reads for that
        // mode.
        switch (mode) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast, parent, false);
                CastViewHolder castViewHolder = new CastViewHolder(itemView);
                castViewHolder.nameText = (TextView) itemView.findViewById(R.id.txt_name);
                castViewHolder.imageView = (ImageView) itemView.findViewById(R.id.cast_image);
                return castViewHolder;
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false);
                ProgramViewHolder programViewHolder = new ProgramViewHolder(itemView);
                programViewHolder.timeText = (TextView) itemView.findViewById(R.id.txt_time);
                programViewHolder.descriptionText = (TextView) itemView.findViewById(R.id.txt_description);
                programViewHolder.liveText = (TextView) itemView.findViewById(R.id.txt_live);
                programViewHolder.programText = (TextView) itemView.findViewById(R.id.txt_program);
                programViewHolder.catchImage = (ImageView) itemView.findViewById(R.id.catch_image);
                return programViewHolder;
            }
        }
    }
}

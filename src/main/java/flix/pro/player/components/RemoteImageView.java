/*
 * Shows an image loaded from a URL on top of a placeholder image, using Glide through the app's
 * ImageRequestManager. setImageUrl makes both images visible and starts the load into the remote
 * view. An ImageLoadListener built on this view receives the result of that load. setImageAndScale
 * sets the scale type before loading. The view itself takes neither focus nor clicks.
 */
package flix.pro.player.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import listeners.ImageLoadListener;

import smarters.max.tv.R;

import styles.StyleAttributes;

import app.image.ImageRequestManager;

public class RemoteImageView extends ConstraintLayout {
    public final ImageView placeholderImageView;
    public final ImageView remoteImageView;
    public final Context context;

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.remote_image_view, this, true);

        remoteImageView = findViewById(R.id.remote_image_view);
        placeholderImageView = findViewById(R.id.placeholder_image_view);

        final TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttributes.ATTRIBUTES);

        if (arr != null) {
            arr.getDimensionPixelSize(1, 0);

            arr.recycle();
        }

        setFocusable(false);
        setClickable(false);
    }

    public final void setImageAndScale(final String imgUrl, final ImageView.ScaleType scaleType) {
        remoteImageView.setScaleType(scaleType);
        // The scale type is set before the load starts, so the new image is drawn with it.
        setImageUrl(imgUrl);
    }

    public void setImageUrl(final String imgUrl) {
        // Both images are made visible on each call, which resets any visibility changed since the
        // previous load.
        placeholderImageView.setVisibility(View.VISIBLE);
        remoteImageView.setVisibility(View.VISIBLE);

        ((ImageRequestManager) com.bumptech.glide.Glide.with(context))
                .loadUrl(imgUrl)
                .listener(new ImageLoadListener(this))
                .into(remoteImageView);
    }

    public void setPlaceHolderPadding(int placeholderPadding) {
        // Removing the background leaves only the placeholder drawable. The same padding is
        // applied to all four sides, so a larger value shrinks the drawable evenly.
        this.placeholderImageView.setBackground(null);
        placeholderImageView.setPadding(placeholderPadding, placeholderPadding, placeholderPadding, placeholderPadding);
    }


}

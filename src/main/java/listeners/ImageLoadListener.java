/*
 * Glide request listener bound to one RemoteImageView. A successful load hides the placeholder,
 * and a failed load hides the remote image view so that only the placeholder shows.
 */
package listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import flix.pro.player.components.RemoteImageView;

/**
 * Load result of a RemoteImageView: a loaded image hides the placeholder, a failed one leaves only
 * the placeholder shown.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final RemoteImageView view;

    public ImageLoadListener(RemoteImageView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // INVISIBLE keeps the view's layout space, so the placeholder is not moved when the remote
        // image is hidden.
        view.remoteImageView.setVisibility(View.INVISIBLE);
        // Returning false lets Glide go on with its default failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // GONE removes the placeholder from layout entirely once the real image is ready.
        view.placeholderImageView.setVisibility(View.GONE);
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false;
    }
}

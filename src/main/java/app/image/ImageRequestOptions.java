package app.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (Glide's generated options class); ImageRequestManager wraps any
 * other options in it.
 */
public final class ImageRequestOptions extends RequestOptions {
}

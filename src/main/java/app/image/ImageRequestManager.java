/*
 * Creates Glide request builders of the app's ImageRequestBuilder type and keeps the default
 * request options in the app's own options type. The as(Class) factory is where every builder is
 * made, so asBitmap, asGif and both load methods, which go through it, hand back
 * ImageRequestBuilder objects that the casts below rely on. loadModel and loadUrl return that type
 * directly for chaining.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                               Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // The only place a builder is constructed; any route in Glide that goes through as()
        // therefore yields an ImageRequestBuilder, which the casts in the other methods depend on.
        return new ImageRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        // Goes through as() so the result is an ImageRequestBuilder and the cast succeeds.
        return (ImageRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder asGif() {
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    public final RequestBuilder load(Object obj) {
        return (ImageRequestBuilder) super.load(obj);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (ImageRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(RequestOptions options) {
        // Options of another type are wrapped so the app's own options class is always set
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Foreign options are copied onto a fresh ImageRequestOptions, so later requests see
            // the same settings in the app's own type.
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }

    /**
     * Same request as load(Object), typed so the with* methods can be chained without a cast.
     */
    public final ImageRequestBuilder loadModel(Object obj) {
        return (ImageRequestBuilder) super.load(obj);
    }

    public final ImageRequestBuilder loadUrl(String str) {
        return (ImageRequestBuilder) super.load(str);
    }
}

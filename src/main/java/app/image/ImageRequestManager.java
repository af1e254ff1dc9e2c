package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import e2.k_2;

public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, e2.f_2 lifecycle, k_2 treeNode,
                               Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder this manager hands out is an ImageRequestBuilder. The casts in this class and
     * in PlayerHelper.loadImage depend on that.
     */
    @Override
    public final RequestBuilder as(Class cls) {
        return new ImageRequestBuilder(this.f, this, cls, this.g);
    }

    @Override
    public final RequestBuilder m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder n() {
        // Goes through as() so the Drawable builder also gets the subclass.
        return (ImageRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder o() {
        return (ImageRequestBuilder) super.o();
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
    public final void u(h2.e_2 options) {
        // Options of another type are wrapped so the app's own options class is always set
        if (options instanceof ImageRequestOptions) {
            super.u(options);
        } else {
            super.u(new ImageRequestOptions().x(options));
        }
    }

    /**
     * These are typed entry points, so callers can chain the with* helpers without casting.
     */
    public final ImageRequestBuilder loadModel(Object obj) {
        return (ImageRequestBuilder) super.load(obj);
    }

    public final ImageRequestBuilder loadUrl(String str) {
        return (ImageRequestBuilder) super.load(str);
    }
}

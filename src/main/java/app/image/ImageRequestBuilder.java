/*
 * Adds a Glide request builder whose methods all return the same ImageRequestBuilder type, so app
 * code can chain calls without casting back from Glide's base types. Each override only calls the
 * matching RequestBuilder or BaseRequestOptions method and casts its result. The three with*
 * methods give typed entry points for the error image, listener and placeholder.
 * ImageRequestManager creates every instance, and PlayerHelper.loadImage chains the with* methods
 * before calling into.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The casts hold because Glide's option and builder methods return either this builder or a clone
 * of it, and a clone keeps the runtime class.
 */
public final class ImageRequestBuilder extends RequestBuilder {
    public ImageRequestBuilder(Glide glide, RequestManager requestManager,
                               Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * The copy is a separate builder, so changes made to it after cloning do not alter the
     * original request.
     */
    @Override
    public final RequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public final RequestBuilder error(RequestBuilder requestBuilder) {
        return (ImageRequestBuilder) super.error(requestBuilder);
    }

    @Override
    public final RequestBuilder listener(RequestListener listener) {
        return (ImageRequestBuilder) super.listener(listener);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public final RequestBuilder load(String url) {
        return (ImageRequestBuilder) super.load(url);
    }

    @Override
    public final RequestBuilder thumbnail(RequestBuilder thumbnailRequest) {
        return (ImageRequestBuilder) super.thumbnail(thumbnailRequest);
    }

    /**
     * These are typed wrappers that return ImageRequestBuilder instead of the base type, so calls
     * can be chained. They delegate to error, listener and placeholder.
     */
    public final ImageRequestBuilder withErrorRes(int resId) {
        // Calls super.error(int) directly, bypassing this class's own error(int) override, but
        // both return the same builder.
        return (ImageRequestBuilder) super.error(resId);
    }

    public final ImageRequestBuilder withListener(RequestListener listener) {
        return (ImageRequestBuilder) super.listener(listener);
    }

    public final ImageRequestBuilder withPlaceholderRes(int resId) {
        return (ImageRequestBuilder) super.placeholder(resId);
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (ImageRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions error(int i) {
        return (ImageRequestBuilder) super.error(i);
    }

    @Override
    public final BaseRequestOptions lock() {
        return (ImageRequestBuilder) super.lock();
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (ImageRequestBuilder) super.circleCrop();
    }

    @Override
    public final BaseRequestOptions override(int i, int i2) {
        return (ImageRequestBuilder) super.override(i, i2);
    }

    @Override
    public final BaseRequestOptions placeholder(int i) {
        return (ImageRequestBuilder) super.placeholder(i);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (ImageRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key signature) {
        return (ImageRequestBuilder) super.signature(signature);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (ImageRequestBuilder) super.dontTransform();
    }

    @Override
    public final RequestBuilder addListener(RequestListener listener) {
        return (ImageRequestBuilder) super.addListener(listener);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (ImageRequestBuilder) super.apply(options);
    }
}

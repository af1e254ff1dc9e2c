package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Every override casts the superclass result back to ImageRequestBuilder, so chained calls keep
 * this type and the with* helpers stay reachable.
 */
public final class ImageRequestBuilder extends RequestBuilder {
    public ImageRequestBuilder(Glide glide, RequestManager requestManager,
                               Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder A_2() {
        return (ImageRequestBuilder) super.A_2();
    }

    @Override
    public final RequestBuilder B(RequestBuilder requestBuilder) {
        return (ImageRequestBuilder) super.B(requestBuilder);
    }

    @Override
    public final RequestBuilder E(l9.ImageLoadListener listener) {
        return (ImageRequestBuilder) super.E(listener);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Object model) {
        // Object and String models both go through I.
        return (ImageRequestBuilder) I(model);
    }

    @Override
    public final RequestBuilder load(String url) {
        return (ImageRequestBuilder) I(url);
    }

    @Override
    public final RequestBuilder J() {
        return (ImageRequestBuilder) super.J();
    }

    /**
     * These are typed wrappers that return ImageRequestBuilder instead of the base type, so calls
     * can be chained. They delegate to g, E and o.
     */
    public final ImageRequestBuilder withErrorRes(int resId) {
        return (ImageRequestBuilder) super.g(resId);
    }

    public final ImageRequestBuilder withListener(l9.ImageLoadListener listener) {
        return (ImageRequestBuilder) super.E(listener);
    }

    public final ImageRequestBuilder withPlaceholderRes(int resId) {
        return (ImageRequestBuilder) super.o(resId);
    }

    @Override
    public final h2.a_2 a(h2.a_2 options) {
        return (ImageRequestBuilder) super.y_4(options);
    }

    @Override
    public final h2.a_2 c_4() {
        return (ImageRequestBuilder) super.A_2();
    }

    @Override
    public final Object clone() {
        // clone delegates to A_2, the same call c_4 makes.
        return (ImageRequestBuilder) super.A_2();
    }

    @Override
    public final h2.a_2 d(Class cls) {
        return (ImageRequestBuilder) super.d(cls);
    }

    @Override
    public final h2.a_2 e(r1.j_2 cacheStrategy) {
        return (ImageRequestBuilder) super.e(cacheStrategy);
    }

    @Override
    public final h2.a_2 f(y1.m_2 downsampleStrategy) {
        // Always passes y1.m_2.g as the option key together with the given value.
        return (ImageRequestBuilder) r(y1.m_2.g, downsampleStrategy);
    }

    @Override
    public final h2.a_2 g(int i) {
        return (ImageRequestBuilder) super.g(i);
    }

    @Override
    public final h2.a_2 i() {
        // This sets the flag directly on this instance and returns it, instead of calling super.
        this.s = true;
        return this;
    }

    @Override
    public final h2.a_2 j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    public final h2.a_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public final h2.a_2 l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final h2.a_2 n(int i, int i2) {
        return (ImageRequestBuilder) super.n(i, i2);
    }

    @Override
    public final h2.a_2 o(int i) {
        return (ImageRequestBuilder) super.o(i);
    }

    @Override
    public final h2.a_2 p() {
        return (ImageRequestBuilder) super.p();
    }

    @Override
    public final h2.a_2 r(p1.g_2 option, y1.m_2 value) {
        return (ImageRequestBuilder) super.r(option, value);
    }

    @Override
    public final h2.a_2 s(p1.d_2 signature) {
        return (ImageRequestBuilder) super.s(signature);
    }

    @Override
    public final h2.a_2 t() {
        return (ImageRequestBuilder) super.t();
    }

    @Override
    public final h2.a_2 w() {
        return (ImageRequestBuilder) super.w();
    }

    @Override
    public final RequestBuilder x(l9.ImageLoadListener listener) {
        return (ImageRequestBuilder) super.x(listener);
    }

    @Override
    public final RequestBuilder y_4(h2.a_2 options) {
        return (ImageRequestBuilder) super.y_4(options);
    }
}

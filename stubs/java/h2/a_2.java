// Shim: Glide's com.bumptech.glide.request.BaseRequestOptions under its obfuscated name (a real
// BaseRequestOptions), with v(transformation, isRequired) = transform / optionalTransform.
package h2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a_2 extends BaseRequestOptions<a_2> {

    public a_2 v(Transformation<Bitmap> transformation, boolean isRequired) {
        return isRequired ? transform(transformation) : optionalTransform(transformation);
    }
}

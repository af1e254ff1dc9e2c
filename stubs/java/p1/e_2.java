// Shim: Glide's com.bumptech.glide.load.MultiTransformation under its obfuscated name (a real
// MultiTransformation of the given transformations).
package p1;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;

public class e_2 extends MultiTransformation<Bitmap> {
    public e_2(l_2... transformations) {
        super(transformations);
    }
}

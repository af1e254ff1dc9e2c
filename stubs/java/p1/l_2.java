// Shim: Glide's com.bumptech.glide.load.Transformation (of a Bitmap) under its obfuscated name.
package p1;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public interface l_2 extends Transformation<Bitmap> {
}

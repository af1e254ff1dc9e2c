// Shim: Glide's com.bumptech.glide.load.resource.bitmap.CircleCrop under its obfuscated name.
package y1;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class w_2 extends CircleCrop implements p1.l_2 {
}

// Shim: Glide's com.bumptech.glide.load.resource.bitmap.CenterCrop under its obfuscated name.
package y1;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class g_2 extends CenterCrop implements p1.l_2 {
}

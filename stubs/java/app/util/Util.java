// Shim: ExoPlayer's util.Util mime-type inference under the invented name the live screen uses:
// getPathOf(uri) = the uri's path, inferContentType(path) = the adaptive mime type of the content
// type that the real Util.inferContentType gives for that path (null for a progressive stream).
package app.util;

import android.net.Uri;

public final class Util {
    private Util() {
    }

    public static String getPathOf(Uri uri) {
        return uri.getPath();
    }

    public static String inferContentType(String path) {
        if (path == null) return null;
        int type = com.google.android.exoplayer2.util.Util.inferContentType(new Uri.Builder().path(path).build());
        return com.google.android.exoplayer2.util.Util.getAdaptiveMimeTypeForContentType(type);
    }
}

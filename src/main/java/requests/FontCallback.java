package requests;

import android.content.Context;

/** Holder of the one shared Volley request queue, made on first use by VideoPlayerActivity. */
public final class FontCallback {
    public static FontCallback instance;
    public static Context context;
    public Object requestQueue;

    public FontCallback(int kind, boolean flag) {
    }
}

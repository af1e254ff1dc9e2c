/*
 * Holds static instance and context references and an untyped requestQueue. The constructor
 * assigns no field, so requestQueue starts null.
 */
package requests;

import android.content.Context;

/** Holder of the one shared Volley request queue, made on first use by VideoPlayerActivity. */
public final class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public static Context context;
    public Object requestQueue;

    public RequestQueueHolder(int kind, boolean flag) {
    }
}

/*
 * Bridges Volley's two listeners to the SubtitleSearchHolder's callback, so a single callback
 * method sees both outcomes.
 */
package api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import tasks.SubtitleSearchHolder;

/** Hands the subtitle search reply, or null on an error, to the holder's callback. */
public final class SubtitleSearchListener implements Response.Listener, Response.ErrorListener {
    /**
     * The callback is read from the holder when the reply arrives, not when the listener is built.
     */
    public final SubtitleSearchHolder holder;

    public SubtitleSearchListener(SubtitleSearchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.callback.loadSubtitles(null);
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to JSONObject, matching the JSON request this listener serves.
        holder.callback.loadSubtitles((JSONObject) response);
    }
}

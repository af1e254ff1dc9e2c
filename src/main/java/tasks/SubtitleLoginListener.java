/*
 * Volley callbacks for the subtitle login request, resolving their target through the shared
 * holder when each response arrives.
 */
package tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.listeners.VideoPlayerActivity;

import org.json.JSONObject;

/**
 * Hands a successful JSON response to the sink's saveSubtitleLogin; any exception from it stops
 * here.
 */
public final class SubtitleLoginListener
        implements Response.Listener, Response.ErrorListener {

    /**
     * Because only the holder is kept, the sink can be assigned or replaced after this listener is
     * built.
     */
    public final SubtitleLoginHolder holder;

    public SubtitleLoginListener(SubtitleLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VideoPlayerActivity activity = holder.sink.activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast runs outside the try, so a response of another type propagates out of
        // onResponse as ClassCastException.
        JSONObject object = (JSONObject) response;
        try {
            holder.sink.saveSubtitleLogin(object);
        } catch (Exception e) {
            VideoPlayerActivity activity = holder.sink.activity;
        }
    }
}

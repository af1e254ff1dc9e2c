package tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.listeners.VideoPlayerActivity;

import org.json.JSONObject;

/**
 * Every outcome ends in loadSubtitleLink: the parsed object on success, null on a network error.
 */
public final class JsonResponseListener
        implements Response.Listener, Response.ErrorListener {

    public final ResponseHolder holder;

    public JsonResponseListener(ResponseHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((VideoPlayerActivity) holder.callback).loadSubtitleLink(null);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        // If handling the object throws, the callback is called a second time with null.
        try {
            ((VideoPlayerActivity) holder.callback).loadSubtitleLink(object);
        } catch (Exception e) {
            ((VideoPlayerActivity) holder.callback).loadSubtitleLink(null);
            e.printStackTrace();
        }
    }
}

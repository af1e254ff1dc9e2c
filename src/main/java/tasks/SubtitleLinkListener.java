/*
 * Volley callbacks for the subtitle-link request, which find the player through the shared holder
 * at the moment a response arrives.
 */
package tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Every outcome ends in loadSubtitleLink: the parsed object on success, null on a network error.
 */
public final class SubtitleLinkListener
        implements Response.Listener, Response.ErrorListener {

    public final SubtitleLinkHolder holder;

    public SubtitleLinkListener(SubtitleLinkHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // holder.callback must already be set here, or this line throws a NullPointerException.
        holder.callback.loadSubtitleLink(null);
    }

    @Override
    public void onResponse(Object response) {
        // The cast runs outside the try, so a response that is not a JSONObject throws
        // ClassCastException before the callback is reached.
        JSONObject object = (JSONObject) response;
        // If handling the object throws, the callback is called a second time with null.
        try {
            holder.callback.loadSubtitleLink(object);
        } catch (Exception e) {
            holder.callback.loadSubtitleLink(null);
            e.printStackTrace();
        }
    }
}

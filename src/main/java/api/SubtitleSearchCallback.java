/*
 * Contract through which a subtitle search returns its JSON reply.
 */
package api;

import org.json.JSONObject;

/** Receives the subtitle search reply (null on failure). */
public interface SubtitleSearchCallback {
    void loadSubtitles(JSONObject response);
}

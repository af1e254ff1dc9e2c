/*
 * Builds a Volley JSON request for the subtitle service, with the headers added at send time in
 * getHeaders. The three public constructors choose the method and whether a token is present, and
 * all go through the private constructor. The API key is sent on every request; the bearer token
 * only when one was supplied.
 */
package api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON request to the subtitle service with its key header ("Api-Key") and, once logged in, the
 * user token ("Authorization: Bearer"): a GET without body (search), a POST with one (login,
 * download link).
 */
public class SubtitleRequest extends JsonObjectRequest {
    public final String apiKey;
    public final String token;

    public SubtitleRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, String apiKey) {
        // A GET has no body, so null goes to JsonObjectRequest and only the URL and headers are
        // sent.
        this(Request.Method.GET, url, null, listener, errorListener, apiKey, null);
    }

    public SubtitleRequest(String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String apiKey) {
        this(Request.Method.POST, url, body, listener, errorListener, apiKey, null);
    }

    public SubtitleRequest(String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String apiKey, String token) {
        // Same as the body-only POST, but the token adds the Authorization header.
        this(Request.Method.POST, url, body, listener, errorListener, apiKey, token);
    }

    private SubtitleRequest(int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String apiKey, String token) {
        super(method, url, body, listener, errorListener);
        this.apiKey = apiKey;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call instead of extending the superclass headers, so exactly
        // these entries are sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Api-Key", apiKey);
        if (token != null) {
            // For example, token "t" produces the header value "Bearer t".
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}

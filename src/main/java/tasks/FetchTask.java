/*
 * Downloads a playlist with OkHttp and parses it line by line into StreamItem objects, which
 * computeResult returns as an ArrayList. An #EXTINF line starts a pending item, and the next line
 * that is neither blank nor a comment supplies its URL and completes it. Entries that never get a
 * URL line are dropped, and URL-like lines with no preceding #EXTINF are ignored.
 */
package tasks;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import playlist.StreamItem;

/**
 * Downloads an M3U playlist and reads its entries: each "#EXTINF" line gives the title (after the
 * comma), "tvg-logo" and "group-title"; the next non-comment line is the stream URL.
 */
public class FetchTask extends BackgroundLoadTask {

    /**
     * Matches key="value" pairs whose keys are letters, digits, underscores or hyphens; a value
     * ends at the next double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public String url;

    @Override
    public Object computeResult() throws Exception {
        ArrayList<StreamItem> items = new ArrayList<>();
        String body;
        // try-with-resources closes the response, and the whole body is read as one string before
        // parsing begins.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            body = response.body().string();
        }
        StreamItem item = null;
        // Splitting on an optional carriage return handles both \n and \r\n line endings.
        for (String line : body.split("\r?\n")) {
            line = line.trim();
            // Starting a new item discards any pending one that never received a URL.
            if (line.startsWith("#EXTINF")) {
                item = new StreamItem();
                // Example: #EXTINF:-1 tvg-logo="a.png" group-title="News",BBC One gives name "BBC
                // One", logo "a.png" and group "News"; a line without a comma gets the name "".
                int comma = line.lastIndexOf(',');
                item.name = comma < 0 ? "" : line.substring(comma + 1).trim();
                // Attributes are searched only in the text before that comma, so key="value" text
                // inside the title is not read as an attribute.
                Matcher m = ATTRIBUTE.matcher(comma < 0 ? line : line.substring(0, comma));
                while (m.find()) {
                    if (m.group(1).equals("tvg-logo")) item.logo = m.group(2);
                    else if (m.group(1).equals("group-title")) item.group = m.group(2);
                }
            } else if (item != null && !line.isEmpty() && !line.startsWith("#")) {
                // Reached only for the first non-blank line not starting with # after an #EXTINF,
                // so trailing comments or blank lines never become URLs.
                item.url = line;
                items.add(item);
                // Clearing the pending item makes further non-comment lines ignored until the next
                // #EXTINF.
                item = null;
            }
        }
        return items;
    }
}

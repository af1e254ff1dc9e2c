/*
 * Gson target for a live channel of the panel list or an M3U playlist. It holds the stream id,
 * icon, EPG id, category and archive flag, plus local favourite and recent flags. Only the
 * category and the two flags have setters. Everything else is fixed by the JSON.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

/** A live channel of the panel's get_live_streams list (or of an M3U playlist). */
public class EPGChannel {
    /**
     * The channel number from the list. 0 if the JSON lacks it.
     */
    private int num;
    private String name;
    private String stream_id;
    private String stream_icon;
    /**
     * The JSON key is "epg_channel_id". getId returns it, not the stream id.
     */
    @SerializedName("epg_channel_id")
    private String id;
    private String added;
    private String category_id;
    private String category_name;
    /**
     * Kept as a string as received. Callers compare its text.
     */
    private String tv_archive;
    /**
     * The direct stream address.
     */
    private String url;
    /**
     * Local flags that start as false and change only through their setters.
     */
    private boolean is_favorite;
    private boolean is_recent;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getId() {
        return id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTv_archive() {
        return tv_archive;
    }

    public String getUrl() {
        return url;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean isIs_recent() {
        return is_recent;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }
}

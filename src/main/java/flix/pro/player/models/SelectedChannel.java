/*
 * The channel picked for catch-up, with its stream id, logo, name, number, address and EPG id.
 * Every field is set in the constructor and never changed after.
 */
package flix.pro.player.models;

/** The live channel chosen for catch-up (saved as JSON under "selected_channel"). */
public class SelectedChannel {
    private String stream_id;
    private String logo;
    private String channel_name;
    /**
     * A string, unlike the int num of EPGChannel.
     */
    private String channel_num;
    private String url;
    private String epg_channel_id;

    public SelectedChannel(String stream_id, String logo, String channel_name, String channel_num, String url, String epg_channel_id) {
        this.stream_id = stream_id;
        this.logo = logo;
        this.channel_name = channel_name;
        this.channel_num = channel_num;
        this.url = url;
        this.epg_channel_id = epg_channel_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_num() {
        return channel_num;
    }
}

/*
 * Mutable holder filled by FetchTask; logo and group stay null when the entry lacks those
 * attributes.
 */
package playlist;

/** One entry of an M3U playlist: its title, logo, group and stream URL. */
public class StreamItem {
    public String name;
    public String logo;
    public String group;
    public String url;
}

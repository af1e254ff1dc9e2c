/*
 * Keeps only the link field of the reply; null when absent.
 */
package flix.pro.player.models;

/** The subtitle service's download reply: the link of the subtitle file. */
public class SubtitleLinkModel {
    private String link;

    public String getLink() {
        return link;
    }
}

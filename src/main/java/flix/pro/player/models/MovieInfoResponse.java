/*
 * Gson target for a get_vod_info reply. getInfo is null if the reply has no "info".
 */
package flix.pro.player.models;

/** The panel's reply to get_vod_info. */
public class MovieInfoResponse {
    private MovieInfo info;

    public MovieInfo getInfo() {
        return info;
    }
}

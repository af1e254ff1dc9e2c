/*
 * Holds constants only and can't be instantiated. Every endpoint is built by joining BASE_URL and
 * a path when the class loads, so all of them follow the resolved base address.
 */
package app.iptv.main;

import app.api.ServiceHost;

/**
 * Account, key and addresses of the online subtitle service (login, search by movie or episode
 * database id, download link of a file).
 */
public final class ApiConfig {
    /**
     * The base address passes through ServiceHost.resolve once, at class load.
     */
    public static final String BASE_URL = ServiceHost.resolve("https://api.subtitles.example/api/v1/");
    public static final String username = "player";
    public static final String password = "player";
    public static final String apiKey = "subtitle-api-key";
    public static final String subtitleKey = apiKey;
    public static final String loginUrl = BASE_URL + "login";
    public static final String subtitleEndpoint = BASE_URL + "download";
    public static final String subtitleBaseUrl = BASE_URL + "subtitles?tmdb_id=";
    /**
     * SUBTITLE_URL and subtitleBaseUrl are the same string; callers add the movie database id to
     * the end.
     */
    public static final String SUBTITLE_URL = subtitleBaseUrl;
    /**
     * Callers add the parent show's id to find subtitles for its episodes.
     */
    public static final String EPISODE_SUBTITLE_URL = BASE_URL + "subtitles?parent_tmdb_id=";

    private ApiConfig() {
    }
}

/*
 * Reads the results list of a videos reply; each Result exposes only its key, which is null when
 * the entry has none.
 */
package flix.pro.player.models;

import java.util.List;

/** A video (trailer) of a film from the movie database. */
public class VideoModel {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    /** One video; key is its id on the video site. */
    public static class Result {
        private String key;

        public String getKey() {
            return key;
        }
    }
}

/*
 * Gson target for a movie's credits. The cast list is null if the reply has no "cast" key.
 */
package flix.pro.player.models;

import java.util.List;

/** The movie database's credits of a movie. */
public class CastResponse {
    private List<CastModel> cast;

    public List<CastModel> getCast() {
        return cast;
    }
}

/*
 * Gson target for one cast entry of a movie's credits: id, name and the relative path of the
 * profile image.
 */
package flix.pro.player.models;

/** One actor of a movie's credits (movie database). profile_path is relative to its image address. */
public class CastModel {
    private int id;
    private String name;
    /**
     * Stored as received, without a base address. The caller must put the image address in front
     * of it.
     */
    private String profile_path;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_path() {
        return profile_path;
    }
}

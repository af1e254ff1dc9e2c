/*
 * Remembers how far one episode was played, found by season and episode name. setPosition stores
 * the position and works out the watched percentage from it. matches and the position accessors
 * are package-private, so only code in this package looks up and updates entries.
 */
package flix.pro.player.models;

/** The saved resume point of one episode: its position (ms) and how far it was watched (percent). */
public class EpisodePositionModel {
    private String season_name;
    private String episode_name;
    private long position;
    /**
     * The percentage from 0 to 100 that setPosition calculated. It stays 0 until setPosition is
     * called.
     */
    private int pro;

    public EpisodePositionModel(String season_name, String episode_name) {
        this.season_name = season_name;
        this.episode_name = episode_name;
    }

    public int getPro() {
        return pro;
    }

    boolean matches(String seasonName, String episodeName) {
        // Matches only when both names are non-null and equal. An entry with a null name never
        // matches.
        return season_name != null && season_name.equals(seasonName) && episode_name != null && episode_name.equals(episodeName);
    }

    void setPosition(long position, long duration) {
        this.position = position;
        // A zero or negative duration gives 0 instead of dividing by zero. Example: 30000 ms of
        // 120000 ms gives 25.
        this.pro = duration > 0 ? (int) (position * 100 / duration) : 0;
    }

    long getPosition() {
        return position;
    }
}
